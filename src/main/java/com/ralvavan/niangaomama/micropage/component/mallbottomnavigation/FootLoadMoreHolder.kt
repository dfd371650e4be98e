/*
 * Holds the BallPulseFooterView found by id in the footer layout, which FootLoadMoreAdapter
 * colours, animates or hides.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.widget.BallPulseFooterView

class FootLoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
   var footView = itemView.findViewById<BallPulseFooterView>(R.id.foot_view)

}
