/*
 * Shows one row of column tabs built from the data's list of columns, each with a name and a
 * floor. The row and an optional drop-down pop share one click listener. That listener stores the
 * tapped position in selected, rebinds the row so the highlight moves, dismisses any pop, and
 * scrolls the page to the first component whose cIndex equals the tab's floor. Scrolling goes
 * through the page RecyclerView's vlayout DelegateAdapter and VirtualLayoutManager.
 */
package com.ralvavan.niangaomama.micropage.component.pageColumn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.bean.MicroPageColumnBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more.ChooseColumnTabAdapter;
import com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more.ChooseColumnTabPop;
import com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "pageColumn" component: a row of column tabs; a tab scrolls the page to the component of its floor. With more
 * than 4 tabs a "more" button opens all of them in a ChooseColumnTabPop.
 */
public class MicroPageColumnAdapter extends BaseMicroAdapter<MicroPageColumnBean, RecyclerView.ViewHolder> {
    /**
     * Colour of the selected tab, passed as a string and parsed by ChooseColumnTabAdapter.
     */
    private static final String SELECTED_COLOR = "#FFFF4F58";
    /**
     * Index of the selected tab. It is kept here so it survives rebinds and is handed to both the
     * row's adapter and the pop.
     */
    private int selected;
    /**
     * The latest pop, kept so a tab tap can dismiss it; a new one replaces it each time "more" is
     * tapped.
     */
    private ChooseColumnTabPop tabPop;

    public MicroPageColumnAdapter(Context context, MicroPageColumnBean data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.library_micro_layout_page_column, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tabs are rebuilt from the data on every bind: each column's name becomes fontContent,
        // and its floor is kept for scrolling.
        List<TabBean> tabs = new ArrayList<>();
        for (MicroPageColumnBean.Column column : data.getList()) {
            TabBean tab = new TabBean();
            tab.fontContent = column.getName();
            tab.floor = column.getFloor();
            tabs.add(tab);
        }
        // Shared by the row and the pop. After pos is stored, notifyItemChanged(0) rebinds this
        // single row, so a fresh ChooseColumnTabAdapter highlights the new tab; the pop is
        // dismissed before scrolling.
        ChooseColumnTabAdapter.TabClickListener listener = pos -> {
            selected = pos;
            notifyItemChanged(0);
            if (tabPop != null) {
                tabPop.dismiss();
            }
            scrollToFloor(tabs.get(pos).floor);
        };
        RecyclerView rvColumn = holder.itemView.findViewById(R.id.rv_column);
        rvColumn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new layout manager and tab adapter are attached on every bind, so the highlight always
        // reflects the current selected.
        rvColumn.setAdapter(new ChooseColumnTabAdapter(tabs, listener, selected, SELECTED_COLOR, R.layout.library_micro_column_nav_tab_item));
        View more = holder.itemView.findViewById(R.id.tv_column_more);
        // The "more" button shows only with more than 4 tabs: 5 tabs show it, exactly 4 hide it.
        // The pop also lays the tabs out 4 per row.
        more.setVisibility(tabs.size() > 4 ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> {
            // A new pop is made on each tap, with the current selection, and dropped down under
            // this row.
            tabPop = new ChooseColumnTabPop(context);
            tabPop.setColumnTabData(tabs, listener, selected, 4, SELECTED_COLOR, this);
            tabPop.showAsDropDown(holder.itemView, 0, 0);
        });
    }

    /** Scrolls the page so that the first component of index floor is at the top. */
    private void scrollToFloor(int floor) {
        // Needs the page RecyclerView, held by BaseMicroAdapter, to use vlayout's DelegateAdapter
        // and VirtualLayoutManager; otherwise the tap only changes the highlight.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof DelegateAdapter)
                || !(recyclerView.getLayoutManager() instanceof VirtualLayoutManager)) {
            return;
        }
        DelegateAdapter delegateAdapter = (DelegateAdapter) recyclerView.getAdapter();
        // Walks the page's component adapters in order and stops at the first BaseMicroAdapter
        // whose cIndex equals floor; with no match, nothing scrolls.
        for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
            DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(i);
            if (adapter instanceof BaseMicroAdapter && ((BaseMicroAdapter) adapter).getcIndex() == floor) {
                // The lower end of the component's layout helper range is its first position on
                // the page; offset 0 puts that position at the top.
                int start = ((BaseMicroAdapter) adapter).getLayoutHelper().getRange().getLower();
                ((VirtualLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(start, 0);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row when there are columns, none when the data or its list is null or empty.
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : 1;
    }
}
