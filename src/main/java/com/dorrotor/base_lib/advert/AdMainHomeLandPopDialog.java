/*
 * Full-screen, transparent dialog that shows a single advert image and optionally offers earned
 * points after it closes. setAdInfoBean() must run before the first show(), because show()
 * triggers onCreate(), which loads the image from that bean, and because the jump address is
 * resolved in setAdInfoBean(). Show, click and close events go to an optional tracker, each
 * carrying the bean with its url replaced by the resolved jump address. The navigation bar is
 * hidden on creation, after showing and whenever focus returns. Every dismissal, including those
 * from the three click handlers, can open the points dialog when enabled.
 */
package com.dorrotor.base_lib.advert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;
import com.dorrotor.base_lib.widget.GainIntegralDialogUtil;

import dyp.com.library.utils.NavigatorUtils;

import io.reactivex.functions.Consumer;

public class AdMainHomeLandPopDialog extends Dialog {

    private RelativeLayout flContainer;
    private ImageView ivImage;
    private ImageView ivClose;
    private AdInfoBean adInfoBean;

    /**
     * When true, dismiss() shows the points dialog for any stored login credit.
     */
    private boolean showGainIntegral;

    private AdMainHomePopDialog.IAdPopTracker adPopTracker;
    /**
     * Resolved target: a mini-program address when one can be built, otherwise the bean's plain
     * url; null until setAdInfoBean() receives a non-null bean.
     */
    private String jumpUrl;
    private NavigatorUtils navigatorUtils;

    public AdMainHomeLandPopDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    /**
     * Order matters: views must exist before listeners are attached, and initPopView() needs
     * ivImage from initView().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_series_dialog_teacher);
        initWindow();
        initView();
        initListener();
        initPopView();
    }

    private void initListener() {
        // The close button and the container below both count as a close: they dismiss and report
        // onCloseTrack, but only when both tracker and bean are set.
        RxHelper.viewClick(ivClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                dismiss();

                if (adPopTracker != null && adInfoBean != null) {
                    adInfoBean.setUrl(jumpUrl);
                    adPopTracker.onCloseTrack(adInfoBean);
                }
            }
        });

        RxHelper.viewClick(flContainer, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                dismiss();

                if (adPopTracker != null && adInfoBean != null) {
                    adInfoBean.setUrl(jumpUrl);
                    adPopTracker.onCloseTrack(adInfoBean);
                }
            }
        });

        // Tapping the image opens jumpUrl and reports a click; dismissing afterwards means any
        // points dialog appears after navigation starts.
        RxHelper.viewClick(ivImage, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (adInfoBean != null) {
                    H5LinkSkipper.newInstance().skip(jumpUrl);

                    if (adPopTracker != null) {
                        adInfoBean.setUrl(jumpUrl);
                        adPopTracker.onClickTrack(adInfoBean);
                    }
                }

                dismiss();


            }
        });
    }

    private void initView() {
        flContainer = findViewById(R.id.fl_container);
        ivImage = findViewById(R.id.iv_image);
        ivClose = findViewById(R.id.iv_close);
    }

    private void initWindow() {
        navigatorUtils = new NavigatorUtils();
        navigatorUtils.hideNavKey(getWindow());

        // Touching outside also dismisses, which goes through the overridden dismiss() and its
        // points check.
        this.setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Skipped when no bean is set or the hosting activity is already destroyed, since Glide cannot
     * load into a destroyed context.
     */
    protected void initPopView() {
        if (adInfoBean != null && !ActivityUtils.isDestroy(getContext())) {

            //适配弹窗图片展示
            int[] imageInfo = PictureUtils.handlerImageInfo(adInfoBean.getPicture());
            // The image's pixel size comes from its address; missing, malformed or zero sizes
            // leave the layout's own size in place.
            if (imageInfo != null &&
                    imageInfo.length == 2 &&
                    imageInfo[0] != 0
                    && imageInfo[1] != 0) {
                // Half the pixel size is used as dp, truncating odd values: a 801×400 image
                // becomes dp2px(400) by dp2px(200).
                int width = ScreenUtils.dp2px(imageInfo[0] / 2);
                int height = ScreenUtils.dp2px(imageInfo[1] / 2);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                // The computed size is applied only if both sides are under 624dp by 320dp; for
                // 1400×600 the width of 700dp is too large, so the layout size is kept.
                if (width < ScreenUtils.dp2px(624) && height < ScreenUtils.dp2px(320)) {
                    layoutParams.height = height;
                    layoutParams.width = width;
                }
            }

            Glide.with(getContext()).load(adInfoBean.getPicture()).into(ivImage);
        }
    }

    public AdMainHomeLandPopDialog setAdInfoBean(AdInfoBean adInfoBean) {
        this.adInfoBean = adInfoBean;
        initJumpUrl();
        return this;
    }

    private void initJumpUrl() {
        if (adInfoBean != null) {
            // A mini-program address is built from the lite url and app id; an empty result falls
            // back to the bean's url.
            jumpUrl = MicroProgramUtil.generateMicroUrl(adInfoBean.getLiteUrl(), adInfoBean.getWxAppId());
            if (TextUtils.isEmpty(jumpUrl)) {
                jumpUrl = adInfoBean.getUrl();
            }
        }
    }

    public AdMainHomeLandPopDialog setAdPopTracker(AdMainHomePopDialog.IAdPopTracker adPopTracker) {
        this.adPopTracker = adPopTracker;
        return this;
    }

    /**
     * 关闭弹窗 领取积分
     */
    public AdMainHomeLandPopDialog setDismissShowGainIntegral(boolean dismissShowGainIntegral) {
        this.showGainIntegral = dismissShowGainIntegral;
        return this;
    }

    @Override
    public void show() {
        try {
            // The show event is reported before the window appears, even if showing later fails.
            if (adPopTracker != null && adInfoBean != null) {
                adPopTracker.onShowTrack(adInfoBean);
            }

            Window dialogWindow = getWindow();
            // The window stays not focusable while it is shown and the navigation keys are hidden,
            // then is made full-screen and focusable again.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            super.show();

            if (null != navigatorUtils) {
                navigatorUtils.hideNavKey(getWindow());
            }

            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Regaining focus re-hides the navigation keys; navigatorUtils exists only after initWindow()
     * has run in onCreate().
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && null != navigatorUtils) {
            navigatorUtils.hideNavKey(getWindow());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (showGainIntegral) {
            showGainIntegralView();
        }
    }

    private void showGainIntegralView() {
        // The credit is reset to 0 before the points dialog opens, so a later dismissal does not
        // show the same points again; zero or negative credit shows nothing.
        int gainPoint = LoginUtils.getLoginCreditValue();
        if (gainPoint > 0) {
            LoginUtils.setLoginCreditValue(0);

            GainIntegralDialogUtil.showGainIntegralDialog(ActivityUtils.getActivity(getContext()), 1, gainPoint);
        }
    }
}
