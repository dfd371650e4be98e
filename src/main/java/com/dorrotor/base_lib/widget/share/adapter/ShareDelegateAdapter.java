/*
 * Feeds share keys to a vlayout DelegateAdapter as a four-column grid. setShareList replaces the
 * keys. Each row gets a bare TextView that ShareItemViewHolder styles and binds with its key and
 * the shared listener.
 */
package com.dorrotor.base_lib.widget.share.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet's items in a grid of four.
 */
public class ShareDelegateAdapter extends DelegateAdapter.Adapter<ShareItemViewHolder> {

    private final Context context;
    private final ShareItemViewHolder.ShareItemListener listener;
    /**
     * A private copy, so later changes to the caller's list don't reach the adapter.
     */
    private final List<String> shareList = new ArrayList<>();

    public ShareDelegateAdapter(Context context, ShareItemViewHolder.ShareItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShareList(List<String> items) {
        // A null list empties the grid rather than failing.
        shareList.clear();
        if (items != null) {
            shareList.addAll(items);
        }
        // The whole grid is redrawn, because any item may have changed.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four columns: eight keys make two full rows.
        return new GridLayoutHelper(4);
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareItemViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder holder, int position) {
        // Passes the key rather than a ShareItemBean. The holder resolves it and reports the same
        // key on tap.
        holder.bind(shareList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }
}
