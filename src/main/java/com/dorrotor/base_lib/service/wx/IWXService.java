package com.dorrotor.base_lib.service.wx;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * WeChat: mini programs and sharing. Registered at the route path "/library/wx".
 */
public interface IWXService extends IProvider {
    String PATH = "/library/wx";

    void openMiniProgram(String userName, String path);

    interface ShareListener {
        void shareSuccess();

        void shareFail(String err);
    }
}
