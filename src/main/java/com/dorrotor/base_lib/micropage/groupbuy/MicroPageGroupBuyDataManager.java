package com.dorrotor.base_lib.micropage.groupbuy;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;

import java.util.List;

import io.reactivex.Observable;

/** The rolling group-buy barrage of micro pages: who just joined a group buy. */
public class MicroPageGroupBuyDataManager {
    private static final MicroPageGroupBuyDataManager INSTANCE = new MicroPageGroupBuyDataManager();

    public static MicroPageGroupBuyDataManager getInstance() {
        return INSTANCE;
    }

    /** Asked on each call; answers on the main thread. */
    public Observable<List<RollingBarrageRes>> getGroupBuyUserBeanListObservable() {
        return ServiceFactory.getServiceFactory().getCouponService()
                .rollingBarrage(new VoidReq())
                .compose(RxHelper.<List<RollingBarrageRes>>handleResult());
    }
}
