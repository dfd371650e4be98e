/*
 * Holds the views of one single-column book card, found by id at construction. On each bind the
 * adapter resets the container's margins, shows or hides the subtitle and rebuilds the label flow
 * layout.
 */
package com.ralvavan.niangaomama.micropage.component.booklist

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.dorrotor.base_lib.widget.flowlayout.SearchFlowLayout
import com.ralvavan.niangaomama.library.R

/**
 *
 * Des   :单列
 */
class MicroBookListVerticalViewHolder(viewItem: View) : MicroBookListBaseViewHolder(viewItem) {
    val mContainer: ExRelativeLayout = viewItem.findViewById(R.id.item_container)
    val mIcon = viewItem.findViewById<RCImageView>(R.id.book_icon_vertical)
    val mTitle : TextView = viewItem.findViewById(R.id.book_title_vertical)
    val mNumber = viewItem.findViewById<TextView>(R.id.book_listen_number_vertical)
    val mSubTitle = itemView.findViewById<TextView>(R.id.book_subtitle_vertical)
    /**
     * Cleared and refilled with one TextView per tag on every bind, with spacing set by the
     * adapter from dimension resources.
     */
    val mBookLabel = itemView.findViewById<SearchFlowLayout>(R.id.book_label)
    val mBookPlay = itemView.findViewById<RelativeLayout>(R.id.book_rel_play)
}
