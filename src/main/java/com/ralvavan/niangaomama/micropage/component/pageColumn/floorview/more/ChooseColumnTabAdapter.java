/*
 * Binds a list of column tabs into a caller-given item layout, showing the tab at selected in one
 * colour and the rest in base_656981. A tap moves the highlight first and then reports the new
 * position to the TabClickListener. The row in MicroPageColumnAdapter and the grid in
 * ChooseColumnTabPop both use it, sharing the same listener.
 */
package com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;

import java.util.List;

/** Column tabs in the given item layout (a TextView tv_column_tab); the selected one shows in selectedColor. */
public class ChooseColumnTabAdapter extends RecyclerView.Adapter<ChooseColumnTabAdapter.TabVH> {

    /**
     * Receives the position of the tapped tab in the list given to the adapter.
     */
    public interface TabClickListener {
        void columnChooseClick(int pos);
    }

    private final List<TabBean> tabs;
    private final TabClickListener listener;
    private final int selectedColor;
    private final int layoutId;
    /**
     * Mutable, because a tap or an outside call to setSelected moves the highlight.
     */
    private int selected;

    public ChooseColumnTabAdapter(List<TabBean> tabs, TabClickListener listener, int selected, String selectedColor, int layoutId) {
        this.tabs = tabs;
        this.listener = listener;
        this.selected = selected;
        // Parsed once here; Color.parseColor throws IllegalArgumentException for an unparsable
        // string, so a bad colour fails at construction.
        this.selectedColor = Color.parseColor(selectedColor);
        this.layoutId = layoutId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is attached once per holder, at creation, rather than in every bind.
        TabVH holder = new TabVH(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at creation, because holders
            // are reused for different positions.
            setSelected(holder.getAdapterPosition());
            if (listener != null) {
                // Reports the new selection after the highlight has been updated.
                listener.columnChooseClick(selected);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TabVH holder, int position) {
        holder.tvTab.setText(tabs.get(position).fontContent);
        // Every tab gets an explicit colour, so a reused holder never keeps the highlight of a tab
        // it showed before.
        holder.tvTab.setTextColor(position == selected ? selectedColor
                : ContextCompat.getColor(holder.itemView.getContext(), R.color.base_656981));
    }

    @Override
    public int getItemCount() {
        // A null tab list shows nothing instead of throwing.
        return tabs == null ? 0 : tabs.size();
    }

    static class TabVH extends RecyclerView.ViewHolder {
        final TextView tvTab;

        TabVH(View itemView) {
            super(itemView);
            tvTab = itemView.findViewById(R.id.tv_column_tab);
        }
    }
}
