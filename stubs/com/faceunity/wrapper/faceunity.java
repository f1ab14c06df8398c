// Stand-in for FaceUnity's native wrapper (com.faceunity.wrapper.faceunity): no native engine here; no errors, no face tracked, file logging is accepted and ignored.
package com.faceunity.wrapper;

public class faceunity {
    public static int fuGetSystemError() {
        return 0;
    }

    public static int fuCheckGLError() {
        return 0;
    }

    public static int fuIsTracking() {
        return 0;
    }

    public static void fuOpenFileLog(String path, int maxSize, int maxFiles) {
    }
}
