/*
 * Compound view that inflates the fushi_widget_zan_num layout into itself and exposes its icon and
 * number views for callers to fill. The icon attribute is optional: -1 is passed as the default
 * and checked, so without it the layout's own image stays.
 */
package com.dorrotor.base_lib.common.solidfood.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrotor.base_lib.R

class ZanLookView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    val ivIcon: ImageView
    val tvNum: TextView

    init {
        View.inflate(context, R.layout.fushi_widget_zan_num, this)

        ivIcon = findViewById(R.id.iv_icon)
        tvNum = findViewById(R.id.tv_num)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.base_fushi_community_view)
        val iconId = typedArray.getResourceId(R.styleable.base_fushi_community_view_icon, -1)
        typedArray.recycle()

        if (iconId != -1) {
            ivIcon.setImageResource(iconId)
        }
    }
}
