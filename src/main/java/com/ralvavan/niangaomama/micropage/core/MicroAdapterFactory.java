/*
 * Turns a micro page's list of component JSON objects into an ordered list of BaseMicroAdapter
 * instances for a vlayout DelegateAdapter. createMicroAdapters is the entry point. It can first
 * place a search bar adapter, then hands each component's JSON to createMicroAdapterList, which
 * picks a branch by the "type" string, parses a bean, filters its items, wires listeners to the
 * fragment and appends through addToAdapterList. After the loop it drops wiki feed adapters when a
 * portal feed is present, inserts an empty top banner for appType 1 and applies the mall channel
 * code. The shared singleton keeps the DelegateAdapter and RecyclerView from the current call, and
 * the homePageNavBar branch reads them during that same call. The remaining public and static
 * helpers rescan the same component list to decide on cart display, the bottom tab bar, cart
 * colour and source labels.
 */
package com.ralvavan.niangaomama.micropage.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.JsonObject;
import com.dorrotor.base_lib.bean.MicroBookListBean;
import com.dorrotor.base_lib.bean.MicroDailyNewBean;
import com.dorrotor.base_lib.bean.MicroMyOrderBean;
import com.dorrotor.base_lib.bean.MicroPageColumnBean;
import com.dorrotor.base_lib.bean.MicroPageDataVo;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.micropage.MicroVideoBean;
import com.dorrotor.base_lib.micropage.topbanner.MicroTopBannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.ralvavan.niangaomama.micropage.MicroPageFragment;
import com.ralvavan.niangaomama.micropage.component.action_ai.MicroActionListAdapterAI;
import com.ralvavan.niangaomama.micropage.component.action_ai.MicroActionListBeanAI;
import com.ralvavan.niangaomama.micropage.component.actionv1.MicroActionListAdapterV1;
import com.ralvavan.niangaomama.micropage.component.actionv1.MicroActionListBeanV1;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroActionListAdapterV2;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroActionListBeanV2;
import com.ralvavan.niangaomama.micropage.component.album.MicroAlbumAdapter;
import com.ralvavan.niangaomama.micropage.component.album.MicroAlbumBean;
import com.ralvavan.niangaomama.micropage.component.babyguidelist.MicroBabyGuideListAdapter;
import com.ralvavan.niangaomama.micropage.component.babyguidelist.MicroBabyGuideListBean;
import com.ralvavan.niangaomama.micropage.component.banner.MicroBannerAdapter;
import com.ralvavan.niangaomama.micropage.component.banner.MicroBannerBean;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.booklist.MicroBookListAdapter;
import com.ralvavan.niangaomama.micropage.component.bottomrecommend.MicroBottomRecommendAdapter;
import com.ralvavan.niangaomama.micropage.component.bottomrecommend.MicroBottomRecommendBean;
import com.ralvavan.niangaomama.micropage.component.bottomtab.MicroBottomTabBean;
import com.ralvavan.niangaomama.micropage.component.childcare.MicroChildCareAdapter;
import com.ralvavan.niangaomama.micropage.component.countdown.MicroCountDownAdapter;
import com.ralvavan.niangaomama.micropage.component.countdown.MicroCountDownBean;
import com.ralvavan.niangaomama.micropage.component.coupon.MicroCouponListAdapter;
import com.ralvavan.niangaomama.micropage.component.coupon.MicroCouponListBean;
import com.ralvavan.niangaomama.micropage.component.coursestudy.MicroCourseStudyAdapter;
import com.ralvavan.niangaomama.micropage.component.coursestudy.MicroCourseStudyBean;
import com.ralvavan.niangaomama.micropage.component.dailynew.MicroDailyNewAdapter;
import com.ralvavan.niangaomama.micropage.component.distcenter.MicroDistCenterAdapter;
import com.ralvavan.niangaomama.micropage.component.distcenter.MicroDistCenterBean;
import com.ralvavan.niangaomama.micropage.component.early_learn.MicroEarlyLearnAdapter;
import com.ralvavan.niangaomama.micropage.component.early_learn.MicroEarlyLearnBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.micropage.component.feedstream_wiki.MicroWikiFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream_wiki.bean.MicroWikiFeedItemBean;
import com.ralvavan.niangaomama.micropage.component.fushi.MicroFuShiAdapter;
import com.ralvavan.niangaomama.micropage.component.goods.MicroGoodsAdapter;
import com.ralvavan.niangaomama.micropage.component.goods.MicroGoodsListBean;
import com.ralvavan.niangaomama.micropage.component.goodsDist.MicroGoodsListDistAdapter;
import com.ralvavan.niangaomama.micropage.component.goodsDist.MicroGoodsListDistBean;
import com.ralvavan.niangaomama.micropage.component.goodscard.MicroGoodsCardAdapter;
import com.ralvavan.niangaomama.micropage.component.goodscard.MicroGoodsCardBean;
import com.ralvavan.niangaomama.micropage.component.group.MicroGroupListAdapter;
import com.ralvavan.niangaomama.micropage.component.group.MicroGroupListBean;
import com.ralvavan.niangaomama.micropage.component.guideopenmem.MicroGuideOpenMemAdapter;
import com.ralvavan.niangaomama.micropage.component.guideopenmem.MicroGuideOpenMemBean;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageListAdapter;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageListBean;
import com.ralvavan.niangaomama.micropage.component.imagelist.v2.MicroImageListAdapterV2;
import com.ralvavan.niangaomama.micropage.component.imagelist.v2.MicroImageListBeanV2;
import com.ralvavan.niangaomama.micropage.component.knowledgedist.MicroKnowledgeListDistAdapter;
import com.ralvavan.niangaomama.micropage.component.knowledgedist.MicroKnowledgeListDistBean;
import com.ralvavan.niangaomama.micropage.component.knowledgelist.MicroKnowledgeListAdapter;
import com.ralvavan.niangaomama.micropage.component.knowledgelist.MicroKnowledgeListBean;
import com.ralvavan.niangaomama.micropage.component.knowledgerecommend.MicroKnowledgeRecommendAdapter;
import com.ralvavan.niangaomama.micropage.component.knowledgerecommend.MicroKnowledgeRecommendBean;
import com.ralvavan.niangaomama.micropage.component.limittimetobuy.MicroLTBAdapter;
import com.ralvavan.niangaomama.micropage.component.limittimetobuy.MicroLTBBean;
import com.ralvavan.niangaomama.micropage.component.livenotice.MicroLiveNoticeAdapter;
import com.ralvavan.niangaomama.micropage.component.livenotice.MicroLiveNoticeBean;
import com.ralvavan.niangaomama.micropage.component.loadmore.MicroActionLoadMoreAdapter;
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.HomePageNavBarDataCallback;
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.MicroAgeAdapter;
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.MicroRecommandAdapter;
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean;
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.HomePageNavBarDataManager;
import com.ralvavan.niangaomama.micropage.component.member.MicroMemberAdapter;
import com.ralvavan.niangaomama.micropage.component.member.MicroMemberBean;
import com.ralvavan.niangaomama.micropage.component.month_age_ai.MicroMonthAgeAdapterAI;
import com.ralvavan.niangaomama.micropage.component.month_age_ai.MicroMonthAgeBeanAI;
import com.ralvavan.niangaomama.micropage.component.myorder.MicroMyOrderAdapter;
import com.ralvavan.niangaomama.micropage.component.nico60.MicroNico60Adapter;
import com.ralvavan.niangaomama.micropage.component.nicoradio.MicroNicoRadioAdapter;
import com.ralvavan.niangaomama.micropage.component.oneaddthree.MicroOneAddThreeAdapter;
import com.ralvavan.niangaomama.micropage.component.oneaddthree.MicroOneAddThreeBean;
import com.ralvavan.niangaomama.micropage.component.pageColumn.MicroPageColumnAdapter;
import com.ralvavan.niangaomama.micropage.component.post.MicroPostListAdapter;
import com.ralvavan.niangaomama.micropage.component.post.MicroPostListBean;
import com.ralvavan.niangaomama.micropage.component.scrollbar.MicroScrollBarAdapter;
import com.ralvavan.niangaomama.micropage.component.scrollbar.MicroScrollBarBean;
import com.ralvavan.niangaomama.micropage.component.searchbar.MicroSearchBarAdapter;
import com.ralvavan.niangaomama.micropage.component.searchbar.MicroSearchBarBean;
import com.ralvavan.niangaomama.micropage.component.slider.MicroSliderAdapter;
import com.ralvavan.niangaomama.micropage.component.slider.MicroSliderBean;
import com.ralvavan.niangaomama.micropage.component.table.MicroTableAdapter;
import com.ralvavan.niangaomama.micropage.component.table.MicroTableBean;
import com.ralvavan.niangaomama.micropage.component.topbanner.MicroTopBannerAdapter;
import com.ralvavan.niangaomama.micropage.component.video.MicroVideoAdapter;
import com.ralvavan.niangaomama.micropage.component.videolink.MicroVideoLinkAdapter;
import com.ralvavan.niangaomama.micropage.component.videolink.MicroVideoLinkBean;
import com.ralvavan.niangaomama.micropage.component.weekbook.style_b.MicroWeekBookAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * @describe 微页面各组件Adapter的工厂
 */

public class MicroAdapterFactory {
    /**
     * Both fields are overwritten by every createMicroAdapters call on the shared instance. The
     * homePageNavBar branch copies mRecyclerView into a local when its callbacks are created, so
     * each callback keeps the RecyclerView of its own call.
     */
    DelegateAdapter mDelegateAdapter;
    RecyclerView mRecyclerView;

    /**
     * Eagerly created single instance; the private constructor below means getInstance is the only
     * way to reach it, so every caller shares the two fields above.
     */
    private static final MicroAdapterFactory ourInstance = new MicroAdapterFactory();

    public static MicroAdapterFactory getInstance() {
        return ourInstance;
    }

    private MicroAdapterFactory() {
    }

    /**
     * 创建微页面上所有的component
     */
    public List<BaseMicroAdapter> createMicroAdapters(MicroPageFragment microPageFragment, MicroPageDataVo microPageDataVo, boolean showSearch, DelegateAdapter delegateAdapter, RecyclerView rv) {
        // These fields must be assigned before the component loop, because the homePageNavBar
        // branch of createMicroAdapterList copies mRecyclerView while the loop runs.
        this.mDelegateAdapter = delegateAdapter;
        this.mRecyclerView = rv;
        List<BaseMicroAdapter> microAdapterList = new ArrayList<>();
        // The search bar is built from the first "searchBar" entry, wherever it sits in the data,
        // and is placed at list position 0. The loop skips "searchBar" entries, so there is never
        // a second one. When showSearch is false, no search bar adapter is created at all.
        if (showSearch) {
            MicroSearchBarAdapter microSearchBarAdapter = createSearchAdapter(microPageFragment.getActivity(), microPageDataVo);
            if (microSearchBarAdapter != null) {
                // The list is still empty here, so the search bar's adapterIndex is 0. Its cIndex
                // is its original position in the data, set in createSearchAdapter.
                microSearchBarAdapter.setAdapterIndex(microAdapterList.size());
                microAdapterList.add(microSearchBarAdapter);
            }
        }

        List<JsonObject> datas = microPageDataVo.getList();
        long systemTime = microPageDataVo.getSystemTime();
        // Each component receives its position i in the source list as cIndex, plus the total size
        // so parentingWikiFeed can tell whether it is last. One component can yield zero, one or
        // two adapters, so cIndex and list position drift apart. For example, an actionList at i =
        // 2 that follows three adapters produces two adapters, both with cIndex 2 and with
        // adapterIndex 3 and 4.
        for (int i = 0, size = datas.size(); i < size; i++) {
            createMicroAdapterList(microAdapterList
                    , i
                    , size
                    , microPageFragment
                    , datas.get(i).toString()
                    , systemTime, delegateAdapter);
        }
        // This runs only after the whole loop, because the portal feed that causes wiki feed
        // removal may come after the wiki feed. Removing adapters does not renumber the
        // adapterIndex of those that remain.
        removeWikiFeedWhenHasFeed(microAdapterList);
        // This check reads appType from the page data, while the topBanner branch in
        // createMicroAdapterList reads it from the fragment. If a search bar occupies position 0,
        // it is not a MicroTopBannerAdapter, so the empty banner is inserted in front of it.
        if (microPageDataVo.getAppType() == 1) {
            //第一个不是topBanner时, 在此添加一个空的topBanner
            if (microAdapterList.isEmpty() || !(microAdapterList.get(0) instanceof MicroTopBannerAdapter)) {
                MicroTopBannerBean topBannerBean = MicroTopBannerBean.emptyBean();
                // The inserted banner gets no setcIndex or setAdapterIndex call. Inserting at 0
                // shifts every other adapter by one position, but their stored adapterIndex values
                // stay as they were.
                microAdapterList.add(0, new MicroTopBannerAdapter(microPageFragment.getActivity(), topBannerBean));
            }
        }
        // The channel code is pushed to every adapter in the list, including a search bar and an
        // inserted empty banner. Nothing is pushed when the code is empty.
        String channelCodeMall = microPageFragment.getChannelCodeMall();
        if (!TextUtils.isEmpty(channelCodeMall) && !CollectionUtils.isEmpty(microAdapterList)) {
            for (BaseMicroAdapter adapter : microAdapterList) {
                adapter.setChannelCodeMall(channelCodeMall);
            }
        }
        return microAdapterList;
    }

    /**
     * The matching adapters are collected first and removed in one removeAll call. Removing them
     * inside the for-each loop would throw ConcurrentModificationException. The match uses the
     * bean type held by each adapter, not the raw JSON.
     */
    private void removeWikiFeedWhenHasFeed(List<BaseMicroAdapter> microAdapterList) {
        boolean hasFeedStream = hasFeed(microAdapterList);
        if (hasFeedStream) {
            List<BaseMicroAdapter> pendingRemoveBeans = new ArrayList<>();
            for (BaseMicroAdapter microAdapter : microAdapterList) {
                if ("parentingWikiFeed".equals(microAdapter.getData().getType())) {
                    pendingRemoveBeans.add(microAdapter);
                }
            }
            if (!CollectionUtils.isEmpty(pendingRemoveBeans)) {
                microAdapterList.removeAll(pendingRemoveBeans);
            }
        }
    }

    /**
     * Returns true on the first adapter whose bean type is "portalfeed" and false for an empty
     * list. Only adapters that were actually created count, so a portalfeed entry that failed to
     * parse does not trigger wiki feed removal.
     */
    private boolean hasFeed(List<BaseMicroAdapter> microAdapterList) {
        for (BaseMicroAdapter microAdapter : microAdapterList) {
            if ("portalfeed".equals(microAdapter.getData().getType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the raw JsonObjects and returns the first "searchBar" component as an adapter whose
     * cIndex is its source position, or null when none exists. Later searchBar entries are
     * ignored.
     */
    public MicroSearchBarAdapter createSearchAdapter(Context context, MicroPageDataVo microPageDataVo) {
        List<JsonObject> datas = microPageDataVo.getList();
        for (int i = 0, size = datas.size(); i < size; i++) {
            JsonObject jsonObject = datas.get(i);
            String type = JSONUtils.optString(jsonObject, "type");
            if ("searchBar".equals(type)) {
                MicroSearchBarBean microSearchBarBean = JSONUtils.parseObject(jsonObject.toString(), MicroSearchBarBean.class);
                MicroSearchBarAdapter adapter = new MicroSearchBarAdapter(context, microSearchBarBean);
                adapter.setcIndex(i);
                return adapter;
            }
        }
        return null;
    }

    /**
     * Any exception thrown in a branch, such as a missing "type" key making getString throw or a
     * null bean, is caught below. The component is then dropped and the remaining components still
     * get built. Adapters already appended earlier in the same branch are not rolled back. Types
     * that match no branch produce nothing.
     */
    private void createMicroAdapterList(List<BaseMicroAdapter> microAdapterList, int index, int total, MicroPageFragment microPageFragment, String json, long systemTime, DelegateAdapter delegateAdapter) {
        try {
            Context context = microPageFragment.getActivity();
            // The JSON string is parsed again with org.json only to read "type"; each branch then
            // parses the full string into its own bean class.
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            if ("slider".equals(type)) {
                MicroSliderBean sliderBean = JSONUtils.parseObject(json, MicroSliderBean.class);
                if (sliderBean != null) {
                    // Images whose built URL H5LinkSkipper rejects are removed first. The slider
                    // is added only if at least one image survives, so a slider whose images are
                    // all rejected disappears from the page.
                    sliderBean.setList(filterUnvalidUrlInNicobox(sliderBean.getList()));
                    if (!CollectionUtils.isEmpty(sliderBean.getList())) {
                        MicroSliderAdapter adapter = new MicroSliderAdapter(context, sliderBean);
                        // The fragment receives colour change events from this slider.
                        adapter.setMicroSliderColorChangeListener(microPageFragment);
                        addToAdapterList(microAdapterList, index, adapter);
                    }
                }
            } else if ("table".equals(type)) {
                MicroTableBean tableBean = JSONUtils.parseObject(json, MicroTableBean.class);
                MicroTableAdapter adapter = new MicroTableAdapter(context, tableBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("goodsList".equals(type)) {
                MicroGoodsListBean dailySelectionBean = JSONUtils.parseObject(json, MicroGoodsListBean.class);
                MicroGoodsAdapter adapter = new MicroGoodsAdapter(context, dailySelectionBean);
                // The fragment handles add-to-cart actions raised inside this goods list.
                adapter.setMicroGoodsAddCartListener(microPageFragment);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("oneAddThree".equals(type)) {
                MicroOneAddThreeBean oneAddThreeBean = JSONUtils.parseObject(json, MicroOneAddThreeBean.class);
                MicroOneAddThreeAdapter adapter = new MicroOneAddThreeAdapter(context, oneAddThreeBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("album".equals(type)) {
                MicroAlbumBean albumBean = JSONUtils.parseObject(json, MicroAlbumBean.class);
                MicroAlbumAdapter adapter = new MicroAlbumAdapter(context, albumBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("imageList".equals(type)) {
                MicroImageListBean microImageListBean = JSONUtils.parseObject(json, MicroImageListBean.class);
                if (microImageListBean != null) {
                    // Uses the same URL filter as the slider. Unlike the slider, the adapter is
                    // added even when the filtered list ends up empty.
                    microImageListBean.setList(filterUnvalidUrlInNicobox(microImageListBean.getList()));
                    MicroImageListAdapter adapter = new MicroImageListAdapter(context, microImageListBean);
                    addToAdapterList(microAdapterList, index, adapter);
                }
            } else if ("magicList".equals(type)) {
                MicroImageListBeanV2 microImageListBean = JSONUtils.parseObject(json, MicroImageListBeanV2.class);
                MicroImageListAdapterV2 adapter = new MicroImageListAdapterV2(context, microImageListBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("couponList".equals(type)) {
                MicroCouponListBean couponListBean = JSONUtils.parseObject(json, MicroCouponListBean.class);
                MicroCouponListAdapter adapter = new MicroCouponListAdapter(context, couponListBean);
                // The fragment handles coupon fetch actions from this list.
                adapter.setFetchCouponListener(microPageFragment);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("knowledgeList".equals(type)) {
                MicroKnowledgeListBean knowledgeListBean = JSONUtils.parseObject(json, MicroKnowledgeListBean.class);
                MicroKnowledgeListAdapter adapter = new MicroKnowledgeListAdapter(context, knowledgeListBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("knowledgeRecommend".equals(type)) {
                MicroKnowledgeRecommendBean microKnowledgeRecommendBean = JSONUtils.parseObject(json, MicroKnowledgeRecommendBean.class);
                MicroKnowledgeRecommendAdapter adapter = new MicroKnowledgeRecommendAdapter(context, microKnowledgeRecommendBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("videoLink".equals(type)) {
                MicroVideoLinkBean videoLinkBean = JSONUtils.parseObject(json, MicroVideoLinkBean.class);
                MicroVideoLinkAdapter adapter = new MicroVideoLinkAdapter(context, videoLinkBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("babyGuideList".equals(type)) {
                MicroBabyGuideListBean babyGuideListBean = JSONUtils.parseObject(json, MicroBabyGuideListBean.class);
                MicroBabyGuideListAdapter adapter = new MicroBabyGuideListAdapter(context, babyGuideListBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("postList".equals(type)) {
                MicroPostListBean postListBean = JSONUtils.parseObject(json, MicroPostListBean.class);
                MicroPostListAdapter adapter = new MicroPostListAdapter(context, postListBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("actionListV2".equals(type)) {
                MicroActionListBeanV2 microActionListBeanV2 = JSONUtils.parseObject(json, MicroActionListBeanV2.class);
                // Only a component inside its valid time window is shown. Its goods are then
                // filtered through filterShowGoods, and nothing is added when no goods remain.
                if (microActionListBeanV2.isTimeValid()) {
                    microActionListBeanV2.setList(filterShowGoods(microActionListBeanV2.getList()));
                    if (microActionListBeanV2.getItemSize() > 0) {
                        MicroActionListAdapterV2 adapter = new MicroActionListAdapterV2(context, microActionListBeanV2);
                        adapter.setMicroGoodsAddCartListener(microPageFragment);
                        addToAdapterList(microAdapterList, index, adapter);
                        // The load-more adapter comes directly after its list adapter and shares
                        // its cIndex. It receives a second, freshly parsed bean from the same
                        // JSON, so its bean still holds the unfiltered goods and is a different
                        // object from the list adapter's bean.
                        addToAdapterList(microAdapterList, index, new MicroActionLoadMoreAdapter(context, JSONUtils.parseObject(json, MicroActionListBeanV2.class), adapter));
                    }
                }
            } else if ("actionList".equals(type)) {
                MicroActionListBeanV1 microActionListBeanV1 = JSONUtils.parseObject(json, MicroActionListBeanV1.class);
                if (microActionListBeanV1.isTimeValid()) {
                    MicroActionListAdapterV1 adapter = new MicroActionListAdapterV1(context, microActionListBeanV1);
                    addToAdapterList(microAdapterList, index, adapter);
                    // Unlike V2, V1 goods are not filtered. The load-more adapter shares the very
                    // same bean object as the list adapter.
                    addToAdapterList(microAdapterList, index, new MicroActionLoadMoreAdapter(context, microActionListBeanV1, adapter));
                }
            } else if ("actionListAI".equals(type)) {
                MicroActionListBeanAI microActionListBeanAI = JSONUtils.parseObject(json, MicroActionListBeanAI.class);
                // A new random UUID is set as the request id each time the page is built, so a
                // rebuild yields a different id.
                microActionListBeanAI.setRequestUUid(UUID.randomUUID().toString());
                MicroActionListAdapterAI adapter = new MicroActionListAdapterAI(context, microActionListBeanAI);
                adapter.setMicroGoodsAddCartListener(microPageFragment);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("MonthAge".equals(type)) {
                MicroMonthAgeBeanAI microMonthAgeBeanAI = JSONUtils.parseObject(json, MicroMonthAgeBeanAI.class);
                // Handled the same way as actionListAI: a fresh request UUID per build, with
                // add-to-cart routed to the fragment.
                microMonthAgeBeanAI.setRequestUUid(UUID.randomUUID().toString());
                MicroMonthAgeAdapterAI adapter = new MicroMonthAgeAdapterAI(context, microMonthAgeBeanAI);
                adapter.setMicroGoodsAddCartListener(microPageFragment);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("bottomRecommend".equals(type)) {
                MicroBottomRecommendBean recommendBean = JSONUtils.parseObject(json, MicroBottomRecommendBean.class);
                MicroBottomRecommendAdapter adapter = new MicroBottomRecommendAdapter(context, recommendBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("scrollBar".equals(type)) {
                MicroScrollBarBean scrollBarBean = JSONUtils.parseObject(json, MicroScrollBarBean.class);
                MicroScrollBarAdapter adapter = new MicroScrollBarAdapter(context, scrollBarBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("countDown".equals(type)) {
                MicroCountDownBean microCountDownBean = JSONUtils.parseObject(json, MicroCountDownBean.class);
                MicroCountDownAdapter adapter = new MicroCountDownAdapter(context, microCountDownBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("searchBar".equals(type)) {
                //因为生成SearchBar已经在前面处理了,后面就不需要创建adapter了

            } else if ("earlyEduPlayer".equals(type)) { // 微页面早早学组件
                MicroEarlyLearnBean microEarlyLearnBean = JSONUtils.parseObject(json, MicroEarlyLearnBean.class);
                MicroEarlyLearnAdapter adapter = new MicroEarlyLearnAdapter(context, microEarlyLearnBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("banner".equals(type)) {
                addToAdapterList(microAdapterList, index, new MicroBannerAdapter(context, JSONUtils.parseObject(json, MicroBannerBean.class)));
            } else if ("groupbuyBargainList".equals(type)) {
                addToAdapterList(microAdapterList, index, new MicroGroupListAdapter(context, JSONUtils.parseObject(json, MicroGroupListBean.class)));
            } else if ("video".equals(type)) {
                MicroVideoBean microVideoBean = JSONUtils.parseObject(json, MicroVideoBean.class);
                MicroVideoAdapter adapter = new MicroVideoAdapter(context, microVideoBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("ngmmSixty".equals(type)) {
                // The ngmmSixty, childcare, momRadioStation, weekBook and solidFoodsIndex branches
                // parse only the base component bean, so fields beyond BaseMicroComponentBean are
                // not read here.
                BaseMicroComponentBean adapter = JSONUtils.parseObject(json, BaseMicroComponentBean.class);
                addToAdapterList(microAdapterList, index, new MicroNico60Adapter(context, adapter));
            } else if ("childcare".equals(type)) {
                BaseMicroComponentBean adapter = JSONUtils.parseObject(json, BaseMicroComponentBean.class);
                addToAdapterList(microAdapterList, index, new MicroChildCareAdapter(context, adapter));
            } else if ("momRadioStation".equals(type)) {
                BaseMicroComponentBean adapter = JSONUtils.parseObject(json, BaseMicroComponentBean.class);
                addToAdapterList(microAdapterList, index, new MicroNicoRadioAdapter(context, adapter));
            } else if ("portalfeed".equals(type)) {
                MicroFeedStreamComponentBean microFeedStreamBean = JSONUtils.parseObject(json, MicroFeedStreamComponentBean.class);
                // The feed stream adapter is built from the fragment itself rather than the
                // activity context. Its presence triggers removal of wiki feeds in
                // removeWikiFeedWhenHasFeed.
                MicroFeedStreamAdapter microFeedStreamAdapter = new MicroFeedStreamAdapter(microPageFragment, microFeedStreamBean);
                addToAdapterList(microAdapterList, index, microFeedStreamAdapter);
            } else if ("weekBook".equals(type)) {
                BaseMicroComponentBean weekBook = JSONUtils.parseObject(json, BaseMicroComponentBean.class);
                addToAdapterList(microAdapterList, index, new MicroWeekBookAdapter(context, weekBook));
            } else if ("limitTimeToBuy".equals(type)) {//限时购
                MicroLTBBean microLTBBean = JSONUtils.parseObject(json, MicroLTBBean.class);
                MicroLTBAdapter adapter = new MicroLTBAdapter(context, microLTBBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("liveNotice".equals(type)) {//直播通知组件
                MicroLiveNoticeBean microLiveNoticeBean = JSONUtils.parseObject(json, MicroLiveNoticeBean.class);
                MicroLiveNoticeAdapter adapter = new MicroLiveNoticeAdapter(context, microLiveNoticeBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("goodsCard".equals(type)) {//商品卡片组件
                MicroGoodsCardBean microGoodsCardBean = JSONUtils.parseObject(json, MicroGoodsCardBean.class);
                // The card is hidden outside its valid time window. Only a card that isGoods has
                // its goods list filtered. getItemSize must still be above 0 after filtering for
                // the card to be added.
                if (microGoodsCardBean.isTimeValid()) {
                    if (microGoodsCardBean.isGoods()) {
                        microGoodsCardBean.setGoodsList(filterShowGoods(microGoodsCardBean.getGoodsList()));
                    }
                    if (microGoodsCardBean.getItemSize() > 0) {
                        MicroGoodsCardAdapter adapter = new MicroGoodsCardAdapter(context, microGoodsCardBean);
                        adapter.setMicroGoodsAddCartListener(microPageFragment);
                        addToAdapterList(microAdapterList, index, adapter);
                    }
                }
            } else if ("dailyNew".equals(type)) {//每日上新
                MicroDailyNewBean microDailyNewBean = JSONUtils.parseObject(json, MicroDailyNewBean.class);
                // Receives the page's server systemTime, the only branch here that uses it.
                MicroDailyNewAdapter adapter = new MicroDailyNewAdapter(context, microDailyNewBean, systemTime);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("GoodsListDist".equals(type)) {//商品列表（分销）
                MicroGoodsListDistBean microGoodsListDistBean = JSONUtils.parseObject(json, MicroGoodsListDistBean.class);
                MicroGoodsListDistAdapter adapter = new MicroGoodsListDistAdapter(context, microGoodsListDistBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("knowledgeListDist".equals(type)) {//知识列表（分销）
                MicroKnowledgeListDistBean microKnowledgeListDistBean = JSONUtils.parseObject(json, MicroKnowledgeListDistBean.class);
                MicroKnowledgeListDistAdapter adapter = new MicroKnowledgeListDistAdapter(context, microKnowledgeListDistBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("solidFoodsIndex".equals(type)) {//辅食中心组件
                BaseMicroComponentBean adapter = JSONUtils.parseObject(json, BaseMicroComponentBean.class);
                addToAdapterList(microAdapterList, index, new MicroFuShiAdapter(context, adapter));
            } else if ("pageColumn".equals(type)) {
                MicroPageColumnBean microPageColumnBean = JSONUtils.parseObject(json, MicroPageColumnBean.class);
                addToAdapterList(microAdapterList, index, new MicroPageColumnAdapter(context, microPageColumnBean));
            } else if ("parentingWikiFeed".equals(type)) {
                //wikifeed只在位于微页面末尾时添加, 有feed流时会在removeWikiFeedWhenHasFeed中移除
                if (index == total - 1) {
                    MicroWikiFeedItemBean wikiFeedItemBean = JSONUtils.parseObject(json, MicroWikiFeedItemBean.class);
                    addToAdapterList(microAdapterList, index, new MicroWikiFeedStreamAdapter(microPageFragment, wikiFeedItemBean));
                }

            } else if ("topBanner".equals(type)) {
                //只在appType为1时添加
                if (microPageFragment.getAppType() == 1) {
                    addToAdapterList(microAdapterList, index, new MicroTopBannerAdapter(context, JSONUtils.parseObject(json, MicroTopBannerBean.class)));
                }
            } else if ("booklist".equals(type)) {//好绘本组件
                MicroBookListBean microBookListBean = JSONUtils.parseObject(json, MicroBookListBean.class);
                MicroBookListAdapter adapter = new MicroBookListAdapter(context, microBookListBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("homePageNavBar".equals(type)) {
                MicroNavBarBean navBarBean = JSONUtils.parseObject(json, MicroNavBarBean.class);
                // The month-age flag is the string "1". A null value throws here, and the catch
                // then drops the whole nav bar component before any adapter is added.
                boolean showMonthAge = navBarBean.isShowMonthAgeLabel().equals("1");
                // The age adapter is always created, because the loading callbacks below update
                // it, but it is added to the list only when the month-age label is shown.
                MicroAgeAdapter ageAdapter = new MicroAgeAdapter(context, navBarBean, microPageFragment);

                if (showMonthAge) {
                    addToAdapterList(microAdapterList, index, ageAdapter);
                }

                // The fragment's toString value keys the per-fragment HomePageNavBarDataCallback
                // and HomePageNavBarDataManager instances, so every call in this branch for one
                // fragment reaches the same pair.
                String fragmentKey = microPageFragment.toString();
                // Copying the shared field into a local ties the callbacks to the RecyclerView of
                // this call, even if a later createMicroAdapters call overwrites mRecyclerView.
                final RecyclerView recyclerView = mRecyclerView;
                MicroRecommandAdapter recommandAdapter = new MicroRecommandAdapter(context, navBarBean, microPageFragment);
                // The recommend adapter is added regardless of the month-age flag. It follows the
                // age adapter when that one is shown, and both share cIndex.
                addToAdapterList(microAdapterList, index, recommandAdapter);
                // Records this component's source index and tracker alias for later goods
                // handling.
                HomePageNavBarDataCallback.Companion.getInstance(fragmentKey).setComponentInfo(index,navBarBean.getTrackerAlias());
                HomePageNavBarDataManager.Companion.getInstance(fragmentKey).setMicroPageId(navBarBean.getMicroPageId());

                // The array holds a previously requested age at [0] and a tab id at [1]. A
                // non-empty age together with a tab id other than "0" means an earlier request can
                // be restored.
                final String[] info = HomePageNavBarDataManager.Companion.getLastRequestInfo(fragmentKey, navBarBean);
                if (!info[0].equals("") && !info[1].equals("0")) {
                    ageAdapter.updateInitAge(info[0]);
                    // Long.valueOf throws on a non-numeric tab id. The catch then keeps both
                    // adapters, already added, and the age already restored, but no data load is
                    // started.
                    recommandAdapter.updateTab(Long.valueOf(info[1]));
                    // Reloads with the restored age and tab id. The callback passes the goods data
                    // to the fragment's callback instance together with the delegate adapter and
                    // RecyclerView captured here.
                    HomePageNavBarDataManager.Companion.getInstance(fragmentKey).loadNavBarData(info[0], Long.valueOf(info[1]), mixGoodsData -> {
                        // delegateAdapter here is the captured parameter, and recyclerView is the
                        // local copy taken when the callback was created.
                        HomePageNavBarDataCallback.Companion.getInstance(fragmentKey).handleGoodsData(context, delegateAdapter, recyclerView, navBarBean, mixGoodsData, null, microPageFragment);
                        return Unit.INSTANCE;
                    });
                } else if (showMonthAge) {
                    // With no earlier request, the first tab's id is used to ask for the smallest
                    // age. The first lambda sets that age on the age adapter, and the second
                    // passes the goods data on. An empty tab list throws on get(0) after both
                    // adapters were added.
                    HomePageNavBarDataManager.Companion.getInstance(fragmentKey).getSmallestAge(navBarBean.getList().get(0).getId(), true, s -> {
                        ageAdapter.updateInitAge(s);
                        return Unit.INSTANCE;
                    }, mixGoodsData -> {
                        HomePageNavBarDataCallback.Companion.getInstance(fragmentKey).handleGoodsData(context, delegateAdapter, recyclerView, navBarBean, mixGoodsData, null, microPageFragment);
                        return Unit.INSTANCE;
                    });
                } else {
                    // Without the month-age label, data is loaded for every age using "ALL" and
                    // the first tab's id. This also throws on an empty tab list.
                    HomePageNavBarDataManager.Companion.getInstance(fragmentKey).loadNavBarData("ALL", navBarBean.getList().get(0).getId(), mixGoodsData -> {
                        HomePageNavBarDataCallback.Companion.getInstance(fragmentKey).handleGoodsData(context, delegateAdapter, recyclerView, navBarBean, mixGoodsData, null, microPageFragment);
                        return Unit.INSTANCE;
                    });
                }
            } else if ("appMyOrder".equals(type)) {//我的订单组件
                MicroMyOrderBean microMyOrderBean = JSONUtils.parseObject(json, MicroMyOrderBean.class);
                MicroMyOrderAdapter adapter = new MicroMyOrderAdapter(context, microMyOrderBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("appCourseStudy".equals(type)) {//课堂学习组件
                MicroCourseStudyBean microCourseStudyBean = JSONUtils.parseObject(json, MicroCourseStudyBean.class);
                MicroCourseStudyAdapter adapter = new MicroCourseStudyAdapter(context, microCourseStudyBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("appDisPreOccupy".equals(type)) {//分销中心组件
                MicroDistCenterBean microDistCenterBean = JSONUtils.parseObject(json, MicroDistCenterBean.class);
                MicroDistCenterAdapter adapter = new MicroDistCenterAdapter(context, microDistCenterBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("appMemberSaveMoney".equals(type)) {//会员省钱组件
                MicroMemberBean microMemberBean = JSONUtils.parseObject(json, MicroMemberBean.class);
                MicroMemberAdapter adapter = new MicroMemberAdapter(context, microMemberBean);
                addToAdapterList(microAdapterList, index, adapter);
            } else if ("appGuideOpenMember".equals(type)) {//引导开通会员组件
                MicroGuideOpenMemBean microGuideOpenMemBean = JSONUtils.parseObject(json, MicroGuideOpenMemBean.class);
                MicroGuideOpenMemAdapter adapter = new MicroGuideOpenMemAdapter(context, microGuideOpenMemBean);
                addToAdapterList(microAdapterList, index, adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 针对nicobox过滤非法的图片链接
     */
    private List<MicroImageBean> filterUnvalidUrlInNicobox(List<MicroImageBean> imageBeans) {
        List<MicroImageBean> microImageBeans = new ArrayList<>();
        if (CollectionUtils.isEmpty(imageBeans)) {
            return microImageBeans;
        }
        for (MicroImageBean imageBean : imageBeans) {
            String url = imageBean.buildUrl();
            if (!H5LinkSkipper.newInstance().isUnvalidUrlInNicobox(url)) {
                microImageBeans.add(imageBean);
            }
        }
        return microImageBeans;
    }

    /**
     * cIndex records the component's position in the source data, while adapterIndex records the
     * position the adapter takes in the list at append time. The order of calls within a branch
     * therefore sets the display order.
     */
    private void addToAdapterList(List<BaseMicroAdapter> microAdapterList, int cIndex, BaseMicroAdapter baseMicroAdapter) {
        baseMicroAdapter.setcIndex(cIndex);
        baseMicroAdapter.setAdapterIndex(microAdapterList.size());
        microAdapterList.add(baseMicroAdapter);
    }

    /**
     * 过滤掉无效的商品
     */
    private List<MicroGoodsBean> filterShowGoods(List<MicroGoodsBean> goods) {
        List<MicroGoodsBean> showGoods = new ArrayList<>();
        if (!CollectionUtils.isEmpty(goods)) {
            for (MicroGoodsBean goodsBean : goods) {
                if (!goodsBean.isStatusNoValue() &&
                        !goodsBean.isStatusOffShelves() &&
                        !goodsBean.isStatusRemoved() &&
                        goodsBean.getAddCart() != 0
                        ) {
                    showGoods.add(goodsBean);
                }
            }
        }
        return showGoods;
    }

    /**
     * 是否需要显示加购按钮
     */
    public boolean needShowCart(MicroPageDataVo microPageDataVo) {
        try {
            List<JsonObject> datas = microPageDataVo.getList();
            if (CollectionUtils.isEmpty(datas)) {
                return false;
            }
            for (JsonObject jsonObject : datas) {
                String type = JSONUtils.optString(jsonObject, "type");
                if ("goodsCard".equals(type)) {
                    MicroGoodsCardBean microGoodsCardBean = JSONUtils.parseObject(jsonObject.toString(), MicroGoodsCardBean.class);
                    if (microGoodsCardBean.getIsShowCart() == 1 && microGoodsCardBean.isTimeValid()) {
                        return true;
                    }
                } else if ("actionListV2".equals(type)) {
                    MicroActionListBeanV2 microActionListBeanV2 = JSONUtils.parseObject(jsonObject.toString(), MicroActionListBeanV2.class);
                    if (microActionListBeanV2.getIsShowCart() == 1 && microActionListBeanV2.isTimeValid()) {
                        return true;
                    }
                } else if ("actionListAI".equals(type)) {
                    MicroActionListBeanAI microActionListBeanAI = JSONUtils.parseObject(jsonObject.toString(), MicroActionListBeanAI.class);
                    if (microActionListBeanAI.getIsShowCart() == 1) {
                        return true;
                    }
                } else if ("MonthAge".equals(type)) {
                    // MonthAge entries are parsed with the actionListAI bean class here, whereas
                    // createMicroAdapterList parses them as MicroMonthAgeBeanAI. Only isShowCart
                    // is read.
                    MicroActionListBeanAI microActionListBeanAI = JSONUtils.parseObject(jsonObject.toString(), MicroActionListBeanAI.class);
                    if (microActionListBeanAI.getIsShowCart() == 1) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取购物车背景颜色
     */
    public String getShopCartBgColor(BaseMicroComponentBean microComponentBean) {
        if (microComponentBean == null) {
            return "#ff2266";
        }
        String bgColor = "#ff2266";
        if (microComponentBean instanceof MicroGoodsCardBean) {
            bgColor = ((MicroGoodsCardBean) microComponentBean).getCartBgColor();
        } else if (microComponentBean instanceof MicroActionListBeanV2) {
            bgColor = ((MicroActionListBeanV2) microComponentBean).getCartBgColor();
        }
        return bgColor;
    }

    /**
     * 获取组件对应的source来源名称
     */
    public String getSourceUnit(BaseMicroComponentBean microComponentBean) {
        if (microComponentBean == null) {
            return "";
        }
        String sourceUnit = "";
        if (microComponentBean instanceof MicroGoodsCardBean) {
            sourceUnit = "卡片组件";
        } else if (microComponentBean instanceof MicroActionListBeanV2) {
            sourceUnit = "加购活动列表";
        } else if (microComponentBean instanceof MicroNavBarBean) {
            sourceUnit = "首页导航";
        }
        return sourceUnit;
    }

    /**
     * Returns the first "bottomTabColumn" component parsed into a MicroBottomTabBean, or null when
     * there is none or the list is empty. createMicroAdapterList has no branch for this type, so
     * such entries never become adapters. Each entry has its own try block, so one malformed entry
     * is skipped and the scan continues.
     */
    public static MicroBottomTabBean filterBottomTabBean(MicroPageDataVo microPageDataVo) {
        List<JsonObject> datas = microPageDataVo.getList();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }

        for (JsonObject data : datas) {
            try {
                String json = data.toString();
                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.getString("type");
                if ("bottomTabColumn".equals(type)) {
                    return JSONUtils.parseObject(json, MicroBottomTabBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Performs the same per-entry scan as filterBottomTabBean but only reports whether a
     * bottomTabColumn exists, without parsing it. A malformed entry is skipped rather than ending
     * the scan.
     */
    public static boolean hasBottomTabBean(MicroPageDataVo microPageDataVo) {
        List<JsonObject> datas = microPageDataVo.getList();
        if (CollectionUtils.isEmpty(datas)) {
            return false;
        }

        for (JsonObject data : datas) {
            try {
                String json = data.toString();
                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.getString("type");
                if ("bottomTabColumn".equals(type)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
