/*
 * Collects one line of text in a bottom sheet and either renames a room or posts a message to the
 * room's public screen, chosen by the type argument. newInstance packs ids, a mention name, type
 * and mode into arguments, onCreate reads them back into fields, and onCreateView inflates the
 * binding once and calls initView. initView wires the text watcher and the focus and click
 * listeners, then opens the keyboard through showKeyboard, which sets hint, limit and prefill from
 * type and atName. Sending starts the repository call and dismisses at once, and every dismissal
 * hides the soft keyboard first.
 */
package com.zaldanor.evbero.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zaldanor.evbero.databinding.InputBarBinding
import evbero.EvbeRoRepository
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.util.KeyboardUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import text.isNullLiteral

class NorviTraInputDialog : LiveBaseBottomDialogFragment() {

    /**
     * Kept after the view is first built, so later onCreateView calls reuse it without running
     * initView again.
     */
    private var mBinding: InputBarBinding? = null


    private var roomId: Int? = null
    private var liveId: Int? = null
    private var atName: String? = null
    private var type: Int? = null
    private var mode: Int? = null

    /**
     * The sheet cannot be dragged or swiped away, so it closes only through
     * dismissAllowingStateLoss.
     */
    init {
        setDraggable(false)
        setHideable(false)
    }

    /**
     * Ensures the dim amount is applied on the first onStart only.
     */
    private var isSet = false

    companion object {
        const val REQUEST_ROOM_ID = "request_room_id"
        const val REQUEST_LIVE_ID = "request_live_id"
        const val REQUEST_AT_NAME = "request_at_name"
        const val REQUEST_TYPE = "request_type"

        const val INPUT_MSG = 2
        const val EDIT_NAME = 1

        fun newInstance(
            roomId: Int?,
            liveId: Int?,
            atName: String?,
            type: Int?,
            mode: Int? = null
        ): NorviTraInputDialog =
            NorviTraInputDialog().also {
                val args = Bundle()
                roomId?.let { args.putInt(REQUEST_ROOM_ID, it) }
                liveId?.let { args.putInt(REQUEST_LIVE_ID, liveId) }
                atName?.let { args.putString(REQUEST_AT_NAME, atName) }
                type?.let { args.putInt(REQUEST_TYPE, type) }
                // Mode is stored under a literal key, which onCreate reads back with the same
                // literal.
                mode?.let { args.putInt("mode", it) }
                it.arguments = args
            }
    }

    private fun initView() {
        // The send button stays hidden until the trimmed text is non-empty, so whitespace alone
        // never shows it.
        mBinding?.buttonView?.visibility = View.GONE
        // A type of 1 allows 30 characters and any other type 100. The filter truncates input
        // rather than rejecting it.
        mBinding?.inputView?.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(if (type == 1) 30 else 100))
        mBinding?.inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding?.buttonView?.visibility =
                    if (s?.trim()?.isEmpty() == true) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        showKeyboard()
        // showKeyboard also rewrites the text when atName is set, so regaining focus replaces the
        // current input with the prefill.
        mBinding?.inputView?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard()
            }
        }
        mBinding?.buttonView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val content = mBinding?.inputView?.text?.trim().toString()
                // Any type other than INPUT_MSG, including 0 or null, takes the rename path.
                if (type != INPUT_MSG) {
                    EvbeRoRepository.renameRoom(
                        roomId,
                        liveId,
                        content
                    ) { _: Boolean, msg: String? ->
                        msg?.let { ToastUtils.showErrorToast(it) }
                    }
                } else {
                    EvbeRoManager.trackClick(
                        "screen_send_msg", "公屏发消息",
                        liveId,
                        roomId.toString(),
                        mode = mode
                    )
                    EvbeRoRepository.sendRoomMessage(
                        roomId,
                        liveId,
                        content
                    ) { _: Boolean, msg: String? ->
                        msg?.let { ToastUtils.showToast(it) }
                    }
                }
                // Dismisses right after starting the request, so the result callbacks only show
                // toasts and cannot keep the sheet open.
                dismissAllowingStateLoss()
            }

        })
        // Tapping the root layout outside the input closes the sheet.
        mBinding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun showKeyboard() {
        mBinding?.inputView?.isClickable = true
        mBinding?.inputView?.isFocusable = true
        mBinding?.inputView?.isFocusableInTouchMode = true
        mBinding?.inputView?.requestFocus()
        if (type == 1) {
            mBinding?.inputView?.hint = "please input room name"
            mBinding?.inputView?.maxEms = 30
        } else {
            mBinding?.inputView?.hint =
                AppContextHolder.get().getString(StringRes.input_message_hint)
            mBinding?.inputView?.maxEms = 100
        }

        if (!atName.isNullLiteral()) {
            if (type != 1) {
                // A message prefill becomes "@name " with a trailing space so the user types after
                // the mention. A rename prefill is the bare name.
                mBinding?.inputView?.setText("@$atName ")
            } else {
                mBinding?.inputView?.setText("$atName")
            }
            // Places the cursor after the prefill. Length 0 is used if the text is unavailable.
            mBinding?.inputView?.setSelection(
                mBinding?.inputView?.text?.toString()?.length ?: 0
            )
        }
    }

    /**
     * Hides the keyboard before dismissing so it does not stay open over the screen beneath. This
     * step is skipped when the fragment has no activity.
     */
    override fun dismissAllowingStateLoss() {
        activity?.let {
            KeyboardUtils.hideSoftInput(it, mBinding?.inputView)
        }
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a null passed to newInstance arrives here
        // as 0. These fields stay null only when there are no arguments at all.
        roomId = this.arguments?.getInt(REQUEST_ROOM_ID)
        liveId = this.arguments?.getInt(REQUEST_LIVE_ID)
        atName = this.arguments?.getString(REQUEST_AT_NAME)
        type = this.arguments?.getInt(REQUEST_TYPE)
        mode = this.arguments?.getInt("mode")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        vg: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (null == mBinding) {
            mBinding = InputBarBinding.inflate(inflater, vg, false)
            // The window resizes for the soft keyboard so the input bar stays above it.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        if (!isSet) {
            isSet = true
            // A dim amount of 0 leaves the content behind the sheet undimmed.
            dialog?.window?.setDimAmount(0.0f)
        }
        super.onStart()
    }
}
