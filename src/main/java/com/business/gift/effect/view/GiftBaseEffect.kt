/*
 * Base layout for gift effects: setData stores the payload, setListener the StatusCallback,
 * showEffect shows the view and reports onStart, and stopEffect hides it, cancels every task
 * posted to mHandler and reports onStop. showEffectSync lets a background thread block on lock
 * until stopEffect wakes it or its timeout passes.
 */
package com.business.gift.effect.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.callback.StatusCallback
import app.gift.GiftEffectLogs
import com.core.common.bean.gift.GiftSend
import taskqueue.MainThread
import java.util.concurrent.atomic.AtomicInteger

/**
 * BaseView  定义特效基础的请求接口
 *
 */
abstract class GiftBaseEffect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "GiftBaseEffect"
    var mData: GiftSend? = null
    var mListener: StatusCallback? = null
    var mHandler: Handler = Handler(Looper.getMainLooper())
    private val lock = Object()
    private var apmEvent: String = "/gift/effect/show"
    private var isShowing = false
    open fun isShow(): Boolean {
        return isShowing
    }

    // 设置特效的必要数据
    open fun <T : GiftSend> setData(data: T) {
        mData = data
    }

    // 设置监听
    open fun setListener(listener: StatusCallback) {
        this.mListener = listener
    }

    open fun showEffect() {
        visibility = View.VISIBLE
        mListener?.onStart()
        isShowing = true
    }

    private var mCount = AtomicInteger(1)

    open fun showEffectSync(time: Long) {
        GiftEffectLogs.instance.e(TAG, "showEffectSync::id= ${this.hashCode()} start count=${mCount.get()}")
        MainThread.runOnMainThread {
            showEffect()
        }

        synchronized(lock) {
            // wait releases the monitor, so another call can enter meanwhile: the first call waits
            // time×1 and leaves mCount at 2, and a second call waits time×2 and leaves it at 3. A
            // time of 0 waits until notifyAll.
            this.lock.wait(time * mCount.getAndIncrement())
            GiftEffectLogs.instance.e(
                TAG,
                "showEffectSync:: id= ${this.hashCode()} stop count=${mCount.decrementAndGet()}"
            )
            // Only the call that brings mCount back to 1 posts stopEffect, so earlier wakers leave
            // the effect running.
            if (mCount.get() == 1) {
                MainThread.runOnMainThread {
                    stopEffect()
                }
            }
        }
    }

    open fun stopEffect() {
        GiftEffectLogs.instance.e(TAG, "stopEffect::id= ${this.hashCode()}")
        // Hiding, clearing callbacks and onStop happen only while visible, so a repeated stop
        // reports once; waiters are notified on every call.
        if (visibility == View.VISIBLE) {
            visibility = View.INVISIBLE
            mHandler.removeCallbacksAndMessages(null)
            mListener?.onStop()
        }
        isShowing = false
        synchronized(lock) {
            this.lock.notifyAll()
        }
    }

}
