package com.dorrotor.base_lib.micropage.topbanner;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "topBanner" component: the row of icons at the top of an app-type page.
 */
public class MicroTopBannerBean extends BaseMicroComponentBean {
    private List<MicroTopBannerIconBean> icons;

    /** A banner with no icons, put in front of a page that has none. */
    public static MicroTopBannerBean emptyBean() {
        MicroTopBannerBean bean = new MicroTopBannerBean();
        bean.icons = new ArrayList<>();
        return bean;
    }

    public List<MicroTopBannerIconBean> getIcons() {
        return icons;
    }
}
