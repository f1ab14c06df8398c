/*
 * Collects one comment in a bottom-sheet input that shows the current user's avatar and an
 * optional hint, then hands the text to a callback when the fragment is destroyed. create stores
 * the hint in the arguments and the callback in a field. onCreate reads the hint, onCreateView
 * inflates the binding and sets resize mode, and onViewCreated fills the views and attaches
 * listeners. The send icon is visible only while the input has text. Tapping it stores the trimmed
 * text in content, then either dismisses or, when isNullLiteralText holds, shows a toast. The
 * callback gets whatever content last held, or null if send was never tapped.
 */
package com.quararo.moment.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseBottomDialogFragment
import com.quararo.moment.databinding.CompactCardBinding
import app.media.FragmentBackHelper
import app.image.ImageLoader
import app.moment.StringRes
import text.isNullLiteralText
import app.session.UserManager
import app.util.KeyboardUtils

class CommentInputDialog : BaseBottomDialogFragment() {


    private var mBinding: CompactCardBinding? = null
    private var hint: String? = null
    private var content: String? = null

    /**
     * Invoked from onDestroy with content, whatever way the dialog was closed.
     */
    private var callback: ((content: String?) -> Unit)? = null

    private fun initListener() {
        mBinding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Hides the send icon for null or zero-length text. For example, typing "a" shows
                // it and deleting that character hides it again.
                mBinding?.iconImage.also {
                    it?.visibility = if (null == s || 0 >= s.length) View.GONE else View.VISIBLE
                }
            }
        })
        mBinding?.iconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Trimmed before the check, so surrounding spaces are neither tested nor
                // delivered. The value stays in content even when the toast path is taken.
                content = mBinding?.searchInput?.text?.toString()?.trim()
                when {
                    content.isNullLiteralText -> {
                        ToastUtils.showToast(AppContextHolder.context.getString(StringRes.emptyCommentTip))
                    }
                    else -> {
                        // Dismissal does not call the callback here. Delivery happens later in
                        // onDestroy, using the stored content.
                        safeDismiss()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hint = arguments?.getString(HINT)
        // A recreated instance has no callback to deliver to, so it closes instead of taking input.
        if (null != savedInstanceState && null == callback) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reused if it is still set. onDestroyView clears it, so a new view hierarchy gets a fresh
        // binding.
        if (null == mBinding) {
            mBinding = CompactCardBinding.inflate(inflater, container, false)
        }
        // Resize mode lets the window shrink above the soft keyboard, which keeps the input
        // visible.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return mBinding?.root
    }

    /**
     * Runs on every destroy, whether the dialog was closed by send, swipe or back. Because the
     * call follows super.onDestroy(), the fragment is already destroyed when the callback sees
     * content.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.invoke(content)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. The safe calls elsewhere make a null binding a
        // no-op.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        ImageLoader.loadImageUrl(
            mBinding?.avatarImage, UserManager.currentUser().avatar
        )
        // Replaces the layout's hint only when isNullLiteralText is false for the argument.
        if (!hint.isNullLiteralText) {
            mBinding?.searchInput?.hint = hint
        }
        // Requests the keyboard right away so the input is ready for typing.
        KeyboardUtils.showKeyboard(activity, mBinding?.searchInput)
    }

    private fun safeDismiss() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val HINT = "hint"
        const val TAG = "CommentInputDialog"

        fun create(hint: String?, callback: ((content: String?) -> Unit)): CommentInputDialog {
            val dialog = CommentInputDialog()
            dialog.arguments = Bundle().apply { putString(HINT, hint) }
            // The callback is set on the instance and not in the arguments, so a recreated
            // instance does not have it.
            dialog.callback = callback
            return dialog
        }
    }
}
