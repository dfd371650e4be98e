/*
 * Fetches the week's book list once, stores it in the adapter and redraws all of its rows. The
 * request is kept so that release can end it. Errors are only printed, leaving the rows as they
 * were.
 */
package com.ralvavan.niangaomama.micropage.component.weekbook.style_b;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

/** Loads the books of the week into the week-book row and refreshes it. */
public class MicroWeekBookExecutor extends IMicroAsyncDataExecutor<MicroWeekBookAdapter> {

    public MicroWeekBookExecutor(MicroWeekBookAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        if (null == adapter) return;
        addDisposable(ServiceFactory.getServiceFactory().getFreeCourseService().getWeekBookList()
                .compose(RxHelper.handleResult())
                .subscribe(res -> {
                    // The adapter is checked again because release may clear it while the request
                    // is still running.
                    if (null != adapter) {
                        adapter.setHomeLoreRes(res);
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public boolean needRealTime() {
        // The list is not reloaded each time the page shows.
        return false;
    }
}
