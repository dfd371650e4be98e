/*
 * Shows or hides the soft keyboard for one EditText through the system InputMethodManager. Each
 * method first changes the field's focus, so the keyboard targets that field or lets go of it.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for an EditText.
 */
public class KeyBordStateUtil {

    public static void showSoftInputFormWindow(Context context, EditText editText) {
        // showSoftInput acts only on the focused view, so the field is made focusable and given
        // focus first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInputFromWindow(Context context, EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides by the field's window token, so the field must be attached to a window for
            // this to take effect.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
