/*
 * Parenting-wiki feed card showing a title, a "百科" subtitle, a cover image and a view count. The
 * row and its cover are two separate tracking regions. A row tap records a click under the node
 * index and marks the item read. A cover tap records a click under the book index, opens the wiki
 * book page for the node's course id and also marks the item read. Exposure is recorded the same
 * way: the row under the node index, and the cover under the book index with a built URL. Both
 * indexes derive from the adapter position and are one apart, so the regions never share an index.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.parentingwiki.MicroFeedParentingWikiBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.click.FeedStreamItemClick;
import com.ralvavan.niangaomama.micropage.component.feedstream.datatrace.FeedStreamDataTraceHelper;

public class FeedStreamNewParentingWikiViewHolder extends BaseFeedStreamViewHolder {

    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvPlayCount;
    private RCImageView ivCover;

    public FeedStreamNewParentingWikiViewHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        tvPlayCount = itemView.findViewById(R.id.tv_play_count);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean feedStreamItemBean, MicroFeedStreamAdapter adapter, int position) {
        MicroFeedParentingWikiBean data = feedStreamItemBean.getParentingWiki();
        // A card without wiki data collapses to zero height instead of showing empty views.
        if (data == null) {
            setItemViewVisible(false);
            return;
        }
        setItemViewVisible(true);
        //标题
        tvTitle.setText(data.getNodeTitle());
        //判空处理，副标题为(百科+空)
        MicroFeedStreamHelper.getHelper().handlerFeedReadStatus(tvTitle, tvSubtitle, 1, feedStreamItemBean);
        // The subtitle is "百科" alone, or "百科丨" followed by the introduction when one exists.
        StringBuilder sb = new StringBuilder("百科");
        if (!TextUtils.isEmpty(data.getIntroduction())) {
            sb.append("丨").append(data.getIntroduction());
        }
        tvSubtitle.setText(sb);
        //封面
        Glide.with(ivCover)
                .load(AliOssPhotoUtils.limitWidthSize(data.getBookFrontCover(), itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_micropage_feed_stream_weekbook_image_width)))
                .error(R.drawable.library_feed_stream_error_image_baike)//错误图
                .placeholder(R.drawable.library_feed_stream_error_image)//占位图
                .into(ivCover);
        //播放数
        tvPlayCount.setText(data.getPageviewNumStr());

        //点击事件
        itemView.setOnClickListener(new FeedStreamItemClick(feedStreamItemBean) {
            @Override
            public void onFilterClick(View v, FeedStreamItemBean feedStreamItemBean) {
                //点击埋点
                adapter.recordExViewClick(getNodeSindex(position), itemView);
                FeedStreamDataTraceHelper.getInstance().trackFeedUserGroupName((MicroFeedStreamComponentBean) adapter.getData());
                //标记已读
                MicroFeedStreamHelper.getHelper().markFeedItemRead(feedStreamItemBean, position, adapter);
            }
        });

        //封面点击事件
        RxHelper.viewClick(ivCover, aVoid -> {
            //封面点击埋点
            adapter.recordExViewClick(getBookSindex(position), ivCover);
            H5LinkSkipper.newInstance().skip(AppUrlAddress.getNewWikiBookUrl(feedStreamItemBean.getParentingWiki().getNodeCourseId()));
            FeedStreamDataTraceHelper.getInstance().trackFeedUserGroupName(adapter.getData());
            //标记已读
            MicroFeedStreamHelper.getHelper().markFeedItemRead(feedStreamItemBean, position, adapter);
        });
    }

    @Override
    public void recordFeedItemExposure(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean feedStreamItemBean, FeedStreamDataBean streamItemDataBean) {
        if (streamItemDataBean == null) {
            return;
        }

        if (itemView != null) {
            FeedStreamDataTraceHelper.getInstance().recordFeedItemExposure(getNodeSindex(position), adapter, feedStreamItemBean, itemView, streamItemDataBean.getAlgoId());
        }

        //封面曝光埋点
        if (ivCover != null) {
            //封面
            MicroConvertExBean microConvertBean = MicroNodeUtil.createMicroFeedStreamNode(feedStreamItemBean, adapter.getData(), streamItemDataBean.getAlgoId());
            // The cover's exposure carries the same wiki book URL the cover click opens, when wiki
            // data is present.
            if (feedStreamItemBean.getParentingWiki() != null) {
                microConvertBean.setBuildUrl(AppUrlAddress.getNewWikiBookUrl(feedStreamItemBean.getParentingWiki().getNodeCourseId()));
            }

            adapter.initExposure(getBookSindex(position), microConvertBean, ivCover);
        }
    }

    /**
     * The cover index is the node index plus one, for example position 3 gives 1003001.
     */
    private int getBookSindex(int position) {
        return position * 1000 + 1000000 + 1;
    }

    /**
     * Gives each position a block of 1000 above 1000000, for example position 3 gives 1003000.
     */
    private int getNodeSindex(int position) {
        return position * 1000 + 1000000;
    }
}
