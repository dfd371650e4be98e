/*
 * A RecyclerView that shows the bottom tab bar. Nothing appears until updateTab is called. That
 * call installs a new VirtualLayoutManager and DelegateAdapter and builds a MicroBottomTabAdapter
 * from the bean. It then copies the page context into the adapter and forwards the adapter's tab
 * clicks to this view's tabItemListener.
 */
package com.ralvavan.niangaomama.micropage.component.bottomtab

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * 底部Tab栏，基于RecyclerView实现
 */
class MicroBottomTabView : RecyclerView {

    /**
     * Keeps the bean passed to the most recent updateTab call.
     */
    var tabBean: MicroBottomTabBean? = null

    /**
     * This is read when a click happens, not when updateTab runs, so it may be set before or after
     * updateTab.
     */
    var tabItemListener: ((MicroBottomTabAdapter, MicroBottomTabItemBean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    /**
     * Passes -1 as defStyleAttr to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private var tabAdapter: MicroBottomTabAdapter? = null

    private fun init(context: Context) {
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    fun updateTab(
        tabBean: MicroBottomTabBean,
        pageId: Long,
        pageName: String?,
        pageType: Int,
        channelCodeMall: String?,
    ) {
        this.tabBean = tabBean

        // Each call replaces the layout manager and the adapter, so the adapter from an earlier
        // call is dropped.
        val vlayoutManager = VirtualLayoutManager(context)
        val delegateAdapter = DelegateAdapter(vlayoutManager)

        layoutManager = vlayoutManager
        adapter = delegateAdapter

        tabAdapter = MicroBottomTabAdapter(
            context,
            tabBean
        )
        tabAdapter?.setRecyclerView(this)
        tabAdapter?.tabItemListener = { adapter, tab ->
            tabItemListener?.invoke(adapter, tab)
        }

        // The adapter compares this pageId with each tab's dataPageId to choose the selected
        // background.
        tabAdapter?.pageId = pageId
        tabAdapter?.pageName = pageName
        tabAdapter?.pageType = pageType
        // Index 0 is used because the tab adapter is the only one in this DelegateAdapter.
        tabAdapter?.adapterIndex = 0
        tabAdapter?.channelCodeMall = channelCodeMall

        delegateAdapter.addAdapter(tabAdapter)
        // Refreshes the adapter after all its page fields are set, so binding sees the new pageId.
        tabAdapter?.notifyDataSetChanged()
    }
}
