/*
 * Holds one page of post records with total count and page number.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

import com.dorrotor.base_lib.bean.PostItemBean

data class CourseRecordBean(
    var totalNumber: Int = 0,
    var currentPage: Int = 0,
    var data: List<PostItemBean>?
)
