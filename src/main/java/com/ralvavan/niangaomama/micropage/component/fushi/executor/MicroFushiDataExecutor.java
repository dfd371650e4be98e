/*
 * Fetches today's solid-food menu from KnowledgeService and unwraps it with RxHelper.handleResult.
 * The result goes into the fushi adapter's data, and its rows are refreshed. needRealTime returns
 * true.
 */
package com.ralvavan.niangaomama.micropage.component.fushi.executor;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.fushimicropage.MicroPageFuShiReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.micropage.component.fushi.MicroFuShiAdapter;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

/**
 * Loads today's solid-food menu (KnowledgeService.microPageFuShiData) into the fushi card, again
 * each time the page shows.
 */
public class MicroFushiDataExecutor extends IMicroAsyncDataExecutor<MicroFuShiAdapter> {

    public MicroFushiDataExecutor(MicroFuShiAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        // With no adapter the request would have nowhere to deliver, so it is not sent at all.
        if (adapter == null) {
            return;
        }
        // The subscription is registered through addDisposable, so it can be disposed together
        // with the executor's other work.
        addDisposable(ServiceFactory.getServiceFactory().getKnowledgeService().microPageFuShiData(new MicroPageFuShiReq())
                .compose(RxHelper.handleResult())
                .subscribe(dataBean -> {
                    // Checked again because the response arrives later than the request.
                    if (adapter != null) {
                        adapter.setDataBean(dataBean);
                        // After setDataBean, rows from 0 to getItemCount()-1 are rebound; with 3
                        // rows, positions 0, 1 and 2. Errors only print the stack trace and leave
                        // the data as it was.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public boolean needRealTime() {
        // Returning true makes this executor differ from the wiki feed's, which returns false.
        return true;
    }
}
