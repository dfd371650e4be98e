/*
 * Holds the views of one grid book card, looked up by id once when the holder is created. The
 * adapter's binding then only sets the image, title, read count, score text and star rating.
 */
package com.ralvavan.niangaomama.micropage.component.booklist

import android.view.View
import android.widget.TextView
import com.dorrotor.base_lib.exposure.view.ExLinearLayout
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.booklist.widget.ratestar.RatingStarView

/**
 *
 * Des   :多列
 */
 class MicroBookListHorizontalViewHolder(viewItem: View) : MicroBookListBaseViewHolder(viewItem) {
    /**
     * The adapter passes this to click recording, but the whole item view, not this container,
     * receives the click.
     */
    val mContainer: ExLinearLayout = viewItem.findViewById(R.id.item_container)
    val mIcon = viewItem.findViewById<RCImageView>(R.id.book_icon_horizontal)
    val mTitle = viewItem.findViewById<TextView>(R.id.book_title_horizontal)
    val mRatingStarView = viewItem.findViewById<RatingStarView>(R.id.book_rating_star)
    val mNumber = viewItem.findViewById<TextView>(R.id.book_listen_number_horizontal)
    val mScore = viewItem.findViewById<TextView>(R.id.book_score_horizontal)
}
