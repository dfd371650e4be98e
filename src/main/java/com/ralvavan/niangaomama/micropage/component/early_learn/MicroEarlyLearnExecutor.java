/*
 * Requests the early-learning card data once per exec call. When the answer arrives, it stores the
 * data in the adapter and refreshes the adapter; errors are only printed.
 */
package com.ralvavan.niangaomama.micropage.component.early_learn;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

/** Fetches the user's early-learning card and hands it to the adapter. */
public class MicroEarlyLearnExecutor extends IMicroAsyncDataExecutor<MicroEarlyLearnAdapter> {

    public MicroEarlyLearnExecutor(MicroEarlyLearnAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        // No request is sent without an adapter, and the callback checks again because the answer
        // comes later.
        if (adapter == null) return;
        // The subscription goes through addDisposable, which ties it to this executor's
        // disposables.
        addDisposable(ServiceFactory.getServiceFactory().getKnowledgeService().microPageEarlyLearning(new VoidReq())
                .compose(RxHelper.handleResult())
                .subscribe(res -> {
                    if (adapter != null) {
                        adapter.setLearningRes(res);
                        adapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public boolean needRealTime() {
        return true;
    }
}
