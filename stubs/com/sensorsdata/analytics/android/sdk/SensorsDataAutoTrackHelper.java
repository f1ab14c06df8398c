// Stand-in for the monolithic Sensors SDK's sdk.SensorsDataAutoTrackHelper (com.sensorsdata.analytics.android.sdk): hands click tracking to the served autotrack.aop helper.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
