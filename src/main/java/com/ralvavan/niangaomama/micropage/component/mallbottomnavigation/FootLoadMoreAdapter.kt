/*
 * Supplies exactly one footer row. While remove is false, each bind sets the footer background
 * from navBarBean.borderColor (white when that is empty) and starts the footer's animator.
 * removeAnimator sets remove and rebinds the row, which hides the footer. The view type is fetched
 * lazily from HomePageNavBarDataCallback.getViewType() and cached in itemType.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean

class FootLoadMoreAdapter(context: Context, var navBarBean: MicroNavBarBean) :
    BaseMicroAdapter<MicroNavBarBean, FootLoadMoreHolder>(context, navBarBean) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var itemType: Int = 0
    var remove = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootLoadMoreHolder {
        return FootLoadMoreHolder(
            layoutInflater.inflate(
                R.layout.library_micro_layout_item_foot_loadmore, parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: FootLoadMoreHolder, position: Int) {
        if (remove) {
            // Once remove is set, no code here clears it. The else branch also never sets the view
            // back to visible.
            holder.footView.visibility = View.GONE
        } else {
            if (navBarBean.borderColor.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException for an unparsable string such
                // as "abc".
                holder.footView.setBackgroundColor(Color.parseColor(navBarBean.borderColor))
            } else {
                holder.footView.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            holder.footView.onStartAnimator()
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // 0 means the type has not been fetched yet. If getViewType() itself returns 0, it is
        // asked again on every call.
        if (itemType == 0) {
            itemType = HomePageNavBarDataCallback.getViewType()
        }
        return itemType
    }

    fun removeAnimator() {
        remove = true
        // Rebinding the single row sends it down the GONE branch.
        notifyDataSetChanged()
    }
}
