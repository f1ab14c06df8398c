/*
 * Builds the screen for opening a party room. The user types a room name, may see a camera preview
 * with a sliding beauty panel, and taps a button that asks for permissions and then asks the view
 * model to open the room. onCreateView inflates the binding once and wires the listeners and
 * observers. onResume requests permissions and sets up either the camera preview or the avatar
 * view, and onStop stops the preview and clears the permission flags so the next resume asks
 * again. The flags hasShowBeautyPanel and isAnimating are shared by the back handler, the divider
 * tap and the emoji button, and they allow one panel animation at a time.
 */
package com.zaldanor.evbero.party

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.core.common.event.live.EventStopWorkingView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.zaldanor.evbero.data.event.PartyRefreshCreateMode
import com.garsavo.event.EventDestroyPreview
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zaldanor.evbero.databinding.ChatInputBinding
import app.event.EventBusHelper
import app.file.FenraRiaUtil
import app.image.ImageLoader
import live.LiveRepository
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.permission.ViewHeightHelper
import app.live.LiveStateHolder
import app.live.LocalPreview
import app.resource.EvbeRoManager
import app.resource.StringRes
import router.Router
import app.session.UserManager
import app.util.ContextUtils
import app.util.KeyboardUtils
import app.pelvaza.EvbeRoViewModel

class PartyCreateFragment : BaseFragment(true) {

    companion object {

        private const val TAG = "PartyCreateFragment"
        /**
         * Full height the beauty panel grows to, in the units ViewHeightHelper.setHeight takes; at
         * fraction 0.5 of the open animation the panel is set to 150.
         */
        private const val PANEL_HEIGHT = 300f

        /**
         * Only enableCam goes into the arguments bundle, and initView reads it back from there.
         * The callback is stored on the instance and is invoked on back press while the panel is
         * closed, and again once a room has been opened.
         */
        fun newInstance(enableCam: Boolean, callback: (() -> Unit)?): PartyCreateFragment {
            val fragment = PartyCreateFragment()
            val bundle = Bundle()
            bundle.putBoolean("enableCam", enableCam)
            fragment.callback = callback
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getName(): String {
        return "start_party_room_page"
    }

    override fun getCnTitle(): String {
        return "派对房开播页"
    }

    /**
     * Created on first access and scoped to this fragment, so loadRoom, openRoom and the observers
     * in initData all use the same instance.
     */
    private val mEvbeRoViewModel: EvbeRoViewModel? by lazy {
        ViewModelProvider(this).get(EvbeRoViewModel::class.java)
    }

    /**
     * Kept across view recreation: onCreateView inflates and wires listeners only while this is
     * null, so later calls return the same root.
     */
    private var mBinding: ChatInputBinding? = null

    /**
     * hasRequestPermission stops onResume from asking again until onStop clears it;
     * hasCameraPermission marks that the success branch has already set up the preview or the
     * avatar.
     */
    private var hasRequestPermission = false
    private var hasCameraPermission = false
    /**
     * hasShowBeautyPanel flips only when an animation ends, and isAnimating is true from start
     * until end or cancel, so toggleBeautyPanel ignores taps mid-animation.
     */
    private var hasShowBeautyPanel = false
    private var isAnimating = false

    private var callback: (() -> Unit)? = null
    /**
     * Null until initView reads it from the arguments; every check uses == true, so null counts as
     * disabled.
     */
    var enableCam: Boolean? = null

    /**
     * Current room name, updated by the text watcher on every edit and by the room-info observer;
     * it is sent as roomName to openRoom.
     */
    internal var mInputName: String? = null

    private var cameraPreviewHelper: LocalPreview? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = ChatInputBinding.inflate(inflater, container, false)
            setLightStatus(false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop has already stopped the preview, so a resume before destroy reuses this helper
        // and only restarts it.
        cameraPreviewHelper = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; whether permissions are actually requested depends on
        // hasRequestPermission.
        initPreviewWithPermission()
    }

    override fun onStop() {
        super.onStop()
        // Clearing both flags makes the next onResume request permissions again and rebuild the
        // preview or the avatar view.
        hasRequestPermission = false
        hasCameraPermission = false
        cameraPreviewHelper?.stopLocalPreview()
    }

    /**
     * Enables the start button only for a non-empty name and shows the hint only while the field
     * is empty; typing "a" enables the button and clears the hint, and deleting it restores both.
     */
    private fun checkButton() {
        val isNotEmpty = !TextUtils.isEmpty(mInputName)
        mBinding?.apply {
            stateText.isEnabled = isNotEmpty
            input.hint =
                if (TextUtils.isEmpty(mInputName)) AppContextHolder.getAppContext()
                    .getString(StringRes.party_room_name_hint) else ""
        }

    }

    private fun initPreviewWithPermission() {
        EvbeRoManager.logger.e(TAG, "initPreviewWithPermission :: hasRequestPermission = $hasRequestPermission, hasCameraPermission = $hasCameraPermission")
        // The emoji button, which toggles the beauty panel, is shown only when the camera is
        // enabled; this is re-applied on each resume.
        mBinding?.emojiButton?.visibility = if (enableCam == true) View.VISIBLE else View.GONE
        if (!hasRequestPermission) {
            hasRequestPermission = true
            PermissionHelper.requestPermission(
                activity,
                PermissionLists.getAllPermissions()
            ) { success, message ->
                EvbeRoManager.logger.d(
                    TAG,
                    "initPreviewWithPermission :: request CAMERA permission ## success = $success"
                )
                // A failed request leaves both the preview and the avatar untouched, and
                // hasCameraPermission keeps this setup from running twice before onStop clears it.
                if (success && !hasCameraPermission) {
                    if (enableCam == true){
                        initCameraPreview()
                        mBinding?.userAvatar?.visibility = View.GONE
                    }else {
                        // Without the camera, the user's avatar and frame take the preview's
                        // place: the static frame URL is used when there is no dynamic frame,
                        // otherwise the dynamic frame is looked up as a local file under
                        // svga_res/.
                        val mine = UserManager.getInstance().member
                        mBinding?.userAvatar?.visibility = View.VISIBLE
                        if (mine.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                            mBinding?.userAvatar?.showAvatarStatesWithUrl(
                                mine.avatar,
                                mine.avatar_frame?.static_url
                            )
                        } else {
                            // For example, a dynamic_url of frame1.svga gives
                            // svga_res/frame1.svga, which FenraRiaUtil.resolveExistingFile
                            // resolves against the app context.
                            val absSvgPath =
                                "svga_res/${mine.avatar_frame?.dynamic_url}"
                            val resolvedPath =
                                FenraRiaUtil.resolveExistingFile(
                                    AppContextHolder.getAppContext(),
                                    absSvgPath
                                )
                            mBinding?.userAvatar?.showAvatarWithUrl(
                                mine.avatar, mine.avatar_frame?.static_url,
                                resolvedPath
                            )
                        }
                    }
                    // beautyControl is resumed in both branches, before the flag marks the setup
                    // as done.
                    mBinding?.beautyControl?.onResume()
                    hasCameraPermission = true
                }
            }
        }
    }

    private fun initView() {
        // A missing bundle leaves enableCam null; a bundle without the key yields false.
        enableCam = arguments?.getBoolean("enableCam")
        mBinding?.apply {
            titleText.text = UserManager.getInstance().member.nickname
            root.setBackgroundResource(EvbeRoManager.getSeatIconAlt(UserManager.getInstance().member.member_id?.toInt()))
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only the after-change hook is used. It copies the text into mInputName and
                // re-checks the button, so both typing and setText from the room-info observer
                // pass through here.
                override fun afterTextChanged(s: Editable?) {
                    mInputName = s.toString()
                    checkButton()
                }

            })
            // Consumes Done or an Enter key-down by hiding the keyboard; any other action returns
            // false so the default handling runs.
            input.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && event.action == KeyEvent.ACTION_DOWN
                    && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    KeyboardUtils.hideKeyboard(activity, input)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Moves the cursor to the end of the current name before showing the keyboard; with a
            // null name only the keyboard is shown.
            moreButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mBinding?.apply {
                        mInputName?.let {
                            input.setSelection(it.length)
                        }
                        KeyboardUtils.showKeyboard(activity, input)
                    }
                }
            })
            // The divider is shown only while the panel is open, and tapping it closes the panel;
            // the check ignores taps at any other time.
            divider.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (hasShowBeautyPanel) {
                        toggleBeautyPanel()
                    }
                }
            })
            emojiButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    toggleBeautyPanel()
                }
            })
            stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Permissions are requested again when the user taps to open, and openRoom
                    // runs only if they are granted. It passes 0 and the current mInputName, and
                    // the result arrives through openRoomState in initData.
                    PermissionHelper.requestPermission(
                        activity,
                        PermissionLists.getAllPermissions()
                    ) { b, _ ->
                        if (b) {
                            mEvbeRoViewModel?.openRoom(0, roomName = mInputName)
                        }
                    }
                }
            })
        }
        // Back first closes an open beauty panel; only while the panel is closed does it call the
        // callback given to newInstance.
        setOnBackListener {
            if (hasShowBeautyPanel) {
                toggleBeautyPanel()
            } else {
                callback?.invoke()
            }
        }

        // 仍处于房间或预览状态时，先将其结束
        if (LiveStateHolder.getInRoom() || LiveStateHolder.isAnyModeActive()) {
            // 解除进入房间状态
            LiveStateHolder.setInRoom(false)
            // setInRoom(false) runs before these posts, so anything reacting to the events already
            // sees the in-room state cleared; the preview-destroy event goes out before
            // endLiveCall(0, 0).
            EventBusHelper.post(EventDestroyPreview())
            LiveRepository.endLiveCall(0, 0)
            // 停止浮层
            EventBusHelper.post(EventStopWorkingView())
        }
    }

    private fun initCameraPreview() {
        val fragmentActivity = activity
        val container = mBinding?.panel
        // Returns with a warning if the activity is gone or invalid or the binding has no panel
        // container; nothing is started in that case.
        if (fragmentActivity == null || !ContextUtils.isActivityValid(fragmentActivity) || container == null) {
            EvbeRoManager.logger.w(TAG, "initCameraPreview :: fragment or container not exist")
            return
        }
        EvbeRoManager.logger.d(TAG, "initCameraPreview ::")
        // The helper is created once and its beauty listener is bound to beautyControl once; later
        // calls only restart the preview on the same container.
        if (cameraPreviewHelper == null) {
            // 直播画面逻辑开始
            cameraPreviewHelper = context?.let {
                // If context is null the helper stays null, and startLocalPreview below is
                // skipped.
                LocalPreview(it, container)
            }
            mBinding?.beautyControl?.setOnFUControlListener(cameraPreviewHelper?.beautyListener)
            mBinding?.beautyControl?.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        cameraPreviewHelper?.startLocalPreview()
    }

    /**
     * The observers are bound to the fragment's lifecycle rather than the view's. Since the
     * binding is inflated only once, this runs once per fragment instance.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun initData() {
        // Starts the room load; the observers below pick up its loading state and room info.
        mEvbeRoViewModel?.loadRoom()
        mEvbeRoViewModel?.loadingState?.observe(this) {
            if (it == true) {
                mBinding?.loading?.show()
            } else {
                mBinding?.loading?.hide()
            }
        }

        ImageLoader.loadAvatar(
            mBinding?.avatar,
            UserManager.getInstance().member.avatar
        )

        // Each non-null result triggers the callback, two tracking events with the live id, and a
        // mode refresh event, where a null mode is sent as 0. It then navigates to the live page
        // with the room bean.
        mEvbeRoViewModel?.openRoomState?.observe(this) {
            it?.let { bean ->
                callback?.invoke()
                EvbeRoManager.trackEvent("go_live", "${bean.live_id}", mode = 0)
                EvbeRoManager.trackEventDetail(
                    "go_live",
                    "语音房连麦",
                    bean.live_id,
                    bean.room_id.toString(),
                    type = 0
                )
                EventBusHelper.post(PartyRefreshCreateMode(bean.mode ?: 0))
                Router.navigate("/evbeRo/live", "room_info" to bean, "page" to "create_room")
            }
        }

        // setText also fires the text watcher, which assigns mInputName again and calls
        // checkButton; the explicit calls here give the same result.
        mEvbeRoViewModel?.liveRoomInfoState?.observe(this) {
            it?.let { bean ->
                mInputName = bean.room_name
                mBinding?.input?.setText(bean.room_name)
                checkButton()
            }
        }
    }

    /**
     * Does nothing while an animation runs; otherwise it opens or closes the panel based on
     * hasShowBeautyPanel, which flips only in onAnimationEnd.
     */
    private fun toggleBeautyPanel() {
        EvbeRoManager.logger.e(TAG, "toggleBeautyPanel :: isAnimating = $isAnimating, hasShowBeautyPanel = $hasShowBeautyPanel")
        if (isAnimating) {
            return
        }

        val openAnimator: ValueAnimator
        val closeAnimator: ValueAnimator
        if (!hasShowBeautyPanel) {
            openAnimator = ValueAnimator.ofFloat(0f, 1f)
            openAnimator.duration = 300L
            openAnimator.interpolator = AccelerateDecelerateInterpolator()
            openAnimator.addUpdateListener {
                // Height is set only above fraction 0 because the panel is pre-set to height 1
                // before start; at fraction 0.25 it becomes 75 with alpha 0.25.
                if (it.animatedFraction > 0) {
                    ViewHeightHelper.setHeight(mBinding?.beautyControl, it.animatedFraction * PANEL_HEIGHT)
                }

                mBinding?.beautyControl?.alpha = it.animatedFraction * 1f
            }

            openAnimator.addListener(object: Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim end")
                    isAnimating = false
                    hasShowBeautyPanel = true
                    // Once the panel is fully open, the beauty controls are reset and resumed and
                    // the divider is shown, so tapping the divider can close the panel.
                    mBinding?.beautyControl?.reset()
                    mBinding?.beautyControl?.onResume()
                    mBinding?.divider?.visibility = View.VISIBLE
                }

                // A cancel clears isAnimating but leaves hasShowBeautyPanel unchanged, so the next
                // toggle runs in the same direction.
                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim start")
                    isAnimating = true
                }

            })

            // The panel starts at height 1 and fully transparent, which matches what the close
            // animation leaves at its end.
            ViewHeightHelper.setHeight(mBinding?.beautyControl, 1f)
            mBinding?.beautyControl?.alpha = 0f
            openAnimator.start()
        } else {
            // Close runs the same 0 to 1 fraction, inverted in the listener: at 0.25 the height is
            // 225 and alpha is 0.75. The update skips fraction 1, and onAnimationEnd sets height 1
            // instead of 0.
            closeAnimator = ValueAnimator.ofFloat(0f, 1f)
            closeAnimator.duration = 300L
            closeAnimator.interpolator = AccelerateDecelerateInterpolator()
            closeAnimator.addUpdateListener {
                if (it.animatedFraction < 1) {
                    ViewHeightHelper.setHeight(mBinding?.beautyControl, (1 - it.animatedFraction) * PANEL_HEIGHT)
                }

                mBinding?.beautyControl?.alpha = (1 - it.animatedFraction) * 1f
            }

            closeAnimator.addListener(object: Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim end")
                    isAnimating = false
                    ViewHeightHelper.setHeight(mBinding?.beautyControl, 1f)
                    mBinding?.beautyControl?.alpha = 0f
                    hasShowBeautyPanel = false
                    mBinding?.divider?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim start")
                    isAnimating = true
                }

            })
            closeAnimator.start()
        }

    }
}
