/*
 * Binds one feed-stream card for an audio-book item. Title, subtitle, cover, play count, ids and
 * free flag come from the course bean when the server type is SERVER_TYPE_TINGSHU, or from the
 * week-book bean when it is 8. The card is hidden for any other type or when that bean is null. A
 * tap on the whole card records a click, sends a user-group trace and marks the item read. A tap
 * on the cover does the same and also opens the book detail page, but only when both ids are
 * positive. recordFeedItemExposure registers exposure for the same two views under the same two
 * position-derived indices that the clicks record.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.feedstream.bean.weekbook.MicroFeedWeekbookBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.click.FeedStreamItemClick;
import com.ralvavan.niangaomama.micropage.component.feedstream.datatrace.FeedStreamDataTraceHelper;

/**
 * 功能描述:  周刊
 */
public class FeedStreamWeekBookViewHolder extends BaseFeedStreamViewHolder {
    /**
     * Looked up once in the constructor and reused on every bind of this recycled holder.
     */
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvPlayCount;
    private RCImageView ivCover;
    private View freeLay;

    public FeedStreamWeekBookViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        tvPlayCount = itemView.findViewById(R.id.tv_play_count);
        ivCover = itemView.findViewById(R.id.iv_cover);
        freeLay = itemView.findViewById(R.id.free_lay);
    }

    @Override
    public void bindView(FeedStreamDataBean dataBean, FeedStreamItemBean itemBean,
                         MicroFeedStreamAdapter adapter, int position) {

        String title ;
        String subTitle;
        String coverUrl;
        String playCount ;
        long courseId ;
        long categoryId ;
        // Starts false and becomes true when the bean's free flag equals 1 or its trial flag is
        // on.
        boolean isFree = false;
        // Each supported branch assigns every local used below or returns first; a new branch must
        // do the same, or the later reads will not compile.
        if (itemBean.getServerType() == FeedStreamItemBean.SERVER_TYPE_TINGSHU) {
            MicroFeedCourseBean courseBean = itemBean.getCourse();
            if (courseBean == null) {
                setItemViewVisible(false);
                return;
            }
            title = courseBean.getRelaTitle();
            // Example: category name "睡前" gives the subtitle "听书丨睡前", while an empty or null
            // category leaves just "听书".
            StringBuilder builder = new StringBuilder("听书");
            if (!TextUtils.isEmpty(courseBean.getCategoryName())){
                builder.append("丨");
                builder.append(courseBean.getCategoryName());
            }
            subTitle = builder.toString();
            coverUrl = courseBean.getCategoryFrontCover();
            playCount = courseBean.getPlayCountStr();
            courseId = courseBean.getCourseId();
            categoryId = courseBean.getCategoryId();
            if (courseBean.getIsFree() == 1
                    || courseBean.isOnTrail()) {
                isFree = true;
            }
        } else if (itemBean.getServerType() == 8) {
            MicroFeedWeekbookBean weekBookBean = itemBean.getWeekBook();
            if (weekBookBean == null) {
                setItemViewVisible(false);
                return;
            }
            title = weekBookBean.getRelaTitle();
            StringBuilder builder = new StringBuilder("听书");
            if (!TextUtils.isEmpty(weekBookBean.getCategoryName())){
                builder.append("丨");
                builder.append(weekBookBean.getCategoryName());
            }
            subTitle = builder.toString();
            coverUrl = weekBookBean.getCategoryFrontCover();
            playCount = weekBookBean.getPlayCountStr();
            courseId = weekBookBean.getCourseId();
            categoryId = weekBookBean.getCategoryId();
            if (weekBookBean.isFree() == 1
                    || weekBookBean.isOnTrail()) {
                isFree = true;
            }
        }else {
            setItemViewVisible(false);
            return;
        }

        // Set back to visible explicitly because a recycled holder may have been hidden by an
        // earlier bind.
        setItemViewVisible(true);

        tvTitle.setText(title);
        // Read-state styling is applied to both text views after the title text is set and before
        // the subtitle text is set.
        MicroFeedStreamHelper.getHelper().handlerFeedReadStatus(tvTitle,tvSubtitle,1,itemBean);
        tvSubtitle.setText(subTitle);

        // The cover is requested at the pixel width of the weekbook image dimension; if that
        // yields an empty string, a fixed fallback address is loaded instead, and Glide shows the
        // error drawable if loading fails.
        String loadUrl = AliOssPhotoUtils.limitWidthSize(coverUrl, itemView.getContext()
                .getResources().getDimensionPixelOffset(R.dimen.library_micropage_feed_stream_weekbook_image_width));
        if (TextUtils.isEmpty(loadUrl)) {
            loadUrl = "https://staticimg.dorrotor.com/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        Glide.with(ivCover)
                .load(loadUrl)
                .error(R.drawable.library_feed_stream_error_image)
                .into(ivCover);
        freeLay.setVisibility(isFree ? View.VISIBLE : View.GONE);
        tvPlayCount.setText(playCount);
        itemView.setOnClickListener(new FeedStreamItemClick(itemBean) {
            @Override
            public void onFilterClick(View v, FeedStreamItemBean entity) {
                // Whole-card clicks are recorded under getNodeSindex(position), the index
                // recordFeedItemExposure registers for itemView.
                adapter.recordExViewClick(getNodeSindex(position),itemView);
                FeedStreamDataTraceHelper.getInstance().trackFeedUserGroupName(((MicroFeedStreamComponentBean)adapter.getData()));
                //处理已读状态
                MicroFeedStreamHelper.getHelper().markFeedItemRead(entity,position,adapter);
            }
        });
        long finalCourseId = courseId;
        long finalCategoryId = categoryId;
        RxHelper.viewClick(ivCover,(v)->{
            // Both ids must be positive; for example courseId 12 with categoryId 0 makes the tap
            // do nothing, with no click record, navigation, trace or read mark.
            if (finalCourseId > 0 && finalCategoryId > 0){
                adapter.recordExViewClick(getBookSindex(position),ivCover);
                ARouterEx.Content.skipToBookDetail(finalCourseId, finalCategoryId)
                        .navigation();
                //数据埋点
                FeedStreamDataTraceHelper.getInstance().trackFeedUserGroupName(adapter.getData());
                MicroFeedStreamHelper.getHelper().markFeedItemRead(itemBean,position,adapter);
            }
        });
    }

    /**
     * Index scheme: 1000000 + position*1000 for the card and one more for the cover, so position 3
     * gives 1003000 and 1003001.
     */
    private int getNodeSindex(int position){
        return 1000000+position*1000;
    }

    private int getBookSindex(int position){
        return 1000000+position*1000+1;
    }

    /**
     * Returns without recording anything when dataBean is null, since both exposures need its
     * algoId.
     */
    @Override
    public void recordFeedItemExposure(int position, MicroFeedStreamAdapter adapter,
                                       FeedStreamItemBean entity, FeedStreamDataBean dataBean) {
        if (dataBean == null){
            return;
        }
        if (itemView != null){
            FeedStreamDataTraceHelper.getInstance().recordFeedItemExposure(getNodeSindex(position),adapter,
                    entity,itemView,dataBean.getAlgoId());
        }
        if (ivCover != null){
            // Stay -1 when the server type is unsupported or the matching bean is null, and those
            // -1 values then go into the book detail URL.
            long courseId = -1;
            long categoryId = -1;
            if (entity.getServerType() == FeedStreamItemBean.SERVER_TYPE_TINGSHU) {
                MicroFeedCourseBean courseBean = entity.getCourse();
                if (courseBean != null) {
                    courseId = courseBean.getCourseId();
                    categoryId = courseBean.getCategoryId();
                }
            } else if (entity.getServerType() == 8) {
                MicroFeedWeekbookBean weekBookBean = entity.getWeekBook();
                if (weekBookBean != null) {
                    courseId = weekBookBean.getCourseId();
                    categoryId = weekBookBean.getCategoryId();
                }
            }

            // The node built for the entity gets its build URL replaced by the book detail
            // address, then is registered under the cover index so it lines up with the cover
            // click.
            MicroConvertExBean node = MicroNodeUtil.createMicroFeedStreamNode(entity,adapter.getData(),dataBean.getAlgoId());
            node.setBuildUrl(AppUrlAddress.getBookDetail(categoryId,courseId));
            adapter.initExposure(getBookSindex(position),node,ivCover);
        }
    }
}
