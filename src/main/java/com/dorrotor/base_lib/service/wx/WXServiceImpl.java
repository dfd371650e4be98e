/*
 * Wraps the WeChat open SDK: init builds and registers the IWXAPI, openMiniProgram launches a mini
 * program, and the two share methods build a WXMediaMessage that send wraps in a SendMessageToWX
 * request. init must run before any other method, since each one reads the api field. A share is
 * reported successful as soon as sendReq returns true, not when the user finishes in WeChat.
 */
package com.dorrotor.base_lib.service.wx;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.share.params.ShareBitmapParams;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat through its open SDK, with the app's open-platform id (string wx_app_id).
 */
@Route(path = IWXService.PATH)
public class WXServiceImpl implements IWXService {
    /**
     * Null until init runs; every other method dereferences it.
     */
    private IWXAPI api;

    @Override
    public void init(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        // Signature checking is on, the third argument.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        // Registers the app id with WeChat before any request is sent.
        api.registerApp(appId);
    }

    /** Opens the released mini program userName (its original id) at path, when WeChat is installed. */
    @Override
    public void openMiniProgram(String userName, String path) {
        // Without WeChat the user sees a toast and no request is built.
        if (!api.isWXAppInstalled()) {
            ToastUtils.toast("请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always the release build of the mini program, never a trial or development one.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void shareBitmap(int scene, ShareBitmapParams params, ShareListener listener) {
        // Image shares set no title, description or thumbnail.
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(params.getShareBitmap()));
        send(scene, message, "img", listener);
    }

    @Override
    public void shareLink(int scene, ShareLinkParams params, ShareListener listener) {
        // The mini-program branch below reuses this page's webpageUrl as its fallback link.
        WXWebpageObject page = new WXWebpageObject(params.getProtectedShareLink());
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = params.getShareTitle();
        message.description = params.getShareDesc();
        if (params.getShareThumbBitmap() != null) {
            // This thumbnail is replaced in the mini-program branch when a mini-program thumbnail
            // exists.
            message.setThumbImage(params.getShareThumbBitmap());
        }
        // To a chat, a set mini-program page goes as the mini program (the web link serves old WeChat versions).
        if (scene == 0 && !TextUtils.isEmpty(params.getWxAppPages())) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // Falls back to the same web link the webpage share would carry.
            miniProgram.webpageUrl = page.webpageUrl;
            miniProgram.userName = params.getWxAppOriginalID();
            miniProgram.path = params.getWxAppPages();
            // Replaces the webpage object while keeping the title, description and any thumbnail
            // already set.
            message.mediaObject = miniProgram;
            // The mini-program thumbnail, when present, overrides the generic one set above.
            if (params.getWxAppThumbBitmap() != null) {
                message.setThumbImage(params.getWxAppThumbBitmap());
            }
            send(scene, message, "miniProgram", listener);
            // Returns so the message is not sent again as a webpage.
            return;
        }
        send(scene, message, "webpage", listener);
    }

    /** Sends to a chat (scene 0) or the timeline (scene 1); without WeChat the share fails at once. */
    private void send(int scene, WXMediaMessage message, String type, ShareListener listener) {
        // The shares build their message without this check, so it happens here, before any
        // request.
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.shareFail("请先安装微信");
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type tag plus the current milliseconds, for example "img" followed by 1234567890123
        // gives "img1234567890123", keeps transactions distinct.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // Only scene 1 goes to the timeline; any other value, for example 2, is sent to a chat,
        // though shareLink gives the mini-program form to scene 0 alone.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The listener may be null, so each outcome checks it before calling back.
        if (api.sendReq(req)) {
            if (listener != null) {
                listener.shareSuccess();
            }
        } else if (listener != null) {
            listener.shareFail("发送失败");
        }
    }
}
