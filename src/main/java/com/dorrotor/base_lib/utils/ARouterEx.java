package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由跳转(Postcard)的集合
 */
public class ARouterEx {

    public static class App {
        /** 客服"发送订单"所选的订单页 */
        public static Postcard skipToCustomOrder() {
            return ARouter.getInstance().build("/app/customorder");
        }
    }
}
