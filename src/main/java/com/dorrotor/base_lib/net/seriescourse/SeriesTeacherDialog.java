/*
 * Shows a full-screen, transparent dialog with one image taken from a JSON config in shared
 * preferences, chosen by showStyle. onCreate runs during the first show() and reads the config
 * once, so setShowStyle has to be called before that. A tracker set later misses the first
 * exposure report. Clicking the image opens the config's link, while the close button and the
 * container dismiss the dialog, and each action reports to the optional tracker with the parsed
 * config. Every dismiss also calls the optional dismiss listener, and show() and
 * onWindowFocusChanged keep the navigation keys hidden.
 */
package com.dorrotor.base_lib.net.seriescourse;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.bean.AppSeriesDialogBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;

import dyp.com.library.utils.NavigatorUtils;

import io.reactivex.functions.Consumer;

/**
 * 系列课教学负责人弹窗
 */
public class SeriesTeacherDialog extends Dialog {


    /**
     * Values accepted by setShowStyle; each picks one stored config in showDialogView, and any
     * other value, including the default 0, leaves the config string empty.
     */
    public static final int MATH = 1;  //数理
    public static final int ASSEMBLING = 2; //拼装
    public static final int ART = 3; //美育

    private final Context mContext;
    private ImageView iv_image;
    private ImageView iv_close;
    private RelativeLayout fl_container;
    private NavigatorUtils navigatorUtils;
    private int showStyle;
    private TeacherDialogDismissListener mListener;
    private TeacherDialogTracker tracker;
    private AppSeriesDialogBean.SeriesDialogInfoBean seriesDialogInfoBean;
    /**
     * Set only when the config has both a mini-program id and link; when non-empty it is opened
     * instead of the config's data.
     */
    private String jumpUrl;

    public SeriesTeacherDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        this.mContext = context;
    }

    /**
     * setContentView has to come before initView's lookups, and initView before initListener and
     * initData, since both use the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_series_dialog_teacher);
        navigatorUtils = new NavigatorUtils();
        navigatorUtils.hideNavKey(getWindow());
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initListener();
        initData();
    }

    @Override
    public void show() {
        try {
            // The window is kept non-focusable across super.show() and the navigation-key hiding,
            // then made focusable again once fullscreen is set. An exception anywhere in this
            // block is printed and swallowed, so a failed show never reaches the caller.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            if (navigatorUtils != null) {
                navigatorUtils.hideNavKey(getWindow());
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // The config is loaded in onCreate during the first super.show(), so exposure is
            // tracked after it.
            if (tracker != null && seriesDialogInfoBean != null) {
                tracker.onShowTrack(seriesDialogInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close button and the container both dismiss before reporting a close; the image only
     * navigates and leaves the dialog open.
     */
    private void initListener() {
        RxHelper.viewClick(iv_close, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                dismiss();
                if (tracker != null && seriesDialogInfoBean != null) {
                    tracker.onCloseTrack(seriesDialogInfoBean);
                }
            }
        });
        RxHelper.viewClick(fl_container, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                dismiss();
                if (tracker != null && seriesDialogInfoBean != null) {
                    tracker.onCloseTrack(seriesDialogInfoBean);
                }
            }
        });
        RxHelper.viewClick(iv_image, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                skipTeacherUrl();
                if (tracker != null && seriesDialogInfoBean != null) {
                    tracker.onClickTrack(seriesDialogInfoBean);
                }
            }
        });
    }

    //跳转负责人信息
    private void skipTeacherUrl() {
        // Does nothing when the config or its data is empty, even if jumpUrl is set; otherwise
        // jumpUrl wins whenever it is non-empty.
        if (seriesDialogInfoBean == null || TextUtils.isEmpty(seriesDialogInfoBean.getData())) {
            return;
        }
        H5LinkSkipper.newInstance().skip(TextUtils.isEmpty(jumpUrl) ? seriesDialogInfoBean.getData() : jumpUrl);
    }

    private void initView() {
        fl_container = findViewById(R.id.fl_container);
        iv_image = findViewById(R.id.iv_image);
        iv_close = findViewById(R.id.iv_close);
    }

    private void initData() {
        showDialogView();
    }

    /**
     * Returns this so the setters can be chained; the style only takes effect if set before
     * onCreate runs.
     */
    public SeriesTeacherDialog setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        return this;
    }

    public SeriesTeacherDialog setDismissListener(TeacherDialogDismissListener listener) {
        this.mListener = listener;
        return this;
    }

    public SeriesTeacherDialog setTeacherDialogTracker(TeacherDialogTracker tracker) {
        this.tracker = tracker;
        return this;
    }

    private void showDialogView() {
        String appConfig = "";
        if (showStyle == MATH) {
            appConfig = SharePreferenceUtils.getAppMathDialogConfig();
        } else if (showStyle == ASSEMBLING) {
            appConfig = SharePreferenceUtils.getAppAssemblingDialogConfig();
        } else if (showStyle == ART) {
            appConfig = SharePreferenceUtils.getAppArtDialogConfig();
        }
        // Every later use of config checks it for null first.
        AppSeriesDialogBean.SeriesDialogInfoBean config = JSONUtils.parseObject(appConfig, AppSeriesDialogBean.SeriesDialogInfoBean.class);
        //初始化微信小程序地址
        if (config != null && !TextUtils.isEmpty(config.getWxappId()) && !TextUtils.isEmpty(config.getWxappLink())) {
            jumpUrl = MicroProgramUtil.generateMicroUrl(config.getWxappLink(), config.getWxappId());
        }
        // Stored even when null, which makes every tracker call and skipTeacherUrl do nothing.
        seriesDialogInfoBean = config;
        if (config != null && !TextUtils.isEmpty(config.getImg())) {
            int[] imgSize = PictureUtils.handlerImageInfo(config.getImg());
            // The code reads index 0 as width and 1 as height, halves each and converts dp to px.
            // A 600x300 entry gives 300dp by 150dp, under the 624dp by 320dp limits, so it is
            // applied, while 1400x400 gives 700dp wide and the layout keeps its own size. Division
            // is integer, so 301 halves to 150.
            if (imgSize != null && imgSize.length == 2 && imgSize[0] != 0 && imgSize[1] != 0) {
                int width = ScreenUtils.dp2px(imgSize[0] / 2);
                int height = ScreenUtils.dp2px(imgSize[1] / 2);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                if (width < ScreenUtils.dp2px(624) && height < ScreenUtils.dp2px(320)) {
                    lp.height = height;
                    lp.width = width;
                }
            }
            // The image loads whether or not its size was changed above.
            Glide.with(mContext).load(config.getImg()).into(iv_image);
        }
    }

    public interface TeacherDialogDismissListener {
        public void dismiss();
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, including touches outside the dialog, so the listener fires there
        // too, although onCloseTrack is sent only from the two click handlers.
        super.dismiss();
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the navigation keys again each time the window regains focus.
        if (hasFocus && navigatorUtils != null) {
            navigatorUtils.hideNavKey(getWindow());
        }
    }

    //弹窗埋点回调
    public interface TeacherDialogTracker {
        //点击了弹窗图片
        public void onClickTrack(AppSeriesDialogBean.SeriesDialogInfoBean appDialogInfoBean);

        //弹窗关闭
        public void onCloseTrack(AppSeriesDialogBean.SeriesDialogInfoBean appDialogInfoBean);

        //弹窗曝光
        public void onShowTrack(AppSeriesDialogBean.SeriesDialogInfoBean appDialogInfoBean);
    }
}
