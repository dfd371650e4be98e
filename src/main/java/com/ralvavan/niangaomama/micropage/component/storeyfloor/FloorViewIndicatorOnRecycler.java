/*
 * Keeps its own copy of the floors and links the two views both ways. A floor tap maps the floor's
 * starting component index to a list position by adding up the item counts of the adapters before
 * it, then scrolls there. Every scroll looks up the component of the first visible item and
 * highlights the last floor that starts at or before it. Both directions need a DelegateAdapter
 * under a VirtualLayoutManager and do nothing otherwise.
 */
package com.ralvavan.niangaomama.micropage.component.storeyfloor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties the floor strip to the page's list: a tap on a floor scrolls to the first component of that
 * floor, and scrolling selects the floor of the first component in sight.
 */
public class FloorViewIndicatorOnRecycler {
    private final RecyclerView recyclerView;
    private final FloorView2 floorView;
    /**
     * The floors are copied in showFloors, so later changes to the caller's list cannot shift tab
     * indexes away from these entries.
     */
    private final List<MicroStoreyBean> floors = new ArrayList<>();

    public FloorViewIndicatorOnRecycler(RecyclerView recyclerView, FloorView2 floorView) {
        this.recyclerView = recyclerView;
        this.floorView = floorView;
        floorView.setOnFloorClickListener(this::scrollToFloor);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                selectByFirstVisible();
            }
        });
    }

    public void show(boolean show) {
        floorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFloors(List<MicroStoreyBean> list, int selected) {
        floors.clear();
        if (list != null) {
            floors.addAll(list);
        }
        floorView.setFloors(floors);
        // With a null or empty list no tabs exist, and this selection is ignored.
        floorView.setSelected(selected);
    }

    private void scrollToFloor(int index) {
        int position = firstPositionOfCIndex(floors.get(index).getCIndex());
        // The list scrolls only when a position was found, but the tab is highlighted either way.
        if (position >= 0 && recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
            ((VirtualLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        floorView.setSelected(index);
    }

    /** The list position of the first item of the first component at or after cIndex, or -1. */
    private int firstPositionOfCIndex(int cIndex) {
        if (!(recyclerView.getAdapter() instanceof DelegateAdapter)) {
            return -1;
        }
        DelegateAdapter delegate = (DelegateAdapter) recyclerView.getAdapter();
        int position = 0;
        for (int i = 0; i < delegate.getAdaptersCount(); i++) {
            DelegateAdapter.Adapter adapter = delegate.findAdapterByIndex(i);
            if (adapter instanceof BaseMicroAdapter && ((BaseMicroAdapter) adapter).getcIndex() >= cIndex) {
                return position;
            }
            // Adapters that are not micro components still count toward the position. Example:
            // item counts 1, 4 and 2 with cIndex 0, 1 and 2, and a floor starting at cIndex 2,
            // give position 5.
            position += adapter.getItemCount();
        }
        return -1;
    }

    private void selectByFirstVisible() {
        if (floors.isEmpty() || !(recyclerView.getLayoutManager() instanceof VirtualLayoutManager)
                || !(recyclerView.getAdapter() instanceof DelegateAdapter)) {
            return;
        }
        int first = ((VirtualLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        DelegateAdapter delegate = (DelegateAdapter) recyclerView.getAdapter();
        android.util.Pair<?, DelegateAdapter.Adapter> pair = delegate.findAdapterByPosition(first);
        if (pair == null || !(pair.second instanceof BaseMicroAdapter)) {
            return;
        }
        int cIndex = ((BaseMicroAdapter) pair.second).getcIndex();
        int floor = -1;
        for (int i = 0; i < floors.size(); i++) {
            // Keeping the last match picks the floor that holds the component when the floors are
            // in rising cIndex order. For example, starts 0, 3 and 7 with cIndex 5 give floor 1.
            if (floors.get(i).getCIndex() <= cIndex) {
                floor = i;
            }
        }
        // A component before the first floor's start leaves the highlight as it is.
        if (floor >= 0) {
            floorView.setSelected(floor);
        }
    }
}
