/*
 * Caches a card row's RCImageView and ExFrameLayout container, each found by id once when the
 * holder is created, so binding skips repeated lookups.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.ralvavan.niangaomama.library.R

class CardVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var iv = itemView.findViewById<RCImageView>(R.id.iv_cell)
    var mContainer = itemView.findViewById<ExFrameLayout>(R.id.container)
}
