package com.ralvavan.niangaomama.micropage.component.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list nested in a micro page component; its nodes' exposure and clicks are reported through the
 * component (the IMicroNodeRecord).
 */
public abstract class BaseMicroRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected IMicroNodeRecord microNodeRecord;

    public void setMicroNodeRecord(IMicroNodeRecord microNodeRecord) {
        this.microNodeRecord = microNodeRecord;
    }
}
