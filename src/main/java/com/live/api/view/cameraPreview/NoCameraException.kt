/*
 * Exception caught around CameraManager calls in CameraSurfaceView, where its message is shown as
 * a toast.
 */
package com.live.api.view.cameraPreview

class NoCameraException : Exception {
    constructor() {}

    constructor(msg: String) : super(msg)
}
