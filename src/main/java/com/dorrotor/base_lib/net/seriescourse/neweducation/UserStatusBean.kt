package com.dorrotor.base_lib.net.seriescourse.neweducation

data class UserStatusBean(
    var isBuy: Boolean = false, // 是否为付费用户
    var hasAddress: Boolean = false,  //    是否填写地址
    var ontrailBirthday: Long? = null, // 实时的预产期
)
{
    // 不参与 equals / hashCode / copy
    var count: Int = 0 //    新手礼包剩余数量
    /**
     * These three links may be null or empty, so treat both as having no value.
     */
    var linkUrl: String? = "" //    领取微语录的链接
    var miniProgramUrl: String? = "" //    个人中心加微信的小程序URL
    var appId: String? = ""
}
