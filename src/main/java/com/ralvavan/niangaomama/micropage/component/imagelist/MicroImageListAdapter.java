/*
 * Feeds the bean's list to the grid base with one column, so each image takes the full screen
 * width and sits under the previous one.
 */
package com.ralvavan.niangaomama.micropage.component.imagelist;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "imageList" component: its images one under another. */
public class MicroImageListAdapter extends MicroImageGridAdapter<MicroImageListBean> {

    public MicroImageListAdapter(Context context, MicroImageListBean data) {
        super(context, data);
    }

    @Override
    protected List<MicroImageBean> images() {
        return data.getList();
    }

    @Override
    protected int columns() {
        return 1;
    }
}
