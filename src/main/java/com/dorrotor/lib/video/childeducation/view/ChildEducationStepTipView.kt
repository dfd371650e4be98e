/*
 * Draws tip labels over the dots of a NicoDotSeekBar and turns taps on a label or a dot into a
 * step selection. initRects maps each dot item's progress to two index-aligned lists of
 * rectangles: tap areas around the dots and, in landscape only, label boxes above them.
 * dispatchDraw paints the children and then the labels. A gesture whose down lands in either kind
 * of rectangle is intercepted, and an unmoved tap then selects that item, notifies
 * tipClickListener and redraws.
 */
package com.dorrotor.lib.video.childeducation.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.dorrotor.lib.audioplayer.R
import dyp.com.library.utils.ScreenUtils
import dyp.com.library.view.NicoDotSeekBar
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

class ChildEducationStepTipView : FrameLayout {
    /**
     * Label boxes, one per dot item in the same order; built only in landscape, and only while the
     * list is empty.
     */
    private var rectFs: MutableList<RectF>? = null
    /**
     * Square tap areas centred on each seek bar dot, index-aligned with dotItems and rectFs.
     */
    private var dotCheckRectFs: MutableList<RectF>? = null

    private val NORMAL_TEXT_COLOR = Color.parseColor("#161721")        //正常状态文字颜色
    private val SELECT_TEXT_COLOR = Color.parseColor("#ED6850")        //选中状态文字颜色

    private val HORIZONTAL_PADDING = ScreenUtils.dip2px(context, 10) //宫格内容水平内边距
    private val VERTICAL_PADDING = ScreenUtils.dip2px(context, 8)      //宫格内容垂直内边距
    private val MARGIN_BOTTOM = ScreenUtils.dip2px(context, 15)        //宫格距离底部的外边距
    private val SELECT_EXTRA_MARGIN_BOTTOM = ScreenUtils.dip2px(context, 5)     //选中时距离底部的外边距

    private val TEXT_BASELINE_EXTRA_OFFSET = ScreenUtils.dip2px(context, 0.5)  //文字基线的偏移量
    /**
     * Stays 0 until initViews sets it; it is added to half the dot radius to enlarge each tap
     * area.
     */
    private var DOT_CHECK_EXTRA_OFFSET = 0                             //判断定位点是否被点中的扩大半径

    private var textPaint: TextPaint? = null

    private var showDot = false
    /**
     * Time of the last tap that passed the slop check; a tap within timeGap of it is ignored.
     */
    private var lastClickTime: Long = 0
    private var dotItems: List<NicoDotSeekBar.DotItem>? = null

    /**
     * Position of the latest ACTION_DOWN, compared at ACTION_UP with touchSlop to tell a tap from
     * a drag.
     */
    private val clickPoint = Point()
    /**
     * Defaults to true, and only the attribute constructor changes it; when false, no label boxes
     * are built or drawn.
     */
    private var isLandScape = true
    /**
     * First non-zero measured height of the seek bar; while it is 0, no dot tap areas are built.
     */
    private var seekBarHeight = 0

    var dotSeekBar: NicoDotSeekBar? = null
    var tipClickListener: OnTipItemClickListener? = null

    private val timeGap = TimeUnit.SECONDS.toMillis(1)

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Read before initViews so that the flag can choose the layout.
        context.obtainStyledAttributes(attrs, R.styleable.ChildEducationStepTipView).apply {
            isLandScape = getBoolean(R.styleable.ChildEducationStepTipView_isLandScape,true)
            recycle()
        }
        initViews()
    }

    private fun initViews() {
        val layoutId = when {
            isLandScape -> {
                if (ScreenUtils.isPad(context)) {
                    R.layout.child_education_step_tip_view_landscape_pad
                } else {
                    R.layout.child_education_step_tip_view_landscape
                }
            }

            else -> {
                R.layout.child_education_step_tip_view_portrait
            }
        }

        inflate(context, layoutId, this)

        // If the inflated layout lacks this id, dotSeekBar stays null: the radius fallbacks give 0
        // and seekBarHeight stays 0.
        dotSeekBar = findViewById(R.id.sb_landscape)

        DOT_CHECK_EXTRA_OFFSET = ScreenUtils.dip2px(context, 5)

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint?.apply {
            color = NORMAL_TEXT_COLOR
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, context.resources.displayMetrics)
        }

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.child_education_video_tip_selected_bg)
        // The nine-patch chunk lets the background stretch to any label box size.
        selectPatch = NinePatch(bitmap, bitmap.ninePatchChunk, null)

        val unSelectBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.child_education_video_tip_unselected_bg)
        normalPatch = NinePatch(unSelectBitmap, unSelectBitmap.ninePatchChunk, null)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * showDot changes only for a non-blank builder value, and it becomes true only for the exact
     * string "true". Items are taken only while showDot is true, and both lists are then cleared
     * for a rebuild. Before layout, the zero width leaves them empty until dispatchDraw retries.
     */
    fun init(builder: NicoDotSeekBar.Builder) {
        if (builder.showDot?.isNotBlank() == true) {
            showDot = "true" == builder.showDot
        }
        if (builder.dotItems != null && showDot) {
            dotItems = builder.dotItems
            rectFs?.clear()
            dotCheckRectFs?.clear()
            initRects(width, height)
        }
        invalidate()
    }

    /**
     * Both lists depend on the view size, so they are rebuilt for the new width and height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectFs?.clear()
        dotCheckRectFs?.clear()
        initRects(w, h)
    }

    /**
     * 计算NicoDotSeekBar上的定位点位置区域
     */
    private fun initRects(width: Int, height: Int) {
        if (seekBarHeight == 0) {
            seekBarHeight = dotSeekBar?.measuredHeight ?: 0
        }
        if (seekBarHeight > 0) {
            // Only an empty list is filled, so the call on every frame is cheap once the list is
            // built; clearing the list forces a rebuild.
            if (dotCheckRectFs.isNullOrEmpty()) {
                if (dotCheckRectFs == null) {
                    dotCheckRectFs = ArrayList(dotItems?.size ?: 4)
                }
                // Half-size of the tap square: dotRadius 12 with an offset of 15 gives 6 + 15 =
                // 21, a 42-pixel square.
                val minHalf = (dotSeekBar?.dotRadius ?: 0) / 2 + DOT_CHECK_EXTRA_OFFSET
                dotItems?.forEach {
                    val progress = it.progress
                    // Maps progress onto the track, inset by half the drawable radius at each end:
                    // width 1000, radius 20 and progress 0.5 give 0.5 * 980 + 10 = 500.
                    val position = progress * (width - (dotSeekBar?.progressDrawableRadius ?: 0)) + (dotSeekBar?.progressDrawableRadius ?: 0) / 2
                    val rectF = RectF().apply {
                        left = position - minHalf
                        // Centres the square at height - seekBarHeight / 2: height 200,
                        // seekBarHeight 40 and minHalf 21 give bottom 201 and top 159, centred at
                        // 180.
                        bottom = height.toFloat() - (seekBarHeight / 2 - minHalf)
                        top = bottom - minHalf * 2
                        right = position + minHalf
                    }
                    dotCheckRectFs?.add(rectF)
                }
            }
        }

        if (showDot && width > 0) {
            if (!dotItems.isNullOrEmpty() && rectFs.isNullOrEmpty() && isLandScape) {
                rectFs = ArrayList<RectF>(dotItems?.size ?: 4)
                val fontHeight = textPaint?.run {
                    descent() - ascent()
                } ?: 0f
                dotItems?.forEach {
                    val progress = it.progress
                    val position = progress * (width - (dotSeekBar?.progressDrawableRadius ?: 0)) + (dotSeekBar?.progressDrawableRadius ?: 0) / 2
                    // Half-width of a box centred on the dot: half the text width plus padding, or
                    // two paddings for a blank tip.
                    val textWidthSizeHalf = if (it.tip.isNullOrBlank()) {
                        HORIZONTAL_PADDING * 2f
                    } else {
                        (textPaint?.let { paint -> paint.measureText(it.tip) / 2 } ?: 0f) + HORIZONTAL_PADDING
                    }
                    val rectF = RectF().apply {
                        left = position - textWidthSizeHalf
                        // The box sits MARGIN_BOTTOM above the bottom edge and holds one line plus
                        // vertical padding on both sides.
                        bottom = height.toFloat() - MARGIN_BOTTOM
                        top = bottom - VERTICAL_PADDING * 2 - fontHeight
                        right = position + textWidthSizeHalf
                    }
                    rectFs?.add(rectF)
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the labels appear on top of the seek bar.
        super.dispatchDraw(canvas)
        // Retried every frame, because the seek bar may only be measured after onSizeChanged.
        initRects(width, height)
        if (showDot && isLandScape) {

            if (!rectFs.isNullOrEmpty() && !dotItems.isNullOrEmpty()) {
                rectFs?.let {
                    for (index in it.indices) {
                        val dotItem = dotItems?.get(index) ?: continue
                        val rect = it[index] ?: continue
                        // A selected label is drawn lifted, but its stored box stays unchanged, so
                        // hit testing still uses the unlifted position.
                        if (dotItem.isSelect) {
                            val rect = RectF().apply {
                                left = rect.left
                                top = rect.top - SELECT_EXTRA_MARGIN_BOTTOM
                                right = rect.right
                                bottom = rect.bottom - SELECT_EXTRA_MARGIN_BOTTOM
                            }
                            drawContent(canvas, dotItem, rect)
                        } else {
                            drawContent(canvas, dotItem, rect)
                        }
                    }
                }
            }
        }
    }

    /**
     * The text paint is shared, so its colour is reset on every call to match the item's state.
     */
    private fun drawContent(canvas: Canvas?, dotItem: NicoDotSeekBar.DotItem, rectF: RectF) {
        if (dotItem.isSelect) {
            //绘制选中状态
            selectPatch?.draw(canvas, rectF)
            textPaint?.color = SELECT_TEXT_COLOR
        } else {
            //绘制正常状态
            normalPatch?.draw(canvas, rectF)
            textPaint?.color = NORMAL_TEXT_COLOR
        }
        if (!dotItem.tip.isNullOrBlank()) {
            textPaint?.let {
                // The x value matches the padding added in initRects; the baseline sits the
                // descent plus half a dip above the bottom padding.
                canvas?.drawText(dotItem.tip, rectF.left + HORIZONTAL_PADDING,
                        rectF.bottom - VERTICAL_PADDING - it.descent() - TEXT_BASELINE_EXTRA_OFFSET, it)
            }
        }
    }

    /**
     * Hit result of the latest ACTION_DOWN; onTouchEvent returns it for that down, so the view
     * keeps the gesture only on a hit.
     */
    private var handleActionDown = false
    private var selectPatch: NinePatch? = null
    private var normalPatch: NinePatch? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Claiming a down that hits sends the gesture to onTouchEvent instead of the children;
        // other downs pass through to them.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            clickPoint.x = ev.x.toInt()
            clickPoint.y = ev.y.toInt()
            handleActionDown = checkPoint(clickPoint.x.toFloat(), clickPoint.y.toFloat())
            return handleActionDown
        }
        return super.onInterceptTouchEvent(ev)
    }

    private var touchSlop = 0

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            clickPoint.x = ev.x.toInt()
            clickPoint.y = ev.y.toInt()
            return handleActionDown
        } else if (ev?.action == MotionEvent.ACTION_UP) {
            if (!showDot) {
                return false
            }
            // Movement beyond touchSlop from the down point counts as a drag, not a tap.
            if (sqrt(((ev.x - clickPoint.x) * (ev.x - clickPoint.x)).toDouble() + (ev.y - clickPoint.y) * (ev.y - clickPoint.y).toDouble()) > touchSlop) {
                return super.onTouchEvent(ev)
            }
            if (System.currentTimeMillis() - lastClickTime < timeGap) {
                return super.onTouchEvent(ev)
            }
            if (showDot) {
                // Set before hit testing, so even a tap that misses every item starts a new
                // one-second wait.
                lastClickTime = System.currentTimeMillis()
                val x = ev.x
                val y = ev.y

                // On a hit, only the tapped item is marked selected, the listener receives its
                // index and tip, and the view redraws; the result tells whether anything was hit.
                return checkPoint(x, y) { index ->
                    dotItems?.forEachIndexed { i, item ->
                        item.isSelect = index == i
                        if (item.isSelect) {
                            tipClickListener?.onTipClick(index, item.tip)
                        }
                    }
                    invalidate()
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Checks label boxes and dot areas by shared index and reports the lowest index containing the
     * point, running block only then; interception passes no block, so it only tests.
     */
    private fun checkPoint(x: Float, y: Float, block: ((index: Int) -> Unit)? = null): Boolean {
        if (!rectFs.isNullOrEmpty() && !dotCheckRectFs.isNullOrEmpty()) {
            rectFs?.let {
                for (index in it.indices) {
                    if (checkContainsPosition(rectFs, index, x, y) || checkContainsPosition(dotCheckRectFs, index, x, y)) {
                        block?.invoke(index)
                        return true
                    }
                }
            }
        } else if (!rectFs.isNullOrEmpty()) {
            rectFs?.let {
                for (index in it.indices) {
                    if (checkContainsPosition(rectFs, index, x, y)) {
                        block?.invoke(index)
                        return true
                    }
                }
            }
        } else if (!dotCheckRectFs.isNullOrEmpty()) {
            dotCheckRectFs?.let {
                for (index in it.indices) {
                    if (checkContainsPosition(dotCheckRectFs, index, x, y)) {
                        block?.invoke(index)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A null list never matches, and RectF.contains excludes the right and bottom edges.
     */
    private fun checkContainsPosition(rects: MutableList<RectF>?, index: Int, x: Float, y: Float): Boolean {
        if (rects != null) {
            val rect = rects[index]
            return rect != null && rect.contains(x, y)
        }
        return false
    }

    /**
     * Selects a step without calling the listener; an out-of-range index leaves every item
     * unselected.
     */
    fun setCurrentSelectStep(currentStepIndex: Int) {
        if (showDot && !dotItems.isNullOrEmpty()) {
            dotItems?.forEachIndexed { index, dotItem ->
                dotItem.isSelect = index == currentStepIndex
            }
            invalidate()
        }
    }
}
