/*
 * Provides a LinearLayoutManager that routes smooth scrolling through one CenterSmoothScroller.
 * Every constructor creates that scroller. Each smoothScrollToPosition call retargets the same
 * scroller and starts it. Because of the !! assertion, passing a null context throws during
 * construction.
 */
package com.dorrotor.lib.video.childeducation.dialog

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @describe: 自定义LayoutManager, 让选中项居中
 */
class CenterLayoutManager : LinearLayoutManager {

    /**
     * Created once per manager and reused for every smooth scroll, so each call overwrites the
     * previous target.
     */
    private var mCenterScroller: CenterSmoothScroller? = null

    constructor(context: Context?) : super(context) {
        mCenterScroller = CenterSmoothScroller(context!!)
    }

    constructor(context: Context?, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        mCenterScroller = CenterSmoothScroller(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        mCenterScroller = CenterSmoothScroller(context!!)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The target must be set before startSmoothScroll, which runs the scroller toward whatever
        // position it holds at that moment.
        mCenterScroller?.targetPosition = position
        startSmoothScroll(mCenterScroller)
    }


}
