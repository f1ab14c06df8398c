/*
 * Runs the screen an anchor sees before going live. It starts the local camera preview once
 * permissions are granted, shows the first anchor task with its reward, toggles auto-match,
 * animates a beauty-control panel, and offers a floating small window. LivePreviewViewModel
 * supplies LiveData that the observers in initViews render, and event-bus messages can close or
 * refresh the page. Shared flags coordinate the lifecycle. The ViewModel must exist before
 * onCreate uses it, onCreate starts a one-second polling loop that onDestroy stops, and permission
 * requests are limited to one per start/stop cycle.
 */
package com.quararo.iwee.live.ui.live

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModelProvider

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import storage.ConfigStore
import com.quararo.iwee.live.live.databinding.HomeAnchorBinding
import emoji.EmojiSpan
import app.event.EventBusHelper
import app.live.start.LiveConfig
import app.live.start.LiveStarter
import app.live.LiveStateHolder
import app.live.LocalPreview
import live.room.LiveRoomState
import navigation.DefaultNavigator
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.permission.ViewHeightHelper
import res.AnimResIds
import res.ResourceIds
import res.StringResIds
import router.Router
import app.analytics.SensorsTracker
import eventbus.EventSubscribe
import taskqueue.MainThread
import app.analytics.EventTracker
import app.media.FragmentBackHelper
import app.util.ContextUtils
import app.util.ScreenUtils

import com.core.common.bean.live.AnchorLimitTips
import com.core.common.bean.live.AnchorNewTask
import com.core.common.bean.live.AnchorNewTaskItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.iwee.live.ui.meldebex.MeldeBexManager
import com.quararo.iwee.live.ui.systemlivefloat.OverlayPermissionHelper
import com.quararo.iwee.live.ui.systemlivefloat.SystemGoMeldeBexViewManager
import com.member.common.base.MemberVMFragment
import com.garsavo.event.EventDestroyPreview
import com.garsavo.event.EventRefreshAnchorLivingCount
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.Locale

import org.greenrobot.eventbus.ThreadMode

class LivePreviewFragment : MemberVMFragment<HomeAnchorBinding, LivePreviewViewModel>() {
    /**
     * Set by exitPreview when safePopBack returns -3 or -2. The next onResume then pops this
     * fragment instead of asking for permissions and restarting the preview.
     */
    private var alreadyHasStop = false
    /**
     * Created at most once, by initCameraPreview. exitPreview calls its stopLocalPreview.
     */
    private var cameraPreviewHelper: LocalPreview? = null
    /**
     * Keeps reqPermission to a single request between onResume and onStop. onStop clears it, so
     * coming back to the page asks again.
     */
    private var hasRequestPermission = false
    /**
     * Becomes true only when the show animation ends and false only when the hide animation ends.
     * It picks the direction in toggleBeautyPanel and lets spacer taps only close the panel.
     */
    private var hasShowBeautyPanel = false
    /**
     * True from animation start until end or cancel. toggleBeautyPanel returns early while it is
     * set, so taps during the 300 ms run cannot start a second animator.
     */
    private var isAniming = false
    /**
     * Mirrors the latest autoMatchStatus value and decides whether an iconTwo tap asks to stop
     * matching or requests permissions to start it.
     */
    private var isOpenMatch = false
    /**
     * Read only in onCreate, so it has to be assigned before that runs. A value of 9 opens the
     * beauty panel right away.
     */
    var type: Int? = null

    // Re-checks the anchor status once a second and toggles the anchor group
    private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback { message: Message ->
        if (message.what == 100) {
            val featureEnabled = LiveRoomState.isFeatureEnabled()
            // The anchor group is hidden while the feature is enabled and shown otherwise.
            mBinding?.anchorGroup?.visibility =if (featureEnabled) View.GONE else View.VISIBLE
            // Posts the next message, so the loop keeps going until onDestroy removes pending
            // message 100.
            this@LivePreviewFragment.checkAnchorStatus()
        }
        // Returning true marks every message as handled, including ones other than 100.
        true
    })

    /**
     * Only schedules the check, so the first visibility update lands one second after the call.
     * Each extra call would start another parallel loop.
     */
    private fun checkAnchorStatus() {
        this.mHandler.sendEmptyMessageDelayed(100, 1000L)
    }

    /**
     * Leaves the page after the user confirms the quit dialog. It stops the camera, clears the
     * in-room state, resets invite type and auto-match, and records a duration event. It then
     * navigates away and starts the real-time status with 0 if the activity is still present.
     */
    private fun exitPreview() {
        this.cameraPreviewHelper?.stopLocalPreview()
        LiveStateHolder.setInRoom(false)
        LiveRoomState.trackMonitor("real_time_status_stop", null, null)
        this.mViewModel?.selectInviteType(0)
        mViewModel?.startAutoMatch(false)
        val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        if (sensorsTracker != null) {
            val trackEvent = AnalyticsEvent("go_live_duration")
            trackEvent.putString("end_reason", "主播自己关闭")
            sensorsTracker.track(trackEvent)
        }
        // navigateUp runs only when the fragment is operational and added. safePopBack below runs
        // in every case.
        if (FragmentBackHelper.isOperationalState(this)) {
            if (this.isAdded) {
                DefaultNavigator.navigateUp()
            }
        }
        // The pop result is always logged at error level. Only -3 and -2 set alreadyHasStop, which
        // makes the next onResume pop again.
        val popResult = FragmentBackHelper.safePopBack(this)
        LiveConfig.getLogger().e(TAG, "safePopBack :: error it = $popResult")
        if (popResult == -3 || popResult == -2) {
            this.alreadyHasStop = true
        }
        val act = activity
        if (act != null) {
            LiveStarter.startRealTimeStatus(act, 0)
        }
    }

    /**
     * Does nothing unless the activity is alive and the binding's container exists. The helper and
     * its beauty listener are wired only when the helper is first created, but startLocalPreview
     * runs on every call. If context is null, the helper stays null and a later call tries to
     * create it again.
     */
    private fun initCameraPreview() {
        val act = activity
        val container = mBinding?.flowContainer
        if (act != null && ContextUtils.isAlive(act) && container != null) {
            if (this.cameraPreviewHelper == null) {
                val context = this.context
                if (context != null) {
                    this.cameraPreviewHelper = LocalPreview(context, container)
                }
                mBinding?.beautyControlView?.setOnFUControlListener(this.cameraPreviewHelper?.beautyListener)
                LiveConfig.getLogger().d(TAG, "initCameraPreview ::")
            }
            this.cameraPreviewHelper?.startLocalPreview()
        }
    }

    /**
     * Starts the real-time status with 5, then removes this fragment through safePopBack.
     */
    private fun openSmallWindow(activity: Activity, canDrawOverlays: Boolean = false) {
        LiveStarter.startRealTimeStatus(activity, 5)
        FragmentBackHelper.safePopBack(this@LivePreviewFragment)
    }

    /**
     * Runs from onResume. When all permissions are granted it starts the camera preview; a denial
     * leaves the page without a preview until the next start/stop cycle.
     */
    private fun reqPermission() {
        if (!this.hasRequestPermission) {
            this.hasRequestPermission = true
            PermissionHelper.requestPermission(this.activity, PermissionLists.getAllPermissions()) { allowed: Boolean, _ ->
                if (allowed) {
                    this@LivePreviewFragment.initCameraPreview()
                }
            }
        }
    }

    /**
     * Only a positive answer leads to exitPreview; dismissing or declining keeps the page open.
     */
    private fun showConfirmQuitDialog() {
        DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(
            callback = { confirmed: Boolean ->
                if (confirmed) {
                    exitPreview()
                }
            },
            content = AppContextHolder.getAppContext().getString(StringResIds.confirmQuitMessage)
        ))
    }

    override fun getCnTitle(): String {
        return "实时态开播页"
    }

    override fun getName(): String {
        return "go_live_page"
    }

    /**
     * Binds click handlers, LiveData observers and layout margins. It runs once the binding
     * exists, after onCreate has already started the fetches whose results these observers render.
     */
    override fun initViews() {
        super.initViews()
        // Subtitle and iconTwo are visible only while LiveStarter reports not started.
        mBinding?.subtitleText?.visibility = if (LiveStarter.isStarted()) View.INVISIBLE else View.VISIBLE
        mBinding?.iconTwo?.visibility = if (!LiveStarter.isStarted()) View.VISIBLE else View.INVISIBLE
        // The back press and the cover image both route to the same quit confirmation.
        setOnBackListener { showConfirmQuitDialog() }
        mBinding?.coverImage?.setOnClickListener { view: View? ->
            showConfirmQuitDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The close button both opens and closes the beauty panel. The spacer below can only close
        // it.
        mBinding?.closeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                toggleBeautyPanel()
            }
        })
        mBinding?.spacerView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (hasShowBeautyPanel) {
                    toggleBeautyPanel()
                }
            }
        })
        // The small-window button is offered only on API 26 and above, matching the version check
        // in its click handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding?.iconFour?.visibility = View.VISIBLE
        } else {
            mBinding?.iconFour?.visibility = View.GONE
        }
        mBinding?.iconFour?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val activity = this@LivePreviewFragment.activity
                if (activity != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Without overlay permission it asks for it first; the result decides
                        // inside the callback.
                        if (!Settings.canDrawOverlays(activity)) {
                            OverlayPermissionHelper.requestOverlayPermission(activity) { opened: Boolean ->
                                if (!opened) {
                                    openSmallWindow(
                                        activity
                                    )
                                }
                            }
                        } else {
                            // Overlay permission is already granted, so the small window opens at
                            // once.
                            openSmallWindow(activity, true)
                        }
                    } else {
                        openSmallWindow(activity)
                    }
                }
            }
        })
        // Only the first entry of task_list is rendered. A null task changes nothing, an empty or
        // null list hides the left panel, and a null first entry returns with the panel as it was.
        mViewModel?.anchorTask?.observe(this) { task: AnchorNewTask? ->
            if (task != null) {
                val taskList = task.task_list
                if (taskList != null && taskList.size > 0) {
                    val item: AnchorNewTaskItem? = taskList[0]
                    if (item != null) {
                        mBinding?.leftPanel?.visibility = View.VISIBLE
                        // Shows progress as a fraction, for example progress 3 and
                        // complete_progress 10 give "3/10".
                        mBinding?.nameText?.setText("${item.progress}/${item.complete_progress}")
                        mBinding?.statusText?.setText(item.extra_progress.toString())
                        try {
                            // The reward line is laid out in one of two orders depending on the UI
                            // language. Spans are placed by character index, so the offsets below
                            // depend on the exact spacing of the built string.
                            val locale = resources.configuration.locale
                            @Suppress("DEPRECATION")
                            val emojiSpan =
                                EmojiSpan(mContext, ResourceIds.awardIcon, ScreenUtils.dpToPx(12), 2, 12)
                            // Hindi and Turkish show the reward before the task name
                            if (locale.language == Locale(
                                    "hi"
                                ).getLanguage() || locale.language == Locale(
                                    "tr"
                                ).getLanguage()
                            ) {
                                // Reward first: with award_bean "50" and task_name "Chat" the text
                                // is "X 50 Chat". Index 0 (the X) becomes the award icon, and
                                // indices 2 to 4 ("50") are bolded and colored.
                                val string = SpannableString("X " + item.award_bean + " " + item.task_name)
                                string.setSpan(emojiSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                val span = StyleSpan(Typeface.BOLD)
                                string.setSpan(span, 2, (item.award_bean?.length ?: 0) + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val colorSpan = ForegroundColorSpan(Color.parseColor("#FFF837"))
                                string.setSpan(colorSpan, 2, (item.award_bean?.length ?: 0) + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                mBinding?.countText?.setText(string)
                            } else {
                                val taskName = item.task_name
                                // Task first: with task_name "Chat" (length 4) and award_bean "50"
                                // the text is "Chat X 50". The X at 5..6 becomes the icon, and
                                // indices 7 to 9 ("50") are bolded and colored.
                                val string = SpannableString(item.task_name + " X " + item.award_bean)
                                val emojiStart = (taskName?.length ?: 0) + 1
                                string.setSpan(emojiSpan, emojiStart, (taskName?.length ?: 0) + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                val span = StyleSpan(Typeface.BOLD)
                                val start = (taskName?.length ?: 0) + 3
                                string.setSpan(span, start, start + (item.award_bean?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val colorSpan = ForegroundColorSpan(Color.parseColor("#FFF837"))
                                val colorStart = (taskName?.length ?: 0) + 3
                                string.setSpan(colorSpan, colorStart, colorStart + (item.award_bean?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                mBinding?.countText?.setText(string)
                            }
                        } catch (e1: Exception) {
                            // Any exception while building the spans is caught here and countText
                            // keeps its previous text.
                            e1.message
                        }
                    } else {
                        return@observe
                    }
                } else {
                    mBinding?.leftPanel?.visibility = View.INVISIBLE
                }
            }
        }
        // The tip shows until the flag is stored 3 seconds later. Leaving the page before then
        // means the tip appears again next time, and the null-safe binding access avoids touching
        // a destroyed view.
        if (!ConfigStore.getStore().getBoolean("PREF_KEY_SMALL_WINDOW_TIPS", false)) {
            mBinding?.rightPanel?.visibility = View.VISIBLE
            val loadAnimation = AnimationUtils.loadAnimation(this.context, AnimResIds.smallWindowTipsAnim)
            mBinding?.rightPanel?.setAnimation(loadAnimation)
            MainThread.runOnMainThread(3000L) {
                ConfigStore.getStore().putBoolean("PREF_KEY_SMALL_WINDOW_TIPS", true)
                mBinding?.rightPanel?.visibility = View.GONE
            }
        }
        // Both top margins are pushed below the status bar: the left panel by 10 dp and the cover
        // image by 18 dp.
        val leftPanelParams = mBinding?.leftPanel?.layoutParams as? ViewGroup.MarginLayoutParams
        leftPanelParams?.topMargin = ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(10.0f)
        val params = mBinding?.coverImage?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin =
            ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(18.0f)
        // While matching is on, a tap asks for confirmation before stopping. Otherwise it swaps
        // the icon at once and starts matching only if all permissions are granted. The
        // autoMatchStatus observer later overrides the icon with the reported state.
        mBinding?.iconTwo?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (isOpenMatch) {
                    DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(callback = { confirmed: Boolean ->
                        if (!confirmed) {
                            mBinding?.iconTwo?.setImageResource(ResourceIds.matchOnIcon)
                            mViewModel?.startAutoMatch(confirmed)
                        }
                    },
                        title = AppContextHolder.getAppContext().getString(StringResIds.stopMatchTitle),
                        content = AppContextHolder.getAppContext().getString(StringResIds.stopMatchMessage),
                        negativeText = AppContextHolder.getAppContext().getString(StringResIds.stopMatchCancel),
                        positiveText = AppContextHolder.getAppContext().getString(StringResIds.stopMatchConfirm),
                    ))
                } else {
                    mBinding?.iconTwo?.setImageResource(ResourceIds.matchOffIcon)
                    PermissionHelper.requestPermission(activity,
                        PermissionLists.getAllPermissions()) { allowed: Boolean, _ ->
                        if (allowed) {
                            mViewModel?.startAutoMatch(
                                true
                            )
                        }
                    }
                }
            }
        })
        // A null status counts as off. The icon is reversed from the state: matchOffIcon is shown
        // while matching runs.
        mViewModel?.autoMatchStatus?.observe(this) { enabled: Boolean? ->
            this@LivePreviewFragment.isOpenMatch = enabled ?: false
            if (this@LivePreviewFragment.isOpenMatch) {
                mBinding?.iconTwo?.setImageResource(ResourceIds.matchOffIcon)
            } else {
                mBinding?.iconTwo?.setImageResource(ResourceIds.matchOnIcon)
            }
        }
        // Each field of the tips, or all of them when tips is null, falls back to a string
        // resource. The dialog cannot be cancelled, so the user must pick one of the two buttons.
        // Confirm opens "/member/baseinfo", both answers are tracked, and the popup is tracked as
        // soon as it is shown.
        mViewModel?.limitTips?.observe(this) { tips: AnchorLimitTips? ->
            val title = tips?.title ?: AppContextHolder.getAppContext().getString(
                StringResIds.inviteHintTitle)
            val body = tips?.body ?: AppContextHolder.getAppContext().getString(
                StringResIds.limitHostMessage)
            val cancel = tips?.cancel ?: AppContextHolder.getAppContext().getString(
                StringResIds.dialogCancel)
            val confirm = tips?.confirm ?: AppContextHolder.getAppContext().getString(
                StringResIds.dialogConfirm)
            DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(
                callback = { confirmed ->
                    if (confirmed) {
                        Router.navigate("/member/baseinfo")
                        EventTracker.trackElementClick(getName(), getCnTitle(), "confirm", "确认", "upload_photo_hint_pop")
                    } else {
                        EventTracker.trackElementClick(getName(), getCnTitle(), "cancel", "取消", "upload_photo_hint_pop")
                    }
                },
                title = title,
                content = body,
                negativeText = cancel,
                positiveText = confirm,
                cancelable = false
            ))
            EventTracker.trackPopupClick(getName(), getCnTitle(), "center", "upload_photo_hint_pop")
        }
        // Lets the anchor box view refresh its timer, tagged with this page's name and title.
        mBinding?.anchorBoxView?.refreshTime(getName(), getCnTitle())
    }

    /**
     * The ViewModel is created here rather than later because onCreate immediately uses mViewModel
     * to fetch data and to start the status poll.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mViewModel = ViewModelProvider(this).get(
            LivePreviewViewModel::class.java)
    }

    /**
     * Registers for events and marks the app as in-room guest mode. It removes any floating live
     * window, records the preview time, fetches the task and auto-match state, and starts the
     * one-second anchor-status loop.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBusHelper.register(this)
        Router.inject(this)
        LiveStateHolder.setGuestMode(true)
        LiveStateHolder.setInRoom(true)
        SystemGoMeldeBexViewManager.removeFloatView()
        MeldeBexManager.dismiss()
        AppContextHolder.setLastLivePreviewTime(System.currentTimeMillis())
        mViewModel?.fetchAnchorTask("MatchTime")
        mViewModel?.fetchAutoMatchStatus()
        checkAnchorStatus()
        val type = this.type
        // A type of 9 opens the beauty panel as soon as the page is created.
        if (type != null && type == 9) {
            toggleBeautyPanel()
        }
    }

    /**
     * Undoes onCreate's registration and guest mode and drops pending poll messages. The in-room
     * flag is cleared only by exitPreview.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        LiveStateHolder.setGuestMode(false)
        this.mHandler.removeMessages(100)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDestroyPreview(event: EventDestroyPreview) {
        LiveConfig.getLogger().e(TAG, "go_live :: onDestroyPreview")
        if (FragmentBackHelper.isOperationalState(this) && this.isAdded) {
            DefaultNavigator.navigateUp()
        }
        FragmentBackHelper.safePopBack(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On API 26 and above, when the float window is not enabled and overlay permission is granted,
     * any pause turns the page into a floating window shown with 5 and removes this fragment.
     */
    override fun onPause() {
        LiveConfig.getLogger().e(TAG, "onPause")
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppContextHolder.isFloatWindowEnabled()) {
            val activity = activity
            if (activity != null && Settings.canDrawOverlays(activity)) {
                LiveRoomState.trackMonitor("open_small_window_live", null, null)
                SystemGoMeldeBexViewManager.showMeldeBex(activity, 5)
                DefaultNavigator.navigateUp()
                FragmentBackHelper.safePopBack(this)
            }
        }
    }

    /**
     * If exitPreview already flagged the page as stopped, resuming only pops it. Otherwise
     * permissions are requested, once per start/stop cycle.
     */
    override fun onResume() {
        LiveConfig.getLogger().e(TAG, "onResume")
        super.onResume()
        if (this.alreadyHasStop) {
            if (FragmentBackHelper.isOperationalState(this) && this.isAdded) {
                DefaultNavigator.navigateUp()
            }
            FragmentBackHelper.safePopBack(this)
            return
        }
        reqPermission()
    }

    override fun onStart() {
        LiveConfig.getLogger().e(TAG, "onStart")
        super.onStart()
    }

    override fun onStop() {
        LiveConfig.getLogger().e(TAG, "onStop")
        super.onStop()
        // Clearing the flag lets the next onResume request permissions again, which restarts the
        // local preview.
        this.hasRequestPermission = false
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshAnchorLivingCount(event: EventRefreshAnchorLivingCount) {
        val type = event.type
        if (type == null || type != 1) {
            if (type != null && type == 2) {
                mBinding?.anchorBoxView?.showGone()
            }
        } else {
            mBinding?.anchorBoxView?.refreshTime(getName(), getCnTitle())
        }
    }

    /**
     * Slides the beauty panel in or out over 300 ms depending on hasShowBeautyPanel. The height
     * offset follows the animated fraction times PANEL_HEIGHT, so halfway through showing it is
     * 150, and a quarter into hiding it is (1 - 0.25) * 300 = 225. Alpha tracks the same fraction.
     */
    fun toggleBeautyPanel() {
        if (this.isAniming) {
            return
        }
        if (!this.hasShowBeautyPanel) {
            mBinding?.beautyControlView?.alpha=0.0f
            // The panel starts transparent at offset 1 before the animator takes over.
            ViewHeightHelper.setHeightOffset(mBinding?.beautyControlView, 1.0f)
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 300L
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { it: ValueAnimator ->
                val animatedFraction = it.animatedFraction
                // The first update at fraction 0 is skipped, so the offset stays at the 1 set
                // above instead of dropping to 0.
                if (animatedFraction > 0.0f) {
                    ViewHeightHelper.setHeightOffset(mBinding?.beautyControlView,
                        it.animatedFraction * PANEL_HEIGHT
                    )
                }
                mBinding?.beautyControlView?.alpha=it.animatedFraction * 1.0f
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    isAniming = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    LiveConfig.getLogger().d(TAG, "toggleBeantyPanel :: anim end")
                    isAniming = false
                    hasShowBeautyPanel = true
                    // Once fully shown, the control view is reset and resumed; this happens only
                    // on a completed show, not on cancel.
                    mBinding?.beautyControlView?.reset()
                    mBinding?.beautyControlView?.onResume()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    LiveConfig.getLogger().d(TAG, "toggleBeantyPanel :: anim start")
                    isAniming = true
                }
            })
            animator.start()
        } else {
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 300L
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { it: ValueAnimator ->
                val animatedFraction = it.animatedFraction
                // The final update at fraction 1 is skipped, and onAnimationEnd sets the offset
                // back to 1 instead of 0.
                if (animatedFraction < 1.0f) {
                    ViewHeightHelper.setHeightOffset(mBinding?.beautyControlView,
                        (1 - it.animatedFraction) * PANEL_HEIGHT
                    )
                }
                mBinding?.beautyControlView?.alpha=(1 - it.animatedFraction) * 1.0f
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    isAniming = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    LiveConfig.getLogger().d(TAG, "toggleBeantyPanel :: anim end")
                    isAniming = false
                    // Restores the same hidden state that the show branch starts from: offset 1
                    // and alpha 0.
                    ViewHeightHelper.setHeightOffset(mBinding?.beautyControlView, 1.0f)
                    mBinding?.beautyControlView?.alpha=0.0f
                    hasShowBeautyPanel = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    LiveConfig.getLogger().d(TAG, "toggleBeantyPanel :: anim start")
                    isAniming = true
                }
            })
            animator.start()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeAnchorBinding {
        return HomeAnchorBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The full height offset the beauty panel reaches when shown; both animation directions
         * scale it by the animated fraction.
         */
        const val PANEL_HEIGHT = 300.0f
        private val TAG = LivePreviewFragment::class.java.simpleName
    }
}
