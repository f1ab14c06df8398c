/*
 * Shows a five-star rating prompt, reports its exposure and every tap to the Sensors analytics
 * service, and submits the chosen rating for a live session. newInstance writes the arguments, and
 * onCreate reads them back. initView wires the star views, and a star tap flows through
 * starSelected to submit, whose repository callback shows a toast and closes the dialog on
 * success. Both closeDialog, driven by an EventDismissDialog event, and a successful submit close
 * through safeDismiss, so each path checks the fragment's state before dismissing.
 */
package com.member.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import app.event.EventBusHelper
import com.core.common.bean.member.Member
import com.garsavo.event.EventDismissDialog
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseDialogFragment
import com.member.databinding.ItemCardBinding
import live.LiveRepository
import live.room.LiveRoomState
import logging.AppLogger
import org.greenrobot.eventbus.ThreadMode
import app.ids.DefaultImages
import app.ids.ResIds
import router.Router
import eventbus.EventSubscribe
import app.analytics.SensorsTracker
import app.media.FragmentBackHelper

/**
 * 引导用户进行星级评价的弹窗
 */
class EvaluationGuideDialog : BaseDialogFragment() {
    /**
     * Held only between onCreateView and onDestroyView and null outside that window, so every view
     * access goes through safe calls.
     */
    private var binding: ItemCardBinding? = null
    private var title: String? = null
    private var titleCn: String? = null

    private var comeFrom: Int? = null
    private var member: Member? = null
    private var liveId: String? = null

    /**
     * Arguments are read before any view exists, and the exposure event is sent once per onCreate
     * rather than on each view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        // getInt yields 0 for an absent key, and newInstance already stores 0 for a null comeFrom,
        // so this stays null only when arguments itself is null.
        comeFrom = arguments?.getInt("comeFrom")
        liveId = arguments?.getString("liveId")
        member = arguments?.getSerializable("member") as Member?

        val event = AnalyticsEvent("common_popup_expose")
        event.put("\$title", title)
        event.put("title_cn", titleCn)
        event.put("common_popup_position", "center")
        event.put("common_popup_type", "Guide_Google_reviews_pop")
        val service = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        service?.track(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only when no view is held; onDestroyView clears binding, so a recreated view
        // gets a fresh inflation and fresh click listeners.
        if (binding == null) {
            binding = ItemCardBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        // Each star passes its position as the rating, so the third image submits 3 and tracks the
        // element content 3_star with its Chinese label.
        binding?.imageFirst?.setOnClickListener {
            starSelected(1)
            sensorClick("1_star", "1星")
        }
        binding?.imageSecond?.setOnClickListener {
            starSelected(2)
            sensorClick("2_star", "2星")
        }
        binding?.imageThird?.setOnClickListener {
            starSelected(3)
            sensorClick("3_star", "3星")
        }
        binding?.imageFourth?.setOnClickListener {
            starSelected(4)
            sensorClick("4_star", "4星")
        }
        binding?.imageFifth?.setOnClickListener {
            starSelected(5)
            sensorClick("5_star", "5星")
        }
    }

    /**
     * Delivered on the main thread, so the dismissal runs on the UI thread whatever thread posted
     * the event.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
        safeDismiss()
    }

    /**
     * Skips dismissal while the fragment is detached or when FragmentBackHelper reports a
     * non-operational state; dismissAllowingStateLoss avoids the exception a plain dismiss throws
     * after the host has saved its state.
     */
    private fun safeDismiss() {
        if (!isAdded) {
            return
        }
        if (!FragmentBackHelper.isOperationalState(this)) {
            return
        }
        dismissAllowingStateLoss()
    }

    /**
     * Runs for user cancellation such as the back key but not for dismissals made in code, so a
     * close is tracked only when the user cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sensorClick("close", "关闭")
    }

    /**
     * Builds one click event tagged with the popup titles and the fixed popup type; if no
     * SensorsTracker service is found, the event is dropped.
     */
    private fun sensorClick(elementContent: String, elementContentCn: String) {
        val event = AnalyticsEvent("AppClickEvent")
        event.put("\$title", title)
        event.put("title_cn", titleCn)
        event.put("\$element_content", elementContent)
        event.put("element_content_cn", elementContentCn)
        event.put("common_popup_type", "Guide_Google_reviews_pop")
        val service = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        service?.track(event)
    }

    /**
     * 按星级刷新星星图标并提交评价
     */
    private fun starSelected(starCount: Int) {
        // Fills stars from the left: for starCount 3 the first three show STAR_SELECTED and the
        // last two show STAR_UNSELECTED. A value outside 1..5 changes no icon but is still
        // submitted.
        when (starCount) {
            1 -> {
                binding?.imageFirst?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageSecond?.setImageResource(DefaultImages.STAR_UNSELECTED)
                binding?.imageThird?.setImageResource(DefaultImages.STAR_UNSELECTED)
                binding?.imageFourth?.setImageResource(DefaultImages.STAR_UNSELECTED)
                binding?.imageFifth?.setImageResource(DefaultImages.STAR_UNSELECTED)
            }

            2 -> {
                binding?.imageFirst?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageSecond?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageThird?.setImageResource(DefaultImages.STAR_UNSELECTED)
                binding?.imageFourth?.setImageResource(DefaultImages.STAR_UNSELECTED)
                binding?.imageFifth?.setImageResource(DefaultImages.STAR_UNSELECTED)
            }

            3 -> {
                binding?.imageFirst?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageSecond?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageThird?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageFourth?.setImageResource(DefaultImages.STAR_UNSELECTED)
                binding?.imageFifth?.setImageResource(DefaultImages.STAR_UNSELECTED)
            }

            4 -> {
                binding?.imageFirst?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageSecond?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageThird?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageFourth?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageFifth?.setImageResource(DefaultImages.STAR_UNSELECTED)
            }

            5 -> {
                binding?.imageFirst?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageSecond?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageThird?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageFourth?.setImageResource(DefaultImages.STAR_SELECTED)
                binding?.imageFifth?.setImageResource(DefaultImages.STAR_SELECTED)
            }
        }

        submit(starCount);
    }

    /**
     * Detaches from EventBusHelper so closeDialog stops receiving events once the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared live-room matching flag whenever this dialog's view is torn down,
        // whichever path closed it.
        LiveRoomState.isMatching = false
        binding = null
    }

    private fun submit(starCount: Int?) {
        AppLogger.logger().e(TAG, "liveId = $liveId starCount = $starCount")

        // The callback receives a success flag. On success the dialog closes and any rating other
        // than 5 also opens feedback: 4 stars gives a toast, a dismiss, then a route to
        // /member/feedback, while 5 stars gives only the toast and dismiss. On failure only a
        // toast appears and the dialog stays open for another tap.
        LiveRepository.submitEvaluation(liveId, starCount) {
            if (it) {
                ToastUtils.showTextToastDefault(AppContextHolder.getContext().getString(ResIds.SUBMIT_SUCCESS))
                safeDismiss()
                if (starCount == null || starCount != 5)
                    Router.navigateTo("/member/feedback")
            } else {
                ToastUtils.showTextToastDefault(AppContextHolder.getContext().getString(ResIds.SUBMIT_FAILED))
            }
        }
    }

    companion object {
        private const val TAG = "EvaluationGuideDialog"
        /**
         * A null comeFrom is stored as 0, and member travels in the Bundle as a Serializable.
         */
        fun newInstance(title: String, titleCn: String, comeFrom: Int?, liveId: String, member: Member?): EvaluationGuideDialog {
            val fragment = EvaluationGuideDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("titleCn", titleCn)
            args.putInt("comeFrom", comeFrom ?: 0)
            args.putString("liveId", liveId)
            args.putSerializable("member", member)
            fragment.arguments = args
            return fragment
        }
    }
}
