package com.ralvavan.niangaomama.micropage.component.base;

import android.view.View;

import com.dorrotor.base_lib.micropage.IMicroNodeBean;

/** Exposure and click tracking of a component's nodes, which nested lists report through. */
public interface IMicroNodeRecord {
    void recordYieldTrace(int sIndex, IMicroNodeBean nodeBean);

    void initExposure(int sIndex, IMicroNodeBean bean, View view);

    void recordExViewClick(int sIndex, View view);
}
