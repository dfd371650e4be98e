/*
 * Declares the Retrofit endpoints for a user's trade list, a single trade's detail and the trade
 * count. Each is a POST with a body and returns an Observable of BaseResponse.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;
import com.dorrotor.base_lib.net.pay.req.MyTradeNumReq;
import com.dorrotor.base_lib.net.pay.req.QueryMyTradeListReq;
import com.dorrotor.base_lib.net.pay.res.MyTradeNumRes;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * queryMyTradeList and getTradeDetail both parse into TradeDetailRes, one as a list and the other
 * as a single item. queryMyTradeNum's leading slash makes it resolve from the host root, while the
 * other two are appended to the base URL's path.
 */
public interface TradeService {
    /**
     * 获取我的交易列表
     *
     * @param queryMyTradeListReq
     * @return
     */
    @POST("trade/queryMyTradeList")
    Observable<BaseResponse<List<TradeDetailRes>>> queryMyTradeList(@Body QueryMyTradeListReq queryMyTradeListReq);

    /**
     * 获取交易详情
     *
     * @param getTradeDetailReq
     * @return
     */
    @POST("trade/getTradeDetail")
    Observable<BaseResponse<TradeDetailRes>> getTradeDetail(@Body GetTradeDetailReq getTradeDetailReq);

    //获取我的交易数量
    @POST("/trade/myTradeNum")
    Observable<BaseResponse<MyTradeNumRes>> queryMyTradeNum(@Body MyTradeNumReq myTradeNumReq);

}
