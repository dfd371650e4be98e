/*
 * Declares the view callbacks that the micro page presenter drives. They cover content and error
 * states, the ends of refresh and load-more, coupon results, and the group-buy red packet bar.
 */
package com.ralvavan.niangaomama.micropage;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.MicroPageDataVo;
import com.dorrotor.base_lib.micropage.MicroCouponBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;

import java.util.List;

/** The micro page and its presenter. */
public interface MicroPageContract {

    interface View extends BaseView {
        void showError();

        void showMsg(String msg);

        void finishRefresh();

        /** The page's components; null or no components falls back to the web page. */
        void showMicroPageData(MicroPageDataVo microPageData);

        void showWebView();

        /**
         * MicroPagePresenter enables load-more only when the page holds a portalfeed component.
         */
        void loadMoreEnable(boolean enable);

        void finishLoadMore();

        /**
         * The raw response is passed on, so the view reads its outcome and message itself.
         */
        void onFetchCoupon(MicroCouponBean microCouponBean, BaseResponse<FetchCouponRes> response);

        void onFetchCouponPacks(MicroCouponBean microCouponBean, BaseResponse<List<FetchCouponRes>> response);

        void fetchGroupBuyCoupon(FetchGroupBuyPopupCouponRes data, long popId);

        /**
         * False when the user has no red packet or its expiry interval is not above 0.
         */
        void setHasGroupBuyV2Coupon(boolean hasGroupBuyV2Coupon);

        void setGroupBuyInfo(QueryGroupBuyPopupRes data);

        /**
         * expireTime is the remaining interval the view counts down from. The presenter calls this
         * only when that interval is above 0.
         */
        void showGroupBuyV2CouponFloorView(long amount, long expireTime, String pageId);

        void hideGroupBuyV2CouponFloorView();
    }
}
