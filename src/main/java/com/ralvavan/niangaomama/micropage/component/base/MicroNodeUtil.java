package com.ralvavan.niangaomama.micropage.component.base;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.ARouterEx;

/** What a tap on a micro page node does. */
public class MicroNodeUtil {

    /**
     * An image of type PAGE opens that micro page (in the component's mall channel), one of type
     * LINK opens its link in the web page; an image without a target does nothing.
     */
    public static void onMicroImageClick(BaseMicroAdapter adapter, MicroImageBean imageBean) {
        if (imageBean == null || TextUtils.isEmpty(imageBean.getData())) {
            return;
        }
        Postcard postcard = null;
        if (MicroImageBean.TYPE_PAGE.equals(imageBean.getType())) {
            String channelCodeMall = adapter == null ? null : adapter.getChannelCodeMall();
            postcard = ARouterEx.Base.skipToNormalMicroPage(imageBean.getData(), imageBean.getTitle(), "", channelCodeMall);
        } else if (MicroImageBean.TYPE_LINK.equals(imageBean.getType())) {
            postcard = ARouterEx.Base.skipToNormalWebPage(imageBean.getData());
        }
        if (postcard != null) {
            navigate(adapter, postcard);
        }
    }

    /** Opens the postcard from the component's context when it has one. */
    private static void navigate(BaseMicroAdapter adapter, Postcard postcard) {
        if (adapter != null && adapter.getContext() != null) {
            postcard.navigation(adapter.getContext());
        } else {
            postcard.navigation();
        }
    }

    /** A solid-food card node: a recipe (id, name) or an area of the card, opening url. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createMicroFuShiNodeBean(String id, String name, String url) {
        com.dorrotor.base_lib.micropage.MicroConvertExBean bean = new com.dorrotor.base_lib.micropage.MicroConvertExBean();
        bean.setId(id);
        bean.setTitle(name);
        bean.setBuildUrl(url);
        return bean;
    }

    /** The add-baby prompt of a card, shown to a guest with no baby; it opens the add-baby page. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createAddBabyTipsBean() {
        com.dorrotor.base_lib.micropage.MicroConvertExBean bean = new com.dorrotor.base_lib.micropage.MicroConvertExBean();
        bean.setTitle("添加宝宝信息");
        return bean;
    }

    /** A "see more" area of a component, opening url. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createMicroNodeSeeMore(String url, String title) {
        return createCustom(title, url);
    }

    /** Any named area of a component (title icon, unlock button...), opening url. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createCustom(String title, String url) {
        com.dorrotor.base_lib.micropage.MicroConvertExBean bean = new com.dorrotor.base_lib.micropage.MicroConvertExBean();
        bean.setTitle(title);
        bean.setBuildUrl(url);
        return bean;
    }

    /** An early-learning subject (its id and name) as a node. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createMicroNodeBeanLastSubjectBean(
            com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes.LastSubjectBean subject) {
        com.dorrotor.base_lib.micropage.MicroConvertExBean bean = new com.dorrotor.base_lib.micropage.MicroConvertExBean();
        if (subject != null) {
            bean.setId(String.valueOf(subject.getSubjectId()));
            bean.setTitle(subject.getSubjectName());
        }
        return bean;
    }

    /** A week-book node: the book (course id, title), opening its book detail. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createMicroNodeBeanWeekBook(com.dorrotor.base_lib.net.res.week_book.WeekBookRes.ResponseListItem item) {
        return createMicroFuShiNodeBean(String.valueOf(item.getCourseId()), item.getTitle(), "");
    }

    /** A tap on a goods: its link when it has one, else the goods page of its id. */
    public static void onMicroActionClick(BaseMicroAdapter adapter, com.dorrotor.base_lib.micropage.MicroGoodsBean goods) {
        if (goods == null) {
            return;
        }
        if (!TextUtils.isEmpty(goods.buildUrl())) {
            com.dorrotor.base_lib.link.H5LinkSkipper.newInstance().skip(goods.buildUrl());
        } else if (goods.getGoodsId() != null) {
            navigate(adapter, ARouterEx.Mall.skipToMallPageById(goods.getGoodsId()));
        }
    }

    /** A home feed card as a node: the card's id and title. */
    public static com.dorrotor.base_lib.micropage.MicroConvertExBean createMicroFeedStreamNode(
            com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean item,
            com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean component, String algoId) {
        com.dorrotor.base_lib.micropage.MicroConvertExBean bean = new com.dorrotor.base_lib.micropage.MicroConvertExBean();
        if (item != null) {
            bean.setId(String.valueOf(item.getId()));
            bean.setTitle(item.getCardTitle());
        }
        return bean;
    }

    /** One post of a feed post card as a node. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createMicroFeedStreamPostNode(String algoId,
            com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean item,
            com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean post,
            com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean component, int index) {
        return createMicroFuShiNodeBean(String.valueOf(post.getPostId()), post.getTitle(), "");
    }

    /** One video of a feed portrait-video card as a node. */
    public static com.dorrotor.base_lib.micropage.IMicroNodeBean createMicroFeedStreamPortraitVideoNode(String algoId,
            com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean item,
            com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean video,
            com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean component, int index) {
        return createMicroFuShiNodeBean(String.valueOf(video.getRelaId()), video.getTitle(), "");
    }
}
