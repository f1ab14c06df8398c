// Stand-in for FaceUnity's FURenderManager (com.faceunity.core.faceunity): no native renderer to license; registering reports success with the licence untouched.
package com.faceunity.core.faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;

public class FURenderManager {
    public static final int OPERATE_SUCCESS_AUTH = 200;

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        if (callback == null) return;
        if (auth == null || auth.length == 0) {
            callback.onFail(-1, "no licence");
        } else {
            callback.onSuccess(OPERATE_SUCCESS_AUTH, "stand-in renderer registered");
        }
    }

    public static void setKitDebug(FULogger.LogLevel level) {
    }

    public static void setCoreDebug(FULogger.LogLevel level) {
    }
}
