/*
 * Binds a micro-page book list section to a vLayout RecyclerView and picks one of two looks from
 * the bean's style: style 2 gives a three-column grid of horizontal cards, and any other value
 * gives a single-column list of vertical cards. The style is read once at construction and drives
 * the layout helper, the view type, holder creation and binding, so all four agree. Each bound
 * item gets a position-derived index that its click handler and its exposure tracking share, and a
 * click opens the book detail page.
 */
package com.ralvavan.niangaomama.micropage.component.booklist

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.bean.MicroBookBean
import com.dorrotor.base_lib.bean.MicroBookListBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.glide.GlideApp
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import io.reactivex.functions.Consumer

/**
 * Des   :微页面 书单adapter
 */
class MicroBookListAdapter(val context1: Context, val bookListBean: MicroBookListBean)
    :BaseMicroAdapter<MicroBookListBean, MicroBookListBaseViewHolder>(context1, bookListBean){


    /**
     * Only a style of 2 selects the grid; 1 or any unexpected style value falls back to the list.
     */
    val ITEM_VERTICAL = 1
    val ITEM_HORIZONTAL = 2

    /**
     * Overwritten with the current item's tags on every vertical bind, so between binds it holds
     * only the last bound item's tags.
     */
    var mLabels: MutableList<String> = ArrayList()

    val layoutInflater: LayoutInflater
    /**
     * Read once from the bean; when it is null the adapter reports zero items, so binding never
     * reaches it.
     */
    val mBookList: List<MicroBookBean>? = bookListBean.list

    /**
     * 排列风格
     * 1 单列列表 ；2单列多个
     */
    val style = bookListBean.style

    init {
        layoutInflater = LayoutInflater.from(context1)

    }

    /**
     * Builds this section's helper, stores it in the inherited layoutHelper field, then returns
     * it. The grid keeps three columns with auto-expand off and sets gaps, side padding, a white
     * background and top and bottom margins; the list sets only the background.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        if (style == ITEM_HORIZONTAL) {
            val grid = GridLayoutHelper(3).apply {
                setAutoExpand(false)
                setVGap(context1.resources.getDimensionPixelOffset(R.dimen.dimen_8dp))
                setPadding(context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp),
                    0,context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp),0)
                setBgColor(ContextCompat.getColor(context1, R.color.base_whiteFFF))
                setMargin(0, context1.resources.getDimensionPixelOffset(R.dimen.dimen_5dp),
                    0,context1.resources.getDimensionPixelOffset(R.dimen.dimen_5dp))
            }
            layoutHelper = grid
        } else {
            layoutHelper = LinearLayoutHelper().apply {
                setBgColor(ContextCompat.getColor(context1, R.color.base_whiteFFF))
            }
        }
        return layoutHelper
    }

    /**
     * Ignores viewType and branches on style directly, which matches getItemViewType because style
     * never changes after construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroBookListBaseViewHolder {
        if (style == ITEM_HORIZONTAL) {
            val itemView = layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_book_horizontal, parent, false)
            return MicroBookListHorizontalViewHolder(itemView)
        }else{
            val itemView = layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_book_vertical, parent,
                false
            )
            return MicroBookListVerticalViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mBookList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MicroBookListBaseViewHolder, position: Int) {

        // Non-null here, since a null list yields zero items and no bind calls.
        val itemBean = mBookList!![position]

        // One-based position plus a fixed base: position 0 gives 1001001 and position 4 gives
        // 1001005. The same value goes to both setClick and initExposure.
        val sIndex = 1001000 + position + 1

        if (style == ITEM_HORIZONTAL) {
            // The cast holds because onCreateViewHolder built this holder from the same style
            // value.
            val hHolder = holder as MicroBookListHorizontalViewHolder
            GlideApp.with(context1).load(mBookList!!.get(position).bookicon).into(hHolder.mIcon)
            hHolder.mTitle.text = itemBean.title
            hHolder.mNumber.text = itemBean.readsText
            hHolder.mScore.text = itemBean.score.toString()
            // The star rating is half the score, so a score of 9 shows 4.5.
            hHolder.mRatingStarView.setRating((itemBean.score.toFloat()/2))
            setClick(holder, itemBean.courseid, itemBean.bookid.toLong(), sIndex,hHolder.mContainer );
        } else {
            val vHolder = holder as MicroBookListVerticalViewHolder
            // Copies the container's current params and sets fixed margins on every bind, so a
            // recycled holder always ends up with the same margins.
            vHolder.mContainer.layoutParams = RelativeLayout.LayoutParams(vHolder.mContainer.layoutParams)
                .apply {
                    setMargins(
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_12dp),
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_15dp),
                        0
                    )
                }
            GlideApp.with(context1).load(mBookList!!.get(position).bookicon).into(vHolder.mIcon)
            vHolder.mTitle.text = itemBean.title
            vHolder.mNumber.text = itemBean.readsText
            // Visibility is set in both branches so a recycled holder never keeps the previous
            // item's subtitle state.
            if (itemBean.subtitle.isNullOrBlank()){
                vHolder.mSubTitle.visibility = View.GONE
            }else{
                vHolder.mSubTitle.visibility = View.VISIBLE
                vHolder.mSubTitle.text = itemBean.subtitle
            }
            // Splits the comma-separated tags and drops empty pieces, so "a,,b" gives two labels
            // and an empty string gives none.
            mLabels = itemBean.tags.split(",").filter { it.isNotEmpty() }.toMutableList()
            vHolder.mBookLabel.setSpace(
                context1.resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                context1.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
            )
            // 复用的holder中可能残留上一次绑定的标签
            vHolder.mBookLabel.removeAllViews()
            // Builds a new TextView for each tag, with pixel-sized text, a fixed colour, a rounded
            // background and padding, and adds them to the flow layout in tag order.
            for (i in 0 until mLabels.size) {
                val textView = TextView(context1)
                textView.text = mLabels[i]
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context1.resources.getDimension(R.dimen.dimen_10dp)
                )
                textView.setTextColor(Color.parseColor("#74C0C9"))
                textView.setBackgroundResource(R.drawable.library_shape_rectangle_ebf8fa_corner_9)
                textView.setPadding(
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp),
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp)
                )

                vHolder.mBookLabel.addView(textView)
            }
            setClick(holder, itemBean.courseid, itemBean.bookid.toLong(), sIndex, vHolder.mContainer);
        }

        //曝光
        initExposure(sIndex, itemBean, holder.itemView)
    }

    /**
     * Registers the click on the whole item view through RxHelper. On a click it first records it
     * against sIndex and the container, then navigates to the book detail route for courseid and
     * bookid.
     */
    private fun setClick(
        holder: MicroBookListBaseViewHolder,
        courseid: Long,
        bookid: Long,
        sIndex: Int,
        mContainer: View
    ) {
        RxHelper.viewClick(holder.itemView, Consumer<Any> { recordExViewClick(sIndex, mContainer); ARouterEx.Content.skipToBookDetail(
            courseid,
            bookid
        ).navigation()
        })
    }

    /**
     * Each position shares the section's style, so the adapter reports only one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (style ==ITEM_HORIZONTAL) ITEM_HORIZONTAL else ITEM_VERTICAL
    }

}
