/*
 * Holds one parenting-wiki feed entry; only nodeId, pageviewNum and nodeCourseId have defaults, so
 * callers must pass every other field.
 */
package com.dorrotor.base_lib.net.feedstream.bean.parentingwiki

/**
 * nodeId defaults to -1, pageviewNum to 0, and nodeCourseId to null.
 */
data class MicroFeedParentingWikiBean(
    var introduction: String?,
    var nodeFrontCover: String?,
    var bookFrontCover: String?,
    var nodeId: Long = -1,
    var nodeSubTitle: String?,
    var nodeTitle: String?,
    var pageviewNum: Long = 0,
    var pageviewNumStr: String?,
    var nodeCourseId: String? = null
)
