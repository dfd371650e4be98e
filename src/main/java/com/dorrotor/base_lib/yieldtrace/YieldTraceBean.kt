/*
 * Holds, as nullable vars, the properties of one attribution event. The fields are grouped by
 * prefix or suffix, and each group has per-node fields named after YieldNodeBean's: cType, cname,
 * cIndex, cIndex_background, cId, cTop, sIndex, t, pageId, test_id and commodity id and name. The
 * trade group and the final attribution page fields come at the end.
 */
package com.dorrotor.base_lib.yieldtrace

/**
 * The properties of one yield-attribution event, built by YieldTrace.trackYieldTrace from the recorded
 * nodes and the paid trade. Unset values stay null and are left out of the event.
 */
class YieldTraceBean {
    /**
     * In this group and every one below it, t is a String, while YieldNodeBean.t is a Long.
     */
    var start_cType: String? = null
    var start_cname: String? = null
    var start_cIndex: Int? = null
    var start_cIndex_background: Int? = null
    var start_cId: Long? = null
    var start_cTop: Int? = null
    var start_sIndex: Int? = null
    var start_t: String? = null
    var start_pageId: String? = null
    var start_test_id: String? = null
    var start_commodity_id: Long? = null
    var start_commodity_name: String? = null

    /**
     * The end group adds end_test_status and end_commodity_count to the start fields.
     */
    var end_cType: String? = null
    var end_cname: String? = null
    var end_cIndex: Int? = null
    var end_cIndex_background: Int? = null
    var end_cId: Long? = null
    var end_cTop: Int? = null
    var end_sIndex: Int? = null
    var end_t: String? = null
    var end_pageId: String? = null
    var end_test_id: String? = null
    var end_test_status: Int? = null
    var end_commodity_id: Long? = null
    var end_commodity_name: String? = null
    var end_commodity_count: Int? = null

    /**
     * The plain refer group has no secondSindex field, unlike the _APP and _my groups below.
     */
    var refer_cType: String? = null
    var refer_cname: String? = null
    var refer_cIndex: Int? = null
    var refer_cIndex_background: Int? = null
    var refer_cId: Long? = null
    var refer_cTop: Int? = null
    var refer_sIndex: Int? = null
    var refer_t: String? = null
    var refer_test_id: String? = null
    var refer_pageId: String? = null
    var refer_commodity_id: Long? = null
    var refer_commodity_name: String? = null

    /**
     * The _APP and _my groups carry the same thirteen fields each, including secondSindex.
     */
    var refer_cType_APP: String? = null
    var refer_cname_APP: String? = null
    var refer_cIndex_APP: Int? = null
    var refer_cIndex_background_APP: Int? = null
    var refer_cId_APP: Long? = null
    var refer_cTop_APP: Int? = null
    var refer_sIndex_APP: Int? = null
    var refer_secondSindex_APP: Int? = null
    var refer_t_APP: String? = null
    var refer_test_id_APP: String? = null
    var refer_pageId_APP: String? = null
    var refer_commodity_id_APP: Long? = null
    var refer_commodity_name_APP: String? = null

    var refer_cType_my: String? = null
    var refer_cname_my: String? = null
    var refer_cIndex_my: Int? = null
    var refer_cIndex_background_my: Int? = null
    var refer_cId_my: Long? = null
    var refer_cTop_my: Int? = null
    var refer_sIndex_my: Int? = null
    var refer_secondSindex_my: Int? = null
    var refer_t_my: String? = null
    var refer_test_id_my: String? = null
    var refer_pageId_my: String? = null
    var refer_commodity_id_my: Long? = null
    var refer_commodity_name_my: String? = null

    /**
     * The _fushi group keeps only name, section index and time, plus element id and name instead
     * of commodity fields.
     */
    var refer_cname_fushi: String? = null
    var refer_sIndex_fushi: Int? = null
    var refer_t_fushi: String? = null
    var refer_element_id_fushi: Long? = null
    var refer_element_name_fushi: String? = null

    /**
     * The _ygkc group keeps name, section index and time, plus commodity id and name.
     */
    var refer_cname_ygkc: String? = null
    var refer_sIndex_ygkc: Int? = null
    var refer_t_ygkc: String? = null
    var refer_commodity_id_ygkc: Long? = null
    var refer_commodity_name_ygkc: String? = null

    var commodity_num: Int? = null
    var trade_id: String? = null

    /**
     * A Float price, while the ids here are Strings.
     */
    var trade_totalPrice: Float? = null
    var trade_state: String? = null
    var mall_id: String? = null
    var pageyield_attribution: String? = null
    var entranceFinalYieldAttributionPage: String? = null
    var finalYieldAttributionBusinessType: String? = null
    var finalYieldAttributionPageName: String? = null
    var finalYieldAttributionPageId: String? = null
    var leaveFinalYieldAttributionPage: String? = null
}
