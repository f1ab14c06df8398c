package app.camera

import app.log.Logger
import app.log.Logger2

object CameraLoggerHolder {
    /**
     * One shared logger for the camera module, created once when the object is first used.
     */
    val cameraLogger: Logger = Logger2.createLogger("base:media:camera")
}
