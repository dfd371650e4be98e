/*
 * A bottom sheet with reply, delete and cancel entries, built in onCreate from a layout. Reply and
 * delete first close the sheet and then call the matching method on the listener given to the
 * constructor. Cancel only closes it.
 */
package com.dorrotor.base_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dorrotor.base_lib.R;

/**
 * Bottom sheet offered on the user's own comment: reply, delete or cancel. The dialog closes before
 * the chosen action runs.
 */
public class ReplyCommentDialog extends Dialog {
    /**
     * Called directly on each tap with no null check, so it must not be null when a reply or
     * delete can be chosen.
     */
    private final DialogListener listener;

    public ReplyCommentDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_reply_comment);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the layout's own size does not replace the full-width,
            // bottom-anchored size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_reply_comment_reply).setOnClickListener(v -> {
            dismiss();
            listener.doInReply();
        });
        findViewById(R.id.tv_reply_comment_delete).setOnClickListener(v -> {
            dismiss();
            listener.doInDelete();
        });
        findViewById(R.id.tv_reply_comment_cancel).setOnClickListener(v -> dismiss());
    }

    public interface DialogListener {
        void doInReply();

        void doInDelete();
    }
}
