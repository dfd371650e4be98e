/*
 * A LinearLayout holding five tappable child containers, which it looks up by id once inflation
 * finishes. One shared click handler maps each container to the matching method of an optional
 * OnShareItemClickListener. The hb, bc and lj containers can be made visible through the show
 * methods, but none of the methods hides them again.
 */
package com.dorrotor.base_lib.widget.learn

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorrotor.base_lib.R

class LearnLandShareItemView : LinearLayout, View.OnClickListener {

    /**
     * These are bound in initView, so calling a show method before onFinishInflate throws
     * UninitializedPropertyAccessException; a view built in code without inflating its children
     * never binds them.
     */
    private lateinit var wxContainer: LinearLayout
    private lateinit var pyContainer: LinearLayout
    private lateinit var hbContainer: LinearLayout
    private lateinit var bcContainer: LinearLayout
    private lateinit var ljContainer: LinearLayout

    /**
     * This listener is optional; while it is null, taps are silently ignored.
     */
    var clickListener : OnShareItemClickListener? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context,
        attrs,
        defStyleAttr
    ) {

    }


    /**
     * The children only exist after XML inflation completes, so the lookup waits until here
     * instead of running in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        // Each id must exist in the inflated layout and resolve to a LinearLayout, or this
        // assignment fails at runtime.
        wxContainer = findViewById(R.id.base_learn_land_share_items_wx)
        pyContainer = findViewById(R.id.base_learn_land_share_items_py)
        hbContainer = findViewById(R.id.base_learn_land_share_items_hb)
        bcContainer = findViewById(R.id.base_learn_land_share_items_bc)
        ljContainer = findViewById(R.id.base_learn_land_share_items_lj)

        // This view is the single listener for all five containers, and onClick tells them apart
        // by id.
        wxContainer.setOnClickListener(this)
        pyContainer.setOnClickListener(this)
        hbContainer.setOnClickListener(this)
        bcContainer.setOnClickListener(this)
        ljContainer.setOnClickListener(this)
    }

    /**
     * This only sets VISIBLE; a later hide has to be done by the caller on the layout itself.
     */
    fun showHbItem() {
        hbContainer.visibility = VISIBLE
    }

    fun showBcItem() {
        bcContainer.visibility = VISIBLE
    }

    fun showLjItem() {
        ljContainer.visibility = VISIBLE
    }

    /**
     * Clicks are dispatched on the view's id; a null view or an unmatched id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.base_learn_land_share_items_wx -> {
                clickListener?.onWxClick()
            }
            R.id.base_learn_land_share_items_py -> {
                clickListener?.onPyClick()
            }
            R.id.base_learn_land_share_items_hb -> {
                clickListener?.onHbClick()
            }
            R.id.base_learn_land_share_items_bc -> {
                clickListener?.onBcClick()
            }
            R.id.base_learn_land_share_items_lj -> {
                clickListener?.onLjClick()
            }
        }
    }

    /**
     * There is one callback per container, so an implementer must supply all five methods.
     */
    interface OnShareItemClickListener {
        fun onWxClick()
        fun onPyClick()
        fun onHbClick()
        fun onBcClick()
        fun onLjClick()
    }
}
