/*
 * Keeps one floating window view and drives it through FloatingViewManager and the flags in
 * LiveStateHolder. show lazily creates the view, places it near the bottom end of the screen and
 * attaches it to the activity, then updates it according to floatStatus. Releasing the view while
 * link mic is active reopens the live status screen and dismisses the window, guarded by a
 * 2-second cooldown kept in lastShowTime. dismiss clears the link-mic flag and removes the view.
 */
package com.quararo.iwee.live.ui.meldebex

import android.app.Activity
import android.view.ViewGroup
import app.live.LiveStateHolder
import app.live.start.LiveStarter
import app.meldebex.FloatingViewManager
import app.meldebex.MagnetViewListener
import app.util.ScreenUtils
import com.quararo.common.meldebex.FloatingMagnetView
import locale.LocaleUtils
import java.util.Locale

object MeldeBexManager {

    private var floatView: GoMeldeBexView? = null
    /**
     * Time of the last release-triggered launch. It lives in the object, so every listener
     * instance shares it.
     */
    private var lastShowTime = 0L
    class MeldeBexListener constructor(activity: Activity) : MagnetViewListener {
        var activity: Activity
        init {
            this.activity = activity
        }

        override fun onClick(view: FloatingMagnetView?) {

        }

        /**
         * Only acts while link mic is active. The cooldown stops repeated releases from launching
         * the screen twice within 2 s.
         */
        override fun onRelease(view: FloatingMagnetView?) {
            if (LiveStateHolder.getLinkMicActive()) {
                if (!isShowCooldownOver()) return
                lastShowTime = System.currentTimeMillis()
                LiveStarter.startRealTimeStatus(activity,2)
                dismiss()
            }
        }
    }


    /**
     * The link-mic flag is always cleared, but the view is removed and forgotten only when
     * LiveStateHolder reports it as visible.
     */
    fun dismiss() {
        LiveStateHolder.setLinkMicActive(false)
        if (LiveStateHolder.isFloatViewVisible()){
            FloatingViewManager.instance?.remove()
            floatView = null
        }
    }

    fun isShowCooldownOver(): Boolean {
        val current = System.currentTimeMillis()
        // A strictly greater-than test, so 1500 ms since the last launch gives false and 2001 ms
        // gives true.
        return current - lastShowTime > 2000
    }

    fun updateFaceView(showFace: Boolean) {
        floatView?.setFaceView(showFace)
    }


    fun show(
        context: Activity,
        floatStatus: Int,
        startVideoCallBack: () -> Unit
    ) {
        if (floatView == null) {
            // Statuses 7 and 6 never create the view. They only update one that already exists.
            if (floatStatus == 7 || floatStatus == 6) {

            } else {
                floatView = GoMeldeBexView(context)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                floatView?.layoutParams = params
                val screenWidth = ScreenUtils.getScreenWidth(context)
                // For layout direction 0, x becomes screenWidth minus 104 dp. For example, a 1080
                // px width with 104 dp at 312 px gives x = 768. Any other direction negates that
                // offset.
                if (LocaleUtils.getLayoutDirection( Locale.getDefault()) == 0) {
                    floatView?.x = (screenWidth - ScreenUtils.dp2px(104f)).toFloat()
                } else {
                    floatView?.x = -(screenWidth - ScreenUtils.dp2px(104f)).toFloat()
                }
                val screenHeight = ScreenUtils.getScreenHeight(context)
                // The view is placed 390 dp above the bottom edge of the screen.
                floatView?.y = (screenHeight - ScreenUtils.dp2px(390f)).toFloat()
                floatView?.initView(context)
                FloatingViewManager.instance?.setView(floatView)
                FloatingViewManager.instance?.show()
                FloatingViewManager.instance?.setListener(MeldeBexListener(context))
                FloatingViewManager.instance?.attachTo(context)
            }
        }
        when (floatStatus) {
            0->{
                // Status 0 marks a video call and switches the view to its off state.
                LiveStateHolder.setInVideoCall(true)
                showOff()
            }
            7->{
                updateFaceView(true)
            }
            6->{
                updateFaceView(false)
            }
            else -> {
                // All remaining statuses clear the video-call flag, set the link-mic and in-room
                // flags, and show the preview.
                LiveStateHolder.setInVideoCall(false)
                LiveStateHolder.setLinkMicActive(true)
                LiveStateHolder.setInRoom(true)
                showPreview()
            }
        }

    }

    fun showOff() {
        floatView?.showOffView()
    }

    fun showPreview() {
        floatView?.showPreview()
    }
}
