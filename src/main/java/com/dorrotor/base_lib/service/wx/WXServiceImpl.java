package com.dorrotor.base_lib.service.wx;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat through its open SDK, with the app's open-platform id (string wx_app_id).
 */
@Route(path = IWXService.PATH)
public class WXServiceImpl implements IWXService {
    private IWXAPI api;

    @Override
    public void init(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /** Opens the released mini program userName (its original id) at path, when WeChat is installed. */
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
}
