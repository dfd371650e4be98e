/*
 * Holds one tab's views, looked up once from the inflated item layout: the name text, the
 * selection indicator image, and the container whose width the adapter sets.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.ralvavan.niangaomama.library.R

class RecommandVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

     var mTvRecommand: AppCompatTextView

    var mImgIndicator: ImageView

    var mContainer: ExFrameLayout

    init {
        mTvRecommand = itemView.findViewById(R.id.tv_desc)
        mImgIndicator = itemView.findViewById(R.id.iv_indicator)
        mContainer = itemView.findViewById(R.id.fl_container)
    }
}
