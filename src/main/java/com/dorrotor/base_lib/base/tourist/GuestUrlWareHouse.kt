/*
 * Maps page URLs to the guest type they need, by substring match.
 */
package com.dorrotor.base_lib.base.tourist

/**
 * 该仓库主要用于返回URL对应的GuestType
 *
 * GuestType 有4：
 * 1、两者都有
 * 2、需要用户身份
 * 3、需要宝宝信息
 * 4、两者都没有
 */
object GuestUrlWareHouse {

    val datas: Map<String, Int> = mapOf(

        "parentingChannel/mySilkBag" to 3,
    )

    @Guest
    fun getRequireType(url: String): Int {
        for ((pageUrl, requireType) in datas) {
            if (url.contains(pageUrl)) return requireType
        }
        // An unmatched URL gets type 1.
        return 1
    }
}
