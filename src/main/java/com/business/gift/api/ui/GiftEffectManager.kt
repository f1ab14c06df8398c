/*
 * Plays gift animations in an on-screen area. ROSE sends skip the queue and go to a single reused
 * rose effect on a new thread. Every other send is put into a bounded queue, and a worker thread
 * shows those one at a time. showGift feeds the queue from a background task and starts the worker
 * on demand. The worker takes each send, builds its effect view, attaches it on the main thread,
 * and blocks in showEffectSync with a 15-second duration, loading face resources before and
 * dispatching them after when the target is the current user. release clears the queue, views and
 * handler messages and stops the worker, and a later showGift starts a new one.
 */
package com.business.gift.api.ui

import gift.analytics.GiftAnalytics
import android.os.Handler
import android.os.Looper
import app.callback.StatusCallback
import com.business.gift.effect.view.GiftBaseEffect
import com.core.common.bean.gift.GiftSend
import app.gift.common.GiftCommon
import app.gift.GiftCommonUtil
import app.gift.GiftEffectFactory
import gift.feature.GiftModule
import taskqueue.runInBackground
import taskqueue.runOnMainThread
import app.session.UserManager
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 上层区域View控制类
 *
 */
class GiftEffectManager(private val mView: GiftEffectView, private val factory: GiftEffectFactory) : GiftEffectPresenter {

    private val tag = GiftEffectManager::class.java.simpleName
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * 15 seconds, i.e. 15000 ms, passed to every showEffectSync call for both queued and rose
     * effects.
     */
    private val durationMillis = TimeUnit.SECONDS.toMillis(15L) // 动画持续时长

    /**
     * view动画唯一id
     */
    private var effectId = System.currentTimeMillis().toString()

    //特效队列
    private var sendQueue = ArrayBlockingQueue<GiftSend>(1000)
    /**
     * Read by showGift and by the worker loop on other threads; the worker exits once this no
     * longer points at it.
     */
    @Volatile
    private var effectThread: Thread? = null

    //当前在动画中的view
    private var currentEffect: GiftBaseEffect? = null

    /**
     * Cleared by release and checked by the worker before each take.
     */
    @Volatile
    private var running = true

    // 当前正在执行的动画
    private var currentSend: GiftSend? = null

    //花子特效
    private var roseEffect: GiftBaseEffect? = null


    /**
     * 释放
     */
    override fun release() {
        //不在动画中数据上报
        if (sendQueue.size > 0) {
            // Reports the cancelled backlog with its size and the send that was playing, before
            // the queue is cleared.
            GiftAnalytics.track("/gift/effect/cancel", current = currentSend, count = sendQueue.size.toString())
        }
        sendQueue.clear()
        currentEffect?.stopEffect()
        mView.effectContainer?.removeAllViews()
        roseEffect?.stopEffect()
        mView.roseEffectContainer?.removeAllViews()
        roseEffect = null
        running = false
        // Wakes the worker if it is blocked in take; with running false and effectThread null, its
        // loop then ends.
        effectThread?.interrupt()
        effectThread = null
        mainHandler.removeCallbacksAndMessages(null)
        //强制释放face相关内存
        GiftCommonUtil.clearLongGiftFaces()
    }

    /**
     * 更新请求
     */
    override fun <T : GiftSend> showGift(send: T) {
        if (send == null) {
            return
        }
        GiftModule.getLogger().e(tag, "showEffect:: " + "show " + send.type?.name)
        if (send.type == GiftSend.SendType.ROSE) { //为花单独处理
            // 玫瑰特效已不在展示中则移除
            if (roseEffect != null && !roseEffect!!.isShow()) {
                mView.roseEffectContainer?.removeAllViews()
                roseEffect = null
            }
            if (roseEffect == null) {
                val context = mView.effectContainer?.context
                roseEffect = GiftEffectFactory.createEffect(context, send.type)
                runOnMainThread {
                    mView.roseEffectContainer?.addView(roseEffect)
                }
            }
            // showEffectSync blocks, so each rose send runs on its own new thread rather than the
            // caller's.
            thread {
                roseEffect?.setData(send)
                roseEffect?.showEffectSync(durationMillis)
            }
        } else {
            GiftModule.getLogger().e(tag, "showEffect:: " + "put data " + " " + Thread.currentThread().name)
            // put blocks while the queue already holds 1000 sends, so it is done in a background
            // task instead of on the caller.
            runInBackground {
                sendQueue.put(send)
                GiftAnalytics.track("/gift/effect/addQueue", id = effectId, data = send)
            }
        }
        // Starts the worker on first use and again after release has set effectThread to null.
        if (effectThread == null) {
            start()
        }
    }

    /**
     * 是否为自己的礼物面具
     */
    private fun isFaceOfSelf(send: GiftSend?): Boolean {
        val face = send?.gift?.face
        return send != null && face != null && send.target?.id == UserManager.getInstance().getUser().id
    }

    /**
     * 真内部显示
     */
    private fun realShow(send: GiftSend?) {
        //实际展示view
        GiftModule.getLogger().e(tag, "realShow:: view= " + send?.type?.name + ", data = " + GiftCommon.getGson().toJson(send))
        // The view is created on the worker thread but added to the container only on the main
        // thread, replacing any previous effect view.
        currentEffect = if (send == null || send.type == null) null else GiftEffectFactory.createEffect(mView.effectContainer?.context, send.type)
        showFace(send) //预加载
        if (currentEffect != null) {
            runOnMainThread {
                mView.effectContainer?.removeAllViews()
                mView.effectContainer?.addView(currentEffect)
                send?.let { currentEffect?.setData(it) }
            }
        }

        //显示礼物动画
        GiftAnalytics.track("/gift/effect/show", effectId, send)
        // When an effect stops with nothing left queued, the view background is reset.
        currentEffect?.setListener(object : StatusCallback {
            override fun onStop() {
                if (sendQueue.isEmpty()) {
                    mView.resetBg()
                }
            }
        })
        // Blocks the worker until this effect ends, so queued sends play strictly one after
        // another.
        currentEffect?.showEffectSync(durationMillis)
        //结束动画
        GiftAnalytics.track("/gift/effect/stop", effectId, send)
        //停止face资源
        stopFace(send)
    }

    /**
     * 资源解析
     */
    private fun showFace(send: GiftSend?) {
        GiftModule.getLogger().e(tag, "showFace:: " + "gift_id = " + send?.gift?.id + " , face_res=" + send)
        // 解析自己收礼或送自己礼物的
        if (isFaceOfSelf(send)) {
            mainHandler.post {
                GiftCommonUtil.resolveFaceBundle(send?.gift, null)
                GiftCommonUtil.preloadFaceBundle(mView.effectContainer?.context, send?.gift, mainHandler)
            }
        }
    }

    /**
     * 资源暂停停止
     */
    private fun stopFace(send: GiftSend?) {
        GiftModule.getLogger().e(tag, "stopFace:: " + "gift_id = " + send?.gift?.id + " , face_res=" + send)
        // 只处理送给自己的礼物
        if (isFaceOfSelf(send) && send != null) {
            // Passes the next queued send via peek, which is null when the queue is empty.
            with(GiftCommonUtil) { send.dispatchGiftStop(sendQueue.peek(), mView.effectContainer?.context, mainHandler) }
        }
    }

    /**
     * 开启动画线程
     */
    override fun start() {
        GiftModule.getLogger().e(tag, "start")
        running = true
        effectThread = Thread({
            // The identity check lets an older thread stop once start or release has replaced
            // effectThread, so only the latest worker keeps taking.
            while (running && effectThread === Thread.currentThread()) {
                try {
                    val send = sendQueue.take()
                    currentSend = send
                    GiftModule.getLogger().e(tag, "mTaskRunnable:: " + "run" + " mQueueCount=" + sendQueue.size)
                    realShow(send)
                } catch (e: InterruptedException) {
                    GiftModule.getLogger().error(tag, "mTaskRunnable:: " + "InterruptedException")
                }
            }
        }, "gift_effect_thread")
        effectThread?.start()
        GiftModule.getLogger().e(tag, "mThread == null " + (effectThread == null))
    }
}
