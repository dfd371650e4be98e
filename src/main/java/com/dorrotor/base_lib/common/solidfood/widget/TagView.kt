/*
 * Single-line tag label built on ExTextView. Each of the three constructors applies the same
 * background drawable, end ellipsis and fixed text color, so a tag looks the same however it is
 * created.
 */
package com.dorrotor.base_lib.common.solidfood.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.dorrotor.base_lib.R
import com.dorrotor.base_lib.exposure.view.ExTextView

class TagView : ExTextView {

    constructor(context: Context) : super(context) {
        background = ContextCompat.getDrawable(context, R.drawable.fushi_tag_view)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#DA9116"))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        background = ContextCompat.getDrawable(context, R.drawable.fushi_tag_view)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#DA9116"))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        background = ContextCompat.getDrawable(context, R.drawable.fushi_tag_view)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#DA9116"))
    }

    /**
     * Takes pixels, not sp, which matches the pixel size TagLayout reads with
     * getDimensionPixelSize.
     */
    fun setTagTextSize(size: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }
}
