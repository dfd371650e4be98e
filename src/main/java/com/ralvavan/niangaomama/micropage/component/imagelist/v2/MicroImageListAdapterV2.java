/*
 * Feeds the bean's images to the grid base in the bean's column count.
 */
package com.ralvavan.niangaomama.micropage.component.imagelist.v2;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageGridAdapter;

import java.util.List;

/** The "magicList" component: its images in the bean's number of columns. */
public class MicroImageListAdapterV2 extends MicroImageGridAdapter<MicroImageListBeanV2> {

    public MicroImageListAdapterV2(Context context, MicroImageListBeanV2 data) {
        super(context, data);
    }

    @Override
    protected List<MicroImageBean> images() {
        return data.getList();
    }

    @Override
    protected int columns() {
        // A column of 3 gives three images a row, while 0 (the unset int) or a negative value
        // gives 2.
        return data.getColumn() > 0 ? data.getColumn() : 2;
    }
}
