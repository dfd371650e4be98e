package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftInfoReq;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;

import io.reactivex.Observable;

import java.util.ArrayList;

/** Coupon and gift calls over CouponService, answers on the main thread. */
public class CouponModel {

    /** The user's three-order gift activities for the task. */
    public static Observable<ArrayList<ThreeOrderGiftInfoRes>> getThreeOrderGiftInfo(long taskNo) {
        return ServiceFactory.getServiceFactory().getCouponService()
                .getThreeOrderGiftInfo(new ThreeOrderGiftInfoReq(taskNo))
                .compose(RxHelper.<ArrayList<ThreeOrderGiftInfoRes>>handleResult());
    }
}
