/*
 * Writes a stock state over a goods picture. setShowCaseStatus stores the status and its text,
 * then invalidates. onDraw paints a translucent bottom band with centred white text, but only when
 * the text is not empty.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A goods picture with its stock state written over it (sold out, only N left). */
class SolidFoodShowCase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    companion object {
        const val NORMAL = 0
        const val SOLD_OUT = 1
        const val STOCK_LESS = 2
    }

    var status = NORMAL
        private set
    var statusText = ""
        private set
    /**
     * textSize is in raw pixels and is not scaled.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 28f; textAlign = Paint.Align.CENTER }
    private val band = Paint().apply { color = Color.parseColor("#99000000") }

    fun setShowCaseStatus(status: Int) = setShowCaseStatus(status, 0)

    /**
     * Any status other than SOLD_OUT or STOCK_LESS clears the text, so nothing is drawn. count is
     * used only for STOCK_LESS: 3 gives 仅剩3件.
     */
    fun setShowCaseStatus(status: Int, count: Int) {
        this.status = status
        statusText = when (status) {
            SOLD_OUT -> "已售罄"
            STOCK_LESS -> "仅剩${count}件"
            else -> ""
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (statusText.isNotEmpty()) {
            // The band covers the bottom 30% of the view, and the text baseline sits at 92% of the
            // height. On a 200px view that is 140 to 200 for the band and 184 for the text.
            canvas.drawRect(0f, height * 0.7f, width.toFloat(), height.toFloat(), band)
            canvas.drawText(statusText, width / 2f, height * 0.92f, paint)
        }
    }
}
