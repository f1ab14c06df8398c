// Stand-in for Sensors Focus's SensorsFocusAPI (com.sensorsdata.sf.core): an outside marketing-popup service; it keeps the options and never shows a popup.
package com.sensorsdata.sf.core;

import android.content.Context;

public class SensorsFocusAPI {
    private static volatile SFConfigOptions options;

    public static void startWithConfigOptions(Context context, SFConfigOptions configOptions) {
        options = configOptions;
    }

    public static SFConfigOptions getConfigOptions() {
        return options;
    }
}
