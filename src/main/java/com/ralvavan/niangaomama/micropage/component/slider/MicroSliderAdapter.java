/*
 * Shows the slider's images as one row holding a nested sideways list. Each image is a full screen
 * wide, and a snap helper stops every swipe on one page. A scroll listener, added once per holder,
 * turns the nested list's scroll offset into a page index, the next page and the fraction
 * travelled between them. It passes these, with both pages' background colours, to the listener
 * set on the adapter.
 */
package com.ralvavan.niangaomama.micropage.component.slider;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageRowAdapter;
import com.ralvavan.niangaomama.micropage.listener.MicroSliderColorChangeListener;

import java.util.List;

/**
 * The "slider" component: its images full width, swiped one page at a time. While a swipe moves
 * from one page to the next, the listener gets how far it has gone and the two pages' colours.
 */
public class MicroSliderAdapter extends BaseMicroAdapter<MicroSliderBean, RecyclerView.ViewHolder> {
    /**
     * This may stay null, and the scroll callback then does nothing.
     */
    private MicroSliderColorChangeListener colorChangeListener;

    public MicroSliderAdapter(Context context, MicroSliderBean data) {
        super(context, data);
    }

    public void setMicroSliderColorChangeListener(MicroSliderColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = MicroImageRowAdapter.createRowHolder(parent);
        RecyclerView row = (RecyclerView) holder.itemView;
        new PagerSnapHelper().attachToRecyclerView(row);
        row.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int width = recyclerView.getWidth();
                List<MicroImageBean> pages = data.getList();
                // Width is 0 before layout, and offset / width below would then divide by zero; a
                // missing listener or an empty page list also stops here.
                if (colorChangeListener == null || width == 0 || CollectionUtils.isEmpty(pages)) {
                    return;
                }
                int offset = recyclerView.computeHorizontalScrollOffset();
                // Example: width 1080 and offset 1620 give page 1, next page 2 and fraction (1620
                // - 1080) / 1080 = 0.5. On the last of three pages, offset 2160 gives page 2 and
                // next is clamped to 2, so both colours come from that page.
                int page = Math.min(offset / width, pages.size() - 1);
                int next = Math.min(page + 1, pages.size() - 1);
                colorChangeListener.topBannerChangeIng((offset - page * width) / (float) width,
                        pages.get(page).getBgColor(), pages.get(next).getBgColor());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new MicroImageRowAdapter(this, data.getList(), ScreenUtils.getScreenWidth()));
    }

    @Override
    public int getItemCount() {
        return data == null || CollectionUtils.isEmpty(data.getList()) ? 0 : 1;
    }
}
