package com.ralvavan.niangaomama.micropage.component.imagelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;

/** One image cell (library_micro_layout_recycler_item_image). */
public class MicroImageListVH extends RecyclerView.ViewHolder {
    public ImageView iv;

    public MicroImageListVH(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv);
    }
}
