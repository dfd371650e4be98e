/*
 * Reuses the AI action list component for display and only overrides requestGoods. The list is
 * therefore filled from the goods service's algoGoodsMonthAgeRec, using the stored baby's
 * birthday.
 */
package com.ralvavan.niangaomama.micropage.component.month_age_ai;

import android.content.Context;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.goods.AlgoGoodsMonthAgeRecReq;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.micropage.component.action_ai.MicroActionListAdapterAI;

import java.util.List;

import io.reactivex.Observable;

/** The "MonthAge" component: goods the algorithm picks for the stored baby's age (GoodsService.algoGoodsMonthAgeRec). */
public class MicroMonthAgeAdapterAI extends MicroActionListAdapterAI {

    public MicroMonthAgeAdapterAI(Context context, MicroMonthAgeBeanAI data) {
        super(context, data);
    }

    @Override
    protected Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> requestGoods() {
        // When no baby info is stored, the request still goes out, with a null birthday instead of
        // throwing.
        BabyInfo baby = LoginUtils.getBabyInfo(context);
        // The request is built from the component data's request UUID, micro page id and goods
        // count, followed by the birthday, in the constructor's order.
        return ServiceFactory.getServiceFactory().getGoodsService().algoGoodsMonthAgeRec(new AlgoGoodsMonthAgeRecReq(
                data.getRequestUUid(), data.getMicroPageId(), data.getNum(), baby == null ? null : baby.getBabyBirthday()));
    }
}
