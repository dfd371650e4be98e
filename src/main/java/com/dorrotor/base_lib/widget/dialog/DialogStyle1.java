/*
 * A simple dialog built in code from a Builder's settings. The constructor reads the Builder once
 * and lays out an optional 40dp icon, the message text and a single button. Later changes to the
 * Builder do not affect a dialog that is already built. The optional listener receives the button
 * tap and the dismissal separately; the button itself does not close the dialog.
 */
package com.dorrotor.base_lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A plain message dialog: optional icon, a message and one button; the listener hears the tap and dismissal. */
public class DialogStyle1 extends Dialog {

    private DialogStyle1(@NonNull Context context, Builder builder) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);
        // The icon appears only when it is turned on and also has a non-zero resource id.
        if (builder.hasIcon && builder.iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.iconResId);
            root.addView(icon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        }
        TextView message = new TextView(context);
        // confirmDesc is the message text, and desc below is the button text.
        message.setText(builder.confirmDesc);
        root.addView(message);
        Button button = new Button(context);
        button.setText(builder.desc);
        // Tapping only calls click; to close the dialog, the listener must dismiss it.
        button.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.click();
            }
        });
        root.addView(button);
        // The height is given in dp. For example, 200 at density 2 becomes 400px, while 0 or less
        // wraps the content.
        int height = builder.windowHeight > 0 ? (int) (builder.windowHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Called however the dialog closes, including by back or by an outside touch.
        setOnDismissListener(d -> {
            if (builder.listener != null) {
                builder.listener.dismiss();
            }
        });
    }

    public interface OnDialogListener {
        void click();

        void dismiss();
    }

    public static class Builder {
        /**
         * Used only as the context of the built dialog.
         */
        private final Context context;
        private String confirmDesc;
        private String desc;
        private boolean hasIcon;
        private int iconResId;
        private int windowHeight;
        private OnDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmDesc(String confirmDesc) {
            this.confirmDesc = confirmDesc;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setHasIcon(boolean hasIcon) {
            this.hasIcon = hasIcon;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        /** Height in dp. */
        public Builder setWindowHeight(int windowHeight) {
            this.windowHeight = windowHeight;
            return this;
        }

        public Builder setOnDialogListener(OnDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogStyle1 build() {
            return new DialogStyle1(context, this);
        }
    }
}
