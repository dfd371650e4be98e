/*
 * Loads the course list for MicroCourseStudyAdapter. It asks for recently studied courses and,
 * only when that yields nothing, asks for the latest purchases. A failed request reaches the
 * subscriber as an empty list rather than as an error. On the main thread the first five entries
 * are copied into the adapter and its single row is refreshed, which rebuilds the inner list.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseStudyExecutor extends IMicroAsyncDataExecutor<MicroCourseStudyAdapter> {
    public MicroCourseStudyExecutor(@Nullable MicroCourseStudyAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean needRealTime() {
        return false;
    }

    @Override
    public void exec() {
        NLog.info("MicroPageFragment", toString());
        // With no adapter to fill, no request is made.
        if (null == adapter){
            return;
        }
        Observable<List<ICourseItemBean>> recentlyObservable = ServiceFactory.getServiceFactory().getKnowledgeService()
                .studyRecentlyPersonCenter(new VoidReq())
                .compose(RxHelper.handleResultOnSourceThread())
                .<List<ICourseItemBean>>map(studyRecentlyRes->{
                    // A missing or empty list maps to a new empty ArrayList, so later steps never
                    // get null from this map.
                    if (!CollectionUtils.isEmpty(studyRecentlyRes.getList())){
                        return new ArrayList<ICourseItemBean>(studyRecentlyRes.getList());
                    }
                    return new ArrayList<ICourseItemBean>();
                })
                .onErrorReturnItem(new ArrayList<>());

        Observable<List<ICourseItemBean>> purchaseObservable = ServiceFactory.getServiceFactory().getKnowledgeService()
                .latestPurchasePersonCenter(new VoidReq())
                .compose(RxHelper.handleResultOnSourceThread())
                .<List<ICourseItemBean>>map(latestPurchaseRes->{
                    if (!CollectionUtils.isEmpty(latestPurchaseRes)){
                        return new ArrayList<ICourseItemBean>(latestPurchaseRes);
                    }
                    return new ArrayList<ICourseItemBean>();
                })
                .onErrorReturnItem(new ArrayList<>());
        // Fall back to the latest purchases when there is no recent study record
        recentlyObservable.flatMap((Function<List<ICourseItemBean>, ObservableSource<List<ICourseItemBean>>>) studyItemBeans -> {
            if (!CollectionUtils.isEmpty(studyItemBeans)){
                return Observable.just(studyItemBeans);
            }else {
                return purchaseObservable;
            }
        })
        .compose(RxHelper.io2MainThread())
        .subscribe(list -> {
            if (null != adapter) {
                int size = CollectionUtils.size(list);
                // Keeps at most five entries: 8 items give subList(0, 5), 3 give subList(0, 3),
                // and 0 gives a new empty list.
                List<ICourseItemBean> buildList = size > 0 ? list.subList(0, Math.min(5, size)) : new ArrayList<>();
                // The copy detaches the result from the subList view over the response list.
                adapter.setStudyItemBeans(new ArrayList<ICourseItemBean>(buildList));
                // getItemCount is 1, so this rebinds the one row.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }, e -> {
            e.printStackTrace();
        });
    }
}
