/*
 * Caps the list's height at 60% of the screen by replacing the parent's height spec with an
 * AT_MOST spec.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The shopping-list dialog's list: at most 60% of the screen high. */
class SolidShopCarRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val max = (resources.displayMetrics.heightPixels * 0.6f).toInt()
        // The incoming height spec is dropped. On a 2000px screen the list never exceeds 1200px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST))
    }
}
