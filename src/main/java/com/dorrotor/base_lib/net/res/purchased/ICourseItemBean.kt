/*
 * Abstract course-list item fields; subclasses map buildRelationId to their own id field and
 * implement buildUrl inherited from IMicroNodeBean.
 */
package com.dorrotor.base_lib.net.res.purchased

import com.dorrotor.base_lib.micropage.IMicroNodeBean

/**
 * 课程列表 实体
 */
abstract class ICourseItemBean : IMicroNodeBean {

    var title: String? = null
    var frontCover: String? = null
    var linkURL: String? = null
    var bizSymbol: String? = null
    var bizType: Int? = null
    var courseType: Int? = null

    /**
     * Non-nullable with a 0 default, unlike the nullable courseId.
     */
    var seriesCourseId: Long = 0
    var courseId: Long? = null
    var sourceType: Int? = null
    var cellCourseLearnDomain: String? = null
    var squareFrontCover: String? = null
    var specialLinkURL: String? = null
      abstract fun buildRelationId():Long?
}
