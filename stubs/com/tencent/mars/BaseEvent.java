// Stand-in for Tencent Mars' BaseEvent (com.tencent.mars): app state events; a network change reconnects the long link if it was asked for.
package com.tencent.mars;

import com.tencent.mars.stn.StnLogic;

public class BaseEvent {
    private static volatile boolean foreground;

    public static void onForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void onNetworkChange() {
        StnLogic.makesureLongLinkConnected();
    }
}
