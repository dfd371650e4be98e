/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that hosts a single BallPulseView and
 * keeps it centred within its own bounds. The constructor chain builds the ball view and reads
 * optional colours and a spinner style from the BallPulseFooter styleable. The refresh layout then
 * calls the RefreshHeader callbacks: onStartAnimator starts the pulse animation, and onFinish
 * stops it and asks for an immediate bounce-back. setPrimaryColors can override the XML colours at
 * runtime. The other callbacks are empty.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils

import com.scwang.smartrefresh.layout.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.util.DensityUtil

class BallPulseHeader : ViewGroup, RefreshHeader {

    /**
     * Created in initView during construction, so every measure, layout and callback can use it.
     */
    private lateinit var mBallPulseView: BallPulseView
    /**
     * Stays Translate unless the srlClassicsSpinnerStyle attribute picks another style.
     */
    private var mSpinnerStyle = SpinnerStyle.Translate

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    fun initView(attrs: AttributeSet?) {
        // The ball view is the only child, and onMeasure and onLayout rely on that.
        mBallPulseView = BallPulseView(context)
        addView(mBallPulseView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        minimumHeight = DensityUtil.dp2px(60f)
        if (attrs != null) {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter)
            val primaryColor: Int =
                ta.getColor(R.styleable.BallPulseFooter_srlPrimaryColor, Color.TRANSPARENT)
            val accentColor: Int =
                ta.getColor(R.styleable.BallPulseFooter_srlAccentColor, Color.TRANSPARENT)
            // TRANSPARENT is the default that getColor returns when the attribute is missing, so
            // only colours that are actually set replace the view's own colours.
            if (primaryColor != Color.TRANSPARENT) {
                mBallPulseView.setAnimatingColor(primaryColor)
            }
            if (accentColor != Color.TRANSPARENT) {
                mBallPulseView.setNormalColor(accentColor)
            }
            // The attribute's integer is used directly as an ordinal, so a value outside the range
            // of SpinnerStyle.values() throws.
            mSpinnerStyle = SpinnerStyle.values()[ta.getInt(
                R.styleable.BallPulseFooter_srlClassicsSpinnerStyle,
                mSpinnerStyle.ordinal
            )]
            // Recycled only inside the branch that obtained it.
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both the width and the height are turned into AT_MOST limits, so the child can be
        // smaller than the header but never larger.
        val widMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.AT_MOST
        )
        val hgtMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.AT_MOST
        )
        mBallPulseView.measure(widMeasureSpec, hgtMeasureSpec)
        // For example, a child measured 120 px wide gives 120 under an AT_MOST 1080 spec, but 1080
        // under an EXACTLY 1080 spec.
        setMeasuredDimension(
            resolveSize(mBallPulseView.measuredWidth, widthMeasureSpec),
            resolveSize(mBallPulseView.measuredHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = measuredWidth
        val height = measuredHeight
        val pullViewWidth = mBallPulseView.measuredWidth
        val pullViewHeight = mBallPulseView.measuredHeight
        // This centres the child: a 1080-wide header with a 120-wide child gives left = 540 - 60 =
        // 480.
        val left = width / 2 - pullViewWidth / 2
        val top = height / 2 - pullViewHeight / 2
        mBallPulseView.layout(left, top, left + pullViewWidth, top + pullViewHeight)
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return mSpinnerStyle //不能null
    }

    override fun onPullingDown(
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
        //设置 主题颜色
        if (colors.size > 1) {
            mBallPulseView.setNormalColor(colors[1])
            mBallPulseView.setAnimatingColor(colors[0])
        } else if (colors.isNotEmpty()) {
            // With a single colour, the resting colour is a semi-transparent white composited over
            // it, a lighter tint. An empty array changes nothing.
            mBallPulseView.setNormalColor(ColorUtils.compositeColors(0x99ffffff.toInt(), colors[0]))
            mBallPulseView.setAnimatingColor(colors[0])
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onReleasing(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        //开始动画
        mBallPulseView.startAnim()
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        //停止动画
        mBallPulseView.stopAnim()
        return 0 //延迟0毫秒之后再弹回
    }

    override fun onStateChanged(refreshLayout: RefreshLayout?, oldState: RefreshState?, newState: RefreshState?) {
    }
}
