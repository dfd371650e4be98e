/*
 * Holds the views of the goods-bottom footer item, looked up once by id when the holder is
 * created, so GoodsBottomAdapter can show, hide and style them on each bind.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout
import com.ralvavan.niangaomama.library.R

class GoodsBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Section shown only for END_TYPE_GOODS, together with the two no-more tip texts below.
     */
    var mLinType = itemView.findViewById<LinearLayout>(R.id.lin_type)
    var mTvNoMore = itemView.findViewById<TextView>(R.id.no_more_tip)
    var mTvNoMore1 = itemView.findViewById<TextView>(R.id.no_more_tip1)

    //推荐
    var mLinRecommand = itemView.findViewById<LinearLayout>(R.id.lin_recommand)
    /**
     * Tip text, container and image are restyled for each end type by the adapter.
     */
    var mTip = itemView.findViewById<TextView>(R.id.tv_tip)
    var mContainer = itemView.findViewById<ExRelativeLayout>(R.id.bottom_container)
    var mCommandImg = itemView.findViewById<ImageView>(R.id.img_recommand)
    var mLinNo = itemView.findViewById<LinearLayout>(R.id.lin_no)
    var mLinTop = itemView.findViewById<TextView>(R.id.lin_top)
}
