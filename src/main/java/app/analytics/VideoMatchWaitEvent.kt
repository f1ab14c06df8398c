/*
 * Times the wait for a one-on-one video match and records it as an analytics event. Callers call
 * start and later finish, which converts the elapsed time to seconds and writes it with a fixed
 * scene, the chat type and a fixed wait target. The optional setters add source, live, result and
 * target properties and return this.
 */
package app.analytics

import analytics.AnalyticsEvent
import app.analytics.ElapsedTimer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

open class VideoMatchWaitEvent(eventName: String?, chatType: String?) : AnalyticsEvent(eventName){

    private val chatType: String? = chatType

    private val timer = ElapsedTimer(TimeUnit.MILLISECONDS.toMillis(1L))

    private val startTime = AtomicLong(0)

    /**
     * 开始计时
     */
    fun start() {
        timer.start()
    }

    fun finish(): VideoMatchWaitEvent {
        // The elapsed value is stored first and then read back for the conversion. The conversion
        // treats it as milliseconds with scale 3 and cuts it to two decimals: 2,468 ms gives 2.46.
        startTime.set(timer.elapsed())
        //ms to s
        val duration = BigDecimal.valueOf(startTime.get(), 3)
            .setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        putString("chat_scene", "1v1_video")
        putString("chat_type", chatType)
        putDouble("wait_duration", duration)
        putString("wait_for_what", "video_match")

        return this
    }

    fun setComeFrom(value: Int?): VideoMatchWaitEvent {
        value?.let { putInt("come_from", it) }
        return this
    }

    fun setLiveId(value: String?): VideoMatchWaitEvent {
        value?.let { putString("live_id", it) }
        return this
    }

    /**
     * Unlike the other setters, this one always writes its value, since a non-null Boolean is
     * required.
     */
    fun setWaitResult(value: Boolean): VideoMatchWaitEvent {
        putBoolean("wait_result", value)
        return this
    }

    fun setTargetUserId(value: String?): VideoMatchWaitEvent {
        value?.let { putString("target_user_id", it) }
        return this
    }
}
