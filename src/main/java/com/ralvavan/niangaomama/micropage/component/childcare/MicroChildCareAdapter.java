/*
 * Shows a single row once knowledge titles arrive. The async executor set in the constructor
 * requests the list, setKnowList stores it and refreshes, and getItemCount turns from 0 to 1. The
 * row's head opens the knowledge list page. Its rolling switcher is refilled on each bind with one
 * text view per title. A tap on a title opens that title's detail and records the click, and each
 * title is registered for exposure.
 */
package com.ralvavan.niangaomama.micropage.component.childcare;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.KonwListReqParams;
import com.dorrotor.base_lib.net.res.KnowListResponse;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.childcare.widget.RollingViewAdapter;
import com.ralvavan.niangaomama.micropage.component.childcare.widget.RollingViewSwitcher;
import com.ralvavan.niangaomama.micropage.core.IMicroAsyncDataExecutor;

import java.util.List;

/**
 * The "childcare" component: child-care knowledge titles rolling one after another. A title opens
 * its detail, the head opens the knowledge list. Hidden until the titles arrive.
 */
public class MicroChildCareAdapter extends BaseMicroAdapter<BaseMicroComponentBean, RecyclerView.ViewHolder> {

    /**
     * Null or empty until the request answers; both the item count and the rolling views read it.
     */
    private List<KnowListResponse.KnowItem> knowList;

    public MicroChildCareAdapter(Context context, BaseMicroComponentBean data) {
        super(context, data);
        setAsyncDataExecutor(new IMicroAsyncDataExecutor<MicroChildCareAdapter>(this) {
            @Override
            public void exec() {
                // The adapter is checked before the request and again when the answer comes, so
                // neither step runs without an adapter.
                if (null == adapter) return;
                // Errors are only printed, so on failure the list stays null and the component
                // keeps zero rows.
                addDisposable(ServiceFactory.getServiceFactory().getParentingService().konwListIndex(new KonwListReqParams())
                        .compose(RxHelper.handleResult())
                        .subscribe(res -> {
                            if (null != adapter) {
                                adapter.setKnowList(res.getList());
                            }
                        }, Throwable::printStackTrace));
            }

            @Override
            public boolean needRealTime() {
                return false;
            }
        });
    }

    public void setKnowList(List<KnowListResponse.KnowItem> knowList) {
        this.knowList = knowList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_childcare, parent, false);
        // The head listener and the 3000 ms flip interval are set once per created view; binding
        // does not touch them.
        view.findViewById(R.id.tv_childcare_head).setOnClickListener(v -> ARouterEx.Content.skipToChildcarePage().navigation(context));
        ((RollingViewSwitcher) view.findViewById(R.id.rolling_childcare)).setFlipInterval(3000);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RollingViewSwitcher switcher = holder.itemView.findViewById(R.id.rolling_childcare);
        // Each bind builds a new adapter over the current list. setAdapter stops flipping and
        // replaces all child views, so the startFlipping call below must follow it.
        switcher.setAdapter(new RollingViewAdapter<KnowListResponse.KnowItem>(context, knowList) {
            @Override
            public View getView(Context context, View view, int position) {
                // position is the title's index in knowList, and the same index is used for the
                // exposure and click records.
                KnowListResponse.KnowItem item = getRollingItemData(position);
                TextView title = new TextView(context);
                title.setSingleLine();
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                title.setTextColor(Color.DKGRAY);
                title.setText(item.getTitle());
                title.setOnClickListener(v -> {
                    ARouterEx.Content.skipToChildCareDetail(item.getRelaId(), item.getSourceId()).navigation(context);
                    recordExViewClick(position, v);
                });
                // Exposure is keyed by the title's index, with a custom node built from the title
                // text.
                initExposure(position, MicroNodeUtil.createCustom(item.getTitle(), ""), title);
                return title;
            }
        });
        switcher.startFlipping();
    }

    @Override
    public int getItemCount() {
        // At most one row: 0 while the list is null or empty, 1 otherwise, however many titles
        // there are.
        return CollectionUtils.isEmpty(knowList) ? 0 : 1;
    }
}
