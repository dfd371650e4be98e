package com.dorrotor.base_lib.jsbridge;

import android.app.Activity;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.dorrotor.base_lib.widget.poster.SharePosterDialog;

/**
 * The share state of one H5 page: the share params the page sent (or the host added), the fission
 * the page offers, and the pintuan (group-buy) share count. Sharing to WeChat itself goes through the
 * share sheet (widget.share.ShareDialog with IWXService), which is not in this build yet.
 */
public class BaseWebViewSharer {
    private final Activity activity;
    private final BaseCommonWebViewHolder holder;
    private ShareParams shareParams;
    private Long fissionId;
    private String fissionParameter;
    private PintuanV2ShareListener pintuanV2ShareListener;
    private BaseCommonWebViewHolder.OnGroupBuyShareListener onGroupBuyShareListener;

    public BaseWebViewSharer(Activity activity, BaseCommonWebViewHolder holder, String h5Url) {
        this.activity = activity;
        this.holder = holder;
    }

    /** Share params the host page sets as JSON, before H5 sends its own. */
    public void addShareParams(String json) {
        ShareParams params = JSONUtils.parseObject(json, ShareParams.class);
        if (params != null) {
            shareParams = params;
        }
    }

    public void notifyShareParams(ShareParams params) {
        shareParams = params;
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

    /** A pintuan page keeps asking for shares until it has been shared once from this page. */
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

    public void openSharePage() {
        // The share sheet (ShareDialog) joins here once it is in the build.
    }

    public void callShareWX() {
        // WeChat session share through IWXService.shareLink once the share params classes are in the build.
    }

    public void callSharePYQ() {
        // WeChat moments share through IWXService.shareLink once the share params classes are in the build.
    }

    public interface PintuanV2ShareListener {
        void pintuanV2Share();
    }
}
