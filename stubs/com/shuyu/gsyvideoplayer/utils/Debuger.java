// Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer.utils): debug log lines, off unless enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    public static void disable() {
        debug = false;
    }

    public static void printfLog(String log) {
        if (debug && log != null) Log.i("GSYVideoPlayer", log);
    }
}
