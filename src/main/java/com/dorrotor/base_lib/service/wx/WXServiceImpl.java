package com.dorrotor.base_lib.service.wx;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.share.params.ShareBitmapParams;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat through its open SDK, with the app's open-platform id (string wx_app_id): shares and mini
 * programs go to WeChat with sendReq, and its answer to a share comes back through {@link #onResp}.
 */
@Route(path = IWXService.PATH)
public class WXServiceImpl implements IWXService {
    private static final int THUMB_SIZE = 150;

    private IWXAPI api;
    private ShareListener pendingListener;

    @Override
    public void init(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    @Override
    public void shareLink(int scene, ShareLinkParams params, ShareListener listener) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(params.getProtectedShareLink()));
        message.title = params.getShareTitle();
        message.description = params.getShareDesc();
        if (params.getShareThumbBitmap() != null) {
            message.setThumbImage(thumb(params.getShareThumbBitmap()));
        }
        send(scene, message, "webpage", listener);
    }

    @Override
    public void shareBitmap(int scene, ShareBitmapParams params, ShareListener listener) {
        Bitmap bitmap = params.getShareBitmap();
        if (bitmap == null) {
            listener.shareFail("分享失败");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.setThumbImage(thumb(bitmap));
        send(scene, message, "img", listener);
    }

    @Override
    public void openMiniProgram(String userName, String path) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.toast("请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** WeChat's answer to the last share: errCode 0 is a success, anything else a failure. */
    public void onResp(BaseResp resp) {
        ShareListener listener = pendingListener;
        pendingListener = null;
        if (listener == null || resp.getType() != com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.shareSuccess();
        } else {
            listener.shareFail(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "分享取消" : "分享失败");
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    private void send(int scene, WXMediaMessage message, String type, ShareListener listener) {
        if (!api.isWXAppInstalled()) {
            listener.shareFail("您还未安装微信");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            pendingListener = listener;
        } else {
            listener.shareFail("分享失败");
        }
    }

    private static Bitmap thumb(Bitmap bitmap) {
        float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
