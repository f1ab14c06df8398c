/*
 * Shows a full-screen prompt that offers to book a callback with the peer member of a video room,
 * and reports the user's choice through a Boolean callback. onCreate reads the title strings and
 * the room from the arguments and sends an exposure event. onViewCreated then sizes the root to
 * the screen and wires the taps. If the room carries a busy notice with a positive countdown, a
 * one-second CountDownTimer shows the seconds left and dismisses the dialog when it ends. Every
 * dismissal goes through safeDismiss, which stops the timer first.
 */
package com.quararo.common.ui.dialog

import app.room.findPeerMember
import analytics.AnalyticsEvent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import com.quararo.common.databinding.ProfileHeaderBinding
import app.image.ImageLoader
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import com.core.common.bean.live.VideoRoom
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.session.UserManager
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.core.uikit.containers.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import live.LiveRepository
import text.isNullLiteral
import res.R
import kotlin.math.roundToInt

class AppointmentCallDialog : BaseDialogFragment() {

  /**
   * The binding is never cleared in onDestroyView, so a recreated view reuses the first inflated
   * one.
   */
  private var mBinding: ProfileHeaderBinding? = null
  /**
   * Set only by newInstance and not kept in the arguments, so a dialog rebuilt from saved state
   * has no callback and the invoke calls do nothing.
   */
  private var callback: ((Boolean) -> Unit)? = null
  private var countDownTimer: CountDownTimer? = null
  /**
   * Countdown length in seconds, taken from busy_notice.countdown; 0 means no timer is started.
   */
  private var busyTime = 0
  private var videoRoom: VideoRoom? = null
  private var title: String? = null
  private var titleCn: String? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (mBinding == null) {
      mBinding = ProfileHeaderBinding.inflate(inflater, container, false)
    }
    return mBinding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initTheme()
    initView()
  }

  private fun initTheme() {
    // Stretches the root to the screen size; this is skipped when the root has no layout params or
    // the fragment has no activity.
    mBinding?.root?.layoutParams?.let { params ->
      activity?.let { params.width = ScreenUtils.getScreenWidth(it) }
    }
    mBinding?.root?.layoutParams?.let { params ->
      activity?.let { params.height = ScreenUtils.getScreenHeight(it) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    title = arguments?.getString("title")
    titleCn = arguments?.getString("titleCn")
    // A missing "videoRoom" key gives null, and the room-dependent parts are then skipped.
    videoRoom = arguments?.getSerializable("videoRoom") as VideoRoom?
    AnalyticsEvent("common_popup_expose").apply { 
      putString("\$title", this@AppointmentCallDialog.title)
      putString("title_cn", this@AppointmentCallDialog.titleCn)
      putString("common_popup_position", "center")
      putString("common_popup_type", "user_appointment_callback_pop")
      // target_user_id is added only when a peer member with a non-null id is found.
      videoRoom?.let { videoRoom ->
        videoRoom.findPeerMember()?.let { member ->
          member.id?.let { putString("target_user_id", it) }
        }
      }
    }.let {
      BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(it)
    }
  }

  private fun initView() {
    // A header tap is only recorded as a click and does not dismiss, unlike the two taps below.
    mBinding?.headerLayout?.setOnClickListener {
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    // Tapping the content area or the subtitle closes the dialog and reports false (declined).
    mBinding?.contentLayout?.setOnClickListener {
      safeDismiss()
      callback?.invoke(false)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    mBinding?.subtitleText?.setOnClickListener {
      safeDismiss()
      callback?.invoke(false)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    videoRoom?.findPeerMember()?.let { member ->
      ImageLoader.loadImageUrl(mBinding?.avatar, member.avatar)
      if (!isNullLiteral(member.nickname)) {
        mBinding?.descText?.text = member.nickname
      }
    }
    // A null countdown counts as 0, so no timer is started and the count text keeps its layout
    // value.
    videoRoom?.busy_notice?.let { busyNotice ->
      busyTime = busyNotice.countdown ?: 0
      if (busyTime > 0) {
        startTime()
      }
      if (!isNullLiteral(busyNotice.title)) {
        mBinding?.timeText?.text = busyNotice.title
      }
    }

    // NoDoubleClickListener filters rapid repeat taps, so the callback and the appointment request
    // are not sent twice.
    mBinding?.stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(view: View?) {
        safeDismiss()
        // The dialog closes before the callback and the appointment request, so it is already gone
        // whatever the callback does.
        callback?.invoke(true)
        videoRoom?.findPeerMember()?.let { member ->
          member.id?.let { LiveRepository.requestAppoint(it) }
        }
        AnalyticsEvent("AppClickEvent").apply {
            putString("\$title", this@AppointmentCallDialog.title)
            putString("title_cn", this@AppointmentCallDialog.titleCn)
            putString("\$element_content", "appointment_callback")
            putString("element_content_cn", "预约回拨")
            putString("common_popup_type", "user_appointment_callback_pop")
            videoRoom?.let { videoRoom ->
                videoRoom.findPeerMember()?.let { member ->
                    putString("target_user_id", member.id)
                    // The relationship id pairs the current user's id with the peer's id.
                    putString("relationship_id", IdHelper.relationId(UserManager.getInstance().user.id, member.id))
                    putString("target_member_id", member.id)
                }
            }
        }.let {
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(it)
        }
      }
    })
  }

  override fun onDestroyView() {
    // Cancels before the view is torn down so that no further tick updates the text.
    countDownTimer?.cancel()
    super.onDestroyView()
  }

  private fun safeDismiss() {
    // Cancelling first keeps onFinish from firing after a manual dismiss and dismissing a second
    // time.
    countDownTimer?.cancel()
    // dismissAllowingStateLoss does not throw once the host's state has been saved.
    if (isAdded && FragmentBackHelper.isOperationalState(this)) {
      dismissAllowingStateLoss()
    }
  }

  private fun startTime() {
    // Only one timer runs at a time.
    countDownTimer?.cancel()
    // The multiplication is done in Long, and ticks come once per second.
    countDownTimer = object : CountDownTimer(busyTime * 1000L, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        // Rounds to the nearest second, for example 4600 ms becomes 4.6 and then "5s"; values that
        // round to 0 leave the previous text in place.
        val seconds = (millisUntilFinished / 1000.toDouble()).roundToInt()
        if (seconds > 0) {
          // Very long countdowns are shown as "999+s".
          if(seconds > 999){
            mBinding?.countText?.text = AppContextHolder.get().getString(R.string.calling_seconds, "999+s")
          }else{
            mBinding?.countText?.text = AppContextHolder.get().getString(R.string.calling_seconds, "${seconds}s")
          }
        }
      }

      // When the countdown ends, the dialog closes without invoking the callback.
      override fun onFinish() {
        safeDismiss()
      }
    }.start()
  }

  companion object {

    const val TAG = "AppointmentCallDialog"

    /**
     * The room is serialized into the arguments, while the callback is only assigned to the field.
     */
    fun newInstance(
      title: String?,
      titleCn: String,
      videoRoom: VideoRoom?,
      callback: (Boolean) -> Unit
    ): AppointmentCallDialog {
      val dialog = AppointmentCallDialog()
      val args = Bundle()
      args.putSerializable("videoRoom", videoRoom)
      args.putString("title", title)
      args.putString("titleCn", titleCn)
      dialog.arguments = args
      dialog.callback = callback
      return dialog
    }
  }
}
