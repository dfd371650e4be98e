// Stand-in for the Sensors Analytics SDK annotation SensorsDataTrackFragmentAppViewScreen, which the
// served SDK (6.6.1) no longer has: a plain marker for fragments whose page views are reported.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SensorsDataTrackFragmentAppViewScreen {
}
