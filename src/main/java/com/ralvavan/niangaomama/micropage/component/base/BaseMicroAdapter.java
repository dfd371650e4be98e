/*
 * Base adapter for one micropage component inside a vlayout DelegateAdapter. It holds the
 * component's data bean and the page context values (name, id, type, component index cIndex) that
 * callers set through setters, and uses them to build exposure records and click yield traces.
 * Both tracking paths take an sIndex that may pack a first-level and a second-level position, and
 * unpack it the same way. Click traces also carry the adapter's vertical offset, which comes from
 * the VirtualLayoutManager's range heights. That offset needs setRecyclerView to have been called
 * and layoutHelper to hold a range.
 */
package com.ralvavan.niangaomama.micropage.component.base;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean;
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.IMicroNodeBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.yieldtrace.node_build.MicroNodeClickInfo;
import com.dorrotor.base_lib.yieldtrace.node_build.YNMicroPage;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;
import com.ralvavan.niangaomama.micropage.listener.MicroGoodsAddCartListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Data is the component bean given at construction or through setData; the tracking methods below
 * do nothing while it is null.
 */
public abstract class BaseMicroAdapter<Data extends BaseMicroComponentBean, VH extends RecyclerView.ViewHolder>
        extends DelegateAdapter.Adapter<VH>
        implements BaseMicroAdapterObserver, IMicroNodeRecord {
    public Context context;

    /**
     * Null until onCreateLayoutHelper runs or a subclass assigns it; its range is what
     * getAdapaterTop uses to locate this adapter.
     */
    public LayoutHelper layoutHelper;

    /**
     * 列表中的索引
     */
    protected int adapterIndex;

    protected Data data;

    /**
     * Y节点中用，业务方的PageName
     */
    public String pageName;

    protected long pageId;

    /**
     * 页面类型
     */
    protected int pageType;

    /**
     * Written to exposure records as the micro cindex and to click traces as CIndex.
     */
    protected int cIndex;

    public RecyclerView recyclerView;

    protected boolean isInIndexPage;

    protected String channelCodeMall;

    protected MicroGoodsAddCartListener microGoodsAddCartListener;

    protected IMicroAsyncDataExecutor asyncDataExecutor;

    public void setMicroGoodsAddCartListener(MicroGoodsAddCartListener microGoodsAddCartListener) {
        this.microGoodsAddCartListener = microGoodsAddCartListener;
    }

    public BaseMicroAdapter(Context context, Data data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A helper assigned earlier is kept, so a subclass can set its own first; otherwise a
        // single-column LinearLayoutHelper is created once and reused.
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    public void setAdapterIndex(int adapterIndex) {
        this.adapterIndex = adapterIndex;
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public IMicroAsyncDataExecutor getAsyncDataExecutor() {
        return asyncDataExecutor;
    }

    public void setAsyncDataExecutor(IMicroAsyncDataExecutor asyncDataExecutor) {
        this.asyncDataExecutor = asyncDataExecutor;
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public void loadMoreData(){

    }

    @Override
    public void notifyRelease() {
        // Clearing the field after release makes repeated calls do nothing.
        if (asyncDataExecutor != null) {
            asyncDataExecutor.release();
            asyncDataExecutor = null;
        }
    }

    @Override
    public void notifyRecyclerScrollChange(final int dx, final int dy) {

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * @param cIndex 微页面中模块的位置
     */
    public void setcIndex(int cIndex) {
        this.cIndex = cIndex;
    }

    public int getcIndex() {
        return cIndex;
    }

    /**
     * 是否首页
     * @param inIndexPage true 是在首页
     */
    public void setInIndexPage(boolean inIndexPage) {
        isInIndexPage = inIndexPage;
    }

    public boolean isInIndexPage() {
        return isInIndexPage;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getChannelCodeMall() {
        return channelCodeMall;
    }

    public void setChannelCodeMall(String channelCodeMall) {
        this.channelCodeMall = channelCodeMall;
    }

    public Context getContext() {
        return context;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public void recordYieldTrace(int sIndex, IMicroNodeBean nodeBean) {
        if (this.data == null) {
            return;
        }
        if(!(data instanceof BaseMicroComponentBean)) {
            return;
        }
        // Only goods nodes carry test id and status; they are copied onto the component bean as
        // strings, so the bean passed to the trace carries them.
        if (nodeBean instanceof MicroGoodsBean) {
            MicroGoodsBean goodsBean = (MicroGoodsBean) nodeBean;
            this.data.setTestId(String.valueOf(goodsBean.getTestId()));
            this.data.setTestStatus(String.valueOf(goodsBean.getTestStatus()));
        }

        trackYieldTrace(sIndex, nodeBean);
    }

    public void recordExViewClick(int sIndex, View view) {
        if (this.data == null) {
            return;
        }
        if(!(data instanceof BaseMicroComponentBean)) {
            return;
        }
        // Views without ExViewContract or without view data get no yield trace, but the exposure
        // click below is still reported.
        if (view instanceof ExViewContract) {
            ExViewContract contract = (ExViewContract) view;
            if (contract.getViewData() != null) {
                IMicroNodeBean nodeBean = contract.getViewData().getMicroNodeBean();
                trackYieldTrace(sIndex, nodeBean);
            }
        }
        ExposureTracker.newInstance().exViewClick(view);
    }

    /**
     *
     * @param sIndex 位置 递增
     * @param bean jsonbean对象，goodsbean serviceBean等
     * @param view 绑定的View
     */
    public void initExposure(int sIndex, IMicroNodeBean bean, View view) {
        // With no bound data, no exposure is registered for the view.
        if (this.data == null) {
            return;
        }
        MicroPageExposureBean.Builder builder = new MicroPageExposureBean.Builder();
        builder.setMicro_page_name(pageName)
                .setMicro_page_id(String.valueOf(pageId))
                .setMicro_cindex(cIndex)
                .convertExposureBean(bean);
        int realFirstSIndex =  recalculateSIndex(sIndex);
        int realSecondSIndex = recalculateSecondSIndex(sIndex);
        // Positions are reported one-based: packed 1002005 gives sindex 3 and secondSindex 6,
        // while a plain 4 gives sindex 5 and no second index.
        builder.setMicro_component_sindex(realFirstSIndex + 1);
        if(realSecondSIndex >= 0) {
            builder.setMicro_component_secondSindex(realSecondSIndex + 1);
        }
        //only support type of MicroComponentBean
        if(data instanceof BaseMicroComponentBean) {
            builder.setComponent_name(this.data.getTrackerAlias())
                    .setMicro_cindex_background(this.data.getTrackFloorIndex())
                    .setMicro_component_type(this.data.getType());
        }
        ExposureTracker.newInstance().initExposureMicroView(view, builder);
    }

    /**
     * Returns -1 when no data is bound.
     */
    public int getTrackFloorIndex() {
        if(data != null) {
            return data.getTrackFloorIndex();
        }
        return -1;
    }

    /**
     * Values below 1000000 are returned unchanged as a first-level index; packed values are
     * unpacked by the inline formula, e.g. 1002005 / 1000 - 1000 = 2.
     */
    private int recalculateSIndex(int sIndex) {
        if (sIndex >= 1000000) {
            sIndex = sIndex / 1000 - 1000;//编码为 (一级位置 + 1000) * 1000 + 二级位置，取一级位置
        }
        return sIndex;
    }

    /**
     * Second-level part of a packed value, e.g. 1002005 % 1000 = 5, or -1 for a plain index; the
     * modulo assumes second positions stay under 1000.
     */
    private int recalculateSecondSIndex(int sIndex) {
        int secondSIndex = -1;
        if (sIndex >= 1000000) {
            secondSIndex = sIndex % 1000;
        }
        return secondSIndex;
    }

    private void trackYieldTrace(int sIndex, IMicroNodeBean bean) {
        BaseMicroComponentBean componentBean = this.data;
        MicroNodeClickInfo recordBean = new MicroNodeClickInfo();
        recordBean.setPageName(getPageName());
        recordBean.setPageType(getPageType());
        recordBean.setCIndex(cIndex);
        recordBean.setAdapterTop(getAdapaterTop());
        recordBean.setComponentBean(componentBean);
        recordBean.setNodeBean(bean);
        int first = recalculateSIndex(sIndex);
        int second = recalculateSecondSIndex(sIndex);
        // SIndex is one-based as in exposure, but the second index is stored as decoded, so
        // 1002005 records SIndex 3 and second index 5.
        recordBean.setSIndex(first + 1);
        if(second >= 0) {
            recordBean.setSecondSindex(second);
        }

        YNMicroPage.INSTANCE.recordMicroNodeClick(recordBean);
    }

    /**
     * Filled by getAdapaterTop on its first successful lookup and reused afterwards.
     */
    VirtualLayoutManager virtualLayoutManager;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Sums the recorded heights of the vlayout ranges that end before this adapter's range starts.
     * With ranges [0,2]=300, [3,5]=500 and this adapter at [6,8], it adds 300 and 500, then stops
     * at [6,8], giving 800. It returns 0 when there is no RecyclerView, no VirtualLayoutManager or
     * no layoutHelper. Any exception, such as the reflected field not existing, is printed and the
     * sum so far is returned.
     */
    public int getAdapaterTop() {
        int adapterTop = 0;
        try {
            if (recyclerView == null) {
                return adapterTop;
            }

            if (virtualLayoutManager == null
                    && recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
                virtualLayoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
            }
            if (virtualLayoutManager == null) {
                return adapterTop;
            }

            // 通过反射读取 VirtualLayoutManager 中各区间的高度
            Field field = VirtualLayoutManager.class.getDeclaredField("mRangeLengths");
            field.setAccessible(true);
            List<Pair<Range<Integer>, Integer>> mRangeLengths = (List<Pair<Range<Integer>, Integer>>) field.get(virtualLayoutManager);

            if (layoutHelper != null) {
                Range<Integer> thisRange = layoutHelper.getRange();
                for (Pair<Range<Integer>, Integer> item : mRangeLengths) {
                    // The list is walked in order, so the first range whose upper bound reaches
                    // this adapter's lower position ends the sum.
                    if (thisRange.getLower() <= item.first.getUpper()) {
                        break;
                    }
                    adapterTop += item.second;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapterTop;
    }
}
