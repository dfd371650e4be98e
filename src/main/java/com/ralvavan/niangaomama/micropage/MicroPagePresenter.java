package com.ralvavan.niangaomama.micropage;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.bean.MicroPageDataVo;
import com.dorrotor.base_lib.bean.MicroPageVo;
import com.dorrotor.base_lib.micropage.MicroCouponBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.FetchCouponPacksReq;
import com.dorrotor.base_lib.net.req.FetchCouponReq;
import com.dorrotor.base_lib.net.req.FetchGroupBuyPopupCouponReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.net.req.QueryMicroPageByAppTypeReq;
import com.dorrotor.base_lib.net.req.QueryMicroPageByPageIdReq;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.google.gson.JsonObject;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads a micro page: by app type when the page has one (greater than 0), else by the page id at
 * the end of its web URL (".../page/<id>"). The answer always arrives later on the main thread,
 * after the view's own views are bound. Then the components' async data is requested, and their
 * real-time data again whenever the page shows.
 */
public class MicroPagePresenter {
    private static final String FEED_TYPE = "portalfeed";
    private static final String GROUP_BUY_TYPE = "groupbuyBargainList";

    private final MicroPageContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String webUrl;
    private int appType = -1;
    /** The page of the last load, null before it or when it had none. */
    private MicroPageDataVo loadedPage;
    /** The group-buy popup was asked for before the page arrived; asked again once it has. */
    private boolean groupBuyPopupPending;

    public MicroPagePresenter(MicroPageContract.View view) {
        this.view = view;
    }

    /** Ends the page, coupon and popup requests still in flight, when the page is destroyed. */
    public void onDestroy() {
        disposables.clear();
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /** The page id at the end of the web URL, or -1 when it has none. */
    long getPageId() {
        if (TextUtils.isEmpty(webUrl)) {
            return -1;
        }
        String last = Uri.parse(webUrl).getLastPathSegment();
        try {
            return last == null ? -1 : Long.parseLong(last);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void loadData() {
        Observable<BaseResponse<MicroPageVo>> request;
        if (appType > 0) {
            request = ServiceFactory.getServiceFactory().getGoodsService()
                    .queryMicroPageByAppType(new QueryMicroPageByAppTypeReq(appType));
        } else {
            long pageId = getPageId();
            if (pageId < 0) {
                view.finishRefresh();
                view.showContent();
                view.showWebView();
                return;
            }
            request = ServiceFactory.getServiceFactory().getGoodsService()
                    .queryMicroPageByPageId(new QueryMicroPageByPageIdReq(pageId));
        }
        disposables.add(request
                .compose(RxHelper.<MicroPageVo>handleResult())
                .toList()
                .subscribe(pages -> {
                    MicroPageDataVo page = pages.isEmpty() ? null : pages.get(0);
                    loadedPage = page;
                    view.finishRefresh();
                    view.showContent();
                    view.showMicroPageData(page);
                    view.loadMoreEnable(hasComponent(page, FEED_TYPE));
                    if (groupBuyPopupPending && page != null) {
                        groupBuyPopupPending = false;
                        queryGroupBuyV2Popup();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    view.finishRefresh();
                    view.showError();
                }));
    }

    /** The page holds a component of the given type. */
    private static boolean hasComponent(MicroPageDataVo page, String type) {
        if (page == null || page.getList() == null) {
            return false;
        }
        for (JsonObject component : page.getList()) {
            if (type.equals(JSONUtils.optString(component, "type"))) {
                return true;
            }
        }
        return false;
    }

    /** Runs every component's data loader once. */
    public void requestAdaptersAsyncData(List<BaseMicroAdapter> adapters) {
        if (adapters == null) {
            return;
        }
        for (BaseMicroAdapter adapter : adapters) {
            IMicroAsyncDataExecutor executor = adapter.getAsyncDataExecutor();
            if (executor != null) {
                executor.exec();
            }
        }
    }

    /** Runs again the loaders of components whose data must be fresh each time the page shows. */
    public void realTimeData(List<BaseMicroAdapter> adapters) {
        if (adapters == null) {
            return;
        }
        for (BaseMicroAdapter adapter : adapters) {
            IMicroAsyncDataExecutor executor = adapter.getAsyncDataExecutor();
            if (executor != null && executor.needRealTime()) {
                executor.exec();
            }
        }
    }

    /**
     * Asks every component for its next page; a loader that starts one ends the load itself, and
     * when none does the load ends at once.
     */
    public void loadMoreMicroFeedData(List<BaseMicroAdapter> adapters) {
        boolean loading = false;
        if (adapters != null) {
            for (BaseMicroAdapter adapter : adapters) {
                adapter.loadMoreData();
                IMicroAsyncDataExecutor executor = adapter.getAsyncDataExecutor();
                if (executor != null && executor.loadMore()) {
                    loading = true;
                }
            }
        }
        if (!loading) {
            view.finishLoadMore();
        }
    }

    public void fetchCoupon(MicroCouponBean coupon) {
        if (coupon == null) {
            return;
        }
        if (coupon.isPack()) {
            disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                    .fetchCouponPacks(new FetchCouponPacksReq(coupon.getCouponIds()))
                    .compose(RxHelper.io2MainThread())
                    .subscribe(response -> view.onFetchCouponPacks(coupon, response),
                            throwable -> view.showMsg(throwable.getMessage())));
        } else {
            disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                    .fetchCoupon(new FetchCouponReq(coupon.getCouponId()))
                    .compose(RxHelper.io2MainThread())
                    .subscribe(response -> view.onFetchCoupon(coupon, response),
                            throwable -> view.showMsg(throwable.getMessage())));
        }
    }

    /**
     * Asks for the group-buy popup of this user (the answer goes to the view) and for the user's
     * group-buy red packet, which the view counts down. Before the page has arrived the question
     * waits for it, since the view only takes the popup on a group-buy page.
     */
    public void queryGroupBuyV2Popup() {
        if (loadedPage == null) {
            groupBuyPopupPending = true;
            return;
        }
        disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                .queryGroupBuyPopup(new VoidReq())
                .compose(RxHelper.<QueryGroupBuyPopupRes>handleResult())
                .subscribe(view::setGroupBuyInfo, Throwable::printStackTrace));
        queryGroupBuyV2Coupon();
    }

    /** On a group-buy page: the user's red packet shows its countdown bar, or the bar hides when there is none. */
    private void queryGroupBuyV2Coupon() {
        String pageId = String.valueOf(loadedPage.getId());
        if (!isGroupBuyV2Page(pageId)) {
            return;
        }
        disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                .getUserGroupBuyV2Coupon(new VoidReq())
                .compose(RxHelper.<FetchGroupBuyPopupCouponRes>handleResult())
                .toList()
                .subscribe(coupons -> showGroupBuyV2Coupon(coupons.isEmpty() ? null : coupons.get(0), pageId),
                        Throwable::printStackTrace));
    }

    private void showGroupBuyV2Coupon(FetchGroupBuyPopupCouponRes coupon, String pageId) {
        boolean hasCoupon = coupon != null && coupon.getExpireTimeInterval() > 0;
        view.setHasGroupBuyV2Coupon(hasCoupon);
        if (hasCoupon) {
            view.showGroupBuyV2CouponFloorView(coupon.getAmount(), coupon.getExpireTimeInterval(), pageId);
        } else {
            view.hideGroupBuyV2CouponFloorView();
        }
    }

    /** A group-buy page: the loaded page is this one and holds a group-buy list component. */
    public boolean isGroupBuyV2Page(String pageId) {
        return loadedPage != null && pageId != null && pageId.equals(String.valueOf(loadedPage.getId()))
                && hasComponent(loadedPage, GROUP_BUY_TYPE);
    }

    /** Fetches the popup's coupon for the config; the view shows it, then counts down its expiry. */
    public void fetchGroupBuyPopupCoupon(long configId) {
        disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                .fetchGroupBuyPopupCoupon(new FetchGroupBuyPopupCouponReq(configId))
                .compose(RxHelper.<FetchGroupBuyPopupCouponRes>handleResult())
                .subscribe(data -> {
                    view.fetchGroupBuyCoupon(data, configId);
                    if (loadedPage != null) {
                        showGroupBuyV2Coupon(data, String.valueOf(loadedPage.getId()));
                    }
                }, Throwable::printStackTrace));
    }
}
