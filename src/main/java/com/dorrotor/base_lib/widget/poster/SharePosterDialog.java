/*
 * Builds a dialog showing two images stacked vertically, the base image above the QR code image.
 * The Builder collects both addresses and build() passes them to the private constructor, which
 * adds both views and starts loading them.
 */
package com.dorrotor.base_lib.widget.poster;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * A poster of a base image with the page's QR code, to share.
 */
public class SharePosterDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.build().
     */
    private SharePosterDialog(Context context, String baseImg, String codeUrl) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView base = new ImageView(context);
        ImageView code = new ImageView(context);
        content.addView(base);
        content.addView(code);
        setContentView(content);
        // Glide loads asynchronously, so the dialog can show before either image has arrived.
        Glide.with(context).load(baseImg).into(base);
        Glide.with(context).load(codeUrl).into(code);
    }

    public static class Builder {
        private final Context context;
        private String baseImg;
        private String codeUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBaseImg(String baseImg) {
            this.baseImg = baseImg;
            return this;
        }

        public Builder setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
            return this;
        }

        public SharePosterDialog build() {
            return new SharePosterDialog(context, baseImg, codeUrl);
        }
    }
}
