/*
 * JSON wrapper whose baikeApp field holds the guide dialog settings.
 */
package com.ralvavan.baike.config

data class ForceGuide(val baikeApp: BaikeApp)
