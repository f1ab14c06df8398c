/*
 * Measures one chat link wait and records it as an analytics event. Callers call start and later
 * finish, which reads the elapsed time, converts it to seconds and writes it with the chat type
 * and wait type given at construction. The optional setters add target and source properties and
 * return this, so calls can be chained.
 */
package app.analytics

import analytics.AnalyticsEvent
import app.analytics.ElapsedTimer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

open class ChatLinkWaitEvent(eventName: String?, chatType: String?, what: String?) : AnalyticsEvent(eventName){

    private val chatType: String? = chatType

    private val waitType: String? = what

    /**
     * The argument is 1, since converting one millisecond to milliseconds yields 1.
     */
    private val timer = ElapsedTimer(TimeUnit.MILLISECONDS.toMillis(1L))

    private val startTime = AtomicLong(0)

    /**
     * 开始计时
     */
    fun start() {
        timer.start()
    }

    /**
     * Elapsed milliseconds move three places left and are then cut, not rounded, to two decimals:
     * 12,345 ms gives 12.345 and then 12.34 seconds.
     */
    fun finish(): ChatLinkWaitEvent {
        startTime.set(timer.elapsed())
        //ms to s
        val duration = BigDecimal.valueOf(startTime.get()).movePointLeft(3)
            .setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        putString("chat_scene", "1v1_video")
        putString("chat_type", chatType)
        putString("chat_link_wait_type", waitType)
        putDouble("chat_link_wait_duration", duration)

        return this
    }

    fun setTargetActiveStatus(status:String?): ChatLinkWaitEvent {
        status?.let { putString("target_active_status", status) }
        return this
    }

    fun setComeFrom(value:Int?): ChatLinkWaitEvent {
        value?.let { putInt("come_from", it) }
        return this
    }


    fun setTargetMemberId(value:String?): ChatLinkWaitEvent {
        value?.let { putString("target_member_id", value) }
        return this
    }

    fun setTargetUserId(target_user_id:String): ChatLinkWaitEvent {
        putString("target_user_id", target_user_id)
        return this
    }
}
