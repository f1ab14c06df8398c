/*
 * Provides one tagged logger, created on first access, for AgoraRtcEngine's log lines.
 */
package app.rtc

import app.log.SharedLogger

object RtcLogHolder {
    val rtcLog = SharedLogger.createLogger("core:rtc:rtc-agora")
}
