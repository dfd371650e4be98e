/*
 * Shows a list of posts as rows, one per post. Each bind fills the shared row holder and builds a
 * small node holding the post id, as text, and the title. The same node feeds both the exposure
 * record and the click trace, so both report the same post before the article page opens by its
 * id.
 */
package com.ralvavan.niangaomama.micropage.component.post;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;

/** The "postList" component: one row per post (picture, title, author); a tap opens the post's article page. */
public class MicroPostListAdapter extends BaseMicroAdapter<MicroPostListBean, MicroRowVH> {

    public MicroPostListAdapter(Context context, MicroPostListBean data) {
        super(context, data);
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        PostItemBean post = data.getList().get(position);
        holder.bind(post.getImage(), post.getTitle(), post.getAuthorName(), null);
        // A new node is built on each bind, so a recycled row never reports the id of a post it
        // showed before.
        MicroConvertExBean node = new MicroConvertExBean();
        node.setId(String.valueOf(post.getPostId()));
        node.setTitle(post.getTitle());
        initExposure(position, node, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(position, node);
            ARouterEx.Home.skipToArticlePage(post.getPostId()).navigation(context);
        });
    }

    @Override
    public int getItemCount() {
        // Missing data gives no rows.
        return data == null ? 0 : CollectionUtils.size(data.getList());
    }
}
