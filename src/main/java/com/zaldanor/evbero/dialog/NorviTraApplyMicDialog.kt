/*
 * Shows a bottom sheet that lists pending mic requests for a room and lets the viewer raise or
 * withdraw their own request, while handing accept and reject clicks from the adapter to the
 * server. Room info is read from the arguments in onCreate, then onViewCreated builds the adapter,
 * loads the list and wires the status button, in that order. Each list load fills the adapter and
 * also decides the status button's visibility and label. Successful cancels, non-auto applies and
 * EventOperationApplyMic events all reload the list through getList. Outcomes that leave the sheet
 * (avatar tap, immediate mic-up) dismiss it first and then go to the callback given to
 * newInstance.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import appconfig.AppConfig
import com.core.common.bean.member.Member
import com.core.common.event.party.EventOperationApplyMic
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.ToastUtils
import com.core.common.utils.getAppContext
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.bean.NorviTraApplyMicItemBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.adapter.EvbeRoApplyMicAdapter
import eventbus.EventSubscribe
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import app.live.LiveAppUtils
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import evbero.EvbeRoRepository
import app.resource.EvbeRoManager
import partycore.R
import app.permission.PermissionHelper
import app.permission.PermissionLists
import router.Router
import com.zaldanor.evbero.databinding.ListFragmentBinding

class NorviTraApplyMicDialog :
    LiveBaseBottomDialogFragment() {
    /**
     * Cleared in onDestroyView, so every use goes through safe calls because repository replies
     * can arrive after the view is gone.
     */
    private var binding: ListFragmentBinding? = null

    /**
     * Assigned only in onCreate, so the seat checks in getList use the room info the sheet was
     * opened with.
     */
    private var evbeRo: NorviTraRoomInfoBean? = null
    private var roomId: Int? = null
    private var liveId: Int? = null

    /**
     * Last list returned by getList; hasApply searches only this copy, so the button label and
     * click branch follow the latest load, not live server state.
     */
    private var mList: List<NorviTraApplyMicItemBean>? = null
    private var adapter: EvbeRoApplyMicAdapter? = null

    /**
     * Makes the window setup in onStart run once per instance, on its first start.
     */
    private var isSet = false

    /**
     * Set only by newInstance and not stored in the arguments, so an instance recreated from saved
     * state has no callback and its results go nowhere.
     */
    private var callback: ((member: Member?, type: Int?) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set true here and reset in onDestroy, matching the event bus registration span.
        EvbeRoManager.isGameVisible = true
        EventBusHelper.register(this)

        // Without the bundle entry, evbeRo, roomId and liveId stay null, and the requests are
        // sent with null ids.
        evbeRo = arguments?.getSerializable(REQUEST_ROOM_INFO) as NorviTraRoomInfoBean?
        roomId = evbeRo?.room_id
        liveId = evbeRo?.live_id
        val extra = HashMap<String, Any?>()
        // Seat status is captured once, at open time, as "on_seat" or "off_seat".
        extra["user_seat_status"] = if (EvbeRoManager.isUserOnSeat(evbeRo)) "on_seat" else "off_seat"
        // When room info is absent, roomId is null and roomId.toString() sends the text "null".
        EvbeRoManager.trackPopupExpose(
            "application_list_pop",
            liveId,
            roomId.toString(),
            mode = evbeRo?.mode,
            extra = extra,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // onDestroyView nulls binding, so each new view lifecycle inflates afresh; the check only
        // avoids inflating twice for the same view.
        if (binding == null) {
            binding = ListFragmentBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onStart() {
        if (!isSet) {
            isSet = true
            // The sheet sits at the bottom, full width, with no window background, no dimming and
            // no decor padding.
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = FrameLayout.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        // Attributes are set before super.onStart, which is where the dialog is shown.
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the register call in onCreate so events stop once the fragment is destroyed.
        EventBusHelper.unregister(this)
        EvbeRoManager.isGameVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first: it creates the adapter that the reply from initData fills, and
        // initListener needs the binding.
        initView()
        initData()
        initListener()
    }

    /**
     * With a member, matches any entry by member id; without one, asks whether any entry belongs
     * to the current user. A null list gives false, e.g. entries for ids 5 and 9 and a member with
     * id 9 give true.
     */
    private fun hasApply(
        member: Member? = null,
    ) = mList?.any {
        if (member != null) {
            member.id == it.member?.id
        } else {
            EvbeRoManager.isSelf(it.member)
        }
    } ?: false

    private fun initView() {
        // Without a context the adapter is never created, and later adapter calls do nothing.
        val ctx = context ?: return
        binding?.backIcon?.visibility = View.GONE
        binding?.recyclerView?.layoutManager = LinearLayoutManager(ctx)

        adapter =
            EvbeRoApplyMicAdapter(
                ctx,
                editable = EvbeRoManager.isSelf(evbeRo?.owner_member),
            ) { item, type ->
                when (type) {
                    // The click type itself is sent as the respond type with the item's request
                    // id. The list is not reloaded here; only an error message is toasted.
                    CLICK_AGREE_APPLY, CLICK_REJECT_APPLY -> {
                        binding?.loadingView?.show()
                        EvbeRoRepository.respondRequest(
                            roomId,
                            liveId,
                            type,
                            item?.request_id,
                        ) { success, errMsg ->
                            binding?.loadingView?.hide()
                            if (errMsg != null) {
                                ToastUtils.showTextToast(errMsg, Toast.LENGTH_LONG)
                            }
                        }
                    }

                    CLICK_USER_AVATAR -> {
                        // Dismisses before invoking the callback, which receives RESULT_USER_CARD
                        // and the tapped member.
                        safeDismiss()
                        callback?.invoke(
                            item?.member,
                            RESULT_USER_CARD,
                        )
                    }

                    else -> {}
                }
            }
        binding?.recyclerView?.adapter = adapter
    }

    private fun initData() {
        getList()
    }

    private fun getList() {
        binding?.loadingView?.show()
        EvbeRoRepository.getApplyMic(
            roomId,
            liveId,
        ) { success, result ->
            binding?.loadingView?.hide()
            // A failed or empty reply sets mList to null or empty, which the empty branch below
            // handles the same way.
            mList = result?.items

            if (mList.isNullOrEmpty()) {
                adapter?.clear()
                adapter?.notifyDataSetChanged()
                // backIcon, hidden in initView, is shown only while the list is empty.
                binding?.backIcon?.visibility = View.VISIBLE
            } else {
                adapter?.setItems(mList?.toMutableList())
                adapter?.notifyDataSetChanged()
                binding?.backIcon?.visibility = View.GONE
            }
            // Users on a seat get no status button; otherwise its label is cancel when the user
            // already has a request in the list, apply when not.
            if (EvbeRoManager.isUserOnSeat(evbeRo)) {
                binding?.statusText?.visibility = View.GONE
            } else {
                binding?.statusText?.visibility = View.VISIBLE
                binding?.statusText?.text =
                    if (hasApply()) {
                        getAppContext().getString(R.string.party_apply_mic_cancel)
                    } else {
                        getAppContext().getString(R.string.party_apply_mic)
                    }
            }
        }
    }

    private fun initListener() {
        // The callbacks below use this captured binding, not the field, so they keep the views
        // from this view lifecycle.
        val that = binding ?: return
        that.statusText.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Decided at click time from the last loaded list, so a stale list can pick
                    // the wrong branch until the next reload.
                    if (hasApply()) {
                        that.loadingView.show()
                        // Withdraws the current user's request; on success the list is reloaded so
                        // the label flips back to apply.
                        EvbeRoRepository.updateMicState(
                            roomId,
                            liveId,
                            0,
                            1,
                            0,
                            7,
                        ) { success, countdown, record_id, msg ->
                            that.loadingView.hide()
                            if (success) {
                                getList()
                            } else {
                                if (msg != null) {
                                    ToastUtils.showTextToast(msg, Toast.LENGTH_LONG)
                                }
                            }
                        }

                        // Tracked when the request is sent, not when it succeeds.
                        EvbeRoManager.trackClick(
                            "Cancel_request",
                            "取消申请",
                            liveId,
                            roomId.toString(),
                            popupName = "application_list",
                            mode = evbeRo?.mode,
                        )
                    } else {
                        // The mic request is sent only after microphone access is granted; a
                        // denial sends nothing, but the click below is still tracked.
                        PermissionHelper.requestPermission(LiveAppUtils.getCurrentActivity(), PermissionLists.getAudioPermissions()) { success, requestPermissionList ->
                            if (success) {
                                that.loadingView.show()
                                // Sends the mic request with status 2; the reply carries member,
                                // error code and countdown used below.
                                EvbeRoRepository.updateMicState(
                                    roomId,
                                    liveId,
                                    0,
                                    1,
                                    0,
                                    status = 2,
                                ) { success, data, errCode, msg ->
                                    that.loadingView.hide()
                                    if (success) {
                                        // With auto refresh the user goes straight onto the mic,
                                        // so the sheet closes and the callback gets RESULT_MIC_UP;
                                        // otherwise the request is only queued and the list is
                                        // reloaded to show it.
                                        if (EvbeRoManager.isAutoRefresh()) {
                                            safeDismiss()
                                            ToastUtils.showTextToast(getAppContext().getString(R.string.party_mic_up_success))
                                            callback?.invoke(
                                                data?.member,
                                                RESULT_MIC_UP,
                                            )
                                        } else {
                                            ToastUtils.showTextToast(getAppContext().getString(R.string.party_apply_mic_success))
                                            getList()
                                        }
                                    } else {
                                        // The countdown from the reply is passed on for the error
                                        // dialog.
                                        handleMicUpError(errCode, msg, data?.countdown)
                                    }
                                }
                            }
                        }
                        EvbeRoManager.trackClick(
                            "Request_mic_access",
                            "申请上麦",
                            liveId,
                            roomId.toString(),
                            popupName = "application_list",
                            mode = evbeRo?.mode,
                        )
                    }
                }
            },
        )
    }

    private fun handleMicUpError(
        code: Int?,
        msg: String?,
        countdown: Int?,
    ) {
        // Only these three codes produce a dialog; any other code, or a null message, is dropped
        // without feedback.
        if (code != 500100 && code != 10010 && code != 500200) {
            return
        }
        if (msg == null) return
        var title: String?
        var showCancel = true
        var confirmDes = getAppContext().getString(R.string.dialog_ok)
        // For 500200 the dialog has no title and no cancel button, its confirm text is the level
        // label, and its exposure is tracked; the other two codes get the tips title with cancel
        // shown.
        if (code == 500200) {
            confirmDes = getAppContext().getString(R.string.member_my_level_v2)
            EvbeRoManager.trackPopupExpose(
                "limit_mic",
                liveId,
                roomId.toString(),
                mode = evbeRo?.mode,
            )
            showCancel = false
            title = ""
        } else {
            title = getAppContext().getString(R.string.live_set_tips)
            showCancel = true
        }
        DefaultNavigator.showDialog(
            ConfirmQuitDialog.newInstance(
                title,
                content = msg,
                positiveText = confirmDes,
                hideNegativeText = !showCancel,
                countdown = countdown,
                callback = {
                    if (it) {
                        // Only 500200's confirm navigates; for the other codes confirming does
                        // nothing more here.
                        if (code == 500200) {
                            this.safeDismiss()
                            // Picks the separator from the configured level URL: "p/level" gets
                            // "?" and "p/level?a=1" gets "&", giving for example
                            // "p/level?a=1&__t=<millis>".
                            val sym =
                                if (AppConfig.getCurrentConfig().memberSetConstant.level.contains("?")) {
                                    "&"
                                } else {
                                    "?"
                                }
                            // The current time in milliseconds makes each opened URL distinct.
                            val url = AppConfig.getCurrentConfig().memberSetConstant.level + sym + "__t=" + System.currentTimeMillis()
                            Router.navigate(
                                "/webview",
                                "no_title" to true,
                                "url" to url,
                            )
                        }
                    }
                },
            ),
        )
    }

    /**
     * Runs on the main thread. An event with a member reloads only when that member is in the
     * current list; one without a member always reloads.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun operationMic(event: EventOperationApplyMic) {
        if (event.member != null) {
            if (hasApply(event.member)) getList()
        } else {
            getList()
        }
    }

    internal fun safeDismiss() {
        // Dismisses only while attached and operational; dismissAllowingStateLoss also works after
        // state has been saved.
        if (isAdded &&
            FragmentBackHelper.isOperationalState(this)
        ) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "NorviTraRequestSeatDialog"

        const val REQUEST_ROOM_INFO = "request_room_info"

        /**
         * A null room is left out of the bundle, so onCreate then reads no room info and all ids
         * stay null.
         */
        fun newInstance(
            room: NorviTraRoomInfoBean?,
            callback: ((member: Member?, type: Int?) -> Unit)?,
        ): NorviTraApplyMicDialog {
            val fragment = NorviTraApplyMicDialog()
            val arguments = Bundle()
            if (room != null) {
                arguments.putSerializable(REQUEST_ROOM_INFO, room)
            }
            fragment.arguments = arguments
            fragment.callback = callback
            return fragment
        }

        /**
         * Sent as the type argument of the callback.
         */
        const val RESULT_USER_CARD = 100
        const val RESULT_MIC_UP = 101

        /**
         * Click types from the adapter; agree and reject are also forwarded unchanged to
         * respondRequest.
         */
        const val CLICK_AGREE_APPLY = 1
        const val CLICK_REJECT_APPLY = 2
        const val CLICK_USER_AVATAR = 3
    }
}
