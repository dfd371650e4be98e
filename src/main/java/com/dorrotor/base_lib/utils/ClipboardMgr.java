package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Looks at the clipboard when a page regains focus and keeps the text that was copied since the
 * last look, so each copied text is taken up once.
 */
public class ClipboardMgr {
    private static final ClipboardMgr INSTANCE = new ClipboardMgr();

    private CharSequence lastClip;

    public static ClipboardMgr getInstance() {
        return INSTANCE;
    }

    /** Returns the newly copied text, or null when the clipboard is empty or unchanged. */
    public CharSequence checkClipIfNeed(Activity activity) {
        if (activity == null) {
            return null;
        }
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(activity);
        if (text == null || text.length() == 0 || text.toString().equals(String.valueOf(lastClip))) {
            return null;
        }
        lastClip = text;
        return text;
    }
}
