/*
 * Keeps a process-wide, unsynchronized trail of page nodes and the last go-pay record, and turns
 * the trail into one yield-attribution event when a trade is tracked. recordNode appends nodes. A
 * cleaner node first strips every refer-page node, and a snapshot is kept so reverseLastNode can
 * restore it. trackYieldTrace picks the first and last micro-page nodes, the latest node of each
 * refer type and the last two nodes. It copies their fields and the trade's data into a
 * YieldTraceBean, sends it through Tracker.App.yieldTrack, then clears the trail.
 */
package com.dorrotor.base_lib.yieldtrace

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.TimeFormatterUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import org.json.JSONException
import org.json.JSONObject

object YieldTrace {

    /**
     * Nodes in recording order; a var because reverseLastNode can swap in the snapshot list.
     */
    private var nodes = ArrayList<YieldNodeBean>()
    /**
     * Set only by recordGoPay and not reset by clearNodes, so a value from an earlier payment
     * stays until replaced.
     */
    private var goPayBean: YieldGoPayBean? = null
    /**
     * Copy of nodes taken just before a cleaner removal; recordNode nulls it on every call, so
     * only the most recent record can be undone to its pre-cleaner state.
     */
    private var nodesBeforeCleaner: ArrayList<YieldNodeBean>? = null

    fun recordNode(node: YieldNodeBean?) {
        if (node == null) {
            return
        }

        // Clearing here first means a snapshot never outlives the record that made it.
        nodesBeforeCleaner = null
        if (node.isCleaner == true) {
            // Example: nodes [A(mall home), B(micro)], cleaner C arrives: snapshot [A, B], nodes
            // become [B, C], and reverseLastNode later restores [A, B].
            nodesBeforeCleaner = ArrayList(nodes)
            try {
            nodes.removeAll { int ->
                YieldPageReferType.isRefer(int.pageReferType)
            }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // The cleaner node is appended after the removal, so it stays even if its own
        // pageReferType is a refer label.
        nodes.add(node)
        try {
            NLog.info("YieldTrace", "recordNode=${JSONUtils.toJSONString(node)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Undoes the latest recordNode: restores the pre-cleaner snapshot if there is one, else drops
     * the last node; an empty trail is left untouched.
     */
    fun reverseLastNode() {
        try {
            if (nodes.isNotEmpty()) {
                NLog.info("YieldTrace", "reverseLastNode before size:${nodes.size}")
                val before = nodesBeforeCleaner
                if (before != null) {
                    // The trimmed list is discarded and the snapshot list becomes the live one.
                    nodes = before
                    nodesBeforeCleaner = null
                } else {
                    nodes.removeAt(nodes.size - 1)
                }
                NLog.info("YieldTrace", "reverseLastNode after size:${nodes.size}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * goPayBean is not touched here.
     */
    fun clearNodes() {
        nodes.clear()
        nodesBeforeCleaner = null
    }

    fun recordGoPay(goPayBean: YieldGoPayBean?) {
        YieldTrace.goPayBean = goPayBean
        try {
            NLog.info("YieldTrace", "recordGoPay=${JSONUtils.toJSONString(goPayBean)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a new object whose keys are the top-level keys with a YN_ prefix, e.g. {"a":1} gives
     * {"YN_a":1}; nested values are put as they are, not renamed.
     */
    @Throws(JSONException::class)
    fun toSensenDataDebugJSONObject(jsonObject: JSONObject): JSONObject {
        var result = JSONObject()
        val jsonKeys = jsonObject.keys()
        while (jsonKeys.hasNext()) {
            val next = jsonKeys.next()
            val get = jsonObject.get(next)
            result.put("YN_$next", get)
        }
        return result
    }

    fun trackYieldTrace(trade:TradeDetailBean?){
        NLog.info("YieldTrace", "nodes.isNullOrEmpty:${nodes.isEmpty()}")
        // With no nodes no event is sent and nothing is cleared.
        if (nodes.isEmpty()) {
            return
        }
        try {
        val yieldTraceBean = YieldTraceBean()
        // find returns the first micro-page node and findLast the last, so with a single
        // micro-page node start and end are the same node.
        val startNode = nodes.find { node -> "微页面" == node.pageType }
        // Only the latest node of each refer type feeds the event.
        val referNodeMallHome = nodes.findLast { node -> YieldPageReferType.isMallHome(node.pageReferType) }
        val referNodeFushiHome = nodes.findLast { node -> YieldPageReferType.isFushiHome(node.pageReferType) }
        val referNodePurchasedKnowledge = nodes.findLast { node -> YieldPageReferType.isPurchasedKnowledge(node.pageReferType) }
        val referNodeAppHome = nodes.findLast { node -> YieldPageReferType.isAppHome(node.pageReferType) }
        val referNodeMePage = nodes.findLast { node -> YieldPageReferType.isMePage(node.pageReferType) }
        val endNode = nodes.findLast { node -> "微页面" == node.pageType }

        wrapperStartNode(startNode, yieldTraceBean)

        // Each refer type fills its own field group, so these calls can run in any order without
        // overwriting one another.
        wrapperReferNode(referNodeMallHome, yieldTraceBean)
        wrapperReferNode(referNodeFushiHome, yieldTraceBean)
        wrapperReferNode(referNodePurchasedKnowledge, yieldTraceBean)
        wrapperReferNode(referNodeAppHome, yieldTraceBean)
        wrapperReferNode(referNodeMePage, yieldTraceBean)

        wrapperEndNode(endNode, yieldTraceBean)

        // finalBusiness is the last node and finalEntrance the one before it; with one node
        // finalEntrance stays null.
        val finalBusiness = nodes.lastOrNull()
        var finalEntrance: YieldNodeBean? = null
        if (nodes.size - 2 >= 0) {
            finalEntrance = nodes.get(nodes.size - 2)
        }

        //trade
        if (trade != null) {
            // Sums itemNum over orders, e.g. 2 and 3 give 5; null orders leave both counts null.
            val commoditiesNum = trade.orders?.run{sumOf{it.itemNum.toInt()}}
            yieldTraceBean.end_commodity_count = commoditiesNum
            yieldTraceBean.commodity_num = commoditiesNum
            yieldTraceBean.trade_id = trade.tradeId.toString()
            // Payment divided by 100, e.g. 1990 gives 19.9; a null payment gives 0.
            yieldTraceBean.trade_totalPrice = (trade.payment ?:0)/100f
            yieldTraceBean.trade_state = "支付成功"
            yieldTraceBean.mall_id = trade.mallId.toString()
            // These trade kinds always get the fixed 商详页产出 label, whatever goPayBean holds.
            if (trade.isEarlyLearnTrade || trade.isKnowledgeTrade || trade.isMathGameTrade || trade.isMathBoxTrade ) {
                yieldTraceBean.pageyield_attribution = "商详页产出"
            }else{
                // Otherwise the go-pay pageName with 产出 appended is used, falling back to the
                // fixed label when there is no pageName.
                if (goPayBean?.pageName != null) {
                    yieldTraceBean.pageyield_attribution = "${goPayBean?.pageName?:null}产出"
                }else{
                    yieldTraceBean.pageyield_attribution = "商详页产出"
                }
            }
        }

        //leaveEntranceFinal
        yieldTraceBean.entranceFinalYieldAttributionPage = if (finalEntrance?.nodeName != null) finalEntrance.nodeName else ""
        // For a micro-page entrance the label becomes pageName_nodeName, e.g. P and N give P_N,
        // replacing the plain nodeName (or empty string) set just above.
        if (finalEntrance != null && finalEntrance.isMicroPage) {
            yieldTraceBean.entranceFinalYieldAttributionPage = finalEntrance.pageName + "_" + finalEntrance.nodeName
        }

        //finalBusiness
        yieldTraceBean.finalYieldAttributionBusinessType = finalBusiness?.pageType
        // finalBusiness is non-null here because the trail was checked non-empty, so these fields
        // take the last node's values.
        yieldTraceBean.finalYieldAttributionPageName = finalBusiness?.pageName
        yieldTraceBean.finalYieldAttributionPageId = finalBusiness?.pageId
        yieldTraceBean.leaveFinalYieldAttributionPage = finalBusiness?.nodeName
 
        // The event goes out before clearing; if anything in the try block throws, clearNodes is
        // skipped and the trail stays for the next call.
        Tracker.App.yieldTrack(yieldTraceBean)
        NLog.info("YieldTrace", "yieldTrack=====${JSONUtils.toJSONString(yieldTraceBean)}")
        clearNodes()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the start fields only for a micro-page node; missing int fields become -1, sIndex 0,
     * and a missing t is formatted as 0.
     */
    private fun wrapperStartNode(startNode: YieldNodeBean?, yieldTraceBean: YieldTraceBean) {
        if (startNode != null && startNode.pageType == "微页面") {
            yieldTraceBean.start_cType = startNode.cType
            yieldTraceBean.start_cname = startNode.cName
            yieldTraceBean.start_cIndex = startNode.cIndex ?: -1
            yieldTraceBean.start_cIndex_background = startNode.cIndexBackground ?: -1
            yieldTraceBean.start_cId = startNode.cId ?: -1
            yieldTraceBean.start_cTop = startNode.cTop ?: -1
            yieldTraceBean.start_sIndex = startNode.sIndex ?: 0
            yieldTraceBean.start_t = TimeFormatterUtils.formatToYYMMDDHHMMSS(startNode.t ?: 0)
            yieldTraceBean.start_pageId = startNode.pageId
            yieldTraceBean.start_test_id = startNode.testId
            yieldTraceBean.start_commodity_id = startNode.goodsId
            yieldTraceBean.start_commodity_name = startNode.goodsName
        }
    }

    /**
     * Dispatches on the node's refer type to one field group; the fushi and purchased-course
     * groups carry fewer fields, with no cType, cIndex, cId or cTop.
     */
    private fun wrapperReferNode(referNode: YieldNodeBean?, yieldTraceBean: YieldTraceBean) {
        if (referNode != null) {
            if (YieldPageReferType.isMallHome(referNode.pageReferType)) {
                yieldTraceBean.refer_cType = referNode.cType
                yieldTraceBean.refer_cname = referNode.cName
                yieldTraceBean.refer_cIndex = referNode.cIndex ?: -1
                yieldTraceBean.refer_cIndex_background = referNode.cIndexBackground ?: -1
                yieldTraceBean.refer_cId = referNode.cId ?: -1
                yieldTraceBean.refer_cTop = referNode.cTop ?: -1
                yieldTraceBean.refer_sIndex = referNode.sIndex ?: 0
                yieldTraceBean.refer_t = TimeFormatterUtils.formatToYYMMDDHHMMSS(referNode.t ?: 0)
                yieldTraceBean.refer_test_id = referNode.testId
                yieldTraceBean.refer_pageId = referNode.pageId
                yieldTraceBean.refer_commodity_id = referNode.goodsId
                yieldTraceBean.refer_commodity_name = referNode.goodsName

            }else if(YieldPageReferType.isAppHome(referNode.pageReferType)){
                yieldTraceBean.refer_cType_APP = referNode.cType
                yieldTraceBean.refer_cname_APP =  referNode.cName
                yieldTraceBean.refer_cIndex_APP = referNode.cIndex ?: -1
                yieldTraceBean.refer_cIndex_background_APP = referNode.cIndexBackground ?: -1
                yieldTraceBean.refer_cId_APP = referNode.cId ?: -1
                yieldTraceBean.refer_cTop_APP = referNode.cTop ?: -1
                yieldTraceBean.refer_sIndex_APP = referNode.sIndex ?: 0
                yieldTraceBean.refer_secondSindex_APP = referNode.secondSindex ?: 0
                yieldTraceBean.refer_t_APP =  TimeFormatterUtils.formatToYYMMDDHHMMSS(referNode.t ?: 0)
                yieldTraceBean.refer_test_id_APP = referNode.testId
                yieldTraceBean.refer_pageId_APP = referNode.pageId
                yieldTraceBean.refer_commodity_id_APP = referNode.goodsId
                yieldTraceBean.refer_commodity_name_APP = referNode.goodsName
            }else if(YieldPageReferType.isMePage(referNode.pageReferType)){
                yieldTraceBean.refer_cType_my = referNode.cType
                yieldTraceBean.refer_cname_my =  referNode.cName
                yieldTraceBean.refer_cIndex_my = referNode.cIndex ?: -1
                yieldTraceBean.refer_cIndex_background_my =  referNode.cIndexBackground ?: -1
                yieldTraceBean.refer_cId_my = referNode.cId ?: -1
                yieldTraceBean.refer_cTop_my = referNode.cTop ?:-1
                yieldTraceBean.refer_sIndex_my = referNode.sIndex ?: 0
                yieldTraceBean.refer_secondSindex_my = referNode.secondSindex ?: 0
                yieldTraceBean.refer_t_my =  TimeFormatterUtils.formatToYYMMDDHHMMSS(referNode.t ?: 0)
                yieldTraceBean.refer_test_id_my = referNode.testId
                yieldTraceBean.refer_pageId_my = referNode.pageId
                yieldTraceBean.refer_commodity_id_my = referNode.goodsId
                yieldTraceBean.refer_commodity_name_my = referNode.goodsName
            }else if(YieldPageReferType.isFushiHome(referNode.pageReferType)){
                yieldTraceBean.refer_cname_fushi =  referNode.cName
                yieldTraceBean.refer_sIndex_fushi = referNode.sIndex ?: 0
                yieldTraceBean.refer_t_fushi = TimeFormatterUtils.formatToYYMMDDHHMMSS(referNode.t ?: 0)
                yieldTraceBean.refer_element_id_fushi = referNode.goodsId
                yieldTraceBean.refer_element_name_fushi = referNode.goodsName
            }else if(YieldPageReferType.isPurchasedKnowledge(referNode.pageReferType)){
                yieldTraceBean.refer_cname_ygkc =  referNode.cName
                yieldTraceBean.refer_sIndex_ygkc = referNode.sIndex ?: 0
                yieldTraceBean.refer_t_ygkc = TimeFormatterUtils.formatToYYMMDDHHMMSS(referNode.t ?: 0)
                yieldTraceBean.refer_commodity_id_ygkc = referNode.goodsId
                yieldTraceBean.refer_commodity_name_ygkc = referNode.goodsName
            }
        }
    }

    /**
     * Mirrors wrapperStartNode for the end fields, adding testStatus and defaulting a missing
     * goodsId to 0.
     */
    private fun wrapperEndNode(endNode: YieldNodeBean?, yieldTraceBean: YieldTraceBean) {
        if (endNode != null && endNode.pageType == "微页面") {
            yieldTraceBean.end_cType = endNode.cType
            yieldTraceBean.end_cname = endNode.cName
            yieldTraceBean.end_cIndex = endNode.cIndex ?: -1
            yieldTraceBean.end_cIndex_background = endNode.cIndexBackground ?: -1
            yieldTraceBean.end_cId = endNode.cId ?: -1
            yieldTraceBean.end_cTop = endNode.cTop ?: -1
            yieldTraceBean.end_sIndex = endNode.sIndex ?: 0
            yieldTraceBean.end_t = TimeFormatterUtils.formatToYYMMDDHHMMSS(endNode.t ?: 0)
            yieldTraceBean.end_pageId = endNode.pageId
            yieldTraceBean.end_test_id = endNode.testId
            yieldTraceBean.end_test_status = endNode.testStatus
            yieldTraceBean.end_commodity_id = endNode.goodsId ?: 0
            yieldTraceBean.end_commodity_name = endNode.goodsName
        }
    }

}
