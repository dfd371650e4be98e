package com.dorrotor.base_lib.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.dorrotor.base_lib.widget.poster.SharePosterDialog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;

/**
 * The share state of one H5 page: the share params the page sent (or the host added), the fission
 * the page offers, and the pintuan (group-buy) share count. The page's link is shared to WeChat
 * through the share sheet (widget.share.ShareDialog, which reaches IWXService); a share sheet item
 * tells the group-buy listener its way, and a successful pintuan share tells the pintuan listener,
 * which pushes the stored count back to the page (H5 adds to it through addPintuanV2ShareCount).
 */
public class BaseWebViewSharer {
    private final Activity activity;
    private final BaseCommonWebViewHolder holder;
    private ShareParams shareParams;
    private Long fissionId;
    private String fissionParameter;
    private PintuanV2ShareListener pintuanV2ShareListener;
    private BaseCommonWebViewHolder.OnGroupBuyShareListener onGroupBuyShareListener;
    /** imgUrl of the current params once Glide has it; until then the bundled share icon. */
    private Bitmap thumb;

    public BaseWebViewSharer(Activity activity, BaseCommonWebViewHolder holder, String h5Url) {
        this.activity = activity;
        this.holder = holder;
    }

    /** Share params the host page sets as JSON, before H5 sends its own. */
    public void addShareParams(String json) {
        ShareParams params = JSONUtils.parseObject(json, ShareParams.class);
        if (params != null) {
            notifyShareParams(params);
        }
    }

    public void notifyShareParams(final ShareParams params) {
        shareParams = params;
        thumb = null;
        if (params != null && !TextUtils.isEmpty(params.getImgUrl())) {
            Glide.with(activity).asBitmap().load(params.getImgUrl()).into(new SimpleTarget<Bitmap>(150, 150) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (params == shareParams) {
                        thumb = bitmap;
                    }
                }
            });
        }
    }

    public ShareParams getShareParams() {
        return shareParams;
    }

    public boolean isPintuanV2Share() {
        return shareParams != null && shareParams.isPintuanV2Share();
    }

    public long getPintuanV2Id() {
        return isPintuanV2Share() ? shareParams.getPintuanV2().getGoodsId() : 0;
    }

    /** A pintuan page whose count is pushed back after each share, until the page is destroyed. */
    public boolean isPinTuanV2RetainShare() {
        return isPintuanV2Share() && pintuanV2ShareListener != null;
    }

    public void setPintuanV2ShareListener(PintuanV2ShareListener listener) {
        pintuanV2ShareListener = listener;
    }

    public void destroyPintuanV2Share() {
        pintuanV2ShareListener = null;
    }

    public void setmOnGroupBuyShareListener(BaseCommonWebViewHolder.OnGroupBuyShareListener listener) {
        onGroupBuyShareListener = listener;
    }

    public void setFission(Long id, String param) {
        fissionId = id;
        fissionParameter = param;
    }

    /** Shows the fission poster (base image and QR code) and closes the "generating" dialog. */
    public void goPoster(UserFissionBean fissionBean) {
        ProgressDialogUtil.stopLoad();
        if (fissionBean == null || activity.isFinishing()) {
            return;
        }
        SharePosterDialog dialog = new SharePosterDialog.Builder(activity)
                .setBaseImg(fissionBean.getBaseImage())
                .setCodeUrl(fissionBean.getQrcode())
                .build();
        dialog.show();
    }

    /** H5 asks to share now: a popup share opens the share sheet. */
    public void startShareWechat() {
        if (shareParams != null && shareParams.isPopup()) {
            openSharePage();
        }
    }

    /** The share sheet for the page's params; nothing before the page has sent them. */
    public void openSharePage() {
        ShareDialog dialog = buildShareDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Shares the page's link to a WeChat chat as the sheet's wxSession item does. */
    public void callShareWX() {
        ShareDialog dialog = buildShareDialog();
        if (dialog != null) {
            dialog.share("wxSession");
        }
    }

    /** Shares the page's link to WeChat moments as the sheet's wxTimeline item does. */
    public void callSharePYQ() {
        ShareDialog dialog = buildShareDialog();
        if (dialog != null) {
            dialog.share("wxTimeline");
        }
    }

    private ShareDialog buildShareDialog() {
        if (shareParams == null) {
            return null;
        }
        Bitmap thumbBitmap = thumb != null ? thumb
                : BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_share_to_wx_icon);
        ShareLinkParams params = new ShareLinkParams(shareParams.getTitle(), shareParams.getDesc(),
                shareParams.getLink(), thumbBitmap);
        return new ShareDialog.Builder(activity)
                .setShareItems("wxSession", "wxTimeline")
                .setHideWXTimeLine(shareParams.isHideTimeline())
                .setShareLinkParams(params)
                .setShareListener(new ShareDialog.SimpleShareListener() {
                    @Override
                    public void startShare(String shareWay, String shareLink) {
                        if (onGroupBuyShareListener != null) {
                            onGroupBuyShareListener.onShareWay(shareWay);
                        }
                    }

                    @Override
                    public void shareSuccess() {
                        super.shareSuccess();
                        if (isPinTuanV2RetainShare()) {
                            pintuanV2ShareListener.pintuanV2Share();
                        }
                    }
                })
                .build();
    }

    public interface PintuanV2ShareListener {
        void pintuanV2Share();
    }
}
