// Stand-in for Tencent Mars' Mars (com.tencent.mars): no native library to load; init keeps the context, onDestroy closes the long link.
package com.tencent.mars;

import android.content.Context;
import android.os.Handler;

import com.tencent.mars.comm.PlatformComm;
import com.tencent.mars.stn.StnLogic;

public class Mars {
    public static void loadDefaultMarsLibrary() {
    }

    public static void init(Context context, Handler handler) {
        PlatformComm.init(context, handler);
    }

    public static void onCreate(boolean isFirstStartup) {
    }

    public static void onDestroy() {
        StnLogic.reset();
    }
}
