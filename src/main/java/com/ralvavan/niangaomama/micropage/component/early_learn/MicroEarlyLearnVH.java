/*
 * Looks up the bought view, the not-bought early-learning view and the title view once per created
 * row, so binding code reaches them without searching the row again.
 */
package com.ralvavan.niangaomama.micropage.component.early_learn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.widget.learn.EarlyBuyView;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

public class MicroEarlyLearnVH extends RecyclerView.ViewHolder {
    /**
     * findViewById gives null for an id the layout lacks, so each field is null in that case.
     */
    public EarlyBuyView earlyBuyView;
    public EarlyNotBuyView earlyNotBuyView;
    public View ivTitle;

    public MicroEarlyLearnVH(View itemView) {
        super(itemView);
        earlyBuyView = itemView.findViewById(R.id.early_buy_view);
        earlyNotBuyView = itemView.findViewById(R.id.early_not_buy_view);
        ivTitle = itemView.findViewById(R.id.iv_title_micro_learn);
    }
}
