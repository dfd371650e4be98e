/*
 * Shows age labels as a single-choice list. The row at selectIndex gets a highlighted background
 * and text colour, and the others are cleared. A tap moves the selection, rebinds the old and new
 * rows, then reports the new position through clickCallback. updateSelect changes the selection
 * from outside but only sets the field, so rows repaint on their next bind. Positions 0–3 get a
 * 13dp top and 3dp bottom margin, and later positions get 4dp and 13dp.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.library.R

class AgeAdapter(var context: Context, val ages: List<String>) : RecyclerView.Adapter<AgeVH>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts at 0, so the first label is highlighted until a tap or updateSelect changes it.
     */
    var selectIndex = 0
    /**
     * The previous selection, kept only so its row can be rebound and lose its highlight.
     */
    var lastIndex = 0

    var clickCallback: ((position: Int) -> Unit) = {}


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeVH {
        return AgeVH(layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_age, parent, false))
    }

    override fun getItemCount(): Int {
        return ages.size
    }

    override fun onBindViewHolder(holder: AgeVH, position: Int) {
        holder.tvAge.text = ages[position]
        if (position == selectIndex) {
            holder.tvAge.setBackgroundResource(R.drawable.base_shape_rectangle_corner_14_1affc800)
            holder.tvAge.setTextColor(ContextCompat.getColor(context, R.color.base_ffac2d))
        } else {
            // Resource 0 clears the background so a recycled view does not keep a stale highlight.
            holder.tvAge.setBackgroundResource(0)
            holder.tvAge.setTextColor(ContextCompat.getColor(context, R.color.base_656981))
        }

        holder.itemView.setOnClickListener {
            lastIndex = selectIndex
            // Reads adapterPosition when the tap happens, because the bound position can be stale
            // after the holder is rebound.
            selectIndex = holder.adapterPosition
            // Rebinding both rows moves the highlight. Tapping the selected row notifies the same
            // position twice.
            notifyItemChanged(lastIndex)
            notifyItemChanged(selectIndex)
            clickCallback.invoke(selectIndex)

        }
        // The cast requires the label's parent to be a LinearLayout. Any other parent throws a
        // ClassCastException.
        val params = holder.tvAge.layoutParams as LinearLayout.LayoutParams
        if (position < 4) {
            params.topMargin = ScreenUtils.dp2px(13)
            params.bottomMargin = ScreenUtils.dp2px(3)
        } else {
            params.topMargin = ScreenUtils.dp2px(4)
            params.bottomMargin = ScreenUtils.dp2px(13)
        }
        holder.tvAge.layoutParams = params
    }

    fun setItemClickListen(callback1: (position: Int) -> Unit) {
        clickCallback = callback1
    }

    fun updateSelect(selectPosition: Int) {
        selectIndex = selectPosition
    }
}
