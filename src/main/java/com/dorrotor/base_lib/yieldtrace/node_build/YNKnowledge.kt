/*
 * Records knowledge-section nodes: the course list on a category page, named after its category,
 * and an entry node carrying only a timestamp and the given name.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

object YNKnowledge {

    /**
     * 课程分类页 的 课程列表
     */
    fun recordExistNode(categoryName : String) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "课程分类页"
        yieldNodeBean.pageName = "课程分类页"
        // Example: categoryName "Art" gives "Art_课程列表".
        yieldNodeBean.nodeName = "${categoryName}_课程列表"
        yieldNodeBean.record()
    }


    fun recordEnterNode(
        nodeName: String
    ) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }


}
