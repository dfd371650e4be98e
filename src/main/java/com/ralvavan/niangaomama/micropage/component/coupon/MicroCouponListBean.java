package com.ralvavan.niangaomama.micropage.component.coupon;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroCouponBean;

import java.util.List;

/** The "couponList" component: its coupons, each fetched with a tap. */
public class MicroCouponListBean extends BaseMicroComponentBean {
    private List<MicroCouponBean> list;

    public List<MicroCouponBean> getList() {
        return list;
    }
}
