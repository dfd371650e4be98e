package com.dorrotor.base_lib.exposure;

import android.view.View;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.JSONUtils;

/**
 * Exposure tracking of native views: a view is tagged with what it shows; it is reported as
 * exposed once when attached to a window, and as clicked through exViewClick.
 */
public class ExposureTracker {
    public static ExposureTracker newInstance() {
        return new ExposureTracker();
    }

    public void initExposureNativeView(View view, int type, NativeConvertExBean bean) {
        boolean first = view.getTag(R.id.base_exposure_bean) == null;
        view.setTag(R.id.base_exposure_bean, bean);
        if (!first) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                report("NativeExposure", v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (view.isAttachedToWindow()) {
            report("NativeExposure", view);
        }
    }

    public void exViewClick(View view) {
        report("NativeClick", view);
    }

    private static void report(String event, View view) {
        Object bean = view.getTag(R.id.base_exposure_bean);
        if (bean instanceof NativeConvertExBean) {
            SensorsDataMgr.getInstance().track(event, JSONUtils.toJSONObject(bean));
        }
    }
}
