/*
 * Handles the disagree choice on the privacy-update dialog. Each call records an element-click
 * event for that page and then closes the app; the value passed in is ignored.
 */
package com.dorrotor.base_lib.widget.dialog

import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ActivityUtils

import io.reactivex.functions.Consumer

internal object DisagreeClickConsumer : Consumer<Any?> {
    override fun accept(any: Any?) {
        Tracker.App.appElementClick(
            CommonAppElementClickBean.Builder()
                .elementName("不同意并退出")
                .pageTitle("隐私协议更新提醒页")
                .pageName("隐私协议更新提醒页")
        )

        ActivityUtils.closeApp()
    }
}
