package com.ralvavan.niangaomama.micropage.component.oneaddthree;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageGridAdapter;

import java.util.List;

/** The "oneAddThree" component: one image across the row, then three side by side. */
public class MicroOneAddThreeAdapter extends MicroImageGridAdapter<MicroOneAddThreeBean> {

    public MicroOneAddThreeAdapter(Context context, MicroOneAddThreeBean data) {
        super(context, data);
    }

    @Override
    protected List<MicroImageBean> images() {
        return data.getList();
    }

    @Override
    protected int columns() {
        return 3;
    }

    /** The first image takes the whole row. */
    @Override
    protected int spanOf(int index) {
        return index == 0 ? 3 : 1;
    }
}
