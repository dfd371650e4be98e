/*
 * Fetches the home 60-second videos through the knowledge service and unwraps the response with
 * RxHelper.handleResult. The result goes to the adapter's setViewData, and the subscription is
 * registered through addDisposable. A failure only prints its stack trace, so the row stays
 * hidden.
 */
package com.ralvavan.niangaomama.micropage.component.nico60;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

/** Loads the home page's 60-second videos into the row. */
public class MicroNico60Executor extends IMicroAsyncDataExecutor<MicroNico60Adapter> {

    public MicroNico60Executor(MicroNico60Adapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        // With no adapter there is nowhere to put the result, so no request is made.
        if (null == adapter) return;
        addDisposable(ServiceFactory.getServiceFactory().getKnowledgeService().getHomeLore(new MicroHomeloreReq())
                .compose(RxHelper.handleResult())
                .subscribe(res -> {
                    // Checked again when the result arrives, since the first check only covered
                    // the moment the request started.
                    if (null != adapter) {
                        adapter.setViewData(res);
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public boolean needRealTime() {
        return false;
    }
}
