/*
 * Holds the settings of a mall bottom navigation bar component: label texts and colors, cart and
 * buy-button flags, and an optional item list.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean

class MicroNavBarBean : BaseMicroComponentBean() {

    var labelBgColor: String = "" // 标签背景色
    var borderColor: String = "" // 边框颜色
    var leftLabel: String = "" // 有效期左侧标签
    var rightLabel: String = "" // 有效期右侧标签
    var isShowMonthAgeLabel: String = "" // 是否显示有效期字段(1-显示，其他-不显示)
    /**
     * Only the exact string "1" gives true; empty or any other value gives false.
     */
    fun isShowMonthAgeLabelBoolean(): Boolean = "1" == isShowMonthAgeLabel


    var saleCornerLabel: String = ""
    var isShowCart = 0
    var cartBgColor: String = "" // 购物车背景色
    var isShowGoBuyBtn = 0

    var list: List<AllGoodsBeanNotUse>? = null
}
