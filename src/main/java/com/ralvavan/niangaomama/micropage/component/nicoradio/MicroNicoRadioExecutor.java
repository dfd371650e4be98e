package com.ralvavan.niangaomama.micropage.component.nicoradio;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

/** Loads the mom radio's programmes (KnowledgeService.getMotherCourseList) into the radio component. */
public class MicroNicoRadioExecutor extends IMicroAsyncDataExecutor<MicroNicoRadioAdapter> {

    public MicroNicoRadioExecutor(MicroNicoRadioAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        if (null == adapter) return;
        addDisposable(ServiceFactory.getServiceFactory().getKnowledgeService().getMotherCourseList(new MotherCourseReq())
                .compose(RxHelper.handleResult())
                .subscribe(list -> {
                    if (null != adapter) {
                        adapter.setRadioList(list);
                    }
                }, Throwable::printStackTrace));
    }

    /** The page shows again (e.g. back from listening): load the programmes and their progress anew. */
    public void executeWhenResume() {
        exec();
    }

    @Override
    public boolean needRealTime() {
        return false;
    }
}
