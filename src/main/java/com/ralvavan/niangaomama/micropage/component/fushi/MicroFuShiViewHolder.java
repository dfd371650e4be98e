/*
 * Holds the subviews of one list row, each looked up once by id in the constructor so that binding
 * code can fill them without searching the view tree again. Every field is public and set only
 * here; findViewById gives null for any id missing from the inflated layout, so a binder must
 * expect null for views a layout variant leaves out.
 */
package com.ralvavan.niangaomama.micropage.component.fushi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.widget.GuideTextView;
import com.ralvavan.niangaomama.library.R;

class MicroFuShiViewHolder extends RecyclerView.ViewHolder {
    public ExRelativeLayout exContainer;
    public View topLay;
    public GuideTextView vGuideText;
    public TextView tvDate;
    public TextView tvOrderInfo;
    public TextView tvTip;
    /**
     * The food rows come as three parallel sets (text, time, image and container, numbered first
     * to third or 1 to 3), and code that fills one slot usually has to touch the matching member
     * of each set.
     */
    public TextView tvFoodFirst;
    public TextView tvFoodSecond;
    public TextView tvFoodThird;
    public TextView tvTime1;
    public TextView tvTime2;
    public TextView tvTime3;
    public View totalMenu;

    public LinearLayout bottomInfo;
    public LinearLayout topInfo;
    public View noBabyInfo;

    public ImageView iv1;
    public ImageView iv2;
    public ImageView iv3;

    public ExLinearLayout llFood1;
    public ExLinearLayout llFood2;
    public ExLinearLayout llFood3;

    /**
     * The generic findViewById casts to each field's declared type on assignment, so a layout that
     * uses a different view class for one of these ids throws ClassCastException here, when the
     * holder is created, not later during binding.
     */
    public MicroFuShiViewHolder(@NonNull View itemView) {
        super(itemView);

        exContainer = itemView.findViewById(R.id.exContainer);
        topLay = itemView.findViewById(R.id.top_lay);
        vGuideText = itemView.findViewById(R.id.vGuideText);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvOrderInfo = itemView.findViewById(R.id.tv_order_info);
        tvTip = itemView.findViewById(R.id.tv_tip);
        tvFoodFirst = itemView.findViewById(R.id.tv_food_first);
        tvFoodSecond = itemView.findViewById(R.id.tv_food_second);
        tvFoodThird = itemView.findViewById(R.id.tv_food_third);
        tvTime1 = itemView.findViewById(R.id.tv_time1);
        tvTime2 = itemView.findViewById(R.id.tv_time2);
        tvTime3 = itemView.findViewById(R.id.tv_time3);
        totalMenu = itemView.findViewById(R.id.total_menu_lay);

        bottomInfo = itemView.findViewById(R.id.ll_bottom_info);
        topInfo = itemView.findViewById(R.id.ll_top_info);
        noBabyInfo = itemView.findViewById(R.id.ll_no_baby);

        llFood1 = itemView.findViewById(R.id.llFood1);
        llFood2 = itemView.findViewById(R.id.llFood2);
        llFood3 = itemView.findViewById(R.id.llFood3);

        iv1 = itemView.findViewById(R.id.iv1);
        iv2 = itemView.findViewById(R.id.iv2);
        iv3 = itemView.findViewById(R.id.iv3);
    }
}
