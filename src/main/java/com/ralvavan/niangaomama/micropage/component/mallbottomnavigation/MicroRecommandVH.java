/*
 * Caches by id the tab list and the three arrow views of the sticky tab row.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;

/** The nav bar's sticky tab row (library_micro_layout_recommand): the tabs and the "all tabs" arrow. */
public class MicroRecommandVH extends RecyclerView.ViewHolder {
    /**
     * The tab list itself (rv_command).
     */
    public RecyclerView mRvCommand;
    /**
     * Three arrow views, found through fl_arrow_all, lin_arrow and tv_arrow.
     */
    public View mArrowAll;
    public View mArrowLin;
    public View mArrow;

    public MicroRecommandVH(View itemView) {
        super(itemView);
        mRvCommand = itemView.findViewById(R.id.rv_command);
        mArrowAll = itemView.findViewById(R.id.fl_arrow_all);
        mArrowLin = itemView.findViewById(R.id.lin_arrow);
        mArrow = itemView.findViewById(R.id.tv_arrow);
    }
}
