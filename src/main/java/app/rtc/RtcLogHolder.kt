package app.rtc

import app.log.Logger2

object RtcLogHolder {
    /**
     * One shared logger for the RTC layer, created on first use.
     */
    val rtcLog = Logger2.createLogger("core:rtc:rtc-agora")
}
