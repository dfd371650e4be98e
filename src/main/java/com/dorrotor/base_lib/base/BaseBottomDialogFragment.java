/*
 * Shows a DialogFragment as a bottom sheet. Once the activity exists, it gives the dialog window a
 * transparent background, the bottom animation style, bottom gravity, full width and the height
 * returned by the overridable setHeight(), and the dialog can be dismissed by touching outside it.
 */
package com.dorrotor.base_lib.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dorrotor.base_lib.R;

public class BaseBottomDialogFragment extends DialogFragment {
    public WindowManager.LayoutParams wlp;

    public BaseBottomDialogFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialog.setCanceledOnTouchOutside(true);
                // A ColorDrawable with color 0 is fully transparent, so only the dialog's own
                // layout is visible.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                //设置动画
                dialogWindow.setWindowAnimations(R.style.BottomAnim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // These window attributes are kept in a public field, so subclasses can read or
                // adjust them after setup.
                wlp = dialogWindow.getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = setHeight();
                dialogWindow.setAttributes(wlp);
            }
        }
    }

    /**
     * Subclasses override this to return a pixel height or a LayoutParams constant. The default
     * wraps the content.
     */
    public int setHeight(){
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
