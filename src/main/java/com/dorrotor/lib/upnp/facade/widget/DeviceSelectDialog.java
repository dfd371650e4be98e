/*
 * Shows a dialog that lists devices which can receive a cast, with a spinning loading icon, a
 * cancel button and a guide link. Subclasses supply the dialog layout, the item layout and the
 * window setup, and onCreate runs view lookup, listeners, data and window setup in that order.
 * onDevicesUpdated stores the result of clone() on the new info and redraws only while the dialog
 * is showing. A pick in the list goes to the outer listener, then becomes the stored selection and
 * is redrawn. The spinner stops in onStop and restarts in onStart only if it was running.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NavigatorUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;
import com.dorrotor.lib.upnp.facade.bean.DevicesInfo;
import com.dorrotor.lib.videoplayer.upnp.R;

public abstract class DeviceSelectDialog extends Dialog {
    /**
     * Null until onDevicesUpdated is called, and while it is null initData leaves the views
     * untouched.
     */
    DevicesInfo info;

    private DeviceRecylerAdapter adapter;
    OnDeviceSelectedListener onDeviceSelectedListener;
    NavigatorUtils navigatorUtils;

    private ObjectAnimator loadingAnim;
    /**
     * Set in onStop only when the spinner was running, so onStart restarts only an animation that
     * onStop interrupted.
     */
    private boolean resumeLoadingAnim;

    private TextView tvTitleTip;
    private ImageView ivLoading;
    private TextView tvGuide;
    private RecyclerView recyclerDevice;
    private TextView tvContentTips;
    private TextView tvCancel;

    public abstract int getDeviceSelectLayoutId();

    public abstract boolean isLandscape();

    public abstract int getDeviceItemLayoutId();

    public DeviceSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    public DeviceSelectDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so any call that comes before onCreate skips hiding the navigation keys
        // because of the null checks in show and onWindowFocusChanged.
        navigatorUtils = new NavigatorUtils();
        navigatorUtils.hideNavKey(getWindow());
        // The content view must be set before initView, because its findViewById lookups search
        // this layout.
        setContentView(getDeviceSelectLayoutId());

        initView();
        initListener();
        // initData needs the views that initView found; if no info has arrived yet it returns, and
        // the list is filled later through onDevicesUpdated.
        initData();
        initWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the navigation keys again every time the window regains focus.
        if (hasFocus) {
            if (navigatorUtils != null) {
                navigatorUtils.hideNavKey(getWindow());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (resumeLoadingAnim) {
            resumeLoadingAnim = false;
            displayLoadingAnim(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The running state must be read before the cancel below, because a cancelled animator no
        // longer reports isRunning.
        resumeLoadingAnim = loadingAnim != null && loadingAnim.isRunning();
        displayLoadingAnim(false);
    }

    @Override
    public void show() {
        // The window stays non-focusable while it is shown and the navigation keys are hidden;
        // after that, fullscreen is set and focus is allowed again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        if (navigatorUtils != null) {
            navigatorUtils.hideNavKey(getWindow());
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    protected abstract void initWindow();

    private void initView() {
        tvTitleTip = findViewById(R.id.tv_title_tip);
        ivLoading = findViewById(R.id.iv_refresh);
        tvGuide = findViewById(R.id.tv_guide);
        recyclerDevice = findViewById(R.id.recycler_device);
        tvContentTips = findViewById(R.id.tv_content_tips);
        tvCancel = findViewById(R.id.tv_cancel);

        // The spinner starts as soon as the views exist, before any device data arrives.
        displayLoadingAnim(true);
    }

    private void initListener() {
        // Listeners are attached only when the subclass layout contains these views.
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (tvGuide != null) {
            tvGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getDLNAGuideUrl()).navigation();
                }
            });
        }

    }

    private void initData() {
        if (info == null) {
            return;
        }

        // Chooses between two states: the device list with the choose-a-device title, or the
        // empty-state tip with the no-devices title. For example, an empty deviceDisplays hides
        // the list and shows noDeviceMessage.
        boolean hasDevices = !CollectionUtils.isEmpty(info.deviceDisplays);
        tvTitleTip.setText(hasDevices ? "请选择要投屏的设备" : "未发现可投屏设备");

        recyclerDevice.setVisibility(hasDevices ? View.VISIBLE : View.GONE);
        tvContentTips.setVisibility(hasDevices ? View.GONE : View.VISIBLE);
        if (hasDevices) {
            // The layout manager and adapter are created only once; later calls push the new list
            // and selection into the same adapter and refresh it.
            if (adapter == null) {
                recyclerDevice.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new DeviceRecylerAdapter(getDeviceItemLayoutId(), getContext(), info.deviceDisplays, info.selectedDeviceDisplay);
                adapter.setOnDeviceSelectedListener(new OnDeviceSelectedListener() {
                    @Override
                    public void onDeviceSelected(DeviceDisplay deviceDisplay) {
                        // The outer listener hears about the pick first; then the selection is
                        // stored and initData hands it to the adapter through updateDevices.
                        if(onDeviceSelectedListener != null) {
                            onDeviceSelectedListener.onDeviceSelected(deviceDisplay);
                        }

                        if(info != null) {
                            info.setSelectedDeviceDisplay(deviceDisplay);
                            initData();
                        }
                    }
                });
                recyclerDevice.setAdapter(adapter);
            } else {
                adapter.updateDevices(info.deviceDisplays, info.selectedDeviceDisplay);
                adapter.notifyDataSetChanged();
            }
        } else {
            //没有可投屏设备
            tvContentTips.setText(StringUtils.notNullToString(info.noDeviceMessage));
        }

    }

    /**
     * false cancels a running spinner. true builds the infinite, one-second, linear 0 to 360
     * degree rotation on ivLoading the first time, then starts it on every call.
     */
    public void displayLoadingAnim(boolean isShow) {
        if (!isShow) {
            if (loadingAnim != null && loadingAnim.isRunning()) {
                loadingAnim.cancel();
            }
            return;
        }

        if (loadingAnim == null) {
            loadingAnim = ObjectAnimator.ofFloat(ivLoading, "rotation", 0.0f, 360.0f);
            loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnim.setInterpolator(new LinearInterpolator());
            loadingAnim.setDuration(1000);
        }
        loadingAnim.start();
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener onDeviceSelectedListener) {
        this.onDeviceSelectedListener = onDeviceSelectedListener;
    }


    public void onDevicesUpdated(DevicesInfo devicesInfo) {
        // A null argument clears the info, which makes later initData calls do nothing.
        info = devicesInfo != null ? devicesInfo.clone() : null;
        if (isShowing()) {
            initData();
        }
    }
}
