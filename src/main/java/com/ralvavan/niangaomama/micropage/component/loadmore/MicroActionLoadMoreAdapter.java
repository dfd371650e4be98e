/*
 * Adds one tappable "load more" text row beneath an action list component and lets that list
 * decide whether the row exists. The row count comes from the list adapter's hasMore(). A tap
 * calls showAll() on the list and then refreshes this adapter, so getItemCount reads hasMore()
 * again.
 */
package com.ralvavan.niangaomama.micropage.component.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.actionv1.MicroActionListAdapterV1;
import com.ralvavan.niangaomama.micropage.component.actionv1.MicroActionListBeanV1;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

/** The "more" row under an action list (V1 or V2): shown while the list holds back goods; a tap shows them all. */
public class MicroActionLoadMoreAdapter extends BaseMicroAdapter<MicroActionListBeanV1, RecyclerView.ViewHolder> {
    private final MicroActionListAdapterV1 listAdapter;

    public MicroActionLoadMoreAdapter(Context context, MicroActionListBeanV1 data, MicroActionListAdapterV1 listAdapter) {
        super(context, data);
        this.listAdapter = listAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView more = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_layout_text_row, parent, false);
        more.setText(R.string.library_micro_load_more);
        // notifyDataSetChanged after showAll() makes RecyclerView ask getItemCount again, so the
        // row shows or hides according to the list's new hasMore() answer.
        more.setOnClickListener(v -> {
            listAdapter.showAll();
            notifyDataSetChanged();
        });
        return new RecyclerView.ViewHolder(more) {
        };
    }

    /**
     * Nothing to bind: the text and the click listener are set once at creation, because the row
     * carries no per-position data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list adapter counts as having nothing more, so the row is simply hidden.
        return listAdapter != null && listAdapter.hasMore() ? 1 : 0;
    }
}
