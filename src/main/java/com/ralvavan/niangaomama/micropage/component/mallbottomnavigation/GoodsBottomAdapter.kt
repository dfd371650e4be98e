/*
 * Renders the single footer item at the bottom of a micro page list and picks its end-of-list
 * message from infoData.bottomType. onCreateViewHolder inflates the goods-bottom layout into a
 * GoodsBottomHolder. onBindViewHolder then shows or hides its sections and sets the background,
 * icon and text colours. setEndType changes the mode stored in the shared infoData, and the next
 * bind reads it. The background comes from navBarBean.borderColor, and a non-white border switches
 * text and icon to the light variants.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean

/**
 * detail： 底部导航
 */
class GoodsBottomAdapter(
        context: Context,
        var infoData: InfoData,
        var navBarBean: MicroNavBarBean,
        var recommandEndType : Int = -1)
    : BaseMicroAdapter<MicroNavBarBean, GoodsBottomHolder>(context, navBarBean) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Cached view type; 0 means it has not been fetched yet, see getItemViewType.
     */
    var itemType = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsBottomHolder {
        return GoodsBottomHolder(layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_goodsbottom, parent, false))
    }

    override fun onBindViewHolder(holder: GoodsBottomHolder, position: Int) {
        // Reset these two sections first, since a recycled holder may still carry the hidden state
        // set by the final else branch.
        holder.mLinNo.visibility = View.GONE
        holder.mLinTop.visibility = View.VISIBLE
        if (infoData.bottomType == HomePageNavBarDataCallback.END_TYPE_BOTH) {
            if (navBarBean.borderColor.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException if borderColor is not a colour
                // string it understands.
                val color: Int = Color.parseColor(navBarBean.borderColor)
                holder.mContainer.setBackgroundColor(color)
            } else {
                holder.mContainer.setBackgroundColor(Color.parseColor("#ffffff"))
            }

            holder.mLinType.visibility = View.GONE
            holder.mLinRecommand.visibility = View.VISIBLE
            holder.mTip.text = "亲，我已经到底啦，没有更多了哦"
            // Compared upper-cased, so "#ffffff" also counts as white: "#ff3300" gives white text
            // with the first icon, while "#ffffff" gives grey text with the other icon.
            if (!navBarBean.borderColor.uppercase().isNullOrEmpty()
                    && !navBarBean.borderColor.uppercase().equals("#FFFFFF")) {
                holder.mCommandImg.setImageResource(R.drawable.library_micropage_recommand)
                holder.mTip.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
            } else {
                holder.mCommandImg.setImageResource(R.drawable.library_micropage_recommand1)
                holder.mTip.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
            }
        } else if (infoData.bottomType == HomePageNavBarDataCallback.END_TYPE_RECOMMAND){
            holder.mContainer.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.mLinType.visibility = View.GONE
            holder.mLinRecommand.visibility = View.VISIBLE
            holder.mTip.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
            holder.mTip.text = "亲，该分类暂无推荐商品哦"
            holder.mCommandImg.setImageResource(R.drawable.library_micropage_recommand1)
        } else if(infoData.bottomType == HomePageNavBarDataCallback.END_TYPE_GOODS){
            var compareColor : String
            // When the recommend end type is also set, the footer stays white and compareColor is
            // forced to white, so the tip texts below end up grey whatever borderColor holds.
            if (recommandEndType == HomePageNavBarDataCallback.END_TYPE_RECOMMAND){
                holder.mContainer.setBackgroundColor(Color.parseColor("#FFFFFF"))
                compareColor = "#FFFFFF"
            }else{
                compareColor = navBarBean.borderColor.uppercase()
                if (compareColor.isNotEmpty()) {
                    val color: Int = Color.parseColor(navBarBean.borderColor)
                    holder.mContainer.setBackgroundColor(color)
                } else {
                    holder.mContainer.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }

            holder.mLinType.visibility = View.VISIBLE
            holder.mLinRecommand.visibility = View.GONE

            // compareColor is already upper-cased, so this plain comparison also matches a
            // lower-case white border.
            if (!compareColor.isNullOrEmpty()
                    && !compareColor.equals("#FFFFFF")) {
                holder.mTvNoMore.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
                holder.mTvNoMore1.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
            }else{
                holder.mTvNoMore.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
                holder.mTvNoMore1.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
            }
        }else{
            // Any other bottomType shows only lin_no and hides both message sections and lin_top.
            holder.mContainer.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.mLinNo.visibility = View.VISIBLE
            holder.mLinType.visibility = View.GONE
            holder.mLinRecommand.visibility = View.GONE
            holder.mLinTop.visibility = View.GONE
        }



    }

    /**
     * Only updates infoData; the view changes the next time the item is bound.
     */
    fun setEndType(endType : Int){
        infoData.bottomType = endType
    }


    /**
     * Fetches the type from HomePageNavBarDataCallback on the first call and reuses it; if that
     * call returns 0, it is asked again every time.
     */
    override fun getItemViewType(position: Int): Int {
        if (itemType == 0) {
            itemType = HomePageNavBarDataCallback.getViewType()
        }
        return itemType
    }

    /**
     * Always exactly one footer item.
     */
    override fun getItemCount(): Int {
        return 1
    }


}
