/*
 * Shows a micro page inside a fragment, with a toolbar holding close, title, share and shop cart
 * controls, and two group-buy timers. After ARouter injects globalService, onViewCreated sets up
 * the status bar, views, data, listeners and the logged-in popup query, in that order. share()
 * builds a link from pageId and adds a mini-program card when wholeLink asks for one. The
 * thumbnail for that card is downloaded ahead of time by updateShareBitMap into
 * miniAppShareBitmap. setGroupBuyInfo starts a one-shot delay timer that fetches a coupon, and
 * showGroupBuyV2CouponFloorView shows a banner with a 100 ms countdown that pushes the refresh
 * layout down.
 */
package com.ralvavan.niangaomama.micropage;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.bean.MicroPageDataVo;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.DistributionUtil;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.utils.animator.ViewAnimator;
import com.dorrotor.base_lib.utils.glide.GlideApp;
import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.dorrotor.base_lib.yieldtrace.node_build.YNMicroPage;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.fulishe.FulisheDialog;
import com.ralvavan.niangaomama.micropage.widget.GroupBuyCouponCountDownTimer;
import com.ralvavan.niangaomama.micropage.widget.GroupBuyCouponCountDownTimerListener;
import com.ralvavan.niangaomama.micropage.widget.GroupBuyCouponDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dyp.com.library.nico.util.FilterClickListener;

/**
 * Extends MicroPageFragment and fills its hooks: layout id, web URL, title, description, share
 * title and bitmap, group-buy callbacks, and the search bar flag.
 */
public class NormalMicroPageFragment extends MicroPageFragment {
    private ImageView ivClose;
    private TextView tvTitle;
    private RelativeLayout shareContainer;
    private TextView distTag;
    private ToolbarShopCartView toolbarShopCartView;
    /**
     * Created once on first use and reused each time the status bar is reapplied.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Holds the last thumbnail URL requested; updateShareBitMap compares against it so the same
     * image is not downloaded twice.
     */
    public String shareBitmapUrl = "";
    /**
     * Filled asynchronously by Glide and stays null until a download finishes; share() then falls
     * back to the bundled mini icon.
     */
    public Bitmap miniAppShareBitmap = null;
    /**
     * Decoded on the first share and kept for later shares.
     */
    private Bitmap shareBitmap = null;

    public String pageId;
    public String title;
    public String linkDesc;
    public String wholeLink;
    public String shareTitle;

    /**
     * Delay-popup state: countDownTime is in milliseconds, and hasCountDown turns true once the
     * delay timer has fired, which blocks a second popup until hideGroupBuyV2CouponFloorView
     * resets it.
     */
    private boolean isGroupBuyCountDownPopPage;
    private int countDownTime;
    private long configId;
    private boolean hasCountDown;
    private GroupBuyCouponCountDownTimer groupBuyCouponCountDownTimer;

    private boolean hasCoupon;//页面是否有优惠券
    private TextView groupBuyCouponDesc;
    private SmartRefreshLayout srlRefresh;
    /**
     * Separate from groupBuyCouponCountDownTimer; it drives the banner text and is only cancelled
     * in clearCouponCountDownTimer.
     */
    private GroupBuyCouponCountDownTimer couponTimeliftCountDownTimer;

    /**
     * Null until ARouter.inject in onViewCreated runs, so nothing may touch it earlier.
     */
    @Autowired
    IGlobalService globalService;

    private ViewAnimator viewAnimator;

    private View vFulishe;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initData and share, which both call globalService.isJoinDistribution().
        ARouter.getInstance().inject(this);
        initStatusBar();
        // initView has to run first because initData and initListener use the views it looks up.
        initView();
        initData();
        initListener();
        initEvent();
    }

    private void initView() {
        ivClose = mFragmentView.findViewById(R.id.iv_close);
        tvTitle = mFragmentView.findViewById(R.id.tv_title);
        shareContainer = mFragmentView.findViewById(R.id.iv_share_container);
        distTag = mFragmentView.findViewById(R.id.base_distribution_tag_text);
        toolbarShopCartView = mFragmentView.findViewById(R.id.shop_cart_view);
    }

    private void initData() {
        // title may already be set through setTitle before the view exists; when it is empty, the
        // layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (globalService.isJoinDistribution()) {
            distTag.setVisibility(View.VISIBLE);
        } else {
            distTag.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        shareContainer.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                share();
            }
        });
        ivClose.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        toolbarShopCartView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                // The shop cart web page is opened inside the first callback handed to
                // GuestEngine; the second callback does nothing.
                GuestEngine.INSTANCE.pretreatmentMethod(3, () -> {
                    String shopCartUrl = AppUrlAddress.getShopCartUrl();
                    ARouterEx.Base.skipToNormalWebPage(shopCartUrl)
                        .navigation(getContext());
                },false, () -> {
                });
                //【数据埋点】
                YNMicroPage.INSTANCE.recordTopShopcartClick(StringUtils.notNullToString(title), StringUtils.notNullToString(pageId));
            }
        });
    }

    private void initEvent() {
        //登录后查询拼团弹窗信息
        if (LoginUtils.isLogin()) {
            // setGroupBuyInfo below is the handler that turns a popup config into a delay timer.
            microPresenter.queryGroupBuyV2Popup();
        }
    }

    @Override
    public void showMicroPageData(MicroPageDataVo microPageDataVo) {
        super.showMicroPageData(microPageDataVo);
        // Runs after every data load, so the button can appear or hide again when yn_pageId
        // changes.
        updateFulisheIfNeed();
    }

    private void updateFulisheIfNeed() {
        // Only these two page ids get the button; for any other id an already inflated button is
        // hidden.
        if (yn_pageId == 9829 || yn_pageId == 9495) {
            // A non-null vFulishe means the stub, listener, animator and view tracking were
            // already set up, so the popupView event is sent once per view.
            if (vFulishe == null) {
                ViewStub viewStub = mFragmentView.findViewById(R.id.vs_fulishe);
                viewStub.inflate();
                vFulishe = mFragmentView.findViewById(R.id.tv_fulishi);
                vFulishe.setOnClickListener(new dyp.com.library.nico.util.FilterClickListener() {
                    @Override
                    public void onFilterClick(View v) {
                        // Any exception from the dialog or the tracking is printed and swallowed,
                        // so the click never crashes the page.
                        try {
                            FulisheDialog fulisheDialog = new FulisheDialog(getActivity(), yn_pageId);
                            fulisheDialog.show();

                            Tracker.App.popupClick(new CommonPopupClickBean.Builder()
                                  .elementName("领取专享好礼").popupPosition("微页面").microPageId(String.valueOf(yn_pageId))
                                  .popupType("引导关注福利社按钮")
                            );

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Pulses from scale 1 to 0.9 and back over 2000 ms and repeats forever; onStart
                // and onStop resume and cancel it.
                viewAnimator = ViewAnimator.animate(vFulishe).scale(1f, 0.9f, 1f).duration(2000).repeatMode(ValueAnimator.RESTART).repeatCount(ValueAnimator.INFINITE).start();

                Tracker.App.popupView(new CommonPopupViewBean.Builder()
                               .elementName("领取专享好礼").popupPosition("微页面").microPageId(String.valueOf(yn_pageId))
                               .popupType("引导关注福利社按钮")
                );
            }

            vFulishe.setVisibility(View.VISIBLE);
        } else {
            if (vFulishe != null) {
                vFulishe.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the pulse that onStop cancelled.
        if (viewAnimator != null) {
            viewAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewAnimator != null) {
            viewAnimator.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The ImmersionBar settings are reapplied each time the fragment becomes visible again.
        if (!hidden) {
            initStatusBar();
        }
    }

    private void initStatusBar() {
        // A failure is printed and ignored, and the page keeps whatever status bar it had.
        try {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }
            mImmersionBar.fitsSystemWindows(true) //使用该属性,必须指定状态栏的颜色
                    .statusBarColor(R.color.base_whiteFFF)
                    .statusBarDarkFont(true)    //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void share() {
        if (shareBitmap == null) {
            shareBitmap = BitmapFactory.decodeResource(BaseApplication.appContext.getResources(), R.drawable.base_share_to_wx_icon);
        }

        String fullUrl = getWebUrl();
        // For distribution members, the URL goes through DistributionUtil with their user id, and
        // the same flag is passed to ShareLinkParams.
        String url = globalService.isJoinDistribution() ?
            DistributionUtil.getDistUrl(fullUrl, globalService.getUserId()) :
            fullUrl;

        // A non-empty shareTitle from updateShareTitle wins; otherwise the page title is used.
        String title = !TextUtils.isEmpty(shareTitle) ? shareTitle : this.title;
        ShareLinkParams params = new ShareLinkParams(title,
            linkDesc,
            url,
            shareBitmap,
            globalService.isJoinDistribution());
        // The mini-program card is added only when wholeLink carries a shareMiniprogramPage query.
        // If that parameter is absent or not numeric, the card is left out.
        if (!TextUtils.isEmpty(wholeLink) && wholeLink.contains("shareMiniprogramPage")) {
            try {
            Uri uri = Uri.parse(wholeLink);
            String shareMiniTayPageId = uri.getQueryParameter("shareMiniprogramPage");
            // Example: a wholeLink ending in ?shareMiniprogramPage=123 gives 123 and the path
            // pages/smallPage/index?id=123&shareFrom=APP&sharePlatform=andriod. Because the parse
            // comes before any setter, a failure leaves params with no mini-program fields.
            long pageId = Long.parseLong(shareMiniTayPageId);
            //小程序分享的特有参数
            params.setWxAppOriginalID("YOUR_WX_APP_ORIGINAL_ID");
            // The parsed value is the mini program page's id.
            params.setWxAppPages("pages/smallPage/index?id=" + pageId + "&shareFrom=APP&sharePlatform=andriod");
            // Falls back to the bundled icon while the downloaded thumbnail is missing or still
            // loading.
            if (miniAppShareBitmap == null) {
                params.setWxAppThumbBitmap(BitmapFactory.decodeResource(BaseApplication.appContext.getResources(), R.drawable.library_micro_share_mini_icon));
            } else {
                params.setWxAppThumbBitmap(miniAppShareBitmap);
            }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Offers the two WeChat targets; startShare reports the chosen item and link, and it uses
        // the fragment's title field rather than the local share title.
        new ShareDialog.Builder(getActivity())
                .setShareItems("wxSession", "wxTimeline")
                .setShareLinkParams(params)
                .setShareListener(new ShareDialog.SimpleShareListener() {
                    @Override
                    public void startShare(String item, String link) {
                        super.startShare(item, link);
                        Tracker.Share.shareCommodity(new CommonShareCommodityBean.Builder()
                                .shareUrl(link)
                                .shareMethod(item)
                                .businessLine("")
                                .columnName(StringUtils.notNullToString(NormalMicroPageFragment.this.title))
                                .position("APP微页面")
                                .build());
                    }
                })
                .build()
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.library_fragment_normal_micro_page;
    }

    @Override
    protected String getWebUrl() {
        // The same URL is the base link that share() sends out.
        return AppUrlAddress.getMicroPageH5Url(pageId);
    }

    @Override
    public ToolbarShopCartView getToolbarShopCartView() {
        return toolbarShopCartView;
    }

    @Override
    protected void updateMicroPageTitle(String title) {
        super.updateMicroPageTitle(title);
        // A null title shows as the notNullToString result on screen, while the field keeps the
        // raw value.
        tvTitle.setText(StringUtils.notNullToString(title));
        this.title = title;
    }

    @Override
    protected void updateMicroPageDesc(String desc) {
        this.linkDesc = desc;
    }

    //region 处理分享信息

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public void setWholeLink(String wholeLink) {
        this.wholeLink = wholeLink;
    }

    @Override
    protected void updateShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    protected void updateShareBitMap(String url) {
        // An empty URL clears shareBitmapUrl, so the next non-empty URL always triggers a
        // download; the earlier bitmap is kept.
        if (TextUtils.isEmpty(url)) {
            shareBitmapUrl = "";
            return;
        }
        // For the same URL, it downloads again only while no bitmap has arrived yet.
        if (shareBitmapUrl.equals(url)) {
            if (miniAppShareBitmap == null) {
                downloadMiniBitmap();
            }
        } else {
            shareBitmapUrl = url;
            downloadMiniBitmap();
        }
    }

    private void downloadMiniBitmap() {
        // Requests a 400 by 400 bitmap; until a new image arrives, any earlier bitmap stays in
        // use.
        GlideApp.with(this).asBitmap().load(shareBitmapUrl).into(new SimpleTarget<Bitmap>(400, 400) {
            @Override
            public void onResourceReady(Bitmap bitmapResource, Transition<? super Bitmap> transition) {
                miniAppShareBitmap = bitmapResource;
            }
        });
    }

    //endregion

    @Override
    public void setGroupBuyInfo(QueryGroupBuyPopupRes data) {
        // Ignored for null data or when the presenter says pageId is not a group-buy v2 page.
        if (data != null && microPresenter.isGroupBuyV2Page(pageId)) {
            boolean needShow = needShowGroupBuyPop(data);
            if (needShow) {
                isGroupBuyCountDownPopPage = true;
                // delayTipsTime is in seconds, so 5 becomes 5000 ms here.
                countDownTime = data.getDelayTipsTime() * 1000;
                configId = data.getId();
                resartCountDownTimer();
            }
        }
    }

    private boolean needShowGroupBuyPop(QueryGroupBuyPopupRes data) {
        // Both time bounds are strict, so a moment equal to start or end fails; the delay must be
        // positive and the timer must not have fired yet.
        return System.currentTimeMillis() < data.getEndTime() && System.currentTimeMillis() > data.getStartTime() && data.getDelayTipsTime() > 0 && !hasCountDown;
    }

    //清除倒计时
    private void clearCountDownTimer() {
        if (groupBuyCouponCountDownTimer != null) {
            groupBuyCouponCountDownTimer.cancel();
            groupBuyCouponCountDownTimer = null;
        }
    }

    //启动
    private void resartCountDownTimer() {
        // Cancelling first guarantees at most one delay timer is running.
        clearCountDownTimer();
        startCountDownTimer();
    }

    //启动倒计时
    private void startCountDownTimer() {
        // Counts down countDownTime in 1000 ms steps; only the finish matters, and ticks are
        // ignored.
        groupBuyCouponCountDownTimer = new GroupBuyCouponCountDownTimer(countDownTime, 1000, new GroupBuyCouponCountDownTimerListener() {
            @Override
            public void onFinish() {
                // Fetches the coupon first and then drops the finished timer.
                countDownFinish();
                clearCountDownTimer();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });
        groupBuyCouponCountDownTimer.start();
    }

    @Override
    public void fetchGroupBuyCoupon(FetchGroupBuyPopupCouponRes data, long recordId) {
        // Shows the fetched coupon, with the page title, pageId and recordId for its tracking.
        GroupBuyCouponDialog groupBuyCouponDialog = new GroupBuyCouponDialog(this.getViewContext());
        groupBuyCouponDialog.setData(data);
        groupBuyCouponDialog.setTrackerData(title, pageId, recordId);
        groupBuyCouponDialog.show();
    }

    private void countDownFinish() {
        hasCountDown = true;
        // configId comes from the last config accepted by setGroupBuyInfo.
        microPresenter.fetchGroupBuyPopupCoupon(configId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cancels the delay timer, so here it starts again from the full countDownTime;
        // for example, 5000 ms counts down again in full.
        if (countDownTime > 0 && isGroupBuyCountDownPopPage && !hasCountDown) {
            resartCountDownTimer();
        }

        //如果有拼团花团,并且本页面展示了优惠券
        if (microPresenter.isGroupBuyV2Page(pageId) && hasCoupon) {
            microPresenter.queryGroupBuyV2Popup();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the delay from running while the page is not in the foreground.
        clearCountDownTimer();
    }

    @Override
    public void onDestroyView() {
        // The coupon timer is cancelled before the view is torn down, so its ticks no longer write
        // to groupBuyCouponDesc.
        clearCouponCountDownTimer();
        super.onDestroyView();
    }

    @Override
    public void showGroupBuyV2CouponFloorView(long amount, long expireTimeInterval, String pageId) {
        // Calls for another page id, a null local pageId, or an amount of zero or less change
        // nothing.
        if (this.pageId != null && this.pageId.equals(pageId) && amount > 0) {
            srlRefresh = mFragmentView.findViewById(R.id.refresh_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) srlRefresh.getLayoutParams();
            // A positive remaining time shows the banner and moves the refresh layout 33 dp down
            // to make room; zero or less hides it and clears the margin.
            if (expireTimeInterval > 0) {
                if (groupBuyCouponDesc == null) {
                    ViewStub viewStubBuyCoupon = mFragmentView.findViewById(R.id.vs_group_buy_coupon_floorview);
                    // inflate() returns the stub's inflated root, which is cast to TextView, and
                    // the stub is inflated only once.
                    groupBuyCouponDesc = (TextView) viewStubBuyCoupon.inflate();
                }
                groupBuyCouponDesc.setVisibility(View.VISIBLE);
                // Restarts the countdown with the new amount and time, cancelling any earlier one.
                resartCouponCountDownTimer(amount, expireTimeInterval);
                layoutParams.setMargins(0, ScreenUtils.dp2px(33), 0, 0);
            } else {
                if (groupBuyCouponDesc != null) {
                    groupBuyCouponDesc.setVisibility(View.GONE);
                }
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
    }


    @Override
    public void setHasGroupBuyV2Coupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    @Override
    public void hideGroupBuyV2CouponFloorView() {
        // Does nothing when the banner was never inflated or is already hidden.
        if (groupBuyCouponDesc == null || groupBuyCouponDesc.getVisibility() != View.VISIBLE) {
            return;
        }
        // Resetting hasCountDown lets needShowGroupBuyPop accept a new popup config.
        hasCountDown = false;
        groupBuyCouponDesc.setVisibility(View.GONE);
        if (srlRefresh == null) {
            srlRefresh = mFragmentView.findViewById(R.id.refresh_layout);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) srlRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
    }

    //启动
    private void resartCouponCountDownTimer(long amount, long expireTimeInterval) {
        clearCouponCountDownTimer();
        startCouponCountDownTimer(amount, expireTimeInterval);
    }

    //启动倒计时
    private void startCouponCountDownTimer(long amount, long expireTimeInterval) {
        // Ticks every 100 ms across expireTimeInterval milliseconds, rewriting the banner text on
        // each tick.
        couponTimeliftCountDownTimer = new GroupBuyCouponCountDownTimer(expireTimeInterval, 100, new GroupBuyCouponCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // If formatting fails, the countdown stops and the banner closes, just as when
                    // the time runs out.
                    setCouponCountTime(millisUntilFinished, amount);
                } catch (Exception e) {
                    e.printStackTrace();
                    clearCouponCountDownTimer();
                    countDownFinishCloseView();
                }

            }

            @Override
            public void onFinish() {
                clearCouponCountDownTimer();
                countDownFinishCloseView();
            }
        });
        couponTimeliftCountDownTimer.start();
    }

    private void setCouponCountTime(long millisUntilFinished, long amount) throws Exception {
        StringBuffer countStr = new StringBuffer();
        // The text is the time from TimeFormatterUtils.convertXHMMSS2, then a fixed phrase, then
        // amount as converted by AmountUtils.changeF2Y, then a suffix.
        countStr.append(TimeFormatterUtils.convertXHMMSS2(millisUntilFinished)).append(" 内支付 立享").append(AmountUtils.changeF2Y(amount)).append("元拼团红包");
        groupBuyCouponDesc.setText(countStr.toString());
    }

    /**
     * The margin is reset only if srlRefresh was looked up earlier; the banner is hidden only if
     * it was inflated.
     */
    private void countDownFinishCloseView() {
        if (srlRefresh != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) srlRefresh.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        if (groupBuyCouponDesc != null) {
            groupBuyCouponDesc.setVisibility(View.GONE);
        }
    }

    //清除倒计时
    private void clearCouponCountDownTimer() {
        if (couponTimeliftCountDownTimer != null) {
            couponTimeliftCountDownTimer.cancel();
            couponTimeliftCountDownTimer = null;
        }
    }

    @Override
    protected boolean canShowSearchBar() {
        // This fragment always lets the base class show its search bar.
        return true;
    }
}
