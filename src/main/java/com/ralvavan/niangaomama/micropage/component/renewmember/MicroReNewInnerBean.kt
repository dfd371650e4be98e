/*
 * Holds one renew-member entry: an image and its link, a start–end time window, a sort index and
 * grouping.
 */
package com.ralvavan.niangaomama.micropage.component.renewmember

data class MicroReNewInnerBean(
    val image: String,      //图片
    val appLink: String,
    val startTime: Long,    //开始时间
    val endTime: Long,
    val idx: Int,            //排序
    val group: String,       //组名
    val groupList: String,
    val microPageDataId: Long
) {
}
