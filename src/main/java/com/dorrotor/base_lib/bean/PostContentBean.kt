/*
 * Pairs an optional content string with a post id that defaults to 0.
 */
package com.dorrotor.base_lib.bean

data class PostContentBean(
    var contentBak: String?,
    var postId: Long = 0
)
