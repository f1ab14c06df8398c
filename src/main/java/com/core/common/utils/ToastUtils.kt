/*
 * Builds YDToast instances from text or a string resource and shows them either right away or
 * through a task queue that runs on the UI scheduler. The show and post methods go through that
 * queue with bottom gravity, x offset 0 and a y offset of 100dp, while the Now methods show on the
 * calling thread. On API 25 each new toast's internal handler is wrapped by reflection, so an
 * exception thrown while it handles a message is logged instead of thrown. No toast is made when
 * AppContextHolder has no context.
 */
package com.core.common.utils

import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.core.common.utils.toast.YDToast
import log.queue.LogManager
import taskqueue.FrequencyLimiter
import taskqueue.Scheduler
import taskqueue.TaskQueueFactory
import app.util.dp2px

object ToastUtils {
    private val TAG = ToastUtils::class.java.simpleName
    /**
     * The queue holds at most 10 tasks, runs them on the UI scheduler with FrequencyLimiter.ZERO,
     * and is started when the object is first used.
     */
    private val workHandler = TaskQueueFactory.create(maxSize = 10, scheduler = Scheduler.UI, frequency = FrequencyLimiter.ZERO).apply { start() }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that makes the
     * wrapper; each message is passed to the wrapped handler, and any Exception is logged with
     * TAG.
     */
    class SafeHandler(@JvmField val delegate: Handler) : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                delegate.handleMessage(msg)
            } catch (e: Exception) {
                LogManager.getLogger().log(TAG, e.message)
            }
        }
    }

    /**
     * Swaps the private mHandler inside the toast's mTN object for a SafeHandler that wraps it; if
     * either field lookup fails, the error is logged and the toast keeps its own handler.
     */
    fun hookToastHandler(toast: Toast) {
        try {
            // 获取 Toast 的私有属性 mTN
            val mTNField = Toast::class.java.getDeclaredField("mTN")
            mTNField.isAccessible = true
            val mTN = mTNField[toast]

            // 获取 mTN 的 mHandler 字段
            val mHandlerField = mTNField.type.getDeclaredField("mHandler")
            mHandlerField.isAccessible = true
            val mHandler = mHandlerField[mTN] as Handler

            // 替换为自定义的 Handler
            mHandlerField[mTN] = SafeHandler(mHandler)
        } catch (e: Exception) {
            LogManager.getLogger().log(TAG, e.message)
        }
    }

    fun makeResToast(resId: Int, duration: Int): Toast? {
        val context = AppContextHolder.context
        return context?.let {
            // The hook runs only when SDK_INT is exactly N_MR1 (API 25), not on any other version.
            YDToast(it).setTextId(resId).setYDDuration(duration).apply { if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) hookToastHandler(this) }
        }
    }

    fun makeTextToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast? {
        val context = AppContextHolder.context
        // A null text or a missing application context both give null, so callers must handle a
        // null toast.
        return if (text == null || context == null) {
            null
        } else YDToast(context).setTextContent(text).setYDDuration(duration).apply { if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) hookToastHandler(this) }
    }

    @JvmStatic
    fun showResToast(resId: Int, duration: Int = Toast.LENGTH_LONG) {
        // 100.dp2px() turns 100dp into pixels for the space above the bottom edge.
        postResToast(resId, duration, Gravity.BOTTOM, 0, 100.dp2px())
    }

    @JvmStatic
    fun showTextToast(text: String?, duration: Int = Toast.LENGTH_LONG) {
        // Null or empty text is dropped before anything is queued.
        if (TextUtils.isEmpty(text)) return
        postTextToast(text, duration, Gravity.BOTTOM, 0, 100.dp2px())
    }

    @JvmStatic
    fun showResToastDefault(resId: Int, duration: Int = Toast.LENGTH_LONG) {
        showResToast(resId)
    }

    @JvmStatic
    fun showTextToastDefault(text: String?, duration: Int = Toast.LENGTH_LONG) {
        showTextToast(text)
    }

    /**
     * Nothing is queued here, so the caller must be on a thread a Toast can be created on, such as
     * the main thread.
     */
    @JvmStatic
    fun showTextToastNow(text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        val toast = makeTextToast(text, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    @JvmStatic
    fun showResToastNow(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        val toast = makeResToast(resId, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    fun postResToast(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        // The toast is built only when the queued task runs, so AppContextHolder.context is read
        // at that time, not when the post is made.
        workHandler.post { showResToastNow(resId, duration, gravity, xOffset, yOffset) }
    }

    fun postTextToast(text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        if (TextUtils.isEmpty(text)) return
        workHandler.post { showTextToastNow(text, duration, gravity, xOffset, yOffset) }
    }

    // The other names callers use: text or a string resource, with an optional duration.
    @JvmStatic fun show(text: String?) = showTextToast(text)
    @JvmStatic fun show(resId: Int) = showResToast(resId)
    @JvmStatic fun showToast(text: String?) = showTextToast(text)
    @JvmStatic fun showText(text: String?) = showTextToast(text)
    @JvmStatic fun showMessage(text: String?) = showTextToast(text)
    @JvmStatic fun showErrorToast(text: String?) = showTextToast(text)
    @JvmStatic fun toast(text: String?) = showTextToast(text)
    /**
     * Only showDuration, showResource and showResToastWithDuration pass a duration; the other
     * aliases use LENGTH_LONG, and all use the bottom placement.
     */
    @JvmStatic fun showDuration(text: String?, duration: Int) = showTextToast(text, duration)
    @JvmStatic fun showRes(resId: Int) = showResToast(resId)
    @JvmStatic fun showResource(resId: Int, duration: Int) = showResToast(resId, duration)
    @JvmStatic fun showResToastWithDuration(resId: Int, duration: Int = Toast.LENGTH_LONG) = showResToast(resId, duration)
}
