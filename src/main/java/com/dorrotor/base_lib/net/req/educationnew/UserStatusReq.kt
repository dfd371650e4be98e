/*
 * Every field has a default, so this class can be built with no arguments.
 */
package com.dorrotor.base_lib.net.req.educationnew

class UserStatusReq(
    var seriesCourseId: Long? = null,

    var bizType: Int = 14,

    var bizSymbol: String = "early_formal_course",

) {
}
