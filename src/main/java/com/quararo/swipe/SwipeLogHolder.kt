/*
 * Holds the shared logger for the swipe feature, tagged "feature:swipe".
 */
package com.quararo.swipe

import app.log.Logger
import app.log.createLogger

object SwipeLogHolder {
    val logger: Logger = createLogger("feature:swipe")
}
