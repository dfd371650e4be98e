/*
 * Wraps a list so a RollingViewSwitcher can ask how many views to build, then have the subclass's
 * getView build each one for its index.
 */
package com.ralvavan.niangaomama.micropage.component.childcare.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Supplies the views a {@link RollingViewSwitcher} flips through, one per item. */
public abstract class RollingViewAdapter<T> {

    private final Context context;
    private final List<T> items;

    public RollingViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so the switcher builds no views and never calls
        // getRollingItemData.
        return items == null ? 0 : items.size();
    }

    public T getRollingItemData(int position) {
        return items.get(position);
    }

    public abstract View getView(Context context, View view, int position);

    Context getContext() {
        return context;
    }
}
