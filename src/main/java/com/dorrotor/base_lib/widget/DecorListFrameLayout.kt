/*
 * Shows list content with a footer tip that is hidden at first. The constructor inflates
 * base_widget_decor_list_framelayout into this frame, keeps the ll_end_tips view and hides it.
 * setEndStyle toggles it.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dorrotor.base_lib.R

class DecorListFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attribute: AttributeSet?) : this(context, attribute, -1)
    constructor(context: Context, attribute: AttributeSet?, defStyle : Int) : super(
        context,
        attribute,
        defStyle
    ) {
        //初始化布局
        inflate(context, R.layout.base_widget_decor_list_framelayout, this)
        viewEndTips = findViewById<View>(R.id.ll_end_tips)
        setEndStyle(false)
    }

    /**
     * This is assigned in the constructor before setEndStyle runs, so it is always set once
     * construction finishes.
     */
    lateinit var viewEndTips: View

    fun setEndStyle(isEnd: Boolean){
        // GONE rather than INVISIBLE, so the hidden tip takes up no space.
        viewEndTips.visibility = if (isEnd) View.VISIBLE else View.GONE
    }
}
