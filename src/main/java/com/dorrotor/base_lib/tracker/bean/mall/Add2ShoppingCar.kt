package com.dorrotor.base_lib.tracker.bean.mall

/**
 * Properties of an add-to-cart event; converted with JSONUtils, so unset (null) values are left out.
 * Prices are in yuan.
 */
class Add2ShoppingCar {
    var source_page_name: String? = null
    var refer_page_name: String? = null
    var source_page: String? = null
    var source_unit: String? = null
    var commodity_id: String? = null
    var commodity_name: String? = null
    var sku_id: Long? = null
    var sku_name: String? = null
    var category_1: String? = null
    var category_2: String? = null
    var category_3: String? = null
    var category_id_1: String? = null
    var category_id_2: String? = null
    var category_id_3: String? = null
    var sell_price: Float? = null
    var isHaitaomall: Boolean? = null
    var commodity_price: Float? = null
    var sku_num: Int? = null
}
