// Stand-in for FaceUnity's OperateCallback (com.faceunity.core.callback): told whether an operation (such as registering the licence) worked.
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
