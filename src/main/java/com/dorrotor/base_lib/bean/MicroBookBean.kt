/*
 * Holds one book or course item shown as a micro-page node; every field defaults to zero or an
 * empty string.
 */
package com.dorrotor.base_lib.bean

import com.dorrotor.base_lib.micropage.IMicroNodeBean

class MicroBookBean : IMicroNodeBean {

    //书籍课程ID
    var courseid: Long = 0L
    var bookid: String = ""
    var _t: Long = 0L
    var title: String = ""
    var subtitle: String = ""
    var tags: String = ""
    var readsText: String = ""
    var bookicon: String = ""
    var score: Float = 0f

    override fun buildUrl(): String {
        //不支持跳转链接
        return ""
    }
}
