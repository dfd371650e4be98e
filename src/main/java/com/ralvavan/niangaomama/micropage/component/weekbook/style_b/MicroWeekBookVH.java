/*
 * Holds the views of the weekly-book row, looked up once in the constructor: the more button, the
 * pile carousel and the guide text. MicroWeekBookAdapter reads all three directly while binding.
 */
package com.ralvavan.niangaomama.micropage.component.weekbook.style_b;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.GuideTextView;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.weekbook.style_b.pile_layout.PileLayout6;

public class MicroWeekBookVH extends RecyclerView.ViewHolder {
    public static String tag = "MicroWeekBookVH";

    public View ivMore;
    public PileLayout6 pileLayout;
    public GuideTextView vGuideText;

    public MicroWeekBookVH(View itemView) {
        super(itemView);
        ivMore = itemView.findViewById(R.id.iv_more);
        pileLayout = itemView.findViewById(R.id.pileLayout);
        vGuideText = itemView.findViewById(R.id.vGuideText);
    }
}
