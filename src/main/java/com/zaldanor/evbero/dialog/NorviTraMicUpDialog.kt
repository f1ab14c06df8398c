/*
 * Shows a full-screen, see-through dialog that either invites the user onto the mic, when a Member
 * is passed, or lets them apply for it, when none is. It reports the choice through a (Boolean,
 * Int) callback. newInstance packs the arguments into a Bundle, onCreate reads them back, and
 * onViewCreated sizes the root, fills the views and wires the clicks. In invite mode a main-looper
 * Handler counts down and declines on its own at zero. onCreate sets the room-active flag and
 * onDestroy clears it and removes any pending countdown message.
 */
package com.zaldanor.evbero.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zaldanor.evbero.databinding.FragmentStateBinding
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import image.loadImageUrl as loadAvatar
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes

/**
 * 上麦申请弹窗
 */
class NorviTraMicUpDialog : DialogFragment() {
    /**
     * Makes the window setup in onStart run only once per instance, though onStart can run many
     * times.
     */
    private var isSet = false
    private var mBinding: FragmentStateBinding? = null
    private var mPartyMember: Member? = null
    /**
     * Checkbox state shown on tertiaryText. It starts checked and becomes the callback's second
     * value, 1 or 0, unless camStatus is 2.
     */
    private var isCheck: Boolean = true
    private var roomId: Int? = null
    private var liveId: Int? = null
    private var camStatus: Int? = null
    private var mode: Int? = null

    /**
     * Seconds left on the invite countdown. The first tick shows 30s, then 29s and so on down to
     * 1s. The tick after that finds 0, about 30 seconds in, and declines.
     */
    private var endTime = 30

    /**
     * The first value is true for accept or apply and false for decline or timeout. The second is
     * 0, 1 or 2, as set in the primaryText listener.
     */
    private var callback: ((Boolean, Int) -> Unit)? = null

    /**
     * Each tick updates the decline label and posts the next tick one second later, so only one
     * message is pending at a time.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        if (it.what == APPLY_MIC_UP_TIME) {
            if (endTime > 0) {
                mBinding?.actionText?.text = AppContextHolder.context.getString(StringRes.declineMicUp) + "(" + endTime + "s)"
                --endTime
                showTime(1000L)
            } else {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                safeDismiss()
                callback?.invoke(false, 0)
            }
        }
        true
    }

    private fun initListener() {
        mBinding?.let {
            // A tap on the full-screen backdrop closes the dialog without calling the callback.
            it.rootLayout.setOnClickListener { view ->
                safeDismiss()
            }
            // This empty listener takes taps inside the card so they do not fall through to
            // rootLayout and close the dialog.
            it.contentLayout.setOnClickListener { }

            it.tertiaryText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    if (isCheck) {
                        isCheck = false
                        it.tertiaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.uncheckedIcon, 0, 0, 0)
                    } else {
                        isCheck = true
                        it.tertiaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.checkedIcon, 0, 0, 0)
                    }
                }
            })

            it.primaryText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    safeDismiss()
                    // With camStatus 2 the value is always 2, whatever the checkbox says. initView
                    // hides the checkbox in that case.
                    if (camStatus != 2) {
                        callback?.invoke(true, if (isCheck) 1 else 0)
                    } else {
                        callback?.invoke(true, 2)
                    }
                }
            })

            it.actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    safeDismiss()
                    callback?.invoke(false, 0)
                }
            })
        }
    }

    private fun initTheme() {
        // The root is stretched to the screen size so that rootLayout covers the whole window and
        // catches outside taps.
        mBinding?.root?.layoutParams?.width = ScreenUtils.getScreenWidth(activity as Activity)
        mBinding?.root?.layoutParams?.height = ScreenUtils.getScreenHeight(activity as Activity)
    }


    private fun initView() {
        val binding = mBinding ?: return
        if (mPartyMember != null) {
            binding.dividerView.isVisible = true
            binding.iconImage.isVisible = true
            binding.secondaryText.isVisible = true
            binding.secondaryText.text = mPartyMember?.nickname
            binding.iconImage.loadAvatar(mPartyMember?.avatar)
            binding.labelText.text = AppContextHolder.context.getString(StringRes.inviteMicUpTitle)
            binding.primaryText.text = AppContextHolder.context.getString(StringRes.acceptMicUp)
            binding.actionText.isVisible = true
            // A zero delay makes the first label show at once, with the full 30s.
            showTime(0)
            EvbeRoManager.trackPopupExpose(
                "invite_on_mic_pop",
                liveId,
                roomId.toString(),
                mode = mode
            )
        } else {
            binding.dividerView.isVisible = false
            binding.iconImage.isVisible = false
            binding.secondaryText.isVisible = false
            binding.labelText.text = AppContextHolder.context.getString(StringRes.applyMicUpTitle)
            binding.primaryText.text = AppContextHolder.context.getString(StringRes.applyMicUp)
            binding.actionText.isVisible = false
            EvbeRoManager.trackPopupExpose(
                "apply_for_mic_pop",
                liveId,
                roomId.toString(),
                mode = mode
            )
        }

        // The checkbox is only ever hidden here, so in other cases it keeps the visibility it has
        // in the layout.
        if (camStatus == 2 || mode == 2 || mode == 3) {
            binding.tertiaryText.isVisible = false
        }
    }

    private fun safeDismiss() {
        // dismissAllowingStateLoss lets the dialog close even after state is saved. The guard
        // skips the call when the fragment is not added.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null member leaves this null, which selects apply mode in initView.
        mPartyMember = arguments?.getSerializable("member") as Member?
        roomId = arguments?.getInt("roomId")
        // getInt gives 0 for a missing key, and newInstance stores 0 for null inputs. So these
        // fields are null only when arguments itself is null.
        liveId = arguments?.getInt("liveId")
        camStatus = arguments?.getInt("camStatus")
        mode = arguments?.getInt("mode")
        // Set true here and reset to false in onDestroy.
        EvbeRoManager.setRoomActive(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is reused while it exists. onDestroyView clears it so a new view gets a
        // fresh inflate.
        if (mBinding == null) {
            mBinding = FragmentStateBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            /**
             * Back closes the dialog through the same guard and sends nothing to the callback.
             */
            override fun onBackPressed() {
                safeDismiss()
            }
        }
    }

    override fun onStart() {
        if (!isSet) {
            isSet = true
            dialog?.window?.setBackgroundDrawable(null)
            val params = dialog?.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            // A dim amount of zero leaves no shade behind the dialog, and zero decor padding lets
            // the content reach the window edges.
            dialog?.window?.setDimAmount(0.0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        // The window is set up before super.onStart, which shows the dialog.
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending tick so the Handler does not run after the fragment is gone.
        mHandler.removeMessages(APPLY_MIC_UP_TIME)
        EvbeRoManager.setRoomActive(false)
    }

    private fun showTime(time: Long) {
        mHandler.sendEmptyMessageDelayed(APPLY_MIC_UP_TIME, time)
    }

    companion object {
        const val APPLY_MIC_UP_TIME = 1

        /**
         * Null numeric inputs are stored as 0. The callback is kept only in a field, not in
         * arguments, so an instance the system rebuilds from arguments starts with a null
         * callback.
         */
        fun newInstance(
            roomId: Int?, liveId: Int?, member: Member? = null, camStatus: Int?, mode: Int? = null, callback: (Boolean, Int) -> Unit
        ): NorviTraMicUpDialog {
            return NorviTraMicUpDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("member", member)
                    putInt("roomId", roomId ?: 0)
                    putInt("liveId", liveId ?: 0)
                    putInt("camStatus", camStatus ?: 0)
                    putInt("mode", mode ?: 0)
                }
                this.callback = callback
            }
        }
    }
}
