/*
 * Renders a feed stream inside a micro page. The constructor takes the fragment's view context and
 * installs a MainFeedDataExecutor built with the fragment and this adapter; items live in
 * dataBean, set through setDataBean. Item count, getItem and view types all come from
 * dataBean.getData(), and holders are created and typed through the shared MicroFeedStreamHelper,
 * which also receives the adapter's recyclerView. Binding hides null items and default holders,
 * otherwise calls the holder's bindView and exposure recording, leaving out header and footer
 * types. Two exposure helpers build post and portrait-video nodes tagged with the stream's algo
 * id.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream;

import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.micropage.MicroPageFragment;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.dataexecutor.MainFeedDataExecutor;
import com.ralvavan.niangaomama.micropage.component.feedstream.holder.BaseFeedStreamViewHolder;
import com.ralvavan.niangaomama.micropage.component.feedstream.holder.FeedStreamDefaultViewHolder;

public class MicroFeedStreamAdapter extends BaseMicroAdapter<MicroFeedStreamComponentBean, BaseFeedStreamViewHolder> {

    /**
     * Null until setDataBean is called; the count, the item lookup and both exposure helpers treat
     * null as empty.
     */
    private FeedStreamDataBean dataBean;

    public MicroFeedStreamAdapter(MicroPageFragment microPageFragment, MicroFeedStreamComponentBean microFeedStreamComponentBean) {
        super(microPageFragment.getViewContext(), microFeedStreamComponentBean);
        setAsyncDataExecutor(new MainFeedDataExecutor(microPageFragment ,this));
    }

    /**
     * Only replaces the reference without notifying the adapter, so a refresh has to be triggered
     * separately.
     */
    public void setDataBean(FeedStreamDataBean dataBean) {
        this.dataBean = dataBean;
    }

    public FeedStreamDataBean getDataBean() {
        return dataBean;
    }

    @Override
    public BaseFeedStreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The helper maps viewType to a holder class; recyclerView is a field of the base adapter.
        return MicroFeedStreamHelper.getHelper().onCreateViewHolder(parent,viewType,recyclerView);
    }

    @Override
    public void onBindViewHolder(BaseFeedStreamViewHolder holder, int position) {
        FeedStreamItemBean item = getItem(position);
        // A null item or a FeedStreamDefaultViewHolder is hidden rather than bound, and no
        // exposure is recorded for it.
        if (item == null || holder instanceof FeedStreamDefaultViewHolder) {
            holder.setItemViewVisible(false);
            return;
        }
        holder.setItemViewVisible(true);
        holder.bindView(dataBean,item,this,position);
        //--------埋点--------
        // 101、102 类型不记录曝光
        if(item.getResourceType() != MicroFeedStreamHelper.ITEM_TYPE_FEED_STREAM_HEADER && item.getResourceType() != MicroFeedStreamHelper.ITEM_TYPE_FEED_STREAM_FOOTER){
            holder.recordFeedItemExposure(position,this,item,dataBean);
        }
    }

    @Override
    public int getItemCount() {
        if (dataBean == null) {
            return 0;
        }
        return CollectionUtils.size(dataBean.getData());
    }

    /**
     * Same null-and-size rule as getItemCount() but for any bean passed in; it does not read
     * dataBean.
     */
    public int getItemCount(FeedStreamDataBean bean) {
        if (bean == null) {
            return 0;
        }
        return CollectionUtils.size(bean.getData());
    }

    public FeedStreamItemBean getItem(int position) {
        // Only guards against an empty list; the position itself is unchecked, so an out-of-range
        // index falls to the list's own bounds rule.
        if (getItemCount() > 0) {
            return dataBean.getData().get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null when the list is empty, and that null goes to the helper as is.
        return MicroFeedStreamHelper.getHelper().getItemViewType(getItem(position));
    }

    //----------埋点----------

    public void initPostExposure(int componentIndex , int indexInComponent , FeedStreamItemBean item, MicroFeedPostBean postBean , View itemView){
        if(this.dataBean == null){
            return;
        }
        // The index is shifted down by one before it reaches initExposure, so componentIndex 3
        // becomes 2. The node combines the stream's algo id, the item, the post, the base
        // adapter's data and indexInComponent.
        initExposure(componentIndex - 1, MicroNodeUtil.createMicroFeedStreamPostNode(this.dataBean.getAlgoId(),item,postBean,data,indexInComponent) , itemView);
    }

    public void initPortraitVideoExposure(int componentIndex , int indexInComponent , FeedStreamItemBean item, MicroFeedShortVideoBean videoBean, View itemView){
        if(this.dataBean == null){
            return;
        }
        // Same shift and null rule as initPostExposure, but the node is built for a portrait short
        // video.
        initExposure(componentIndex - 1, MicroNodeUtil.createMicroFeedStreamPortraitVideoNode(this.dataBean.getAlgoId(),item,videoBean,data,indexInComponent) , itemView);
    }
}
