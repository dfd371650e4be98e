/*
 * Shows each AllGoodsBeanNotUse session name as a tab and highlights one selected tab in red with
 * an indicator image. setDataList stores the list and measures every name's text width plus fixed
 * padding into mWidths. onBindViewHolder uses those widths when there are more than four tabs, and
 * otherwise splits the screen width evenly. A click goes through updateSelect, which rebinds the
 * old and new tabs and passes mWidths and the new index to clickCallback. Widths are measured at
 * the text size current when setDataList runs, so setIsBigStyle must be called first for its size
 * to count.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.AllGoodsBeanNotUse

class RecommandAdapter(context: Context) : RecyclerView.Adapter<RecommandVH>() {
    var context = context
    var mData: MutableList<AllGoodsBeanNotUse> = mutableListOf()
    /**
     * Position of the highlighted tab; starting at 0 means the first tab is selected until a
     * click.
     */
    var selectIndex: Int = 0
    var lastIndex: Int = 0
    var textWidth = 0
    /**
     * Pixel widths parallel to mData, one per item in the same order; only setDataList rebuilds
     * it.
     */
    var mWidths = mutableListOf<Int>()
    val layoutInflater: LayoutInflater = LayoutInflater.from(this.context)
    var textSizeDp = 15
    var textSizeMaxDp = 15
    var textSizeMinDp = 13
    private var isBigStyle = false

    var clickCallback: (List<Int>, Int) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommandVH {
        val view: View = layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_recommend, parent, false)
        return RecommandVH(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecommandVH, position: Int) {
        val name = mData[position].sessionName
        holder.mTvRecommand.setText(mData[position].sessionName)
        // Sets the base size, then lets auto-size shrink the text in 1dp steps between the min and
        // max sizes to fit the container.
        holder.mTvRecommand.setTextSize(textSizeDp.toFloat())
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            holder.mTvRecommand,
            textSizeMinDp,
            textSizeMaxDp,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )

        // Up to four items share the screen width evenly; more items use their measured text widths
        val params = holder.mContainer.getLayoutParams()
        if (mData.size <= 4) {
            // For example, 3 tabs on a 1080 px screen get 360 px each.
            params.width = ScreenUtils.getScreenWidth() / mData.size
        } else {
            params.width = mWidths[position]
        }
        holder.mContainer.setLayoutParams(params)

        if (selectIndex == position) {
            holder.mImgIndicator.visibility = View.VISIBLE
            holder.mTvRecommand.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.base_FF4F58
                )
            )
        } else {
            holder.mImgIndicator.visibility = View.INVISIBLE
            holder.mTvRecommand.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.base_656981
                )
            )
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reads adapterPosition at click time rather than the bound position, so the index
                // stays current if items shift.
                updateSelect(holder.adapterPosition)
            }
        })
    }

    fun setDataList(list: MutableList<AllGoodsBeanNotUse>) {
        mData = list
        mWidths.clear()
        for (item in list) {
            val name = item.sessionName
            val textPaint = Paint()
            val rect = Rect()
            // Measures with textSizeDp in pixels; a name measuring 120 px gets width 120 + space.
            textPaint.setTextSize(ScreenUtils.dp2pxFloat(textSizeDp));
            textPaint.getTextBounds(name, 0, name.length, rect)
            textWidth = rect.width()
            mWidths.add(textWidth + space)
        }

    }

    fun setIsBigStyle(isBigStyle: Boolean) {
        this.isBigStyle = isBigStyle
        textSizeDp = if (isBigStyle) 16 else 15
        textSizeMaxDp = if (isBigStyle) 16 else 15
        textSizeMinDp = if (isBigStyle) 13 else 12
    }

    fun setItemClickListen(callback1: (List<Int>, Int) -> Unit) {
        clickCallback = callback1
    }

    companion object {
        val space = ScreenUtils.dp2px(23 * 2)
    }

    fun updateSelect(select: Int) {
        // Notifies both the old and new positions so the old tab loses its highlight and the new
        // one gains it; clicking the selected tab rebinds it twice.
        lastIndex = selectIndex
        selectIndex = select
        notifyItemChanged(lastIndex)
        notifyItemChanged(selectIndex)
        clickCallback.invoke(mWidths, selectIndex)
    }
}
