/*
 * Connects PlaceHolderView events to tracking and navigation, attaching the page title, popup
 * position and popup type given at construction to every tracking call. One instance therefore
 * serves one popup placement. Showing the view reports a view event and closing it reports a
 * click. Opening a link navigates first and then reports a click.
 */
package com.dorrotor.base_lib.widget.placeholder

import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil

class PlaceHolderListenerImpl : PlaceHolderView.PlaceHolderViewListener {
    var pageTitle: String? = null
    var poupPosition: String? = null
    var popupType: String? = null

    constructor(pageTitle: String?, poupPosition: String?, popupType: String?) {
        this.pageTitle = pageTitle
        this.poupPosition = poupPosition
        this.popupType = popupType
    }

    override fun onViewShow(bean: PlaceHolderView.ImageDataBean?) {
        // This runs even when the bean is null, in which case it sends a null ad id.
        Tracker.App.popupview(bean?.adId, pageTitle, popupType, poupPosition)
    }

    override fun closeView(bean: PlaceHolderView.ImageDataBean?) {
        // Close and open both go through trackPopupClick and differ only in the fixed element name
        // string.
        trackPopupClick(bean, "关闭")
    }

    override fun openUrlPage(bean: PlaceHolderView.ImageDataBean?) {
        if (bean == null) {
            return
        }


        // If the generated mini-program link is null or blank, bean.link is opened instead.
        val link =
            MicroProgramUtil.generateMicroUrl(bean.liteUrl, bean.wxAppId)
        H5LinkSkipper.newInstance().skip(if (link.isNullOrBlank()) bean.link else link
        )
        // Tracking runs after navigation and records bean.link as ad_link even when the generated
        // link was the one opened.
        trackPopupClick(bean, "跳转链接")
    }

    /**
     * A null bean returns early, so unlike onViewShow, a close with no bean is never tracked.
     */
    fun trackPopupClick(bean: PlaceHolderView.ImageDataBean?, element_name: String) {
        if (bean == null) {
            return
        }
        Tracker.App.popupClick(
            PopupClickBean.Builder()
                .ad_id(bean.adId)
                .ad_link(bean.link)
                .page_title(pageTitle)
                .popup_position(poupPosition)
                .element_name(element_name)
                .popup_type(popupType)
                .build()
        )
    }
}
