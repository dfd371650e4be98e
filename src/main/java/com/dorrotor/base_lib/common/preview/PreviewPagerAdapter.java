/*
 * ViewPager adapter that builds a new PreviewImageView for each page and loads that position's
 * image through Glide after resizing its URL with AliOssPhotoUtils. A failed load switches the
 * page to its error panel, and tapping the panel reruns the same load; tapping the photo finishes
 * the host activity. destroyItem removes the page view that instantiateItem added, and the view
 * itself is the key object the pager matches.
 */
package com.dorrotor.base_lib.common.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * 图片预览的viewpager 适配器
 */
public class PreviewPagerAdapter extends PagerAdapter {
    /**
     * Held as passed in; getCount and loadPic both read it at call time.
     */
    private List<String> imagesList;
    private Activity activity;

    public PreviewPagerAdapter(List<String> imagesList, Activity activity) {
        this.imagesList = imagesList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(imagesList);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PreviewImageView previewImageView = new PreviewImageView(container.getContext());
        final PhotoView photoView = previewImageView.getPhotoView();
        // The anonymous listener captures this page's position and views, so a reload always
        // retries the same image.
        previewImageView.setOnReloadListener(new PreviewImageView.ReloadPicListener() {
            @Override
            public void onPhotoSingleClick() {
                // The activity is not finished again if ActivityUtils already reports it
                // destroyed.
                if (!ActivityUtils.isDestroy(activity)){
                    activity.finish();
                }
            }

            @Override
            public void doInReload() {
                loadPic(container.getContext(), position, previewImageView, photoView);
            }
        });
        loadPic(container.getContext(), position, previewImageView, photoView);
        container.addView(previewImageView);
        return previewImageView;
    }

    /**
     * Switches back to the content panel first, so a retry after a failure hides the error panel
     * while the new request runs.
     */
    private void loadPic(final Context context, int position, final PreviewImageView previewImageView, PhotoView photoView) {
        previewImageView.showContentPage();
        String url = AliOssPhotoUtils.formatPostImageResize(imagesList.get(position));
        // When ActivityUtils reports the context destroyed, no request is made and the page stays
        // on its content panel.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        previewImageView.showErrorPage();
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target; the error panel is the only visible result.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on photoView as usual.
                        return false;
                    }
                })
                .into(photoView);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
