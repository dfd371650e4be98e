/*
 * Hosts a Tencent X5 web view for one activity and serves as the native side of its JS bridge: the
 * web view's clients report fullscreen video, file picking, downloads, scrolling and bridge
 * actions here, and they become ARouter navigation, payment, sharing, customer-service and DLNA
 * calls. A caller constructs it with an Activity, builds the view through one of the initWebView
 * methods, adds the returned view to a layout, then calls loadUrl, and forwards onActivityResult
 * and, last of all, onDestroy. Payment state lives in BaseWebViewPresenter and share state in
 * BaseWebViewSharer. Messages back to the page are sent as javascript: URLs through loadUrl. Many
 * listener methods have empty bodies, so subclasses can override them.
 */
package com.dorrotor.base_lib.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.constant.NgmmConstant;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.trade.NotifyDeleteTradeEvent;
import com.dorrotor.base_lib.jsbridge.bean.CTyieldtraceBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignPlaySuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignShareSuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.callback.JsOrderConfig;
import com.dorrotor.base_lib.jsbridge.client.CoreWebChromeClient;
import com.dorrotor.base_lib.jsbridge.client.CoreWebViewClient;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewScrollChangeListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener;
import com.dorrotor.base_lib.jsbridge.webview.CoreWebView;
import com.dorrotor.base_lib.jsbridge.webview.WebViewFactory;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.core.OkHttpClientFactory;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.monitor.DeviceOrientationMonitor;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the bridge view contract and every web view listener itself, so one instance is
 * handed to CoreWebViewClient, CoreWebChromeClient and the view's scroll and download hooks.
 */
public class BaseCommonWebViewHolder implements BaseWebViewContract.View, OnWebViewScrollChangeListener,
        OnWebViewChromeListener, OnWebViewStateListener, DownloadListener, OnWebViewJsActionListener.Base {
    public static final String TAG = "BaseCommonWebViewHolder";
    /**
     * Set in init and cleared in onDestroy. Navigation, dialogs and orientation changes all go
     * through it.
     */
    protected Activity activity;
    /**
     * The window's decor view. Fullscreen video and its black backdrop are added here, so they
     * cover the whole window rather than just the web view's area.
     */
    private FrameLayout customViewContainer;
    /**
     * Last URL passed to loadUrl, kept even when no web view exists yet. isGoodsDetail tests it.
     */
    protected String h5Url;
    /**
     * Only one web view is held at a time. It stays null until an init method succeeds with a
     * non-null activity.
     */
    protected CoreWebView webView;
    /**
     * Holds the current payment bean and the queue of settlement URLs that the pay methods read.
     */
    protected BaseWebViewPresenter baseWebViewPresenter;
    protected BaseWebViewSharer sharer;
    /* 标记：为true时按H5回传的高度固定WebView高度 */
    protected boolean isWebFixHeightWhenInit = false;

    //for jsBridge->native->openonlineservice
    private IOnlineService onlineService;

    //播放器服务
    private INgmmPlayerService ngmmPlayerService;

    protected final static int REFRESH_CODE = 411;

    public BaseCommonWebViewHolder(Activity activity) {
        init(activity);
    }

    public BaseCommonWebViewHolder(Activity activity, boolean isWebFixHeightWhenInit) {
        init(activity);
        this.isWebFixHeightWhenInit = isWebFixHeightWhenInit;
    }

    /**
     * Shared by both constructors. The ARouter lookups resolve once here rather than on each
     * bridge call.
     */
    private void init(Activity activity) {
        this.activity = activity;
        customViewContainer = ((FrameLayout) activity.getWindow().getDecorView());
        // Captured at construction and again as fullscreen starts. onHideCustomView uses it to
        // restore the orientation after fullscreen.
        screenOrientation = activity.getRequestedOrientation();
        onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        ngmmPlayerService = ARouter.getInstance().navigation(INgmmPlayerService.class);
        baseWebViewPresenter = new BaseWebViewPresenter(this);
        // The sharer gets this holder and the h5Url value held at this moment; loadUrl has not run
        // yet at construction.
        sharer = new BaseWebViewSharer(activity, this, h5Url);
    }


    @Override
    public Context getViewContext() {
        return this.activity;
    }

    private View customView;
    private View customViewBg;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private int screenOrientation;
    private DeviceOrientationMonitor orientationMonitor;

    /**
     * Opens HTML5 fullscreen, typically a video. Only one custom view is shown at a time, and a
     * second request is refused at once through its own callback.
     */
    @Override
    public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
        try {
            // System bars are hidden on the incoming view before the checks below, so they are
            // hidden even when the view is then refused.
            hideBottomUIMenu(paramView);
            if (customViewContainer == null) {
                return;
            }

            if (customView != null) {
                paramCustomViewCallback.onCustomViewHidden();
                return;
            }

            customView = paramView;
            // A black, full-size backdrop is added first so it sits under the custom view and
            // masks the page behind any letterboxing.
            customViewBg = new View(getViewContext());
            FrameLayout.LayoutParams contentviewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customViewBg.setLayoutParams(contentviewParams);
            customViewBg.setBackgroundColor(BaseApplication.appContext.getResources().getColor(R.color.base_000000));

            customViewContainer.addView(customViewBg);
            customViewContainer.addView(customView);
            // Kept so onHideCustomView can tell the engine that fullscreen has ended.
            customViewCallback = paramCustomViewCallback;
            screenOrientation = activity.getRequestedOrientation();

            // The sensor monitor is created once and reused across fullscreen sessions. It is
            // enabled on each show and disabled on hide and in onDestroy.
            if (orientationMonitor == null) {
                orientationMonitor = new DeviceOrientationMonitor(getViewContext());
                orientationMonitor.setOnOrientationListener(new DeviceOrientationMonitor.OnOrientationListener() {
                    // Follows the physical device: tilting left gives LANDSCAPE and tilting right
                    // gives REVERSE_LANDSCAPE, so the video stays upright either way.
                    @Override
                    public void landscape(boolean isLeft) {
                        if (activity != null) {
                            if (isLeft) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                        }
                    }

                    @Override
                    public void portrait() {
                        if (activity != null) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                });
            }
            if (orientationMonitor != null) {
                orientationMonitor.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves fullscreen. The monitor is stopped and the orientation restored before the null
     * checks, so this happens even when no custom view is showing.
     */
    @Override
    public void onHideCustomView() {
        try {
            if (orientationMonitor != null) {
                orientationMonitor.disable();
            }

            if (activity != null) {
                // The orientation captured as fullscreen started is restored as it was.
                activity.setRequestedOrientation(screenOrientation);
            }

            if (customViewContainer == null) {
                return;
            }

            if (customView == null) {
                return;
            }

            customViewContainer.removeView(customView);

            if (customViewBg != null) {
                customViewContainer.removeView(customViewBg);
            }

            // Both fields are cleared before the engine is notified, so the next onShowCustomView
            // call is accepted.
            customView = null;
            customViewBg = null;
            customViewCallback.onCustomViewHidden();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏时隐藏系统UI
     */
    private void hideBottomUIMenu(View view) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Launches the system picker and returns true to tell the engine the request is handled. The
     * two value callbacks are not used here; the picked files come back through onActivityResult.
     */
    @Override
    public boolean onShowFileChooser(ValueCallback<Uri> valueCallbcak, ValueCallback<Uri[]> valueCallbcakAboveL, boolean multiCopy) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE exists only from API 18, so older devices always pick a single
        // file.
        if (multiCopy && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setType(CoreWebChromeClient.mUploadableFileTypes);
        // Request code FILE_CHOOSER_REQUEST must match the check in onActivityResult, or the chooser
        // result never reaches the chrome client.
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), CoreWebChromeClient.FILE_CHOOSER_REQUEST);
        return true;
    }

    /**
     * Downloads are not done in-app. The URL is handed to whatever app handles a browsable VIEW
     * intent, and if none exists the exception is caught and the download is silently dropped.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openNativePage(String linkUrl) {
        H5LinkSkipper.newInstance().skip(linkUrl, activity);
    }

    /**
     * The bean is stored in the presenter before opening the cashier, so that payAgain,
     * getPaySuccessUrl and getPayFailUrl can read it when the result comes back.
     */
    @Override
    public void openCashierPage(PingPayBean pingPayBean) {
        if (pingPayBean == null)
            return;
        baseWebViewPresenter.setPingPayBean(pingPayBean);
        openCashierPageInner(pingPayBean);
    }

    /**
     * The multi-order bean goes down the same path as a single PingPayBean, which
     * openCashierPageInner's parameter type requires it to be.
     */
    @Override
    public void openCashierPageMulti(PingPayMultiBean multiSettlementBeanArrayList) {
        if (multiSettlementBeanArrayList == null)
            return;
        baseWebViewPresenter.setPingPayBean(multiSettlementBeanArrayList);
        openCashierPageInner(multiSettlementBeanArrayList);
    }

    /**
     * Guest mode picks the newer login route. A bean whose rollback flag is set also finishes the
     * current activity, so returning from login skips this page.
     */
    @Override
    public void openLoginPage(InvokeLoginBean bean) {
        //开启游客模式时跳转至新的登录页
        if (GuestEngine.INSTANCE.isOpenGuest()) {
            ARouterEx.Login.skipToLoginNew().navigation(activity);
        } else {
            ARouterEx.Login.skipToLoginPage().navigation(activity);
        }
        if (bean != null && bean.getRollback()) {
            activity.finish();
        }
    }

    @Override
    public void openMallHomePage() {
        ARouterEx.App.skipToMainHomeActivity("tab_mall").navigation(activity);
    }

    @Override
    public void openAppHomePage() {
        ARouterEx.App.skipToMainHomeActivity().navigation(activity);
    }

    @Override
    public void openShowBigImage(int currentPosition, ArrayList<String> imageUrlArrayList) {
        ARouterEx.Base.skipToPreviewImageActivity(currentPosition, imageUrlArrayList).navigation(activity);
    }

    @Override
    public void pauseNativePlayer() {
        if (ngmmPlayerService != null) {
            ngmmPlayerService.pauseAudioPlayer();
        }
    }

    @Override
    public void openPersonInfo(long userId) {
        ARouterEx.Person.skipToPersonPage(userId).navigation(activity);
    }

    @Override
    public void giveFission(Long fissionId, String fissionParameter) {
        sharer.setFission(fissionId, fissionParameter);
    }

    /**
     * Shows a blocking loading dialog before the sharer starts building the poster.
     */
    @Override
    public void openFissionPoster(UserFissionBean fissionBean) {
        ProgressDialogUtil.startLoad(activity, "海报生成中...");
        sharer.goPoster(fissionBean);
    }

    /**
     * Builds an optional card to attach to the chat. Goods details win over trade details. A sku
     * of "X" gives the description "规格:X", and an empty sku gives two spaces.
     */
    @Override
    public void openOnlineServicePage(OnLineServiceParams params) {
        OnlineGoodsCardVO goodsCardVO = null;
        try {
            if (params != null) {
                OnLineServiceParams.GoodsDetailBean goodsDetailBean = params.getGoodsDetail();
                OnLineServiceParams.TradeDetailBean tradeDetailBean = params.getTradeDetail();

                //商品详情优先
                if (goodsDetailBean != null) {
                    OnlineGoodsCardVO cardVO = new OnlineGoodsCardVO();
                    cardVO.setTitle(goodsDetailBean.getName());
                    cardVO.setDesc(TextUtils.isEmpty(goodsDetailBean.getSku()) ? "  " : "规格:" + goodsDetailBean.getSku());
                    // The amount goes through AmountUtils.changeF2Y before the ¥ prefix is added.
                    cardVO.setNote("¥" + AmountUtils.changeF2Y(goodsDetailBean.getSellPrice()));
                    cardVO.setPicture(goodsDetailBean.getPicture());
                    cardVO.setUrl(goodsDetailBean.getUrl());
                    goodsCardVO = cardVO;
                } else if (tradeDetailBean != null) {
                    OnlineGoodsCardVO cardVO = new OnlineGoodsCardVO();
                    // A null orders object, or any other failure while building the card, is
                    // caught below. goodsCardVO then stays null and the plain chat page opens
                    // instead.
                    cardVO.setTitle(tradeDetailBean.getOrders().getItemTitle());
                    cardVO.setDesc("订单号:" + tradeDetailBean.getTradeId());
                    cardVO.setNote("¥" + AmountUtils.changeF2Y(tradeDetailBean.getPayment()));
                    cardVO.setPicture(tradeDetailBean.getOrders().getItemIcon());
                    goodsCardVO = cardVO;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (goodsCardVO != null) {
            onlineService.openOnlineServicePageWithGoodsCard(goodsCardVO);
        } else {
            onlineService.openOnlineServicePage();
        }
    }

    @Override
    public void openParentChannelIndexPage() {
        ARouterEx.App.skipToMainHomeActivity("tab_parentChannel").navigation(activity);
    }

    /**
     * An empty userName ends the call with nothing opened. The WeChat service is looked up on each
     * call and skipped if ARouter returns null. miniProgramType is not passed on.
     */
    @Override
    public void openMiniProgram(String miniProgramType, String userName, String path) {
        if (TextUtils.isEmpty(userName)) {
            return;
        } else {
            IWXService ngmmWXService = ARouter.getInstance().navigation(IWXService.class);
            if (ngmmWXService != null) {
                ngmmWXService.openMiniProgram(userName, path);
            }
        }
    }

    /**
     * Must be the last call. It nulls activity and the presenter, so most later calls that reach
     * them would fail. The web view is handed to the factory for destruction, and the DLNA
     * delegate is released once.
     */
    public void onDestroy() {
        activity = null;
        baseWebViewPresenter = null;
        customViewContainer = null;
        if (orientationMonitor != null) {
            orientationMonitor.disable();
        }
        sharer.destroyPintuanV2Share();
        WebViewFactory.getWebViewFactory().destroyWebView(webView);
        if (dlnaHelperDelegate != null) {
            dlnaHelperDelegate.releaseDLNA();
            dlnaHelperDelegate = null;
        }
    }

    /**
     * Requires that an init method has built the web view; there is no null check.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Stored by each web view build so onActivityResult can reach the chrome client holding the
     * pending file callback.
     */
    private CoreWebChromeClient coreWebChromeClient;

    /**
     * The hosting activity must forward its results here. Only the file-chooser request code is
     * passed on, and it is ignored if no web view was ever built.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CoreWebChromeClient.FILE_CHOOSER_REQUEST) {
            coreWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reloads through the page's own JavaScript instead of the native reload that reloadUrl uses.
     */
    public void refreshWebView() {
        webView.loadUrl("javascript:window.location.reload()");
    }

    public void goBackOrForward(int steps) {
        webView.goBackOrForward(steps);
    }

    public void openShopcarPage() {
        ARouterEx.Mall.skipToCart().navigation(activity);
    }

    public void openKefuPage() {
        onlineService.openOnlineServicePage();
    }

    public void setOnGroupBuyShareListener(OnGroupBuyShareListener listener) {
        if (this.sharer != null) {
            this.sharer.setmOnGroupBuyShareListener(listener);
        }
    }

    /**
     * 初始化X5WebView
     *
     * @return CoreWebView
     */
    public CoreWebView initWebView() {
        return initWebViewInner(false);
    }

    /**
     * 初始化X5WebView
     *
     * @param isInRecycleView 是否处于RecyclerView中
     * @return CoreWebView
     */
    private CoreWebView initWebViewInner(boolean isInRecycleView) {
        if (this.webView != null) {
            if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        } else {
            initNewCoreWebView(isInRecycleView);
        }

        return webView;
    }

    /***
     * 删除旧的webview并重建一个新的webview
     * @param isInRecycleView 是否处于RecyclerView中
     */
    public CoreWebView initUniqueWebViewInner(boolean isInRecycleView) {
        // Always builds a fresh web view. The old one is detached and passed to the factory's
        // destroy.
        if (this.webView != null) {
            if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            WebViewFactory.getWebViewFactory().destroyWebView(webView);
            webView = null;
        }

        initNewCoreWebView(isInRecycleView);

        return webView;
    }

    /**
     * 初始化CoreWebView
     *
     * @param isInRecycleView 是否处于RecyclerView中
     */
    private void initNewCoreWebView(boolean isInRecycleView) {
        if (activity != null) {
            if (isInRecycleView) {
                webView = WebViewFactory.getWebViewFactory().getRecyclerViewWebView(activity);
            } else {
                webView = WebViewFactory.getWebViewFactory().getWebView(activity);
            }

            if (webView != null) {
                webView.setOnPtrScrollChangeListener(this);

                initLongClickListener(webView);
                // This holder fills both listener slots of the client: the state callbacks and the
                // JS action callbacks.
                webView.setWebViewClient(new CoreWebViewClient(activity, this, this));
                coreWebChromeClient = new CoreWebChromeClient(this);
                webView.setWebChromeClient(coreWebChromeClient);
                webView.setDownloadListener(this);
            }
        }
    }

    /**
     * 初始化NestedScrollWebView
     *
     * @return CoreWebView
     */
    public CoreWebView initNestedScrollWebView() {
        if (activity != null) {
            webView = WebViewFactory.getWebViewFactory().getNestedScrollWebView(activity);

            if (webView != null) {
                webView.setOnPtrScrollChangeListener(this);
                initLongClickListener(webView);
                webView.setWebViewClient(new CoreWebViewClient(activity, this, this));
                coreWebChromeClient = new CoreWebChromeClient(this);
                webView.setWebChromeClient(coreWebChromeClient);
                webView.setDownloadListener(this);
            }
        }

        return webView;
    }

    /**
     * Callers pass the webView field itself, so the listener is registered on the same view that
     * gets hit-tested.
     */
    private void initLongClickListener(final CoreWebView coreWebView) {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    WebView.HitTestResult result = coreWebView.getHitTestResult();
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                            || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        final String pic = result.getExtra();
                        // Only inline base64 images get the save menu. For
                        // "data:image/png;base64,AAAA" the text after the first comma, "AAAA", is
                        // decoded; for other images the method returns false and the engine's
                        // default long-press runs.
                        if (!TextUtils.isEmpty(pic) && pic.startsWith("data:image") && !pic.startsWith("http")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setItems(new String[]{"保存图片到本地"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Decoding and saving run on the OkHttp dispatcher's thread
                                    // pool, keeping the bitmap work off the UI thread.
                                    OkHttpClientFactory.getDefaultOkClient().dispatcher().executorService().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                byte[] bytes = Base64.decode(pic.split(",")[1], Base64.DEFAULT);
                                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                ToastUtils.toast(BitmapUtils.saveImageToGallery(getViewContext(), bitmap, 100) ? "保存成功" : "保存失败");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                            builder.show();
                            // Returning true consumes the long press, so the engine shows no menu
                            // of its own over this dialog.
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
    }

    /**
     * 加载url到webview上
     */
    public void loadUrl(String url) {
        NLog.info(TAG, "loadUrl = " + url);
        h5Url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }


    public void reloadUrl() {
        if (webView != null) {
            webView.reload();
        }
    }


    public void addShareParams(String shareParams) {
        sharer.addShareParams(shareParams);
    }

    public CoreWebView getWebView() {
        return webView;
    }

    // 支付失败时使用的url
    public String getPayFailUrl() {
        try {
            return baseWebViewPresenter.getPingPayBean().getFailUrl();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 初始化WebView（使用CoreWebViewRecyclerView.java）
     *
     * @return CoreWebView
     */
    public CoreWebView initWebViewInRecyclerView() {
        return initWebViewInner(true);
    }

    public boolean hasNextSettlementUrl() {
        return baseWebViewPresenter.hasNextSettlementUrl();
    }

    /**
     * Null when no payment bean has been stored yet.
     */
    public CTyieldtraceBean getPingPayCTyieldtraceBean(){
        PingPayBean pingPayBean = baseWebViewPresenter.getPingPayBean();
        if(null == pingPayBean){
            return null;
        }else{
            return pingPayBean.getcTyieldtraceBean();
        }

    }

    // 支付成功时使用的url
    public String getPaySuccessUrl() {
        try {
            return baseWebViewPresenter.getPingPayBean().getSuccUrl();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //二次支付
    public void payAgain() {
        PingPayBean pingPayBean = baseWebViewPresenter.getPingPayBean();
        if (pingPayBean == null) {
            return;
        }
        openCashierPageInner(pingPayBean);
    }

    // 有后续的结算链接时加载下一个
    public boolean payNext() {
        if (baseWebViewPresenter.hasNextSettlementUrl()) {
            String nexSettlementUrl = baseWebViewPresenter.popNexSettlementUrl();
            if (!TextUtils.isEmpty(nexSettlementUrl)) {
                loadUrl(nexSettlementUrl);
                return true;
            }
        }
        return false;
    }


    public void assistedFissionShareCallback() {
        if (webView != null) { //校验
            webView.loadUrl("javascript:NGJsBridge.NT_assistedFission_share_callback()");
        }
    }

    /**
     * No null check on webView here, so it needs a built view. The JS call text comes from
     * JsOrderConfig, using the page's callback name and a bean tagged "share_success".
     */
    public void dailySignShareSuccess(String callbackName) {
        DailySignShareSuccessBean shareSuccessBean = new DailySignShareSuccessBean("share_success");
        webView.loadUrl(JsOrderConfig.SHARE_SUCCESS(callbackName, shareSuccessBean));
    }

    /**
     * The play times, the limit and the size are passed straight into the bean. Their units are
     * not changed here.
     */
    public void dailySignPlaySuccess(String callbackName, long startTime, long endTime, int videoPlayLimitTime, int fileSize) {
        DailySignPlaySuccessBean playSuccessBean = new DailySignPlaySuccessBean("play_success", startTime, endTime, videoPlayLimitTime, fileSize);
        webView.loadUrl(JsOrderConfig.PLAY_SUCCESS(callbackName, playSuccessBean));
    }

    public void pauseH5Player() {
        if (webView != null) { //校验
            webView.loadUrl("javascript:NGJsBridge.NT_pauseAllMetas()");
        }
    }

    //打开收银台
    private void openCashierPageInner(PingPayBean pingPayBean) {
        long tradeId = pingPayBean.getTradeId();
        String from = pingPayBean.getFrom();
        String sourceFrom = pingPayBean.getSource_from();
        String cardName = pingPayBean.getCard_name();
        CTyieldtraceBean cTyieldtraceBean = pingPayBean.getcTyieldtraceBean();
        Postcard postcard = ARouter.getInstance().build("/pay/cashier")
                .withLong("tradeId", tradeId)
                .withInt("fqNum", pingPayBean.getFqNum());
        if (null != cTyieldtraceBean) {
            postcard.withSerializable("cTyieldtraceBean", cTyieldtraceBean);
        }
        // The request code depends on from: REQ_CODE_CHECKOUT_OPEN_CASHIER for trade checks,
        // REQ_CODE_BUYMEMBER_OPEN_CASHIER for member purchase or renewal, and REQ_CODE_OPEN_CASHIER
        // otherwise. Only the first two pass source_from and card_name, and earlyEducation_new
        // passes from alone.
        if ("tradeCheck".equals(from)) {
            postcard.withString("from", from)
                    .withString("source_from", sourceFrom)
                    .withString("card_name", cardName)
                    .navigation(activity, NgmmConstant.REQ_CODE_CHECKOUT_OPEN_CASHIER);
        } else if ("buyMember".equals(from) || "renewMember".equals(from)) {
            postcard.withString("from", from)
                    .withString("source_from", sourceFrom)
                    .withString("card_name", cardName)
                    .navigation(activity, NgmmConstant.REQ_CODE_BUYMEMBER_OPEN_CASHIER);
        } else if ("earlyEducation_new".equals(from)) {
            postcard.withString("from", from)
                    .navigation(activity, NgmmConstant.REQ_CODE_OPEN_CASHIER);
        } else {
            postcard.navigation(activity, NgmmConstant.REQ_CODE_OPEN_CASHIER);
        }
    }

    //自定义View
    public View getCustomView() {
        return customView;
    }

    /**
     * 通知webview更新H5游戏状态
     */
    public void gameOperate(String subGameName, String json) {
        if (webView != null) { //校验
            webView.loadUrl(JsOrderConfig.getGameUpdateAction(subGameName, json));
        }
    }

    //子类覆写
    @Override
    public void setWebViewTitle(String title) {

    }

    @Override
    public void refreshCartNum() {
        //更新购物车角标
        IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
        if (mallService != null) {
            mallService.updateShopCartNumber();
        }
    }

    @Override
    public void notifyDeleteTrade() {
        //发送通知
        EventBusX.post(new NotifyDeleteTradeEvent());
    }

    @Override
    public void showDistributionShareIcon(boolean show) {
    }

    @Override
    public void showDistributionShareIconNew(boolean show) {
    }

    @Override
    public void showToolBar(boolean isShow, boolean isTransparentTitlebar, boolean withRule) {
    }

    @Override
    public void onWebViewPageStarted() {

    }

    @Override
    public void onWebViewPageFinished() {

    }

    @Override
    public void onWebViewReceivedError() {

    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

    }


    @Override
    public void startShareWechat() {
        sharer.startShareWechat();
    }

    /**
     * After the sharer takes the params, a group-buy V2 share also gets a listener that pushes the
     * count to the page after each share. The current count is sent right away, so the page shows
     * it without waiting for a share.
     */
    @Override
    public void notifyShareParams(ShareParams shareParams) {
        sharer.notifyShareParams(shareParams);
        if (sharer.isPintuanV2Share()) {
            sharer.setPintuanV2ShareListener(new BaseWebViewSharer.PintuanV2ShareListener() {
                @Override
                public void pintuanV2Share() {
                    sendPintuanV2CountToH5();
                }
            });
            sendPintuanV2CountToH5();
        }
    }


    private INgmmPlayerService.IDLNAHelperDelegate dlnaHelperDelegate;

    @Override
    public void initDLNA() {
        // Created once. Later calls do nothing while the delegate exists, and onDestroy releases
        // it and clears it.
        if (ngmmPlayerService != null && dlnaHelperDelegate == null) {
            dlnaHelperDelegate = ngmmPlayerService.createDLNAHelperDelegate(activity);
            dlnaHelperDelegate.initDLNA();
            dlnaHelperDelegate.setBussinessAttribute("游戏");
        }
    }

    @Override
    public void startDLNAPlay(DLNAPlayBean dlnaPlayBean) {
        // Ignored until initDLNA has created the delegate.
        if (dlnaHelperDelegate != null) {
            List<String> urls = dlnaPlayBean.getVideoPlayUrls();
            dlnaHelperDelegate.startDLNAPlay(urls);
        }
    }

    /**
     * 分享到微信聊天页面
     */
    @Override
    public void callShareWX() {
        sharer.callShareWX();

    }

    /**
     * 分享到朋友圈
     */
    @Override
    public void callSharePYQ() {
        sharer.callSharePYQ();
    }


    //拼团分享数回传给H5
    @Override
    public void addPintuanV2ShareCount() {
        SharePreferenceUtils.addSharePintuanV2Count(sharer.getPintuanV2Id());
        sendPintuanV2CountToH5();
    }

    @Override
    public void openSharePage() {
        sharer.openSharePage();
    }

    @Override
    public void closeWebPage() {//暂未实现
    }

    @Override
    public void closeWebPage(String message) {//暂未实现
    }

    public boolean isPinTuanV2RetainShare() {
        return sharer != null && sharer.isPinTuanV2RetainShare();
    }

    //获取当前url是否是商品的H5详情页url
    public boolean isGoodsDetail() {
        return !TextUtils.isEmpty(h5Url) && h5Url.startsWith(AppUrlAddress.getAppHostUrl() + "goods/");
    }

    /**
     * Always sends the stored count for the sharer's current group-buy id, so the page gets the
     * running total rather than an increment.
     */
    private void sendPintuanV2CountToH5() {
        if (webView != null) { //校验
            webView.loadUrl(JsOrderConfig.sendPintuanV2ShareCount(SharePreferenceUtils.getSharePintuanV2Count(sharer.getPintuanV2Id())));
        }
    }

    @Override
    public void enableRefresh(boolean refresh) {//暂未实现
    }

    @Override
    public void getBabyCareAudioStatus() {//暂未实现
    }

    @Override
    public void onScrollChanged(int y) {
        //暂未实现
    }

    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {
        //暂未实现
    }

    @Override
    public void onActionDown() {
        //暂未实现
    }

    @Override
    public void onActionUp() {
        //暂未实现
    }


    public interface OnGroupBuyShareListener {
        void onShareWay(String shareWayString);
    }

    @Override
    public void phoneBindWx() {
        //NOSONAR
    }

    /**
     * The page reports its content height in dp. With height 300 on a density-3.0 screen, the view
     * becomes 900 px tall and full screen width. Zero or negative heights, or a holder built
     * without the flag, leave the size untouched.
     */
    @Override
    public void getWebViewHeight(int height) {

        if (height > 0 && isWebFixHeightWhenInit) {
            //获取设备密度，H5回传的高度按dp换算为像素
            float density = BaseApplication.appContext.getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            //获取设置宽度
            int width = BaseApplication.appContext.getResources().getDisplayMetrics().widthPixels;
            params.width = width;
            params.height = (int) (height * density);

            webView.setLayoutParams(params);
        }
    }

    /**
     * Gives the view its starting minimum height from a dimension resource until the page reports
     * its real height. It needs a built web view that already has layout params.
     */
    public void initFixHeight() {
        if (isWebFixHeightWhenInit) {
            ViewGroup.LayoutParams webViewParams = getWebView().getLayoutParams();
            webViewParams.height = BaseApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.web_min_height_in_recyclerview);
        }
    }

    @Override
    public void startVueInstanceListener(String vueName) {

    }
}
