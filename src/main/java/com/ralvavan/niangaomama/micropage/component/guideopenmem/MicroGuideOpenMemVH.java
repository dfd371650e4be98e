package com.ralvavan.niangaomama.micropage.component.guideopenmem;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.childcare.widget.RollingViewSwitcher;

/**
 * Caches the views of the membership row so the adapter can bind the header, banner, rolling strip
 * and three product cards directly; fields are set once, in the constructor.
 */
public class MicroGuideOpenMemVH extends RecyclerView.ViewHolder {

    /**
     * Exposure position 0: header clicks are recorded against this view even though the listener
     * sits on the whole row.
     */
    public ExLinearLayout llHead;

    /**
     * Set INVISIBLE when there are no scrolling texts, so its space stays in the layout.
     */
    public LinearLayout llRolling;
    public RollingViewSwitcher viewRollingSwitcher;

    public ExImageView ivImage;

    /**
     * The three card slots take picks 0 to 2 from the bean and use exposure positions 2 to 4.
     */
    public MicroGuideOpenMemItemView viewMemItem0;
    public MicroGuideOpenMemItemView viewMemItem1;
    public MicroGuideOpenMemItemView viewMemItem2;

    public MicroGuideOpenMemVH(@NonNull View itemView) {
        super(itemView);
        llHead=itemView.findViewById(R.id.ll_member_head);

        llRolling=itemView.findViewById(R.id.ll_rolling);
        viewRollingSwitcher=itemView.findViewById(R.id.rolling_switcher);

        ivImage=itemView.findViewById(R.id.ivImage);

        viewMemItem0=itemView.findViewById(R.id.viewMemItem0);
        viewMemItem1=itemView.findViewById(R.id.viewMemItem1);
        viewMemItem2=itemView.findViewById(R.id.viewMemItem2);

    }
}
