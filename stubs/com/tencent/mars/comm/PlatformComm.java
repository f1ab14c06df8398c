// Stand-in for Tencent Mars' PlatformComm (com.tencent.mars.comm): holds the application context that Mars.init was given.
package com.tencent.mars.comm;

import android.content.Context;
import android.os.Handler;

public class PlatformComm {
    public static Context context;
    public static Handler handler;

    public static void init(Context ctx, Handler h) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        if (context == null) context = ctx;
        handler = h;
    }
}
