package com.ralvavan.niangaomama.micropage.component.feedstream_wiki;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.wiki.WikiPageQueryReq;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

/**
 * Loads the parenting wiki feed (KnowledgeService.getWikiStreamData) into its adapter. The page's
 * load-more serves only the home feed ("portalfeed"), so the wiki feed shows its first page.
 */
public class MicroWikiFeedExecutor extends IMicroAsyncDataExecutor<MicroWikiFeedStreamAdapter> {
    private static final int PAGE_SIZE = 10;

    public MicroWikiFeedExecutor(MicroWikiFeedStreamAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        addDisposable(ServiceFactory.getServiceFactory().getKnowledgeService()
                .getWikiStreamData(new WikiPageQueryReq(1, PAGE_SIZE))
                .compose(RxHelper.handleResult())
                .subscribe(res -> {
                    if (adapter != null) {
                        adapter.setNodes(res.getList());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public boolean needRealTime() {
        return false;
    }
}
