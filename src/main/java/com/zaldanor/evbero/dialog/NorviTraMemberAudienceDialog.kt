/*
 * Shows a bottom-sheet list of a room's audience members and, for the room owner, lets them invite
 * a member onto the mic. newInstance stores the room bean in the arguments and keeps the callback
 * in a field. onCreate reads that bean back and derives liveId, roomId and the owner flag.
 * onCreateView inflates the layout once, wires the adapter and LiveData observers, and then asks
 * the view model to load the room. Member clicks either call EvbeRoRepository.inviteOnMic
 * directly, or dismiss the dialog and pass a click type to the callback.
 */
package com.zaldanor.evbero.dialog

import android.widget.Toast
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.NorviTraMemberAudienceBinding
import app.party.PartyRankViewModel
import evbero.EvbeRoRepository
import app.resource.EvbeRoManager
import app.resource.StringRes
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestAudienceAdapter
import app.session.UserManager

/**
 * 麦下麦用户列表请求上麦弹窗
 */
class NorviTraMemberAudienceDialog : LiveBaseBottomDialogFragment() {

    /**
     * Holds the latest audience list delivered by roomLiveData; when non-empty the same list
     * becomes the adapter's members.
     */
    private var mList: MutableList<Member>? = null
    var adapter: EvbeRoRequestAudienceAdapter? = null
    var binding: NorviTraMemberAudienceBinding? = null
    /**
     * Guards the window styling in onStart so it runs only on the first start, not on every return
     * to the foreground.
     */
    private var isSet = false
    /**
     * Receives CLICK_AVATAR with the tapped member, or CLICK_APPLY_MIC with a null member from the
     * action text.
     */
    private var callback: ((Int, Member?) -> Unit)? = null
    private var isOwner: Boolean? = null
    private var liveId: Int? = null
    private var roomId: Int? = null
    private var mRoomInfoBean: NorviTraRoomInfoBean? = null

    /**
     * Scoped to this fragment and created on first use, which happens in initView when the
     * observers are registered.
     */
    private val mEvbeRoViewModel: PartyRankViewModel by lazy {
        ViewModelProvider(this)[PartyRankViewModel::class.java]
    }


    private fun initData() {
        // The result comes back through roomLiveData or roomErrorLiveData, which initView
        // observes.
        mEvbeRoViewModel.loadRoom(roomId, liveId)
    }


    private fun initView() {
        // The layout manager and adapter are set up only while a context is available; the
        // observers below are registered either way.
        val context = context
        if (context != null) {
            // Shows the spinner and hides the empty-state group until the first load result or
            // error arrives.
            binding?.loading?.visibility = View.VISIBLE
            binding?.group?.visibility = View.GONE
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            // applyEnabled receives isOwner, so non-owners get the adapter without invite enabled;
            // the lambda dispatches on the click type constants.
            adapter = EvbeRoRequestAudienceAdapter(context, applyEnabled = isOwner) { member, type ->
                when (type) {
                    CLICK_APPLY_MIC -> {
                        EvbeRoManager.trackClick(
                            "invite_on_mic", "邀请上麦",
                            liveId,
                            roomId.toString(),
                            targetUserId = member?.id,
                            targetMemberId = member?.member_id,
                            mode = mRoomInfoBean?.mode
                        )
                        // The spinner stays up for the request and is hidden in the callback
                        // whatever the outcome.
                        binding?.loading?.visibility = View.VISIBLE
                        EvbeRoRepository.inviteOnMic(
                            roomId,
                            liveId,
                            member?.id
                        ) { isOk, error ->
                            binding?.loading?.visibility = View.GONE
                            if (isOk) {
                                // Marks the member as invited locally and redraws the list instead
                                // of reloading the room from the server.
                                member?.hasApply = true
                                adapter?.notifyDataSetChanged()
                                ToastUtils.makeTextToast(
                                    AppContextHolder.getContext().getString(StringRes.inviteOnMicSuccess)
                                )
                            } else {
                                // A failure with a null error message shows no toast.
                                error?.let {
                                    ToastUtils.showTextToast(it, Toast.LENGTH_LONG)
                                }
                            }
                        }
                    }

                    CLICK_AVATAR -> {
                        // Closes the dialog before handing the avatar tap to the caller.
                        dismissAllowingStateLoss()
                        callback?.invoke(CLICK_AVATAR, member)
                    }
                }
            }
            binding?.recyclerView?.adapter = adapter
        }
        mEvbeRoViewModel.roomLiveData.observe(this) {
            binding?.loading?.visibility = View.GONE
            // A null room, a null live_room or an empty list all take the empty-state branch.
            mList = it?.live_room?.audience_list
            if (mList.isNullOrEmpty()) {
                binding?.group?.visibility = View.VISIBLE
            } else {
                adapter?.members = mList
                adapter?.notifyDataSetChanged()
                binding?.group?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            }
            // Only the owner sees the action text, and only in mode 2 or 3. For example, mode 3
            // gives audienceActionTextMode3, while mode 1 or a null mode hides it.
            if (isOwner == true) {
                when (mRoomInfoBean?.mode) {
                    3, 2 -> {
                        binding?.actionText?.visibility = View.VISIBLE
                        if (mRoomInfoBean?.mode == 3) {
                            binding?.actionText?.text =
                                AppContextHolder.getContext().getString(StringRes.audienceActionTextMode3)
                        } else {
                            binding?.actionText?.text =
                                AppContextHolder.getContext().getString(StringRes.audienceActionTextMode2)
                        }
                    }

                    else -> {
                        binding?.actionText?.visibility = View.GONE
                    }
                }
            } else {
                binding?.actionText?.visibility = View.GONE
            }
        }

        // A load error hides the spinner and shows the same empty-state group as an empty list.
        mEvbeRoViewModel.roomErrorLiveData.observe(this, {
            binding?.loading?.visibility = View.GONE
            binding?.group?.visibility = View.VISIBLE
        })

        // Closes the dialog and sends CLICK_APPLY_MIC with no member, leaving the caller to handle
        // the mic request.
        binding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                callback?.invoke(CLICK_APPLY_MIC, null)
            }
        })
    }

    /**
     * Private, so newInstance is the only place a callback gets attached.
     */
    private fun setCallback(callback: ((Int, Member?) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRoomInfoBean =
            arguments?.getSerializable(REQUEST_ROOM) as NorviTraRoomInfoBean?
        liveId = mRoomInfoBean?.live_id
        roomId = mRoomInfoBean?.room_id
        // Compares the room owner's id with the signed-in user's id.
        isOwner = mRoomInfoBean?.owner_member?.id == UserManager.instance.user?.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so inflation, initView and initData run only
        // on the first call; later calls return the same root.
        if (binding == null) {
            // Must be requested before any content is attached to the dialog.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = NorviTraMemberAudienceBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onStart() {
        // Styles the window before super.onStart shows it: bottom gravity, full width, no
        // background, no dimming and no padding.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0F)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    companion object {
        const val REQUEST_ROOM = "request_room"
        const val REQUEST_LIVE_ID = "request_live_id"
        /**
         * The click type codes used both by the adapter's lambda and by the external callback.
         */
        const val CLICK_AVATAR = 1
        const val CLICK_APPLY_MIC = 2
        const val TAG = "NorviTraRequestSeatDialog"


        /**
         * Creates the dialog with the room bean in its arguments for onCreate to read, and
         * attaches the callback directly to the instance.
         */
        fun newInstance(
            bean: NorviTraRoomInfoBean?,
            callback: ((Int, Member?) -> Unit)?
        ): NorviTraMemberAudienceDialog {
            val dialog = NorviTraMemberAudienceDialog()
            val bundle = Bundle()
            bundle.putSerializable(REQUEST_ROOM, bean)
            dialog.arguments = bundle
            dialog.setCallback(callback)
            return dialog
        }
    }
}
