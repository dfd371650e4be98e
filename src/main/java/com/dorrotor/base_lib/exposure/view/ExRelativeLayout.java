/*
 * Keeps one exposure bean on the layout and passes the framework's window attach and detach
 * callbacks on to an optional listener. The bean and the listener are set separately, and the
 * layout reads neither except to null-check the listener before each callback.
 */
package com.dorrotor.base_lib.exposure.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.RelativeLayout;
import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean;
import com.dorrotor.base_lib.exposure.listener.OnViewAttachWindowListener;
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract;

/** A RelativeLayout that carries its node's exposure data and reports entering and leaving the window. */
public class ExRelativeLayout extends RelativeLayout implements ExViewContract<MicroPageExposureBean> {
    private MicroPageExposureBean viewData;
    /**
     * Null until set. While it is null, attach and detach reach only the superclass.
     */
    private OnViewAttachWindowListener onViewAttachWindowListener;

    public ExRelativeLayout(Context context) {
        super(context);
    }

    public ExRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public MicroPageExposureBean getViewData() {
        return viewData;
    }

    @Override
    public void setViewData(MicroPageExposureBean data) {
        this.viewData = data;
    }

    public void setOnViewAttachWindowListener(OnViewAttachWindowListener listener) {
        this.onViewAttachWindowListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        // The superclass is handled first, so the listener runs after RelativeLayout has finished
        // its own attach work.
        super.onAttachedToWindow();
        if (onViewAttachWindowListener != null) {
            onViewAttachWindowListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The same order applies here: the superclass detaches first, then the listener is told.
        super.onDetachedFromWindow();
        if (onViewAttachWindowListener != null) {
            onViewAttachWindowListener.onDetachedFromWindow();
        }
    }
}
