/*
 * Holds the views of the age filter row, looked up by id once when the holder is built, so binding
 * code can reach them directly.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;

/** The nav bar's age filter (library_micro_layout_age): the chosen age, the guide bubble and the age grid. */
public class MicroAgeVH extends RecyclerView.ViewHolder {
    /**
     * Container of the age grid mRvAge (fl_rv_container).
     */
    public ViewGroup mRvContainer;
    public TextView mAge;
    public LinearLayout mGlideLin;
    public View mArrowDirection;
    public View mAgeSelect;
    public View mCloseGlide;
    public RecyclerView mRvAge;

    public MicroAgeVH(View itemView) {
        super(itemView);
        mRvContainer = itemView.findViewById(R.id.fl_rv_container);
        mAge = itemView.findViewById(R.id.tv_age_now);
        // Guide bubble layout (lin_age_guide); mCloseGlide is the view inside it with id
        // tv_close_guide.
        mGlideLin = itemView.findViewById(R.id.lin_age_guide);
        mArrowDirection = itemView.findViewById(R.id.tv_age_arrow);
        mAgeSelect = itemView.findViewById(R.id.lin_age_select);
        mCloseGlide = itemView.findViewById(R.id.tv_close_guide);
        // Each findViewById returns null when the inflated layout has no view with that id, so
        // every field depends on the layout passed to the constructor.
        mRvAge = itemView.findViewById(R.id.rv_age);
    }
}
