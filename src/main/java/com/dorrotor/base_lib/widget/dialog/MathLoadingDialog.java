/*
 * A DialogFragment that shows a single ProgressBar. In onStart its window is made transparent so
 * only the spinner shows, and the dimming is set from the shadow flag.
 */
package com.dorrotor.base_lib.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** A loading spinner shown over the page while data loads; setShadow(false) keeps the page undimmed. */
public class MathLoadingDialog extends DialogFragment {
    /**
     * Read only in onStart, so a change takes effect the next time the dialog starts.
     */
    private boolean shadow = true;

    public static MathLoadingDialog newInstance() {
        return new MathLoadingDialog();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A bare ProgressBar serves as the whole content; no layout file is used.
        return new ProgressBar(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The window comes from getDialog() and is only ready by onStart, which is why the
            // styling is done here.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 0.5 half-dims the page behind the dialog, and 0 leaves it undimmed.
            window.setDimAmount(shadow ? 0.5f : 0f);
        }
    }
}
