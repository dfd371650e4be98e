/*
 * Wraps an inflated input bar, made of an emoji-capable edit field and a send button, and hands
 * the typed text to a registered listener. A send tap goes through FilterClickListener and then
 * GuestEngine.pretreatmentMethod, which receives a Runnable that calls sendComment, so the text is
 * read only when that Runnable runs. Keyboard show and hide go through KeyBordStateUtil. Sending
 * never empties the field, so callers use clearComment when they want it cleared.
 */
package com.dorrotor.base_lib.widget.inputcomment;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.utils.KeyBordStateUtil;
import com.dorrotor.base_lib.utils.ScrimUtil;

import dyp.com.library.nico.util.FilterClickListener;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class InputCommentView extends RelativeLayout {
    private EmojiconEditText etInputComment;
    private OnInputCommentListener onInputCommentListener;

    public InputCommentView(Context context) {
        // Delegates to the three-argument constructor, which does all inflation and wiring, so
        // every entry path gets the same setup.
        this(context, null, -1);
    }

    public InputCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this RelativeLayout itself; the lookups below need the layout to define
        // these three ids.
        inflate(context, R.layout.base_input_area, this);
        etInputComment = findViewById(R.id.et_base_input_edit);
        TextView tvSend = findViewById(R.id.tv_base_input_send);
        View viewTopBorder = findViewById(R.id.view_base_input_top_border);

        tvSend.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                // The send action is only wrapped in a Runnable here; whether and when it runs is
                // decided inside GuestEngine.
                GuestEngine.INSTANCE.pretreatmentMethod(3, new Runnable() {
                    @Override
                    public void run() {
                        sendComment();
                    }
                }, true, null);
            }
        });
        viewTopBorder.setBackground(ScrimUtil.makeCubicGradientScrimDrawable(0x11000000, 8, Gravity.BOTTOM));

        setBackgroundColor(ContextCompat.getColor(context, R.color.base_00_000000));
    }

    /**
     * Does nothing without a listener. A null Editable is sent as an empty string, so the listener
     * always gets non-null text, which may be empty and is not trimmed or validated.
     */
    private void sendComment() {
        if (null == onInputCommentListener) {
            return;
        }

        Editable text = etInputComment.getText();
        String targetContent = "";
        if (null != text) {
            targetContent = text.toString();
        }
        onInputCommentListener.sendComment(targetContent);
    }

    /**
     * Reports only whether this view itself is VISIBLE; it does not query the input method.
     */
    public boolean isShowSoft() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Focus is requested before showing the keyboard so the input method attaches to this field;
     * when hiding, focus is cleared first.
     */
    public void showSoftKeyboard(Context context, boolean isShow) {
        if (isShow) {
            etInputComment.requestFocus();
            KeyBordStateUtil.showSoftInputFormWindow(context, etInputComment);
        } else {
            etInputComment.clearFocus();
            KeyBordStateUtil.hideSoftInputFromWindow(context, etInputComment);
        }
    }

    public void clearComment() {
        etInputComment.setText("");
    }

    public OnInputCommentListener getOnInputCommentListener() {
        return onInputCommentListener;
    }

    public void setOnInputCommentListener(OnInputCommentListener onInputCommentListener) {
        this.onInputCommentListener = onInputCommentListener;
    }

    /**
     * Receives the raw field text on each send; the value is never null but may be empty.
     */
    public interface OnInputCommentListener {
        void sendComment(String content);
    }

}
