// Stand-in for Sensors' autotrack.aop.DialogTrackHelper (com.sensorsdata.analytics.android.autotrack.aop): the dialog-shown hook; the served SDK has no such event, so it only notes the dialog in logcat.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.app.Dialog;
import android.util.Log;

public class DialogTrackHelper {
    public static void trackDialogShow(Dialog dialog) {
        if (dialog != null) Log.d("SA.DialogTrackHelper", "dialog shown: " + dialog.getClass().getName());
    }
}
