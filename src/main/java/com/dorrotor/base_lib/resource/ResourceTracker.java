/*
 * Static helpers that start popup click and view tracking builders for an ad resource. Both set
 * the popup type, the creative's id as text and its link, and leave the page fields to the caller.
 * A null detail leaves id and link null.
 */
package com.dorrotor.base_lib.resource;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;

/** Popup events of an ad resource, filled with the ad's id, type and link; callers add page fields. */
public class ResourceTracker {

    public static CommonPopupClickBean.Builder popupClick(String terminal, AdPopupHo popup, AdPopupDetailHo detail) {
        return new CommonPopupClickBean.Builder()
                .popupType(popupType(terminal, popup))
                .adId(detail == null ? null : String.valueOf(detail.getId()))
                .adLink(detail == null ? null : detail.getUrl());
    }

    public static CommonPopupViewBean.Builder popupView(String terminal, AdPopupHo popup, AdPopupDetailHo detail) {
        return new CommonPopupViewBean.Builder()
                .popupType(popupType(terminal, popup))
                .adId(detail == null ? null : String.valueOf(detail.getId()))
                .adLink(detail == null ? null : detail.getUrl());
    }

    private static String popupType(String terminal, AdPopupHo popup) {
        // Uses the popup's name when it has one, otherwise the terminal: a popup named "X" gives
        // "X", while an unnamed or null popup gives the terminal string.
        return popup != null && popup.getName() != null ? popup.getName() : terminal;
    }
}
