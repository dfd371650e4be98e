/*
 * Guide dialog settings parsed from JSON; openDialog is filled after parsing.
 */
package com.ralvavan.baike.config

data class BaikeApp(val openvserion: String, val dialogtitle: String, val dialogcontent: String, val marketurl: String) {

    var openDialog: Boolean = false
}
