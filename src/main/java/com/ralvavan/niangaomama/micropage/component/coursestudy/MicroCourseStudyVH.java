/*
 * Holds the views of the course study block and sets its inner list to scroll horizontally. The
 * outer adapter calls setRecyclerAdapter on every bind, which swaps in a new item adapter and
 * attaches a new snap helper.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.utils.micropage.MicroSnapHelper;
import com.ralvavan.niangaomama.library.R;

public class MicroCourseStudyVH extends RecyclerView.ViewHolder {

    public LinearLayout llBody;
    public ExRelativeLayout rlHead;
    public TextView tvHead;
    public RecyclerView  recyclerView;

    public MicroCourseStudyVH(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView){
        llBody = itemView.findViewById(R.id.llBody);
        rlHead = itemView.findViewById(R.id.rlHead);
        tvHead = itemView.findViewById(R.id.tvHead);
        recyclerView = itemView.findViewById(R.id.rv_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
        // Clears the fling listener left by the snap helper from an earlier bind before another
        // helper is attached.
        recyclerView.setOnFlingListener(null);
        // The horizontal list takes no part in nested scrolling with the page.
        recyclerView.setNestedScrollingEnabled(false);
        MicroSnapHelper snapHelper = new MicroSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

}
