/*
 * Implements a press-and-hold voice recording button that drives an AudioRecorder from touch
 * events and reports the outcome through OnRecordListener. A press starts recording and a runnable
 * that reposts itself, filling the circular progress and updating the seconds hint. Moving the
 * finger outside the container switches to the cancel look, and lifting the finger chooses between
 * cancelling and endRecord. The state field (INIT, PRESSED, CANCEL) is shared by the touch
 * handler, the runnable and detach. INIT acts as the guard that turns later events into no-ops
 * once a recording has ended.
 */
package com.quabevex.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import logging.AppLogger
import fs.AudioRecorder
import msg.msg_api.databinding.AudioRecordButtonBinding
import preference.PreferenceStore
import msg.msg_api.R
import java.io.File

class AudioRecordButton : RelativeLayout {

    private var binding: AudioRecordButtonBinding? = null
    private val mHandler = Handler()
    private val mAudioRecorder: AudioRecorder
    /**
     * Holds one of the companion constants and is only assigned in setState, so the visuals always
     * follow it.
     */
    private var state = 0
    /**
     * Stops as soon as state is INIT; otherwise it maps elapsed time to progress, e.g. 30025 gives
     * 0.5 of MAX_TIME and a hint of 30. Reaching MAX_TIME fills the bar, resets to INIT and ends
     * the recording, so the later ACTION_UP finds INIT and is ignored.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (state == INIT) return
            val time = mAudioRecorder.elapsedTime
            val elapsedTime =
                Math.floor((time / 1000).toDouble()).toInt()
            if (time < MAX_TIME) {
                binding?.progress?.progress = time * 1.0f / MAX_TIME
                // Re-queues through the view's own post rather than mHandler, running again on a
                // later main-thread pass.
                post(this)
            } else {
                binding?.progress?.progress = 1f
                setHint(elapsedTime)
                setState(INIT)
                endRecord()
            }
            // The hint is refreshed only while PRESSED, so while the finger is outside the button
            // it keeps its last value.
            if (state == PRESSED) {
                setHint(elapsedTime)
            }
        }
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        init(attrs)
    }

    interface OnRecordListener {
        fun onTouchAction(action: TouchAction)
        fun onRecordFinished(uri: Uri, duration: Int)
    }

    var listener: OnRecordListener? = null

    enum class TouchAction {
        DOWN, UP, CANCEL
    }

    private fun init(attrs: AttributeSet?) {
        val view = inflate(context, R.layout.msg_view_audio_record_btn, this)
        binding = AudioRecordButtonBinding.bind(view)
        // The hintColor attribute is read only when attributes are given, falling back to the gray
        // text color.
        if (attrs != null) {
            val attrArray = intArrayOf(R.attr.hintColor)
            val ta = context.obtainStyledAttributes(attrs, attrArray)
            binding?.hint?.setTextColor(
                ta.getColor(
                    0,
                    ContextCompat.getColor(context, R.color.msg_audio_record_button_text_gray)
                )
            )
            ta.recycle()
        }
        setState(INIT)
    }

    private fun setHint(time: Int) {
        // Shows whole seconds followed by a double quote, e.g. 12 becomes 12".
        val text = time.toString() + "\""
        binding?.hint?.text = text
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Container bounds in screen coordinates, compared with the raw event coordinates to tell
        // whether the finger is still over the button.
        val location = IntArray(2)
        binding?.container?.getLocationOnScreen(location)
        val left_x = location[0]
        val right_x = left_x + (binding?.container?.width ?: 0)
        val top_y = location[1]
        val bottom_y = top_y + (binding?.container?.height ?: 0)
        // Returning true for every action keeps this view as the target of the whole gesture, so
        // MOVE and UP arrive here.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setState(PRESSED)
                listener?.onTouchAction(TouchAction.DOWN)
                // Posting is asynchronous, so the first tick runs only after start() below has
                // been called.
                mHandler.post(runnable)
                mAudioRecorder.start()
            }

            MotionEvent.ACTION_UP -> {
                if (state == INIT) return true
                val x = event.rawX
                val y = event.rawY
                setState(INIT)
                // Lifting outside the container discards the recording without endRecord, so the
                // listener gets no UP or finished callback.
                if (y < top_y || y > bottom_y || x < left_x || x > right_x) { //异常情况，取消
                    mAudioRecorder.cancel()
                } else { //真正结束录音
                    endRecord()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (state == INIT) return true
                setState(INIT)
                mAudioRecorder.cancel()
                // Only a gesture cancelled by the system reports CANCEL to the listener.
                listener?.onTouchAction(TouchAction.CANCEL)
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == INIT) return true
                val raw_x = event.rawX
                val raw_y = event.rawY
                // Leaving the bounds only changes the look; ACTION_UP repeats the same bounds test
                // to decide the outcome.
                if (raw_y < top_y || raw_y > bottom_y || raw_x < left_x || raw_x > right_x) {
                    setState(CANCEL)
                } else {
                    setState(PRESSED) //在录音按钮中，正常录制
                }
            }
        }
        return true
    }

    /**
     * Called from ACTION_UP and from the runnable at MAX_TIME. UP is reported before the length
     * check, so the listener hears it even for a discarded clip.
     */
    fun endRecord() {
        val time = mAudioRecorder.recordedTime
        listener?.onTouchAction(TouchAction.UP)
        // Clips under 1000 are discarded, e.g. 800 cancels while 1000 goes on to the file check.
        if (time < 1000) { //时间太短，取消
            mAudioRecorder.cancel()
            if (mAudioRecorder.isRecording) AppLogger.getInstance().d("AudioRecordButton", "录音时间太短")
        } else {
            // The file is found through the voice_path preference, not through the recorder. Only
            // an existing, non-empty file is reported, with the recorded time converted to Int.
            val path = PreferenceStore.getInstance().getString("voice_path")
            if (!TextUtils.isEmpty(path)) {
                val file = File(path)
                if (file.exists() && file.length() > 0) {
                    listener?.onRecordFinished(Uri.parse(path), time.toInt())
                    return
                }
            }
            // Reached for an empty path or a missing or empty file; the listener gets no finished
            // callback.
            AppLogger.getInstance().d("AudioRecordButton", "录音失败")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops ticks pending on mHandler. An unfinished recording is cancelled without notifying
        // the listener.
        mHandler.removeCallbacksAndMessages(null)
        if (state != INIT) {
            setState(INIT)
            mAudioRecorder.cancel()
        }
    }

    /**
     * Only stores the state and restyles the views; it never starts or stops the recorder, so
     * callers pair it with those calls themselves.
     */
    fun setState(state: Int) {
        this.state = state
        when (state) {
            // INIT also clears the hint and the progress, which PRESSED and CANCEL leave as they
            // are.
            INIT -> {
                binding?.label?.text = "按住说话"
                binding?.label?.setTextColor(resources.getColor(R.color.msg_audio_record_button_text_gray))
                binding?.hint?.text = ""
                binding?.hint?.setTextColor(resources.getColor(R.color.msg_audio_record_button_text_gray))
                binding?.progress?.progress = 0f
                binding?.progress?.setProgressColor(resources.getColor(R.color.msg_circle_progress))
                binding?.container?.setBackgroundResource(R.drawable.msg_shape_audio_btn_normal)
                binding?.icon?.setImageResource(R.drawable.msg_icon_message_input_audio_mic)
            }

            PRESSED -> {
                binding?.label?.text = "上滑取消"
                binding?.label?.setTextColor(resources.getColor(R.color.msg_audio_record_button_text_gray))
                binding?.hint?.setTextColor(resources.getColor(R.color.msg_audio_record_button_text_gray))
                binding?.progress?.setProgressColor(resources.getColor(R.color.msg_circle_progress))
                binding?.container?.setBackgroundResource(R.drawable.msg_shape_audio_btn_pressed)
                binding?.icon?.setImageResource(R.drawable.msg_icon_message_input_audio_mic)
            }

            CANCEL -> {
                Math.floor((mAudioRecorder.elapsedTime / 1000).toDouble())
                binding?.label?.text = "松手取消"
                binding?.label?.setTextColor(resources.getColor(R.color.msg_audio_red_color))
                binding?.hint?.setTextColor(resources.getColor(R.color.msg_audio_red_color))
                binding?.progress?.setProgressColor(resources.getColor(R.color.msg_audio_red_color))
                binding?.container?.setBackgroundResource(R.drawable.msg_shape_audio_btn_pressed)
                binding?.icon?.setImageResource(R.drawable.msg_icon_message_input_audio_delete)
            }
        }
    }

    companion object {
        /**
         * Elapsed time at which the runnable ends the recording automatically; the seconds hint
         * then reads 60.
         */
        const val MAX_TIME = 60050 // 最大时间
        const val INIT = 0 // 初始状态
        const val PRESSED = 1
        const val CANCEL = 2 // 上滑
    }

    /**
     * Runs together with the property initializers before any secondary constructor body, so the
     * recorder exists before init(attrs) and before any touch.
     */
    init {
        mAudioRecorder = AudioRecorder(context)
    }
}
