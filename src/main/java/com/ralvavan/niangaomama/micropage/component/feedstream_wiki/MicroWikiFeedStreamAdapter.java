/*
 * Shows the parenting wiki feed from its own node list. The constructor sets MicroWikiFeedExecutor
 * as the data executor, and its result reaches setNodes, which replaces the list and refreshes
 * every row. Each bind fills a WikiVH from its node and builds the node's wiki URL from its id. It
 * registers exposure with a custom node bean holding the title, URL and id, and makes a tap record
 * the click and open that URL.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream_wiki;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.res.wiki.WikiPageQueryRes;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.MicroPageFragment;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.feedstream_wiki.bean.MicroWikiFeedItemBean;

import java.util.ArrayList;
import java.util.List;

/** The parenting wiki feed: one card per wiki node (title, introduction, cover, views); a card opens the node. */
public class MicroWikiFeedStreamAdapter extends BaseMicroAdapter<MicroWikiFeedItemBean, MicroWikiFeedStreamAdapter.WikiVH> {
    /**
     * Owned by the adapter and read by getItemCount, so the feed has no rows until setNodes runs.
     */
    private final List<WikiPageQueryRes> nodes = new ArrayList<>();

    public MicroWikiFeedStreamAdapter(MicroPageFragment microPageFragment, MicroWikiFeedItemBean bean) {
        super(microPageFragment.getViewContext(), bean);
        // The executor gets this adapter, so its fetched page lands in setNodes.
        setAsyncDataExecutor(new MicroWikiFeedExecutor(this));
    }

    /** Shows the loaded nodes in place of the earlier ones. */
    public void setNodes(List<WikiPageQueryRes> page) {
        // Clearing happens before the null check, so a null page empties the feed rather than
        // keeping the old nodes. For example, 10 old nodes and a null page leave 0 rows.
        nodes.clear();
        if (page != null) {
            nodes.addAll(page);
        }
        // The row count can change by any amount, so the whole list is refreshed rather than a
        // range.
        notifyDataSetChanged();
    }

    @Override
    public WikiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView attaches the view itself.
        return new WikiVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_feed_stream_new_parentingwiki, parent, false));
    }

    @Override
    public void onBindViewHolder(WikiVH holder, int position) {
        WikiPageQueryRes node = nodes.get(position);
        // Built once per bind and shared by the exposure bean and the click, so both name the same
        // page.
        String url = AppUrlAddress.getNewWikiNodeUrl(node.getNodeId());
        holder.tvTitle.setText(node.getNodeTitle());
        holder.tvSubtitle.setText(node.getIntroduction());
        holder.tvPlayCount.setText(node.getPageviewNumStr());
        // Placeholder and error drawables differ here: a loading card shows the feed's general
        // image, and a failed load shows the baike-specific one.
        Glide.with(holder.ivCover).load(node.getNodeFrontCover())
                .placeholder(R.drawable.library_feed_stream_error_image)
                .error(R.drawable.library_feed_stream_error_image_baike)
                .into(holder.ivCover);
        // The result of createCustom is cast to MicroConvertExBean for setId. The numeric node id
        // is stored as text, so id 42 becomes "42".
        MicroConvertExBean nodeBean = (MicroConvertExBean) MicroNodeUtil.createCustom(node.getNodeTitle(), url);
        nodeBean.setId(String.valueOf(node.getNodeId()));
        // Exposure is registered on every bind with this row's position, view and node bean.
        initExposure(position, nodeBean, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The click is recorded before the URL opens, with the position captured at bind time.
            recordExViewClick(position, v);
            H5LinkSkipper.newInstance().skip(url);
        });
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    /**
     * Keeps the four views found once when the holder is created, so binds skip findViewById.
     */
    static class WikiVH extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvSubtitle;
        final TextView tvPlayCount;
        final ImageView ivCover;

        WikiVH(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            tvPlayCount = itemView.findViewById(R.id.tv_play_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
