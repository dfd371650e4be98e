/*
 * Shows the album's images in a grid of three columns, through the shared image grid adapter.
 */
package com.ralvavan.niangaomama.micropage.component.album;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageGridAdapter;

import java.util.List;

/** The "album" component: its images in three columns. */
public class MicroAlbumAdapter extends MicroImageGridAdapter<MicroAlbumBean> {

    public MicroAlbumAdapter(Context context, MicroAlbumBean data) {
        super(context, data);
    }

    @Override
    protected List<MicroImageBean> images() {
        return data.getList();
    }

    @Override
    protected int columns() {
        // With 7 images, this gives rows of 3, 3 and 1.
        return 3;
    }
}
