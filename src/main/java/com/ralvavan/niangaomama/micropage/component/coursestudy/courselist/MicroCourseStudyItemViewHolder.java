/*
 * Holds one course card's views, looked up by id once in the constructor;
 * MicroCourseStudyItemAdapter fills them on bind.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy.courselist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.ralvavan.niangaomama.library.R;

public class MicroCourseStudyItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Serves as both the click target and the view passed to exposure tracking for the card.
     */
    public ExRelativeLayout rlCourseItem;
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvSubTitle;

    public MicroCourseStudyItemViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView){
        rlCourseItem = itemView.findViewById(R.id.rlCourseItem);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
    }

}
