/*
 * Seek bar that spreads its dots across the width, inset by progressDrawableRadius. It reads that
 * radius from the NicoDotSeekBar attributes and keeps the parent's value when the attribute is
 * absent.
 */
package dyp.com.library.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet

import dyp.com.library.R

/**
 *  desc   : 儿童教育SeekBar
 */
class ChildEducationDotSeekBar : NicoDotSeekBar {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): this(context, attrs,-1)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NicoDotSeekBar)
        progressDrawableRadius =
            obtainStyledAttributes.getDimensionPixelOffset(R.styleable.NicoDotSeekBar_progressDrawableRadius, progressDrawableRadius)
        obtainStyledAttributes.recycle()
    }

    override fun initOvalRectFs() {
        // The dot rectangles are built only once: after the view has a size, and only while the
        // list is still empty.
        if (showDot && width > 0 && height > 0 && rectFs.isEmpty()) {
            if (dotItems.isNotEmpty()) {
                val centerY: Float = height * 1.0f / 2
                for (item in dotItems) {
                    var progress = item.getProgress()
                    // A progress value outside 0..1 gets no dot.
                    if (progress > 1 || progress < 0) {
                        continue
                    }

                    val rectF = RectF()
                    // With width 200 and radius 20, progress 0 centres at 10, 0.5 at 100 and 1 at
                    // 190.
                    val centerVertical: Float =
                        progress * (this.width - progressDrawableRadius) + ((progressDrawableRadius / 2).toFloat())
                    rectF.left = centerVertical - dotRadius
                    rectF.top = centerY - dotRadius
                    rectF.right = centerVertical + dotRadius
                    rectF.bottom = centerY + dotRadius
                    rectFs.add(rectF)
                }
            }
        }
    }

}
