/*
 * Base for feed-stream row holders. Subclasses fill a row in bindView. The shared helpers collapse
 * or restore a row and record its exposure through the trace helper singleton, tagged with the
 * feed data's algo id.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.datatrace.FeedStreamDataTraceHelper;

public abstract class BaseFeedStreamViewHolder extends RecyclerView.ViewHolder {

    public BaseFeedStreamViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean feedStreamItemBean, MicroFeedStreamAdapter adapter, int position);


    /**
     * 将itemView设置为隐藏状态，并且高度设为0，
     *
     * @param setVisible true 显示，false 隐藏
     */
    public void setItemViewVisible(boolean setVisible) {
        // GONE alone would keep the height, so the height is set to 0 as well. Showing the row
        // restores WRAP_CONTENT. This requires the item view to already have layout params.
        itemView.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        itemView.getLayoutParams().height = setVisible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
    }

    /**
     * 通知子Holder 记录曝光埋点
     * @param position 位置信息
     * @param adapter adapter
     * @param feedStreamItemBean 当前子item的数据
     * @param streamItemDataBean 当前item的大的数据
     */
    public void recordFeedItemExposure(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean feedStreamItemBean, FeedStreamDataBean streamItemDataBean) {
        // The algo id comes from this bean, so with no bean no exposure is recorded.
        if (streamItemDataBean == null) {
            return;
        }
        FeedStreamDataTraceHelper.getInstance().recordFeedItemExposure(position, adapter, feedStreamItemBean, itemView, streamItemDataBean.getAlgoId());
    }

}
