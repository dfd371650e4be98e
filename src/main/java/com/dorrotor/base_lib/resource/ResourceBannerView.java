/*
 * Floating ad banner built in code: a picture fills the frame, with a small close label in its top
 * end corner. showResource stores the terminal and the popup/creative pair, loads the creative's
 * picture with Glide and reports a view. Tapping the picture opens the creative's URL through
 * H5LinkSkipper and reports a click. The close label hides the view and reports a dismissal. The
 * dismissed flag lasts as long as this view, and hide and show only slide it sideways without
 * changing its visibility.
 */
package com.dorrotor.base_lib.resource;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;

/**
 * A floating ad banner on a page: the ad's picture opens its link, × closes it for this page. While
 * the page scrolls on, hide() moves most of it aside and show() brings it back.
 */
public class ResourceBannerView extends FrameLayout {
    /**
     * Length in milliseconds of each slide animation.
     */
    private static final long DURATION = 200;
    /**
     * Share of the width moved aside by hide(): a banner 300 px wide slides 180 px to the right
     * and leaves 120 px showing.
     */
    private static final float HIDDEN_SHARE = 0.6f;

    private final ImageView ivPicture;
    private ResourceBannerViewListener listener;
    private String terminal;
    /**
     * The popup and its chosen creative; second may be null, and every use here checks it.
     */
    private Pair<AdPopupHo, AdPopupDetailHo> resourceData;
    /**
     * Set only by the close label and never cleared, so a closed banner stays gone for the rest of
     * this view's life.
     */
    private boolean dismissed;

    public ResourceBannerView(Context context) {
        this(context, null);
    }

    public ResourceBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ivPicture = new ImageView(context);
        ivPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Placeholder colour shown until Glide fills the picture, or for good when the pair has no
        // creative.
        ivPicture.setBackgroundColor(0xFFFFE0B2);
        addView(ivPicture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setGravity(Gravity.CENTER);
        // 48 by 48 is in pixels, not dp, so the close label's physical size changes with screen
        // density.
        addView(close, new LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        ivPicture.setOnClickListener(v -> {
            // A tap before any resource is set does nothing and reports nothing.
            if (resourceData == null) {
                return;
            }
            String url = resourceData.second == null ? null : resourceData.second.getUrl();
            // A missing or empty URL skips navigation, but the click is still reported.
            if (!TextUtils.isEmpty(url)) {
                H5LinkSkipper.newInstance().skip(url);
            }
            if (listener != null) {
                listener.onClickPopup(terminal, resourceData);
            }
        });
        close.setOnClickListener(v -> {
            // Set before hiding, so any later showResource call keeps the banner gone.
            dismissed = true;
            setVisibility(GONE);
            // Closing before any resource was set hides the banner but reports no dismissal.
            if (listener != null && resourceData != null) {
                listener.onDismissPopup(terminal, resourceData);
            }
        });
    }

    public void setResourceBannerViewListener(ResourceBannerViewListener listener) {
        this.listener = listener;
    }

    /** Shows the resource's picture (unless the user closed the banner) and reports the view. */
    public void showResource(String terminal, Pair<AdPopupHo, AdPopupDetailHo> resourceData) {
        this.terminal = terminal;
        this.resourceData = resourceData;
        // A null pair hides the banner without setting dismissed, so a later call with data shows
        // it again.
        if (dismissed || resourceData == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Without a creative, the banner turns visible with only its placeholder colour and the
        // view is still reported.
        if (resourceData.second != null) {
            Glide.with(getContext()).load(resourceData.second.getPicture()).into(ivPicture);
        }
        if (listener != null) {
            // Reported on every call that shows the banner, so repeated calls report repeated
            // views.
            listener.onViewPopup(terminal, resourceData);
        }
    }

    public void hide() {
        // Cancelling first lets a hide that interrupts a running show, or the reverse, start from
        // the current offset.
        animate().cancel();
        // Uses the width at call time; before layout getWidth() is 0, so the banner does not move.
        animate().translationX(getWidth() * HIDDEN_SHARE).setDuration(DURATION).start();
    }

    public void show() {
        animate().cancel();
        // Slides back to its laid-out position over the same duration.
        animate().translationX(0).setDuration(DURATION).start();
    }

    /**
     * Each callback receives the terminal and the pair last passed to showResource.
     */
    public interface ResourceBannerViewListener {
        void onClickPopup(String terminal, Pair<AdPopupHo, AdPopupDetailHo> resourceData);

        void onViewPopup(String terminal, Pair<AdPopupHo, AdPopupDetailHo> resourceData);

        void onDismissPopup(String terminal, Pair<AdPopupHo, AdPopupDetailHo> resourceData);
    }
}
