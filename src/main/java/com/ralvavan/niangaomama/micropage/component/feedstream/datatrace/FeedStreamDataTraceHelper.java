package com.ralvavan.niangaomama.micropage.component.feedstream.datatrace;

import android.text.TextUtils;
import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean;

/** Tracking of the home feed stream: card exposure and the taps on banners and courses. */
public class FeedStreamDataTraceHelper {
    private static final String PAGE = "APP首页";
    private static final FeedStreamDataTraceHelper INSTANCE = new FeedStreamDataTraceHelper();

    public static FeedStreamDataTraceHelper getInstance() {
        return INSTANCE;
    }

    /** A card resource (banner) tap, with its link. */
    public void trackCardResourceItem(String link) {
        Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                .elementName(MicroFeedStreamHelper.FEED_STREAM_BUSINESS_LINE_CARD_RESOURCE)
                .pageName(PAGE).pageTitle(PAGE).adLink(link));
    }

    /** A college course card tap: the lesson and its course. */
    public void trackFeedCourseResource(FeedStreamItemBean item) {
        if (item == null || item.getCourse() == null) {
            return;
        }
        Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                .elementName(MicroFeedStreamHelper.FEED_STREAM_BUSINESS_LINE_COLLEGE)
                .pageName(PAGE).pageTitle(PAGE)
                .lessonTitle(item.getCourse().getRelaTitle()).lessonId(String.valueOf(item.getCourse().getRelaId()))
                .courseTitle(item.getCourse().getCourseTitle()).courseId(String.valueOf(item.getCourse().getCourseId())));
    }

    /** The card's exposure under sIndex, as a node of the feed component. */
    public void recordFeedItemExposure(int sIndex, MicroFeedStreamAdapter adapter, FeedStreamItemBean item, View view, String algoId) {
        if (adapter == null || item == null || view == null) {
            return;
        }
        adapter.initExposure(sIndex, MicroNodeUtil.createMicroFeedStreamNode(item, adapter.getData(), algoId), view);
    }

    /** A tap in the feed, named by the feed's user group. */
    public void trackFeedUserGroupName(MicroFeedStreamComponentBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUserGroupName())) {
            return;
        }
        Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                .elementName("feed流_" + bean.getUserGroupName()).pageName(PAGE).pageTitle(PAGE));
    }
}
