/*
 * Shows the screen for starting a honey or six-seat voice room, then opens the room once the user
 * asks. The type passed to newInstance picks the icons, background and labels, and the page names
 * reported by getCnTitle and getName. The ViewModel fills in a saved room name, which the text
 * field and mInputName share. Tapping hintText asks for audio permission. When permission is
 * granted, CreateRoomConfirmListener calls openRoom, and the openRoomState observer runs the
 * callback, posts a refresh event and opens the live room route.
 */
package com.zaldanor.evbero.cp

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.zaldanor.evbero.data.event.PartyRefreshCreateMode
import com.zaldanor.evbero.databinding.PartyCpCreateFragmentBinding
import app.event.EventBusHelper
import app.image.ImageLoader
import router.Router
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.session.UserManager
import app.util.KeyboardUtils
import app.pelvaza.EvbeRoViewModel

class CPCreateFragment  constructor(): BaseFragment(false) {

    private var mBinding: PartyCpCreateFragmentBinding? = null
    /**
     * Set in newInstance on this instance only, not put in the arguments Bundle, so a fragment
     * recreated from its arguments has no callback.
     */
    private var callback: (() -> Unit)? = null

    private val mEvbeRoViewModel by lazy {
        ViewModelProvider(this).get(EvbeRoViewModel::class.java)
    }

    // 2: honey (CP) room, 3: six-seat voice room
    var mCpType: Int = 2

    /**
     * Kept in step with inputText by the TextWatcher, including text set by the liveRoomInfoState
     * observer. It is read when the room is opened.
     */
    var mInputName: String? = null

    private val mCurrentMember:Member? by lazy {
            UserManager.instance.member
    }

    companion object {
        private const val TAG = "CPCreateFragment"

        private const val CREATE_CP_TYPE = "create_cp_type"

        /**
         * The type is stored in the arguments so initView can read it back. Any value other than 2
         * is reported as the six-seat page by getCnTitle and getName.
         */
        fun newInstance(cpType: Int, action: (() -> Unit)?): CPCreateFragment {
            val fragment = CPCreateFragment()
            val bundle = Bundle()
            bundle.putInt(CREATE_CP_TYPE, cpType)
            fragment.callback = action
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Turns on the start control and clears the field hint when the name is non-empty. Typing "a"
     * enables hintText and sets the hint to ""; clearing the field disables it and shows
     * room_name_hint again.
     */
    private fun checkButton() {
        mBinding?.also { binding ->
            binding.hintText.isEnabled = !TextUtils.isEmpty(mInputName)
            binding.inputText.hint = if (TextUtils.isEmpty(mInputName)) {
                AppContextHolder.get().getString(StringRes.room_name_hint)
            } else {
                ""
            }
        }
    }

    /**
     * Observers are bound to the fragment rather than the view lifecycle. onCreateView calls this
     * only while mBinding is null, so each observer is registered once per fragment instance.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun initData(){

        mEvbeRoViewModel.loadRoom(2)

        mEvbeRoViewModel.loadingState.observe(this) { isLoading ->
            if(isLoading == true)
                mBinding?.loadingView?.show()
            else
                mBinding?.loadingView?.hide()
        }

        mEvbeRoViewModel.liveRoomInfoState.observe(this) { roomInfo ->
            roomInfo?.also {
                // Fills the field with the stored room name. setText also fires afterTextChanged,
                // which sets mInputName again and calls checkButton.
                mInputName = roomInfo.room_name
                mBinding?.inputText?.setText(roomInfo.room_name)
                checkButton()
            }
        }

        mEvbeRoViewModel.openRoomState.observe(this) { roomInfo ->
            roomInfo?.also {
                // Runs the caller's callback before posting the mode event (mode defaults to 0
                // when null) and opening the live room with this room info.
                callback?.invoke()
                EventBusHelper.post(
                    PartyRefreshCreateMode(
                    roomInfo.mode ?: 0
                ))
                Router.open(
                    "/evbeRo/live",
                    "room_info" to roomInfo,
                    "page" to "create_room"
                )
            }
        }
    }

    private fun initView() {
        // A missing argument falls back to 2, the honey room.
        mCpType = arguments?.getInt(CREATE_CP_TYPE, 2) ?: 2

        val current = UserManager.instance.member
        ImageLoader.loadAvatar(
            mBinding?.avatarImage,
            current.avatar
        )

        // Type 2 hides the emoji, image and gift icons, and type 3 shows them. For any other value
        // the icons and hintText keep their layout defaults.
        if(mCpType == 2){

            mBinding?.also { binding ->
                binding.emojiIcon.visibility = View.GONE
                binding.imageIcon.visibility = View.GONE
                binding.giftIcon.visibility = View.GONE
                // With no current member, null is passed to getSeatIcon.
                val mMemberId = mCurrentMember?.member_id?.toInt()
                binding.contentLayout.setBackgroundResource( EvbeRoManager.getSeatIcon(mMemberId))
                binding.hintText.text = AppContextHolder.get().getString(StringRes.start_honey_room)
            }

        }else if(mCpType == 3){
            mBinding?.also { binding ->
                binding.emojiIcon.visibility = View.VISIBLE
                binding.imageIcon.visibility = View.VISIBLE
                binding.giftIcon.visibility = View.VISIBLE
                val mMemberId = mCurrentMember?.member_id?.toInt()
                binding.contentLayout.setBackgroundResource( EvbeRoManager.getSeatIcon(mMemberId))
                binding.hintText.text = AppContextHolder.get().getString(StringRes.start_six_voice_room)
            }
        }

        mBinding?.inputText?.also { inputText ->
            inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    mInputName = s.toString()
                    checkButton()
                }
            })
        }

        mBinding?.inputText?.let { textView ->
            textView.setOnEditorActionListener { _, actionId, event ->
                if((actionId == EditorInfo.IME_ACTION_DONE)
                    || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hideKeyboard(activity, textView)
                    true
                } else {
                    false
                }
            }
        }

        mBinding?.sendButton?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // This button does not submit anything. It moves the cursor to the end of the
                // current name and opens the keyboard.
                mBinding?.inputText?.let { textView ->
                    mInputName?.also { textView.setSelection(it.length) }
                    KeyboardUtils.showKeyboard(activity, textView)
                }
            }
        })

        mBinding?.hintText?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The room is opened only from this permission callback, so the name used is
                // whatever mInputName holds when the grant arrives.
                PermissionHelper.requestPermission(
                    activity,
                    PermissionLists.getAudioPermissions(),
                    callback = CreateRoomConfirmListener(this@CPCreateFragment)
                )
            }
        })

    }

    override fun getCnTitle(): String? {
        return when(mCpType) {
            2 -> {
                "甜心房开播页"
            }

            else -> {
                "6人房开播页"
            }
        }
    }

    override fun getName(): String? {
        return when(mCpType) {
            2 -> {
                "start_honey_room_page"
            }

            else -> {
                "start_6_voice_room_page"
            }
        }
    }

    /**
     * A refusal does nothing, and the rejection detail is ignored.
     */
    class CreateRoomConfirmListener(private val fragment: CPCreateFragment): (Boolean, Any?) -> Unit {
        override fun invoke(isGranted: Boolean, errorRejected: Any?) {
            if(isGranted) {
                fragment.mEvbeRoViewModel.openRoom(fragment.mCpType, roomName = fragment.mInputName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and reused when the view is recreated. Setup therefore runs
        // once and does not add duplicate listeners or observers.
        if (mBinding == null) {
            mBinding = PartyCpCreateFragmentBinding.inflate(inflater, container, false)
            setLightStatus(false)
            initView()
            initData()
        }
        // The view returned to the fragment is contentLayout, not the binding root.
        return mBinding?.contentLayout
    }
}
