/*
 * Abstract RelativeLayout that shows one member's live video, either by hosting a texture view
 * from an IRtcService (RTC mode) or in CDN mode, where it only shows a loading indicator that
 * hides itself after a delay. refreshVideo is the entry point: it compares the incoming member
 * with liveMember through isBeforeMember, rebuilds the layout or schedules the loading hide, and
 * then records the new member and mode. clearVideoViews resets that state and cancels any pending
 * hide. Subclasses supply the video container and the loading and background UI.
 */
package com.live.api.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TextureView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import com.core.common.bean.member.Member
import com.core.rtc.service.IRtcService
import app.session.UserManager
import app.util.CryptoUtil
import app.log.SharedLogger

abstract class VideoBaseView : RelativeLayout {
    /**
     * False means RTC mode; refreshVideo compares against this value to detect a mode switch,
     * which clears the views.
     */
    var cdnMode: Boolean = false // default agora mode
    private var mCameraView: TextureView? = null
    private val mLoginUid = UserManager.getUid()
    var liveMember: Member? = null
    private var mRtcService: IRtcService? = null
    /**
     * Main-looper handler that runs cdnLoadingRunnable; clearVideoViews removes that runnable from
     * it.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        private val TAG = VideoBaseView::class.java.simpleName
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context?, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    /**
     * Container that refreshVideo adds the RTC texture view to; a null return means no view is
     * added or removed.
     */
    abstract fun getVideoLayout(): LinearLayout?

    abstract fun setTextLoadingView(textResId: Int)

    abstract fun hideLiveBg()

    abstract fun showLiveBg(thumbUrl: String?, loadingText: String? = "")

    abstract fun showLoading()

    abstract fun hideLoading()

    @CallSuper
    open fun clearVideoViews() {

        SharedLogger.e(TAG, "cleanVideoViews :: $tag this.liveMember  = ${if (liveMember != null) liveMember!!.id else "null "}")

        getVideoLayout()?.removeAllViews()
        liveMember = null
        hideLoading()
        mHandler.removeCallbacks(cdnLoadingRunnable)
    }

    /**
     * True only when both ids are non-empty and equal; a null member or empty id on either side
     * gives false, so that member always counts as new.
     */
    fun isBeforeMember(mem: Member?): Boolean {
        if (mem == null || TextUtils.isEmpty(mem.id)) {
            return false
        }
        return if(liveMember == null || TextUtils.isEmpty(liveMember!!.id) ) false else {
            mem.id == liveMember!!.id
        }
    }

    @CallSuper
    open fun refreshVideo(cdnMode: Boolean, liveMember: Member, agoraManager: IRtcService, msg: String?, callback: ((String) -> Unit)?) {
        mRtcService = agoraManager
        if (this.cdnMode != cdnMode){
            clearVideoViews()
        }
        val memberId = liveMember.id
        SharedLogger.log(TAG, "refreshVideo :: cdnmode=$cdnMode" + "this.cdnMode = " + this.cdnMode + ", liveMemberId = " + memberId + "this.livemember  = " + (if (this.liveMember != null) this.liveMember!!.id else "null"))
        var showLoadingView = false

        //in cdn mode, the loading view is hidden again after a short delay
        if (cdnMode && !isBeforeMember(liveMember)) {
            mHandler.postDelayed(cdnLoadingRunnable,500)
            showLoadingView = true
        }
        //if video mode changes or the video user change, we reopen the video
        if (!cdnMode && !isBeforeMember(liveMember)) {
            // clear current video view.
            val uid = CryptoUtil.encodeId(memberId, CryptoUtil.IdType.MEMBER)
            SharedLogger.log(TAG, "refreshVideo :: !isBeforeMember $tag : memberId = $memberId, uid  = $uid")
            // Removes the previous texture view so the container holds only the new member's view.
            clearVideoViews()
            val view = agoraManager.getTextureView(uid)
            getVideoLayout()?.addView(view)
            showLoadingView = true
        }
        // Both fields are written only after the branches above, which must compare against the
        // previous member and mode.
        this.liveMember = liveMember
        this.cdnMode = cdnMode
        //show the loading view of video
        if (showLoadingView) {
            showLoading()
        }
    }

    private val cdnLoadingRunnable = Runnable {
        hideLoading()
    }

    /**
     * A state of 0 shows loading; any other value hides it.
     */
    fun toggleLoading(state: Int){
        if(state == 0){
            showLoading()
        } else{
            hideLoading()
        }
    }
}
