/*
 * A full-width drop-down whose content is a white RecyclerView grid of column tabs.
 * setColumnTabData must be called before showing: it builds the ChooseColumnTabAdapter, using the
 * current layoutId, and the grid layout. Taps go to the caller's TabClickListener. Showing and
 * dismissing are forwarded to an optional OnPopDismissListener.
 */
package com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import java.util.List;

/** A drop-down grid of all column tabs; a tap reports the tab's position to the TabClickListener. */
public class ChooseColumnTabPop extends PopupWindow {

    public interface OnPopDismissListener {
        void popDismiss();

        void popShow();
    }

    private final RecyclerView rvTabs;
    private OnPopDismissListener popDismissListener;
    private ChooseColumnTabAdapter tabAdapter;
    /**
     * The item layout for the tabs; setLayoutId must run before setColumnTabData, because the
     * adapter reads it only when it is created.
     */
    private int layoutId = R.layout.library_micro_column_nav_tab_item;

    public ChooseColumnTabPop(Context context) {
        super(context);
        rvTabs = new RecyclerView(context);
        rvTabs.setBackgroundColor(Color.WHITE);
        setContentView(rvTabs);
        // Full width, with height wrapping the grid's rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with outside-touchable and focusable, makes a touch
        // outside the pop dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // popDismissListener is read when the pop is dismissed, so a listener set after
        // construction still receives popDismiss.
        setOnDismissListener(() -> {
            if (popDismissListener != null) {
                popDismissListener.popDismiss();
            }
        });
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setPopDismissListener(OnPopDismissListener popDismissListener) {
        this.popDismissListener = popDismissListener;
    }

    /** The tabs in spanCount columns, selected one in selectedColor; adapter is the component the pop belongs to. */
    public void setColumnTabData(List<TabBean> tabs, ChooseColumnTabAdapter.TabClickListener listener, int selected,
                                 int spanCount, String selectedColor, BaseMicroAdapter adapter) {
        tabAdapter = new ChooseColumnTabAdapter(tabs, listener, selected, selectedColor, layoutId);
        // The tabs are laid out spanCount per row; with 4, as MicroPageColumnAdapter passes, 9
        // tabs fill 3 rows.
        rvTabs.setLayoutManager(new GridLayoutManager(rvTabs.getContext(), spanCount));
        rvTabs.setAdapter(tabAdapter);
    }

    /**
     * Moves the highlight without calling the TabClickListener; it does nothing before
     * setColumnTabData.
     */
    public void setPositionChanged(int position) {
        if (tabAdapter != null) {
            tabAdapter.setSelected(position);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // popShow is reported only after the window has been shown.
        super.showAsDropDown(anchor, xoff, yoff);
        if (popDismissListener != null) {
            popDismissListener.popShow();
        }
    }
}
