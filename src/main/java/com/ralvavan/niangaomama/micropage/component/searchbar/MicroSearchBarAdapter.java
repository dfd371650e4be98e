/*
 * Shows a single tappable search box. The click is wired once, when the holder is created, so
 * rebinding never adds a second listener. Each bind sets the hint text from the bean's
 * placeholder, or from the default string resource when the placeholder is null.
 */
package com.ralvavan.niangaomama.micropage.component.searchbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

/** The "searchBar" component: a box showing the placeholder; a tap opens the search page. */
public class MicroSearchBarAdapter extends BaseMicroAdapter<MicroSearchBarBean, RecyclerView.ViewHolder> {

    public MicroSearchBarAdapter(Context context, MicroSearchBarBean data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.library_micro_layout_searchbar, parent, false)) {
        };
        // The whole box is the tap target, and a tap opens the search page with the argument 1.
        RxHelper.viewClick(holder.itemView, o -> ARouterEx.Search.skipToSearchPage(1).navigation(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView hint = holder.itemView.findViewById(R.id.tv_search_hint);
        // Only null falls back to the default hint; an empty placeholder is shown as it is, which
        // leaves the hint blank.
        hint.setHint(data.getPlaceholder() == null ? context.getString(R.string.library_micro_search_hint) : data.getPlaceholder());
    }

    @Override
    public int getItemCount() {
        // The box is shown whenever the bean exists, even without a placeholder.
        return data == null ? 0 : 1;
    }
}
