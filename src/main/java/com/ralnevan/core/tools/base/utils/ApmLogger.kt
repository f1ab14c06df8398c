/*
 * Logs only while ApmService.config.enableTraceLog is on, checked at each call; d and i forward to
 * logger.e and e forwards to logger.error.
 */
package com.ralnevan.core.tools.base.utils

import com.ralnevan.core.ApmService
import com.ralnevan.core.logger

internal object ApmLogger {

    fun d(tag: String, msg: String) {
        if (ApmService.config.enableTraceLog) {
            logger.e(tag, msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (ApmService.config.enableTraceLog) {
            logger.e(tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (ApmService.config.enableTraceLog) {
            logger.error(tag, msg)
        }
    }
}
