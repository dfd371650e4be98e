/*
 * Builds the detail page's title bar from its layout and starts it in the expanded style. setStyle
 * switches between the transparent expanded look and the white collapsed one. The other setters
 * toggle the dist tag and the collect icon. The three buttons respond only after setListener wires
 * them.
 */
package com.ralvavan.fushi.detail.widiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralvavan.fushi.R

/** The detail page's title bar: back, title (shown collapsed), distributor tag, collect and share. */
class FushiToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    val tvTitle: TextView
    private val ivBack: ImageView
    private val ivShare: ImageView
    private val ivCollect: ImageView
    private val tvDistTag: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.fushi_view_tool_bar, this, true)
        tvTitle = findViewById(R.id.tv_fushi_toolbar_title)
        ivBack = findViewById(R.id.iv_fushi_toolbar_back)
        ivShare = findViewById(R.id.iv_fushi_toolbar_share)
        ivCollect = findViewById(R.id.iv_fushi_toolbar_collect)
        tvDistTag = findViewById(R.id.tv_fushi_toolbar_dist)
        setStyle(true)
    }

    /** Expanded: transparent over the cover; collapsed: a white bar. */
    fun setStyle(expanded: Boolean) {
        // A ViewGroup passes its activated state to its children, so selectors in the layout can
        // switch with the style.
        isActivated = !expanded
        setBackgroundResource(if (expanded) android.R.color.transparent else android.R.color.white)
    }

    fun setDistTagStyle(isDistUser: Boolean) {
        tvDistTag.visibility = if (isDistUser) View.VISIBLE else View.GONE
    }

    fun setCollectStyle(isCollect: Boolean) {
        // Selected means collected.
        ivCollect.isSelected = isCollect
    }

    fun setListener(back: View.OnClickListener, share: View.OnClickListener, collect: () -> Unit) {
        ivBack.setOnClickListener(back)
        ivShare.setOnClickListener(share)
        // The collect callback is wrapped in a click listener that ignores the clicked view.
        ivCollect.setOnClickListener { collect() }
    }
}
