/*
 * Holds the one logger, under the face processor name, shared by the beauty classes.
 */
package face.beauty

import app.log.Logger
import app.log.LoggerFactory

/**
 * desc: 日志相关
 */

object LoggerHolder {
  val logger: Logger = LoggerFactory.createLogger("base:media:processor-face")
}
