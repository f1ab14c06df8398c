/*
 * Shows, switches and removes one floating overlay window that sits above other apps, built from
 * SystemGoLiveFloatingView and added through WindowManager. showMeldeBex builds the view on the
 * first call whose type is not 6 or 7, attaches it with addFloatView, wires dragging through
 * onFloatTouch and a click handler, then switches the view's mode by type. The singleton fields
 * hold the one view, its layout params and the window manager for every method. onFloatTouch moves
 * the window by rewriting layoutParams, and removeFloatView drops the view and manager so the next
 * showMeldeBex builds afresh.
 */
package com.quararo.iwee.live.ui.systemlivefloat

import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.core.common.utils.AppContextHolder
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.util.ScreenUtils
import java.util.Locale
import kotlin.math.abs
import app.live.LiveStateHolder
import app.live.start.LiveStarter
import locale.LocaleUtils
import taskqueue.MainThread
import app.util.dpToPx

object SystemGoMeldeBexViewManager {

    private const val TAG = "SystemGoMeldeBexViewManager"
    private var meldeBexView: SystemGoLiveFloatingView? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null
    /**
     * Window position saved at ACTION_DOWN; each drag offset is added to it.
     */
    private var initialX = 0
    private var initialY = 0
    /**
     * Raw screen pointer position at ACTION_DOWN, subtracted from later raw positions to get the
     * drag distance.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    /**
     * Set by showMeldeBex before addFloatView reads it, so it decides the window size (45x38 dp
     * versus 104x182 dp).
     */
    private var isCompact = false
    /**
     * Any failure, such as the named class being absent, is logged and does not reach the caller.
     */
    private fun startMainActivity(currentActivity: Activity) {
        try {
            val intent = Intent()
            intent.setClassName(AppContextHolder.context().packageName, "com.zaldanor.MainActivity")
            // 设置 FLAG_ACTIVITY_CLEAR_TOP，如果该任务栈包含该 Activity，则清空该任务栈内并其之上位于该 Activity 的 Activity 实例
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            currentActivity.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "startMainActivity failed", e)
        }
    }

    private fun onFloatTouch(v: View, event: MotionEvent): Boolean {
        // Returning true on DOWN keeps the later MOVE and UP events coming to this listener.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = layoutParams?.x ?: 0
                initialY = layoutParams?.y ?: 0
                touchDownX = event.rawX.toInt()
                touchDownY = event.rawY.toInt()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // New offset is the start position plus the pointer delta, e.g. start x 300, down
                // at raw 500, now at 460 gives x 260.
                layoutParams?.x = initialX + (event.rawX.toInt() - touchDownX)
                layoutParams?.y = initialY + (event.rawY.toInt() - touchDownY)
                windowManager?.updateViewLayout(meldeBexView, layoutParams)
                return false
            }

            MotionEvent.ACTION_UP -> {
                val distanceMoveX = event.rawX - touchDownX
                val distanceMoveY = event.rawY - touchDownY
                // Sums the horizontal and vertical movement; e.g. 1 px across and 0.5 px down
                // gives 1.5, which is under 2, so it counts as a click.
                val distanceMove = abs(distanceMoveX) + abs(distanceMoveY)
                // a release with almost no movement counts as a click
                if (distanceMove < 2f) {
                    // performClick fires the NoDoubleClickListener set in showMeldeBex.
                    v.performClick()
                }
                initialX = 0
                initialY = 0
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                initialX = 0
                initialY = 0
            }
        }
        return false
    }

    fun showMeldeBex(context: Activity, type: Int) {
        // TYPE_APPLICATION_OVERLAY, used by addFloatView, exists only from Android O on, so
        // earlier versions show nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        isCompact = (type == 11)
        // Types 6 and 7 only change an existing view, so they never create one.
        if (meldeBexView == null && type != 7 && type != 6) {
            meldeBexView = SystemGoLiveFloatingView(context)
            meldeBexView?.bindData(context) { _, _ ->
                try {
                    // 设置 FLAG_ACTIVITY_CLEAR_TOP，如果该任务栈包含该 Activity，则清空该任务栈内并其之上位于该 Activity 的 Activity 实例
                    val intent = Intent()
                    intent.setClassName(AppContextHolder.context().packageName, AppContextHolder.mainActivityName())
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(TAG, "start main activity from float failed", e)
                }

            }
            meldeBexView?.let { addFloatView(context, it) }
            meldeBexView?.setOnTouchListener { v, event ->
                onFloatTouch(v, event)
            }
            meldeBexView?.setOnClickListener(object : NoDoubleClickListener(3000L) {
                override fun onNoDoubleClick(v: View) {
                    // The listener is attached once, so type here is the value from the call that
                    // created the view, not from later calls.
                    if (type == 11) {
                        if (AppContextHolder.isLiving()) {
                            removeFloatView()
                            // The view is removed and re-created 500 ms later as type 0, so the
                            // next showMeldeBex call finds meldeBexView null and builds a
                            // full-size view instead of the compact one.
                            MainThread.runOnMainThread(500L) {
                                showMeldeBex(context, 0)
                            }
                        } else if (meldeBexView != null) {
                            startMainActivity(context)
                            removeFloatView()
                            MainThread.runOnMainThread(500L) {
                                showMeldeBex(context, 0)
                            }
                        }
                    } else {
                        // While living but not in a voice room, a click does nothing.
                        if (AppContextHolder.isLiving()) {
                            if (LiveStateHolder.getInVoiceRoom()) {
                                removeFloatView()
                                LiveStarter.startRealTimeStatus(context, 2)
                            }
                        } else {
                            startMainActivity(context)
                            EventTracker.trackFloatingWindowClick("desktop_page", "桌面页", "floating_window", "悬浮窗", "floating_window_pop")
                        }
                    }
                }
            })
        }
        //切换状态
        when (type) {
            // Runs on every call, whether or not a view was just created; each helper uses a safe
            // call, so nothing is drawn when no view exists.
            0 -> {
                LiveStateHolder.setInPkMode(true)
                showOffFloat()
            }

            6 -> {
                setFaceMode(false)
            }

            7 -> {
                setFaceMode(true)
            }

            11 -> {
                LiveStateHolder.setInPkMode(true)
                showMiniView()
            }

            else -> {
                // Every type other than 0, 6, 7 and 11 lands here and marks voice room and room as
                // entered.
                LiveStateHolder.setInPkMode(false)
                LiveStateHolder.setInVoiceRoom(true)
                LiveStateHolder.setInRoom(true)
                showPreviewFloat()
            }
        }
    }

    private fun showPreviewFloat() {
        meldeBexView?.showPreview()
    }

    private fun setFaceMode(isFace: Boolean) {
        meldeBexView?.setFaceView(isFace)
    }

    private fun showOffFloat() {
        meldeBexView?.showOffView()
    }

    private fun showMiniView() {
        meldeBexView?.setMiniView()
    }

    // 添加悬浮窗
    private fun addFloatView(context: Context, meldeBexView: ViewGroup) {
        // The window manager comes from the application context, not from the passed activity.
        windowManager = AppContextHolder.context().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDisplayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(mDisplayMetrics)
        // Zeroed so a stale pointer position from an earlier view cannot enter the first drag
        // calculation.
        touchDownX = 0
        touchDownY = 0

        layoutParams = WindowManager.LayoutParams()
        layoutParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams?.format = PixelFormat.RGBA_8888
        // NOT_FOCUSABLE keeps key input with the window behind, and NOT_TOUCH_MODAL lets touches
        // outside the overlay pass through.
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams?.width = dpToPx(if (isCompact) 45 else 104)
        layoutParams?.height = dpToPx(if (isCompact) 38 else 182)
        layoutParams?.gravity = Gravity.START or Gravity.TOP

        // In left-to-right layouts x is the screen width minus the view width, so the window's
        // right edge meets the screen edge; e.g. 1080 px wide with 104 dp at 3x (312 px) gives x
        // 768. Right-to-left layouts use the negated value.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            layoutParams?.x = ScreenUtils.screenWidth() - ScreenUtils.dpToPx(if (isCompact) 45f else 104f)
        } else {
            layoutParams?.x = -(ScreenUtils.screenWidth() - ScreenUtils.dpToPx(if (isCompact) 45f else 104f))
        }
        // Places the top edge 390 dp above the bottom of the screen, less the status bar height.
        layoutParams?.y = ScreenUtils.screenHeight() - dpToPx(390) - ScreenUtils.getStatusBarHeight()

        windowManager?.addView(meldeBexView, layoutParams)
    }

    // 移除悬浮窗
    fun removeFloatView() {
        // The window manager is only asked to remove the view while it is still attached, but the
        // references are cleared either way, so a later showMeldeBex builds a fresh view.
        meldeBexView?.let { liveView ->
            if (liveView.isAttachedToWindow) {
                windowManager?.removeView(meldeBexView)
            }
            // Clearing the view and manager lets the next showMeldeBex build a fresh view;
            // layoutParams is left and replaced by the next addFloatView.
            meldeBexView = null
            windowManager = null
            // Voice room state is reset only when a view existed.
            LiveStateHolder.setInVoiceRoom(false)
        }
    }
}
