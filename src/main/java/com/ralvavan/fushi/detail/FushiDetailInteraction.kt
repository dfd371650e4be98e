package com.ralvavan.fushi.detail

/** What the detail fragment asks of its host page: which status page shows. */
interface FushiDetailInteraction {
    fun showEmpty()
    fun showContent()
    fun showError()
}
