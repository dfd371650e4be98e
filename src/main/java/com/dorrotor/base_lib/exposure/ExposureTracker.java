package com.dorrotor.base_lib.exposure;

import android.view.View;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;

/**
 * Exposure and click tracking of micro page nodes. A view's exposure data is kept on the view
 * (an Ex view holds it, any other view as a tag); the exposure event is sent once, when the view
 * is first in the window, and a click event each time exViewClick is called.
 */
public class ExposureTracker {
    public static final String EVENT_EXPOSURE = "micro_page_exposure";
    public static final String EVENT_CLICK = "micro_page_click";

    public static ExposureTracker newInstance() {
        return new ExposureTracker();
    }

    @SuppressWarnings("unchecked")
    public void initExposureMicroView(View view, MicroPageExposureBean.Builder builder) {
        if (view == null || builder == null) {
            return;
        }
        MicroPageExposureBean bean = builder.build();
        if (view instanceof ExViewContract) {
            ((ExViewContract<MicroPageExposureBean>) view).setViewData(bean);
        } else {
            view.setTag(R.id.base_exposure_data, bean);
        }
        view.setTag(R.id.base_exposure_sent, null);
        if (view.isAttachedToWindow()) {
            trackExposure(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    trackExposure(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * A native page's view: its bean is reported when the view is shown (once per bean bound to
     * the view) and on exViewClick.
     */
    public void initExposureNativeView(View view, int type, NativeConvertExBean bean) {
        boolean first = view.getTag(R.id.base_exposure_bean) == null;
        view.setTag(R.id.base_exposure_bean, bean);
        if (!first) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportNativeExposure(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (view.isAttachedToWindow()) {
            reportNativeExposure(view);
        }
    }

    /** A bean already reported for this view is not reported again when the view is attached again. */
    private static void reportNativeExposure(View view) {
        Object bean = view.getTag(R.id.base_exposure_bean);
        if (view.getTag(R.id.base_exposure_sent) == bean) {
            return;
        }
        view.setTag(R.id.base_exposure_sent, bean);
        reportNative("NativeExposure", view);
    }

    public void exViewClick(View view) {
        MicroPageExposureBean bean = getExposureBean(view);
        if (bean != null) {
            SensorsDataMgr.getInstance().track(EVENT_CLICK, bean.toProperties());
        } else {
            reportNative("NativeClick", view);
        }
    }

    private static void reportNative(String event, View view) {
        Object bean = view.getTag(R.id.base_exposure_bean);
        if (bean instanceof NativeConvertExBean) {
            SensorsDataMgr.getInstance().track(event, JSONUtils.toJSONObject(bean));
        }
    }

    private void trackExposure(View view) {
        MicroPageExposureBean bean = getExposureBean(view);
        if (bean == null || view.getTag(R.id.base_exposure_sent) == bean) {
            return;
        }
        view.setTag(R.id.base_exposure_sent, bean);
        SensorsDataMgr.getInstance().track(EVENT_EXPOSURE, bean.toProperties());
    }

    private MicroPageExposureBean getExposureBean(View view) {
        if (view instanceof ExViewContract) {
            Object data = ((ExViewContract<?>) view).getViewData();
            if (data != null) {
                return (MicroPageExposureBean) data;
            }
        }
        Object tag = view == null ? null : view.getTag(R.id.base_exposure_data);
        return tag instanceof MicroPageExposureBean ? (MicroPageExposureBean) tag : null;
    }
}
