/*
 * Holds one shared camera logger created under the "base:media:camera" tag.
 */
package app.camera

import app.log.Logger
import app.log.SharedLogger

object CameraLoggerHolder {
    val cameraLogger: Logger = SharedLogger.createLogger("base:media:camera")
}
