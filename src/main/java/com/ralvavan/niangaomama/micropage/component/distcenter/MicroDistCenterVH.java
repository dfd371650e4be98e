/*
 * View holder for the distribution banner; it looks up the banner image and its container once,
 * when the holder is built.
 */
package com.ralvavan.niangaomama.micropage.component.distcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;

/**
 * 分销中心
 */
public class MicroDistCenterVH extends RecyclerView.ViewHolder {

    public ImageView ivDist;
    public RelativeLayout rlContainer;

    /**
     * The lookups run once here so each bind reuses the references; either one is null if the
     * inflated layout lacks that id.
     */
    public MicroDistCenterVH(View itemView) {
        super(itemView);
        ivDist = itemView.findViewById(R.id.iv_dist);
        rlContainer = itemView.findViewById(R.id.rl_container);
    }
}
