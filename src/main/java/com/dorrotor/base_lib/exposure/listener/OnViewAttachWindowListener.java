package com.dorrotor.base_lib.exposure.listener;

/** An exposure view entering or leaving the window. */
public interface OnViewAttachWindowListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
