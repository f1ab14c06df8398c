/*
 * Lets a window-attached view be dragged by the finger and then slide to the nearer side of the
 * screen when released. Each move event shifts the WindowManager layout params by the pointer's
 * delta since the last event and pushes them with updateViewLayout. On release, a 200 ms
 * ValueAnimator moves only the x coordinate to a spot 6 dp from the left or right edge, and a new
 * touch cancels any slide still running. onTouch returns true, consuming the gesture, only when
 * the finger travelled farther than the touch slop.
 */
package com.member.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewConfiguration
import android.view.WindowManager

import app.util.ScreenUtils

import com.core.common.utils.AppContextHolder

import kotlin.math.abs

class FloatingOnTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    val viewWidth: Int,
    private val windowManager: WindowManager?
) : OnTouchListener {

    /**
     * Last raw pointer position, so each ACTION_MOVE moves the view only by the change since the
     * previous event.
     */
    private var currentX = 0
    private var currentY = 0

    /**
     * 手指移动的最短距离
     */
    private var mSlop =
        ViewConfiguration.get(AppContextHolder.getContext()).scaledTouchSlop
    private var upX = 0
    private var upY = 0

    /**
     * Non-null only while a snap animation exists; onTouch starts a new one only when this is
     * null.
     */
    private var mAnimator: ValueAnimator? = null

    /**
     * A cancelled ValueAnimator still calls onAnimationEnd, so this also leads to releaseAnimator
     * and clears mAnimator.
     */
    private fun cancelAnimator() {
        if (mAnimator?.isRunning == true) {
            mAnimator?.cancel()
        }
    }


    private fun createAnimator(view: View) {
        val start = layoutParams.x
        val margin = ScreenUtils.dp2px(6f)
        // Falls back to 1080 px when the screen width reads as 0.
        val screenWidth = if (ScreenUtils.getScreenWidth(view.context) != 0) ScreenUtils.getScreenWidth(view.context) else 1080
        // Snaps right when the view's centre is past mid-screen, e.g. screen 1080, width 100, x
        // 500 gives 1100 > 1080 and ends at 980 - margin; x 400 gives 900 and ends at margin.
        val end =
            if (start * 2 + viewWidth > screenWidth) screenWidth - viewWidth - margin else margin
        mAnimator = ValueAnimator.ofInt(start, end)
        mAnimator?.run {
            duration = 200
            addUpdateListener { animation ->
                layoutParams.x = animation.animatedValue as Int
                // Skips the window update once the view is detached, because updateViewLayout
                // needs a view that is attached.
                if (view.isAttachedToWindow) {
                    windowManager?.updateViewLayout(view, layoutParams)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Drops the listeners and nulls the field so the next release can start a
                    // fresh animation.
                    releaseAnimator()
                }
            })
            start()
        }
    }

    private fun releaseAnimator() {
        mAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
        }
        mAnimator = null
    }

    private var downX = 0
    private var downY = 0

    private var mClick: Boolean = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelAnimator()
                mClick = false
                currentX = event.rawX.toInt()
                currentY = event.rawY.toInt()
                // 初始化坐标
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val nowX = event.rawX.toInt()
                val nowY = event.rawY.toInt()
                val movedX = nowX - currentX
                val movedY = nowY - currentY
                currentX = nowX
                currentY = nowY
                // Applies the delta on top of the current params, so the view keeps its offset
                // from the finger instead of jumping to it.
                layoutParams.x = layoutParams.x + movedX
                layoutParams.y = layoutParams.y + movedY
                windowManager?.updateViewLayout(view, layoutParams)
            }
            MotionEvent.ACTION_UP -> {
                upX = event.rawX.toInt()
                upY = event.rawY.toInt()
                // 判断点击事件
                mClick = abs(upX - downX) > mSlop || abs(upY - downY) > mSlop
                if (mAnimator == null) {
                    createAnimator(view)
                }
            }
            else -> mClick = false
        }
        // 如果按钮移动不超过最短距离，就属于点击事件
        return mClick
    }
}
