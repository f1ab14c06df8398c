/*
 * Shows a bottom dialog where the user types a quick phrase and submits it through
 * QuickMsgViewModel. Each edit copies the text into inputContent and calls check, which refreshes
 * the length counter and enables the submit view only when text is present. Clicking statusText
 * dispatches an AddMsgIntent with that text. A successful add result posts EventRefreshQuickMsg
 * and closes the dialog. onCreateView inflates the binding and wires listeners and observers only
 * on its first call, so each is registered once.
 */
package com.quabevex.conversation.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import msg.msg_api.databinding.InputPageBinding
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import app.message.QuickMsgViewModel
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseBottomDialogFragment
import com.garsavo.event.EventRefreshQuickMsg

/**
 * 快捷短语输入页
 */
class QuickMsgInputDialog : BaseBottomDialogFragment() {
    private var binding: InputPageBinding? = null
    private val mViewModel by lazy { ViewModelProvider(this)[QuickMsgViewModel::class.java] }
    private var inputContent: String? = null
    private var mMessageType: String? = null

    private fun check() {
        // The counter shows the current length over 100; for example "hello" gives "5/100", and
        // null or empty input gives "0/100".
        binding?.titleText?.text = if (TextUtils.isEmpty(inputContent)) "0/100"
        else String.format("%s/100", inputContent?.length)
        // Empty or null input disables the submit view, so AddMsgIntent is only dispatched for
        // non-empty text.
        binding?.statusText?.isEnabled = !TextUtils.isEmpty(inputContent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        mViewModel?.loading()?.observe(this) { loading: Boolean ->
            if (loading) binding?.loadingView?.show()
            else binding?.loadingView?.hide()
        }
        // A false result is ignored and the dialog stays open for another try.
        mViewModel?.addResultData?.observe(this) { success: Boolean ->
            if (success) {
                // The refresh event is posted before dismissing, so listeners are notified even if
                // the dismiss is skipped.
                EventBusHelper.post(EventRefreshQuickMsg())
                if (FragmentBackHelper.isOperationalState(this)) dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        // Runs before inputContent is set, so the dialog opens showing "0/100" with submit
        // disabled.
        check()
        // The message type comes from the arguments written by createWithMessageType and is shown
        // as the subtitle.
        mMessageType = arguments?.getString(PARAM_MESSAGE_TYPE)
        binding?.subtitleText?.text = mMessageType
        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                inputContent = editable.toString()
                check()
            }
        })
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mViewModel?.dispatch(QuickMsgViewModel.QuickMsgIntent.AddMsgIntent(inputContent))
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The null check makes a repeated onCreateView reuse the existing view without adding
        // duplicate listeners or observers.
        if (binding == null) {
            binding = InputPageBinding.inflate(inflater, container, false)
            // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the keyboard opens.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            initView()
            initData()
        }
        return binding?.root
    }

    companion object {
        private const val PARAM_MESSAGE_TYPE = "param_msg_type"
        const val TAG = "QuickMsgInputDialog"
        fun createWithMessageType(messageType: String?): QuickMsgInputDialog {
            val fragment = QuickMsgInputDialog()
            fragment.arguments = Bundle().apply { putString(PARAM_MESSAGE_TYPE, messageType) }
            return fragment
        }
    }

    /**
     * Calls setDraggable(false) and setHideable(false) at construction, before any view exists.
     */
    init {
        setDraggable(false)
        setHideable(false)
    }
}
