package com.dorrotor.base_lib.service.wx;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.widget.share.params.ShareBitmapParams;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;

/**
 * WeChat: mini programs and sharing. Registered at the route path "/library/wx".
 */
public interface IWXService extends IProvider {
    String PATH = "/library/wx";

    void openMiniProgram(String userName, String path);

    /** scene 0 is a chat, 1 the timeline. */
    void shareBitmap(int scene, ShareBitmapParams params, ShareListener listener);

    void shareLink(int scene, ShareLinkParams params, ShareListener listener);

    interface ShareListener {
        void shareSuccess();

        void shareFail(String err);
    }
}
