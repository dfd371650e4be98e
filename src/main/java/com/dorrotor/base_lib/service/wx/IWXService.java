package com.dorrotor.base_lib.service.wx;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.widget.share.params.ShareBitmapParams;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;

/**
 * WeChat: sharing and mini programs, looked up through ARouter. Registered at the route path
 * "/library/wx".
 */
public interface IWXService extends IProvider {
    String PATH = "/library/wx";

    /** scene 0 is a chat, 1 the timeline. */
    void shareBitmap(int scene, ShareBitmapParams params, ShareListener listener);

    void shareLink(int scene, ShareLinkParams params, ShareListener listener);

    /** Opens the mini program of this user name (gh_ id) at the page path. */
    void openMiniProgram(String userName, String path);

    interface ShareListener {
        void shareSuccess();

        void shareFail(String err);
    }
}
