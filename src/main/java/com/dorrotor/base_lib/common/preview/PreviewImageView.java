/*
 * One page of the image preview: it inflates a layout holding a PhotoView and an error panel,
 * shows one of the two at a time, and passes taps to a ReloadPicListener. A tap on the error panel
 * asks for a reload, and a tap on the photo reports a single click. The listener is set after
 * construction, so taps before then are ignored.
 */
package com.dorrotor.base_lib.common.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotor.base_lib.R;

public class PreviewImageView extends LinearLayout implements View.OnClickListener {
    private ReloadPicListener onReloadListener;
    private LinearLayout llErrorPage;
    private PhotoView photoView;

    private View view;

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root the layout is attached to it, and the returned view is this
        // layout itself, so the lookups below search its children.
        view = inflate(context, R.layout.base_activity_preview, this);
        llErrorPage = view.findViewById(R.id.ll_error_page);
        photoView = view.findViewById(R.id.photoView);

        photoView.setOnClickListener(this);
        llErrorPage.setOnClickListener(this);
    }

    public PhotoView getPhotoView(){
        return photoView;
    }

    /**
     * The hidden view is set to GONE rather than INVISIBLE, so it takes no space in the layout.
     */
    public void showErrorPage(){
        llErrorPage.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
    }

    public void showContentPage(){
        photoView.setVisibility(View.VISIBLE);
        llErrorPage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored.
        if (onReloadListener == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_error_page) {
            onReloadListener.doInReload();
        } else if (i == R.id.photoView) {
            onReloadListener.onPhotoSingleClick();
        }
    }

    public void setOnReloadListener(ReloadPicListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * Tap callbacks: onPhotoSingleClick for the photo, doInReload for the error panel.
     */
    public interface ReloadPicListener {
        void onPhotoSingleClick();
        void doInReload();
    }
}
