package com.ralvavan.niangaomama.micropage.listener;

import com.dorrotor.base_lib.micropage.MicroCouponBean;

/** A tap on a coupon of a micro page coupon list. */
public interface MicroFetchCouponListener {
    void onClickCoupon(MicroCouponBean microCouponBean);
}
