package com.dorrotor.base_lib.micropage

/**
 * A node of a micro page component (a course, book, order entry ...) that opens a link when
 * clicked.
 */
interface IMicroNodeBean {
    fun buildUrl(): String?
}
