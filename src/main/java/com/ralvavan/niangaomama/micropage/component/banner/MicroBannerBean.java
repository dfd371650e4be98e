/*
 * The banner component's data: the images shown full width, one page each.
 */
package com.ralvavan.niangaomama.micropage.component.banner;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "banner" component: full-width images paged sideways. */
public class MicroBannerBean extends BaseMicroComponentBean {
    /**
     * A null or empty list makes the banner adapter show no row.
     */
    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }
}
