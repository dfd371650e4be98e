/*
 * Fetches the home feed in pages of 10 and rebuilds the adapter's item list each time. exec
 * restarts from page 1, and loadMore asks for the next page only when none is loading and another
 * exists. A successful answer replaces or extends the shown list, adds the footer when the stream
 * ends, refreshes the adapter and ends the fragment's load-more. A failure only clears the loading
 * flag and ends the load-more.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.dataexecutor;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.ralvavan.niangaomama.micropage.MicroPageFragment;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home feed stream page by page: the first page under a header card, each further page
 * (the page's load-more) appended, and a footer card once the stream has no next page.
 */
public class MainFeedDataExecutor extends IMicroAsyncDataExecutor<MicroFeedStreamAdapter> {
    private static final int PAGE_SIZE = 10;

    private MicroPageFragment fragment;
    /**
     * The last page shown successfully. A failed request leaves it unchanged, so the next loadMore
     * asks for the same page again.
     */
    private int pageNum;
    private boolean hasNextPage;
    /**
     * Set while a request runs and cleared on either outcome, so loadMore never starts a second
     * request.
     */
    private boolean loading;

    public MainFeedDataExecutor(MicroPageFragment fragment, MicroFeedStreamAdapter adapter) {
        super(adapter);
        this.fragment = fragment;
    }

    @Override
    public void exec() {
        loading = true;
        request(1);
    }

    @Override
    public boolean needRealTime() {
        return false;
    }

    @Override
    public boolean loadMore() {
        // Returning false tells the caller that nothing was started.
        if (adapter == null || loading || !hasNextPage) {
            return false;
        }
        loading = true;
        request(pageNum + 1);
        return true;
    }

    private void request(int page) {
        addDisposable(MicroFeedStreamHelper.getHelper().getHomeFeedStreamData(new FeedStreamReq(page, PAGE_SIZE))
                .subscribe(bean -> {
                    loading = false;
                    show(page, bean);
                }, throwable -> {
                    loading = false;
                    throwable.printStackTrace();
                    if (fragment != null) {
                        fragment.finishLoadMore();
                    }
                }));
    }

    private void show(int page, FeedStreamDataBean bean) {
        if (adapter == null) {
            return;
        }
        pageNum = page;
        hasNextPage = bean.isHasNextPage();
        List<FeedStreamItemBean> items = new ArrayList<>();
        FeedStreamDataBean shown = adapter.getDataBean();
        // Page 1, or having nothing shown yet, starts over with the header and adopts the new
        // bean. Later pages keep the shown items, header included.
        if (page == 1 || shown == null) {
            items.add(typedItem(MicroFeedStreamHelper.ITEM_TYPE_FEED_STREAM_HEADER));
            shown = bean;
        } else {
            items.addAll(shown.getData());
        }
        if (bean.getData() != null) {
            items.addAll(bean.getData());
        }
        // Page 1 with 10 items and a next page gives 11 items; a page 2 of 4 items that ends the
        // stream then gives 11 + 4 + footer = 16.
        if (!hasNextPage) {
            items.add(typedItem(MicroFeedStreamHelper.ITEM_TYPE_FEED_STREAM_FOOTER));
        }
        shown.setData(items);
        adapter.setDataBean(shown);
        adapter.notifyDataSetChanged();
        if (fragment != null) {
            fragment.finishLoadMore();
            if (!hasNextPage) {
                // Once the stream ends, load-more is switched off, matching loadMore's refusal.
                fragment.loadMoreEnable(false);
            }
        }
    }

    /** The header or footer card: its view type comes from serverType, its exposure is skipped by resourceType. */
    private static FeedStreamItemBean typedItem(int type) {
        FeedStreamItemBean item = new FeedStreamItemBean();
        item.setServerType(type);
        item.setResourceType(type);
        return item;
    }

    @Override
    public void release() {
        super.release();
        fragment = null;
    }
}
