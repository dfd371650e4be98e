/*
 * Builds a Dialog entirely from a Builder's settings. The constructor sets the content layout and
 * cancel flags, then initView fills the four text views and wires the buttons, then initWindow
 * sizes the window. The Builder is kept and read directly, so the click lambdas look up
 * builder.listener at click time. Colour setters take resource ids, and 0 keeps the layout's
 * colour. The agreement text is composed by appendAgreement and appendLink as clickable spans
 * inside the content text.
 */
package com.ralvavan.baike;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.widget.DialogOnClickListener;

/**
 * A centred dialog with a title, a content text and one or two buttons, laid out by the builder's
 * layout (ids tv_dialog_title, tv_dialog_content, tv_dialog_left, tv_dialog_right). With
 * setShowAgreement(true) the content carries the user agreement and privacy policy links, each
 * opening the web page route.
 */
public class BaikeNormalDialog extends Dialog {

    /**
     * Kept for the click listeners, which look up the listener on each click instead of capturing
     * it.
     */
    private final Builder builder;

    public BaikeNormalDialog(Builder builder) {
        // The theme comes from R.style.BaikeNormalDialog; the layout is set right after, so
        // initView can find its ids.
        super(builder.context, R.style.BaikeNormalDialog);
        this.builder = builder;
        setContentView(builder.layoutId);
        setCancelable(builder.canceled);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // initView must follow setContentView, because findViewById returns null before a layout
        // is set. initWindow runs last, since it also looks up a view in that layout.
        initView();
        initWindow();
    }

    private void initView() {
        Context context = getContext();
        // A custom layout from setLayoutId must contain all four ids; otherwise these lookups
        // return null and the calls below throw.
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        TextView tvContent = findViewById(R.id.tv_dialog_content);
        TextView tvLeft = findViewById(R.id.tv_dialog_left);
        TextView tvRight = findViewById(R.id.tv_dialog_right);

        tvTitle.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        // The title text is set even when the title is hidden, so making it visible later shows
        // the builder's text.
        tvTitle.setText(builder.titleText);
        // 0 is the int field's unset default, so the layout's colour stays; a non-zero value must
        // be a colour resource id.
        if (builder.titleTextColor != 0) {
            tvTitle.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        }

        SpannableStringBuilder content = new SpannableStringBuilder();
        // Null or empty content adds nothing, so with the agreement on, the content starts
        // directly with the agreement text and no leading line break.
        if (!TextUtils.isEmpty(builder.contentText)) {
            content.append(builder.contentText);
        }
        if (builder.showAgreement) {
            appendAgreement(context, content);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps; without the
            // agreement, the content is not made clickable.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvContent.setText(content);
        if (builder.contentTextColor != 0) {
            tvContent.setTextColor(ContextCompat.getColor(context, builder.contentTextColor));
        }
        // A size of 0 or below keeps the layout's text size; for example, 14 sets 14sp.
        if (builder.contentTextSize > 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
        }

        // A null button text leaves that button blank.
        tvLeft.setText(builder.leftButtonText);
        tvRight.setText(builder.rightButtonText);
        if (builder.leftButtonTextColor != 0) {
            tvLeft.setTextColor(ContextCompat.getColor(context, builder.leftButtonTextColor));
        }
        if (builder.rightButtonTextColor != 0) {
            tvRight.setTextColor(ContextCompat.getColor(context, builder.rightButtonTextColor));
        }
        // Single mode keeps only the right button.
        tvLeft.setVisibility(builder.singleMode ? View.GONE : View.VISIBLE);
        // The listener is read when the button is clicked. The dialog is not dismissed here, so
        // closing it is up to the DialogOnClickListener.
        tvLeft.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.clickLeftButton(v);
            }
        });
        tvRight.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.clickRightButton(v);
            }
        });
    }

    private void appendAgreement(Context context, SpannableStringBuilder content) {
        // A line break separates the agreement only when content text came before it.
        if (content.length() > 0) {
            content.append('\n');
        }
        // The agreement is composed from string resources in this order: prefix, user agreement
        // link, joiner, privacy link, suffix.
        content.append(context.getString(R.string.baike_agreement_prefix));
        appendLink(context, content, context.getString(R.string.baike_agreement_user), AppUrlAddress.getBaiKeAppUserAgreementUrl());
        content.append(context.getString(R.string.baike_agreement_and));
        appendLink(context, content, context.getString(R.string.baike_agreement_privacy), AppUrlAddress.getBaiKeAppUserPrivacyUrl());
        content.append(context.getString(R.string.baike_agreement_suffix));
    }

    private void appendLink(Context context, SpannableStringBuilder content, String text, String url) {
        // The span covers exactly the appended text: start is the length before the append and end
        // is the length after it. For example, content of 10 chars plus a 4-char link gives a span
        // from 10 to 14.
        int start = content.length();
        content.append(text);
        // The colour is resolved once per link, outside the span, so drawing does no resource
        // lookup.
        final int linkColor = ContextCompat.getColor(context, R.color.base_FF2266);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended next, such as the joiner string, out of
        // the link.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // skipToNormalWebPage may return null, and then the tap does nothing.
                Postcard postcard = ARouterEx.Base.skipToNormalWebPage(url);
                if (postcard != null) {
                    // Navigation uses the context of the text view that was tapped.
                    postcard.navigation(widget.getContext());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);
                // The underline is removed, so the links differ from the surrounding text only by
                // colour.
                ds.setUnderlineText(false);
            }
        }, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Width is a fraction of the screen width; height is a fraction of the screen height at least. */
    private void initWindow() {
        Window window = getWindow();
        // Without a window, no sizing is done and the layout's own sizes stay.
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // A width of 0 or less wraps the content; for example, 0.8 on a 1080px-wide screen gives
        // 864px.
        params.width = builder.width > 0 ? (int) (metrics.widthPixels * builder.width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The height always wraps. A requested height becomes a minimum on the root instead, so
        // longer content can still make the dialog taller.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A custom layout without ll_dialog_root ignores the requested height.
        View root = findViewById(R.id.ll_dialog_root);
        if (root != null && builder.height > 0) {
            // For example, 0.3 on a 2400px-tall screen gives a minimum height of 720px.
            root.setMinimumHeight((int) (metrics.heightPixels * builder.height));
        }
    }

    /**
     * Collects settings through chained setters. build returns this same Builder, which is then
     * passed to the dialog's constructor, so several dialogs made from one Builder share it.
     */
    public static class Builder {
        private final Context context;
        /**
         * The default layout comes from the base library; a replacement layout must carry the same
         * view ids.
         */
        private int layoutId = R.layout.base_widget_dialog_normal;
        /**
         * Both sizes are fractions of the screen, with 0 meaning unset; initWindow applies them.
         */
        private float height;
        private float width;
        private String titleText;
        private boolean titleVisible = true;
        private int titleTextColor;
        private boolean showAgreement;
        private String contentText;
        private int contentTextColor;
        private int contentTextSize;
        private boolean singleMode;
        private int leftButtonTextColor;
        private String leftButtonText;
        private int rightButtonTextColor;
        private String rightButtonText;
        /**
         * Both cancel flags default to true, so the back key and taps outside close the dialog
         * unless these are turned off.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean canceled = true;
        private DialogOnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** @param height a fraction of the screen height */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** @param width a fraction of the screen width */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleTextColor(@ColorRes int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setShowAgreement(boolean showAgreement) {
            this.showAgreement = showAgreement;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(@ColorRes int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        /** @param contentTextSize in sp */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setLeftButtonTextColor(@ColorRes int leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(@ColorRes int rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCanceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns this Builder, not a dialog; pass it to new BaikeNormalDialog(builder) to create
         * one.
         */
        public Builder build() {
            return this;
        }
    }
}
