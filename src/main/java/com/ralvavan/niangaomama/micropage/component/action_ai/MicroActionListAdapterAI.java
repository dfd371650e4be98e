/*
 * Shows the goods a recommendation service picks for this component, one goods a row. The rows
 * start empty: the constructor registers a RecommendExecutor, and its exec() asks the goods
 * service for up to the bean's num goods for this page and request id. It stores the result on the
 * bean and redraws, so getGoods() reads the bean's list, which the executor alone fills.
 */
package com.ralvavan.niangaomama.micropage.component.action_ai;

import android.content.Context;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsRowsAdapter;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

import java.util.List;

import io.reactivex.Observable;

/** The "actionListAI" component: shows the goods the algorithm recommends (GoodsService.algoGoodsRecommend) once the page asks. */
public class MicroActionListAdapterAI extends MicroGoodsRowsAdapter<MicroActionListBeanAI> {

    public MicroActionListAdapterAI(Context context, MicroActionListBeanAI data) {
        super(context, data);
        // The goods arrive only through this executor, which keeps a reference to this adapter.
        setAsyncDataExecutor(new RecommendExecutor(this));
    }

    /**
     * The request carries the bean's request id, micro page id and wanted count.
     */
    protected Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> requestGoods() {
        return ServiceFactory.getServiceFactory().getGoodsService().algoGoodsRecommend(
                new AlgoGoodsRecommendReq(data.getRequestUUid(), data.getMicroPageId(), data.getNum()));
    }

    @Override
    protected List<AlgoGoodsRecommendBean> getGoods() {
        return data.getGoods();
    }

    @Override
    protected boolean showCart() {
        // The cart button shows only for the value 1; any other value hides it.
        return data.getIsShowCart() == 1;
    }

    @Override
    protected String getCartBgColor() {
        return data.getCartBgColor();
    }

    static class RecommendExecutor extends IMicroAsyncDataExecutor<MicroActionListAdapterAI> {
        RecommendExecutor(MicroActionListAdapterAI adapter) {
            super(adapter);
        }

        @Override
        public void exec() {
            // With no adapter or no bean there is nothing to ask for or fill.
            if (adapter == null || adapter.getData() == null) {
                return;
            }
            // The subscription goes to addDisposable, and the typed transform turns the response
            // into the goods list. An error is only printed, so the bean keeps the goods it had,
            // none before a first success.
            addDisposable(adapter.requestGoods()
                    .compose(RxHelper.<List<AlgoGoodsRecommendBean>>handleResult())
                    .subscribe(goods -> {
                        if (adapter != null) {
                            // Setting the goods before notifyDataSetChanged() matters, because the
                            // redraw counts and binds from the bean's list.
                            adapter.getData().setGoods(goods);
                            adapter.notifyDataSetChanged();
                        }
                    }, Throwable::printStackTrace));
        }

        @Override
        public boolean needRealTime() {
            return false;
        }
    }
}
