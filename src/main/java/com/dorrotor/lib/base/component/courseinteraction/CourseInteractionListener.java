package com.dorrotor.lib.base.component.courseinteraction;

/**
 * What the page hosting a CourseInteractionFragment does for it: open its comment input area (the
 * text typed there goes back through the OnInputAreaListener) and show or hide the soft keyboard.
 */
public interface CourseInteractionListener {
    void openInputComment(OnInputAreaListener listener);

    void showSoftKeyboard(boolean show);

    interface OnInputAreaListener {
        void sendComment(String comment);
    }
}
