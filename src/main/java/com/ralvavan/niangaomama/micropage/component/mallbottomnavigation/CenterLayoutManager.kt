/*
 * A LinearLayoutManager whose smooth scrolls all go through one CenterSmoothScroller, created in
 * each constructor. smoothScrollToPosition ignores its recyclerView and state arguments, sets the
 * target position and starts that scroller.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.lib.video.childeducation.dialog.CenterSmoothScroller

class CenterLayoutManager : LinearLayoutManager {
    private var mCenterScroller: CenterSmoothScroller? = null


    constructor(context: Context?) : super(context) {
        // Every constructor requires a non-null context. A null context throws a
        // NullPointerException at !!.
        mCenterScroller = CenterSmoothScroller(context!!)
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
        mCenterScroller = CenterSmoothScroller(context!!)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        mCenterScroller = CenterSmoothScroller(context!!)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The same scroller instance is reused for each call, with only its target position
        // changed.
        mCenterScroller?.targetPosition = position
        startSmoothScroll(mCenterScroller)
    }

}
