/*
 * Shows a full-screen task-completed popup built from a serialized message payload: the task name,
 * the reward's icon, name and count, and a primary button whose label and action depend on where
 * the user is, VIP status and recharge state. newInstance puts title, titleCn and the payload into
 * the arguments and stores the callback. onCreate reads the arguments back and reports an exposure
 * event. onViewCreated sizes the root, fills the views, starts the button pulse and wires the
 * listeners. The close controls, the primary button and back press all end in safeDismiss, which
 * fires the callback at most once; onDestroyView stops the animation and drops the binding.
 */
package com.quararo.common.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.EventTracker
import com.quararo.common.databinding.FragmentDetailBinding
import app.image.ImageLoader
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import app.recharge.ChatRecharge
import app.util.dpToPx
import router.Router
import com.garsavo.msg.bean.MsgContent
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.setOnSingleClick
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import api.ApiClient
import live.TaskDoneStrings
import live.room.LiveRoomState
import navigation.DefaultNavigator
import text.isNullLiteral

class UserTaskDoneDialog : DialogFragment() {
    private var mContext: Context? = null
    private var mBinding: FragmentDetailBinding? = null
    private var btnAnim: ObjectAnimator? = null
    private var btnAnimSet: AnimatorSet? = null
    /**
     * Filled from the arguments in onCreate; when it is null, initView leaves the labels as
     * inflated but still starts the pulse and installs the listeners.
     */
    var msgContent: MsgContent? = null

    val TAG: String = this.javaClass.simpleName
    private var title: String? = null
    private var titleCn: String? = null

    /**
     * Invoked by safeDismiss and then cleared, so later dismiss calls do not repeat it.
     */
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this@UserTaskDoneDialog.activity
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        // The nullable cast means a missing key gives null instead of throwing.
        msgContent = arguments?.getSerializable("msgContent") as MsgContent?
        // 元素曝光
        EventTracker.trackCommonPopupExpose(
            title, titleCn, "center",
            "complete_the_task_pop", null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses a binding that is still alive; onDestroyView nulls it, so a recreated view
        // inflates a fresh one.
        if (mBinding == null) {
            mBinding = FragmentDetailBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        // initView depends on mBinding, which onCreateView set before this callback runs.
        initView()
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * VIP users get no pulse. Otherwise the primary button is made visible and scales between 1.0
     * and 0.85 on both axes; each 800 ms leg reverses without end, so one shrink-and-grow cycle
     * takes 1.6 s. The set is kept so onDestroyView can cancel it.
     */
    private fun btnAnim() {
        if (AppContextHolder.isVip()) {
            return
        }

        val binding = mBinding ?: return
        val tv = binding.textTwo

        if (tv != null) {
            tv.visibility = View.VISIBLE
            val animScaleX = ObjectAnimator.ofFloat(tv, "scaleX", *floatArrayOf(1.0f, 0.85f))
            animScaleX.repeatMode = ValueAnimator.REVERSE
            animScaleX.repeatCount = ValueAnimator.INFINITE

            val animScaleY = ObjectAnimator.ofFloat(tv, "scaleY", *floatArrayOf(1.0f, 0.85f))
            animScaleY.repeatMode = ValueAnimator.REVERSE
            animScaleY.repeatCount = ValueAnimator.INFINITE

            btnAnimSet = AnimatorSet().apply {
                duration = 800
                // The two play calls have no ordering between them, so X and Y scale together.
                play(animScaleX)
                play(animScaleY)
                start()
            }
        }
    }

    /**
     * True only when the user is outside the party room, the live room and the mission centre, the
     * payload is not a DailySignIn task for a non-VIP, and no recharge or feedback UI is active.
     * For example, a non-VIP with task_type "DailySignIn" gets false even outside all rooms, so
     * the button only closes.
     */
    private fun checkSkipTask(): Boolean {
        return (
                !DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment")  // 未在派对房
                        && !DefaultNavigator.hasBackStackEntry("com.live.api.ui.live.LiveFragment") // 未在直播间
                        && !(DefaultNavigator.visibleFragment?.tag?.let {
                    // The mission centre is matched by substring on the visible fragment's tag; a
                    // null fragment or tag counts as not being there.
                    it.contains("com.member.ui.normaluser.MissionCenterFragment")
                } ?: false)                   // 未在任务中心
                        && !(msgContent?.task_type == "DailySignIn" && !AppContextHolder.isVip())    // 非VIP时不是签到任务
                        && !ChatRecharge.isRechargeActive()
                        && !ChatRecharge.isFeedbackVisible()
                )
    }
    /**
     * Applies the default label. For VIPs it also gives the button a 36dp end margin and a 48dp
     * height by changing its existing layout params in place; if they are not margin params, the
     * cast yields null and both writes are skipped.
     */
    private fun setDefaultBtn() {
        mBinding?.textTwo?.text = AppContextHolder.appContext().getString(TaskDoneStrings.defaultButtonText)
        if (AppContextHolder.isVip()) {
            val lpTv = mBinding?.textTwo?.layoutParams as? ViewGroup.MarginLayoutParams
            lpTv?.marginEnd = 36.dpToPx()
            lpTv?.height = 48.dpToPx()
        }
    }

    private fun initListener() {
        val binding = mBinding ?: return

        // 消费点击事件
        binding.layoutFooter.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 关闭
        binding.imageTwo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                EventTracker.appClick(
                    title, titleCn, "close",
                    "关闭", "complete_the_task_pop"
                )
                safeDismiss()
            }
        })

        // Second close control, made visible by initView in the VIP jump case; it reports the same
        // close event as imageTwo.
        binding.textOne.setOnSingleClick { v ->
            EventTracker.appClick(
                title, titleCn, "close",
                "关闭", "complete_the_task_pop"
            )

            safeDismiss()
        }

        // 确定
        binding.textTwo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Dismisses first, so the callback runs before any navigation. checkSkipTask is
                // evaluated again at click time, so the outcome follows the current state rather
                // than the state when the label was chosen.
                safeDismiss()
                if (checkSkipTask()) {
                    // 获取更多
                    EventTracker.trackAppClickEvent(
                        title, titleCn, "receive_and_get_more",
                        "获取更多", "complete_the_task_pop",
                        extraParams = {
                            put(
                                "task_name",
                                msgContent?.task_name.orEmpty()
                            )
                        }
                    )
                    // Leaves the current screen. VIPs then go to the mission centre route; others
                    // go to a webview with no title bar.
                    DefaultNavigator.navigateUp()
                    if (AppContextHolder.isVip()) {
                        Router.navigate("/member/mission_center")
                    } else {
                        // 跳转到/webview
                        val webUrl = LiveRoomState.source
                            ?: ApiClient.baseUrl
                        // Adds a timestamp parameter with "&" if the URL already has a query and
                        // "?" otherwise, so each open gets a distinct URL; for example a/b?x=1
                        // becomes a/b?x=1&__t=<millis>.
                        val hasQuery = webUrl.contains("?")
                        val url =
                            "$webUrl${if (hasQuery) "&" else "?"}__t=${System.currentTimeMillis()}"
                        Router.navigateWithParams(
                            "/webview",
                            "no_title" to true,
                            "url" to url
                        )
                    }
                } else {
                    // Non-jump case: only the "ok" click is reported, and the dialog has already
                    // been dismissed above.
                    EventTracker.trackAppClickEvent(
                        title, titleCn, "ok",
                        "好的", "complete_the_task_pop",
                        extraParams = {
                            put(
                                "task_name",
                                msgContent?.task_name.orEmpty()
                            )
                        }
                    )
                }
            }
        })
    }

    /**
     * Stretches the root to the full screen width and height, falling back to 0 for both when no
     * activity is attached. If the root has no layout params yet, the safe calls skip both writes.
     */
    private fun initTheme() {
        //设置窗口宽度
        mBinding?.root?.layoutParams?.width =
            activity?.let { ScreenUtils.getScreenWidth(it) } ?: 0
        //设置窗口高度
        mBinding?.root?.layoutParams?.height =
            activity?.let { ScreenUtils.getScreenHeight(it) } ?: 0
    }

    private fun initView() {
        val binding = mBinding ?: return

        msgContent?.let { content ->
            binding.textThree.text = content.task_name.toString() // 标题
            ImageLoader.loadUrl(
                binding.imageOne,
                content.award_icon
            )   // 奖励图标
            // A missing award count is shown as "x0".
            val count = content.award_count ?: 0
            binding.textFive.text = "x$count"
            binding.textFour.text = content.award_name.toString() // 奖励名称

            // Three label cases: no jump gives the default label; jump for a VIP gives the VIP
            // label and shows textOne; jump for a non-VIP gives the server's button_text unless
            // isNullLiteral rejects it, and the default label otherwise.
            if (!checkSkipTask()) {
                setDefaultBtn()
            } else {
                // 可跳转的情况
                if (AppContextHolder.isVip()) {
                    binding.textOne.visibility = View.VISIBLE
                    binding.textTwo.text =
                        AppContextHolder.appContext().getString(TaskDoneStrings.vipButtonText)
                } else {
                    // 上游返回有按钮文案优先展示
                    if (!isNullLiteral(content.button_text)) {
                        binding.textTwo.text = content.button_text
                    } else {
                        setDefaultBtn()
                    }
                }
            }
        }
        // Runs whether or not a payload exists, so the button pulses and every control responds
        // even when the labels stay unfilled.
        btnAnim()
        initListener()
    }

    /**
     * 安全关闭
     */
    private fun safeDismiss() {
        // Dismisses only while attached and in an operational state; state loss is allowed so a
        // dismiss after onSaveInstanceState does not throw. The caller's callback runs once, on
        // the first dismiss.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
            callback?.invoke()
            callback = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The infinite set is cancelled before the binding is cleared so it stops animating the
        // discarded view.
        btnAnim?.cancel()
        btnAnimSet?.cancel()
        btnAnimSet = null
        mBinding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps the fragment's theme. show reports the display to analytics, and onCreate gives
        // the window a transparent background so the full-screen layout draws its own backdrop.
        return object : Dialog(requireContext(), theme) {
            override fun show() {
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(0))
            }

            override fun onBackPressed() {
                // Back goes through safeDismiss instead of the default cancel, so the callback
                // fires, and nothing happens when the fragment is not attached or not in an
                // operational state.
                safeDismiss()
            }
        }
    }

    companion object {
        fun newInstance(
            title: String?,
            titleCn: String?,
            content: MsgContent?,
            callback: () -> Unit
        ): UserTaskDoneDialog {
            return UserTaskDoneDialog().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("titleCn", titleCn)
                    putSerializable("msgContent", content)
                }
                // The callback is kept only in this field, not in the arguments bundle.
                this.callback = callback
            }
        }

    }
}
