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

    public MicroPagePresenter(MicroPageContract.View view) {
        this.view = view;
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
                    view.loadMoreEnable(hasFeed(page));
                }, throwable -> {
                    throwable.printStackTrace();
                    view.finishRefresh();
                    view.showError();
                }));
    }

    private boolean hasFeed(MicroPageDataVo page) {
        if (page == null || page.getList() == null) {
            return false;
        }
        for (JsonObject component : page.getList()) {
            if (FEED_TYPE.equals(JSONUtils.optString(component, "type"))) {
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

    /** Asks for the group-buy popup of this user; the answer goes to the view. */
    public void queryGroupBuyV2Popup() {
        disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                .queryGroupBuyPopup(new VoidReq())
                .compose(RxHelper.<QueryGroupBuyPopupRes>handleResult())
                .subscribe(view::setGroupBuyInfo, Throwable::printStackTrace));
    }

    /** A group-buy page: the loaded page is this one and holds a group-buy list component. */
    public boolean isGroupBuyV2Page(String pageId) {
        if (loadedPage == null || pageId == null || !pageId.equals(String.valueOf(loadedPage.getId()))
                || loadedPage.getList() == null) {
            return false;
        }
        for (JsonObject component : loadedPage.getList()) {
            if (GROUP_BUY_TYPE.equals(JSONUtils.optString(component, "type"))) {
                return true;
            }
        }
        return false;
    }

    /** Fetches the popup's coupon for the config; the view shows it. */
    public void fetchGroupBuyPopupCoupon(long configId) {
        disposables.add(ServiceFactory.getServiceFactory().getCouponService()
                .fetchGroupBuyPopupCoupon(new FetchGroupBuyPopupCouponReq(configId))
                .compose(RxHelper.<FetchGroupBuyPopupCouponRes>handleResult())
                .subscribe(data -> view.fetchGroupBuyCoupon(data, configId), Throwable::printStackTrace));
    }
}
