package com.dorrotor.base_lib.widget.dialog

/**
 * One entry of the app config's agreementConfig list: which app, the agreement's version and
 * whether an update pops the dialog (isPop 1).
 */
class AgreeConfigItem {
    var appName: String? = null
    var version: Long = 0
    var isPop: Int = 0
}
