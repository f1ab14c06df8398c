/*
 * Shows a bottom-sheet settings panel for the current user in a room. It reads the room bean and
 * unread count from the fragment arguments, finds the user's seat entry, and sets which rows are
 * visible in initView. It then wires click handlers in initListener. Most handlers call
 * EvbeRoRepository asynchronously, toggle a loading view, replace mPartyMember and the switch
 * icons from the response, and report an integer event code through callback. The callback is
 * attached straight to the instance by create rather than through the arguments bundle.
 */
package com.zaldanor.evbero.dialog

import app.session.UserManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import evbero.EvbeRoRepository
import com.zaldanor.evbero.databinding.LiveRoomLayoutBinding
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import app.media.FragmentBackHelper
import navigation.DefaultNavigator
import storage.ConfigStore
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import router.Router

class EvbeRoSettingDialog : LiveBaseBottomDialogFragment() {
    companion object {
        /**
         * Stores room and unreadCount under the keys "room_info" and "unreadCount", which onCreate
         * reads back, so the key strings in both places must stay identical.
         */
        fun create(
            room: NorviTraRoomInfoBean?,
            unreadCount: Int = 0,
            callback: ((Member?, Int) -> Unit),

            ): EvbeRoSettingDialog {
            val fragment = EvbeRoSettingDialog()
            val args = Bundle()
            args.putSerializable("room_info", room)
            args.putInt("unreadCount", unreadCount)
            fragment.arguments = args
            fragment.callback = callback

            return fragment
        }

        /**
         * These are the action types passed to operateMic. The mic call sends its new state in the
         * first value slot with null in the second, and the video call does the reverse.
         */
        const val ACTION_MIC = 0
        const val ACTION_VIDEO = 1
    }

    /**
     * Receives the member and an event code. The codes sent here are 1000 (voice toggled), 1001
     * (seatLayout2 tapped), 2 or 3 (mic on or off), 4 or 5 (camera on or off), 1 (after offMic)
     * and 1007 (auto mic changed).
     */
    var callback: ((Member?, Int) -> Unit)? = null
    var mEvbeRo: NorviTraRoomInfoBean? = null
    /**
     * Holds the user's seat entry from findSelfOnSeat. While it is null, initView takes the
     * no-seat branch and the camera, mic, beauty and off-mic actions have no member to act on or
     * report.
     */
    var mPartyMember: Member? = null

    /**
     * onStart runs on every start of the fragment, so this flag limits the window setup to the
     * first start of each instance.
     */
    private var isSet: Boolean = false
    /**
     * Becomes true only when the room's self_member has the logged-in user's id and live_role
     * equals 2. It decides whether seatLayout1 is shown.
     */
    private var isSuperAdmin = false
    private var unreadCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns missing arguments or a missing key into null instead of a cast
        // failure.
        mEvbeRo = arguments?.getSerializable("room_info") as NorviTraRoomInfoBean?
        unreadCount = arguments?.getInt("unreadCount") ?: 0
        mPartyMember = EvbeRoManager.findSelfOnSeat(mEvbeRo)

        val superAdmin = mEvbeRo?.self_member
        superAdmin?.let {

            if (it.id == UserManager.getInstance().user.id) {
                isSuperAdmin = it.live_role == 2
            }
        }

    }

    private var mBinding: LiveRoomLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only when no binding exists. onDestroyView clears it, so a
        // recreated view gets a fresh binding.
        if (mBinding == null) {
            mBinding = LiveRoomLayoutBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later access goes through mBinding?., so repository callbacks that finish after
        // the view is gone skip their UI updates.
        mBinding = null
    }

    override fun onStart() {
        // These window settings are applied before super.onStart, which is where DialogFragment
        // shows the dialog, so they take effect on the first display.
        if (!isSet) {
            isSet = true
            // bottom-aligned, full width, no dimming
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView sets visibility and icon state before initListener attaches handlers. Both
        // depend on the binding that onCreateView created.
        initView()
        initListener()
    }

    private fun initListener() {

        mBinding?.contentRoot?.setOnClickListener {
            safeDismiss()
        }

        mBinding?.overlayRoot?.setOnClickListener {

        }

        // Uses a 2000 ms window instead of the default one that the other rows use.
        mBinding?.icon1?.setOnClickListener(object : NoDoubleClickListener(2000) {
            override fun onNoDoubleClick(view: View?) {
                // Turning the camera off goes straight to clickCamera. Turning it on first shows a
                // one-time tip, and the ConfigStore flag is saved only when the user accepts that
                // tip.
                val enable = mPartyMember?.cam_status == 1
                if (enable) {
                    clickCamera()
                } else {
                    val isShow =
                        ConfigStore.getInstance().get("PREF_KEY_PARTY_CAMERA", false)
                    if (isShow.not()) {
                        DefaultNavigator.showDialog(
                            ConfirmQuitDialog.newInstance(
                                AppContextHolder.getContext().getString(StringRes.cameraTipTitle),
                                AppContextHolder.getContext().getString(StringRes.cameraTipMessage),
                                positiveText = "OK",
                                hideNegativeText = true,
                                callback = {

                                    ConfigStore.getInstance()
                                        .put("PREF_KEY_PARTY_CAMERA", true)
                                    clickCamera()
                                })
                        )
                    } else {
                        clickCamera()
                    }
                }
            }
        })

        mBinding?.icon2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Voice is a local toggle with no server call. The icon and the tracking value are
                // read back from EvbeRoManager after the change.
                EvbeRoManager.setTrackEnabled(!EvbeRoManager.isTrackEnabled())
                setSwitch("voice", EvbeRoManager.isTrackEnabled())

                callback?.invoke(mPartyMember, 1000)
                val param = HashMap<String, String>()
                param["switch_status"] = if (EvbeRoManager.isTrackEnabled()) "open" else "close"

                EvbeRoManager.trackSettingClick(
                    "setting_voice",
                    mEvbeRo?.live_id.toString(),
                    mode = mEvbeRo?.mode,
                    additional = param
                )
            }
        })

        mBinding?.icon3?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // actionState is the requested new state. For example, mic_status 1 sends 0 to
                // turn the mic off, and any other status sends 1.
                val enable = mPartyMember?.mic_status == 1
                val actionState = if (enable) 0 else 1

                showLoading(true)
                EvbeRoRepository.operateMic(
                    mEvbeRo?.room_id, mEvbeRo?.live_id,
                    UserManager.getInstance().user.id,
                    ACTION_MIC, actionState, null
                ) { success, data, msg ->
                    showLoading(false)
                    if (success) {

                        // The member and icon are replaced only when the response carries a
                        // member. A success without one leaves the old state in place.
                        val self = data?.member
                        if (self != null) {
                            mPartyMember = self
                            setSwitch("mic", mPartyMember?.mic_status == 1)
                            callback?.invoke(self, if (self.mic_status == 1) 2 else 3)

                        }
                    } else {
                        if (msg != null) {
                            ToastUtils.showTextToastDefault(msg)
                        }
                    }
                }

                // Tracking runs right away with the requested state, without waiting for the
                // server result, so it is logged even if the call fails.
                val param = HashMap<String, String>()
                param["switch_status"] = if (actionState == 1) "open" else "close"

                EvbeRoManager.trackSettingClick(
                    "setting_mic",
                    mEvbeRo?.live_id.toString(),
                    mode = mEvbeRo?.mode,
                    additional = param
                )

            }
        })
        mBinding?.seatLayout2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {

                // The dialog is dismissed before reporting 1001, and the report happens only when
                // the user has a seat entry.
                safeDismiss()
                mPartyMember?.let {
                    callback?.invoke(it, 1001)
                }

                EvbeRoManager.trackSettingClick(
                    "setting_beauty",
                    mEvbeRo?.live_id.toString(),
                    mode = mEvbeRo?.mode
                )
            }
        })

        mBinding?.seatLayout3?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The dialog is dismissed before the request. The completion block does not check
                // the result and reports code 1 with the member captured before leaving.
                safeDismiss()
                showLoading(true)
                EvbeRoRepository.offMic(
                    mEvbeRo?.room_id,
                    mEvbeRo?.live_id,
                    UserManager.getInstance().user.id
                ) {
                    showLoading(false)

                    mPartyMember?.let {
                        callback?.invoke(it, 1)
                    }
                }

                EvbeRoManager.trackSettingClick(
                    "setting_mic_down",
                    mEvbeRo?.live_id.toString(),
                    mode = mEvbeRo?.mode
                )
            }
        })
        mBinding?.seatLayout1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // closeRoom runs only when the confirm dialog returns true. The tracking below is
                // logged as soon as the dialog opens, whether or not the user confirms.
                DefaultNavigator.showDialog(
                    ConfirmQuitDialog.newInstance(
                        message = AppContextHolder.getContext().getString(StringRes.closeRoomTip),
                        callback = {

                            if (it) {
                                safeDismiss()
                                EvbeRoRepository.closeRoom(
                                    mEvbeRo?.room_id,
                                    mEvbeRo?.live_id,
                                    1, "super_admin_close"
                                ) { isDelayClose, msg ->

                                }
                            }
                        })
                )

                EvbeRoManager.trackSettingClick(
                    "setting_close_room",
                    mEvbeRo?.live_id.toString(),
                    mode = mEvbeRo?.mode
                )
            }
        })

        mBinding?.panelA?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {

                showLoading(true)
                // Requests the opposite of the current stored auto flag.
                EvbeRoRepository.setAutoMic(
                    mEvbeRo?.room_id,
                    mEvbeRo?.live_id,
                    !EvbeRoManager.isAutoRefresh()
                ) { isSuccess, data, msg ->
                    showLoading(false)
                    if (isSuccess) {

                        // On success, the stored flag comes from the response, with a missing
                        // is_auto_on_mic treated as false, so the icon matches the server and not
                        // the request.
                        EvbeRoManager.setAutoRefresh(data?.is_auto_on_mic ?: false)
                        setSwitch("auto_mic", EvbeRoManager.isAutoRefresh())
                        mPartyMember?.let {
                            callback?.invoke(it, 1007)
                        }
                    } else {
                        if (msg != null) {
                            ToastUtils.showTextToastDefault(msg)
                        }
                    }


                }

            }
        })

        mBinding?.seatLayout4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Opens the admin dialog for this room on top of this panel without dismissing it.
                DefaultNavigator.showDialog(EvbeRoADMDialog.newInstance(mEvbeRo) { flag, data ->

                })
            }
        })

        mBinding?.panelC?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {

                safeDismiss()
                EvbeRoManager.trackClick(
                    "msg_list_in_room",
                    "房间内消息列表",
                    liveId = mEvbeRo?.live_id,
                    roomId = mEvbeRo?.room_id.toString(),
                    mode = mEvbeRo?.mode,
                )
                // The title pairs are spread into navigate as vararg route parameters.
                val params: Array<Pair<String, Any?>> = arrayOf(
                    "param_title" to EvbeRoManager.getRoomPage(mEvbeRo?.mode),
                    "param_title_cn" to EvbeRoManager.getRoomTitleCn(mEvbeRo?.mode),
                )
                Router.navigate("/message/dialog", *params)
            }
        })

    }

    private fun initView() {
        val evbeRoModeProtocol = mEvbeRo
        // In CP or honey mode, the camera, beauty, off-mic and two panel rows are always hidden,
        // and seatLayout1 is only ever made visible here, for super admins.
        if (EvbeRoManager.isCpOrHoneyMode(evbeRoModeProtocol?.mode)) {
            mBinding?.seatLayout2?.visibility = View.GONE
            mBinding?.seatLayout3?.visibility = View.GONE
            mBinding?.panelD?.visibility = View.GONE
            mBinding?.panelB?.visibility = View.GONE
            mBinding?.seatLayout5?.visibility = View.GONE
            if (isSuperAdmin) {
                mBinding?.seatLayout1?.visibility = View.VISIBLE
            }
        } else {
            val model = mPartyMember
            model?.let {
                if (it.cam_status == 2) {
                    hideCamera()
                } else {
                    mBinding?.seatLayout5?.visibility = View.VISIBLE //切换相机
                }
                mBinding?.seatLayout2?.visibility =
                    if (it.cam_status == 1) View.VISIBLE else View.GONE
                // Seat mic_id 1 gets the camera row when enable_cam is 1 and panelD when
                // enable_mic is 1. Any other mic_id leaves panelD as laid out.
                if (it.mic_id == 1) {

                    if (evbeRoModeProtocol?.enable_cam == 1) mBinding?.seatLayout5?.visibility = View.VISIBLE else hideCamera()
                    mBinding?.panelD?.visibility =
                        if (evbeRoModeProtocol?.enable_mic == 1) View.VISIBLE else View.GONE
                }

                // The off-mic row is hidden for mic_id 1 and shown for every other seat.
                mBinding?.seatLayout3?.visibility =
                    if (it.mic_id == 1) View.GONE else View.VISIBLE


                // panelA is shown only outside live room mode and only for mic_id 1. For example,
                // a non-live mode with mic_id 3 hides it.
                mBinding?.panelA?.visibility = if (EvbeRoManager.isLiveRoomMode(evbeRoModeProtocol?.mode)) {
                     View.GONE
                } else if (it.mic_id == 1) {
                     View.VISIBLE
                } else {
                     View.GONE
                }


                mBinding?.seatLayout4?.visibility =
                    if (it.mic_id == 1) View.VISIBLE else View.GONE

                setSwitch("auto_mic", EvbeRoManager.isAutoRefresh())

                setSwitch("camera", it.cam_status == 1)

                setSwitch("voice", EvbeRoManager.isTrackEnabled())

                setSwitch("mic", it.mic_status == 1)

            }

            // With no seat, the seat-only rows are hidden and only the voice icon is refreshed.
            // The message entry appears only in live room mode when AppContextHolder allows it.
            if (model == null) {
                hideCamera()
                mBinding?.seatLayout2?.visibility = View.GONE
                mBinding?.seatLayout3?.visibility = View.GONE
                mBinding?.panelD?.visibility = View.GONE
                setSwitch("voice", EvbeRoManager.isTrackEnabled())

                val enableMsg = EvbeRoManager.isLiveRoomMode(evbeRoModeProtocol?.mode) &&
                        AppContextHolder.canShowMessageEntry()
                if (enableMsg) {
                    mBinding?.panelC?.visibility = View.VISIBLE
                    if (unreadCount > 0) {
                        mBinding?.warningText?.visibility = View.VISIBLE
                        // The badge caps at two digits: 42 shows "42", and 150 shows "99+".
                        mBinding?.warningText?.text = if (unreadCount > 99) "99+" else unreadCount.toString()
                    } else {
                        mBinding?.warningText?.visibility = View.GONE
                    }
                } else {
                    mBinding?.panelC?.visibility = View.GONE
                }
            }

            // Outside CP or honey mode, seatLayout1 visibility follows isSuperAdmin both ways.
            if (isSuperAdmin) {
                mBinding?.seatLayout1?.visibility = View.VISIBLE
            } else {
                mBinding?.seatLayout1?.visibility = View.GONE
            }

        }


    }

    private fun safeDismiss() {
        // The dialog is dismissed only while attached and in an operational state.
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the state
        // has been saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

   

    private fun clickCamera() {
        // With no seat entry, enable is false, so the request asks to turn the camera on (value
        // 1).
        val enable = mPartyMember?.let {
            it.cam_status == 1
        } ?: false

        val actionValue = !enable

        showLoading(true)
        EvbeRoRepository.operateMic(
            mEvbeRo?.room_id, mEvbeRo?.live_id,
            UserManager.getInstance().user.id,
            ACTION_VIDEO, null, if (actionValue) 1 else 0
        ) { success, data, msg ->
            showLoading(false)

            // On success with a member, the camera icon and beauty row are both updated from the
            // response before reporting 4 or 5.
            if (success) {
                data?.member?.let {
                    mPartyMember = it
                    setSwitch("camera", it.cam_status == 1)
                    mBinding?.seatLayout2?.visibility =
                        if (it.cam_status == 1) View.VISIBLE else View.GONE
                    callback?.invoke(it, if (it.cam_status == 1) 4 else 5)
                }
            } else {
                if (msg != null) {
                    ToastUtils.showTextToastDefault(msg)
                }
            }

        }

        // As with the mic, tracking records the requested camera state right away, not the
        // server's response.
        val param = HashMap<String, String>()
        param["switch_status"] = if (actionValue) "open" else "close"

        EvbeRoManager.trackSettingClick(
            "setting_camera",
            mEvbeRo?.live_id.toString(),
            mode = mEvbeRo?.mode,
            additional = param
        )

    }

    /**
     * Only the camera row (seatLayout5) is hidden. Its switch icon is left unchanged.
     */
    private fun hideCamera() {

        mBinding?.seatLayout5?.visibility = View.GONE
    }

    /**
     * Maps each type to its switch icon: camera to icon1, voice to icon2, mic to icon3, auto_mic
     * to icon4. Any other string does nothing.
     */
    private fun setSwitch(type: String, isOpen: Boolean) {
        when (type) {

            "camera" -> {
                mBinding?.icon1?.setImageResource(if (isOpen) DrawableIds.switchOn else DrawableIds.switchOff)
            }

            "mic" -> {
                mBinding?.icon3?.setImageResource(if (isOpen) DrawableIds.switchOn else DrawableIds.switchOff)
            }

            "voice" -> {
                mBinding?.icon2?.setImageResource(if (isOpen) DrawableIds.switchOn else DrawableIds.switchOff)
            }

            "auto_mic" -> {
                mBinding?.icon4?.setImageResource(if (isOpen) DrawableIds.switchOn else DrawableIds.switchOff)
            }

            else -> {

            }
        }
    }

    /**
     * Each repository call shows the loading view before it starts and hides it in its completion
     * block.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            mBinding?.loadingView?.show()
        } else {
            mBinding?.loadingView?.hide()
        }
    }
}
