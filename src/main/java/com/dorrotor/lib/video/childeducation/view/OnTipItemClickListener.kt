/*
 * Callback for a tapped step tip, given its index and text.
 */
package com.dorrotor.lib.video.childeducation.view

interface OnTipItemClickListener {
    fun onTipClick(index: Int, tip: String?)
}
