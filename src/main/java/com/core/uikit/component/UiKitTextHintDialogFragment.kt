/*
 * Shows a dialog of fixed width with an optional title, content text and close icon, plus either
 * one button, a negative/positive pair, or no buttons. Callers chain the setters to fill the
 * m-prefixed fields before the view exists. onCreateView then inflates the binding, and initView
 * reads those fields once: it hides every optional view first, then reveals only the configured
 * ones. Button, close and back presses go through exit, which dismisses the dialog and then runs
 * the exit action. Setter calls made after the view is built only take effect when the view is
 * created again.
 */
package com.core.uikit.component

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.core.uikit.databinding.UiKitTextHintBinding
import app.util.dpToPx
import com.core.uikit.containers.BaseDialogFragment
import text.isNullLiteral

class UiKitTextHintDialogFragment : BaseDialogFragment() {

    private var _binding: UiKitTextHintBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!

    private var mContentText: String = ""
    private var mTitleText: String = ""
    private var mBottomText: String = ""
    private var mSingleBtText: String = ""
    private var mPositiveText: String = "确定"
    private var mNegativeText: String = "取消"
    /**
     * When true, button taps skip exit and only run their own action, so the dialog stays open
     * unless that action dismisses it.
     */
    private var mIsCustomDismiss: Boolean = false
    private var mIsNoButton: Boolean = false
    private var mCancelable: Boolean = true
    private var mCancelableTouchOutside: Boolean = true
    private var mShowCloseImg: Boolean = false
    /**
     * Zero means no gravity was chosen, and setSmallTextView then centers content that fits on one
     * line.
     */
    private var mContentGravity: Int = 0
    /**
     * For these four values, zero means keep the background or text color from the layout.
     */
    var mNegativeBgResId: Int = 0
    var mPositiveBgResId: Int = 0
    var mSingleBgResId: Int = 0
    var mSingleTextColorResId: Int = 0
    private var mOnBottomTextClickAction: ClickAction? = null
    private var mOnSingleClickAction: ClickAction? = null
    private var mOnPositiveClickAction: ClickAction? = null
    private var mOnNegativeClickAction: ClickAction? = null
    private var mOnExitAction: ClickAction? = null

    fun interface ClickAction {
        fun onAction()
    }

    /**
     * Dismisses before running the exit action, so the action sees the dialog already closing.
     * Allowing state loss lets the dismiss go through even after the fragment's state has been
     * saved.
     */
    private fun exit(force: Boolean = false) {
        dismissAllowingStateLoss()
        mOnExitAction?.onAction()
    }

    private fun initView() {
        // Width is 280dp converted to pixels, and height wraps the content.
        dialog?.window?.setLayout(280.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Everything optional starts hidden, so a view shows only if one of the set*View steps
        // below turns it on.
        binding.tvContent.visibility = GONE
        binding.tvSingle.visibility = GONE
        binding.tvNegative.visibility = GONE
        binding.tvPositive.visibility = GONE
        binding.ivClose.visibility = GONE
        if (mNegativeBgResId != 0) {
            binding.tvNegative.setBackgroundResource(mNegativeBgResId)
        }
        if (mPositiveBgResId != 0) {
            binding.tvPositive.setBackgroundResource(mPositiveBgResId)
        }
        if (mSingleBgResId != 0) {
            binding.tvSingle.setBackgroundResource(mSingleBgResId)
        }
        if (mSingleTextColorResId != 0) {
            // The stored value goes to setTextColor as is, which treats it as a color value.
            binding.tvSingle.setTextColor(mSingleTextColorResId)
        }
        setTitleView()
        setSmallTextView()
        setButtonView()
        binding.ivClose.visibility = if (mShowCloseImg) VISIBLE else GONE
        binding.ivClose.setOnClickListener {
            if (!mIsCustomDismiss) {
                exit(force = true)
            } else {
                // When not custom-dismissing, exit already runs the exit action.
                mOnExitAction?.onAction()
            }
        }
        // A cancel, such as a touch outside while mCancelableTouchOutside allows it, runs only the
        // exit action because the dialog dismisses itself.
        dialog?.setOnCancelListener { mOnExitAction?.onAction() }
        dialog?.setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    private fun setButtonView() {
        // With no buttons, every button view stays hidden from initView; setSmallTextView adds
        // bottom padding to the content instead.
        if (mIsNoButton) {
            return
        }
        // A single-button text takes precedence over the pair. For example, setSingleButton("OK")
        // shows only tvSingle, and any negative or positive text and actions are ignored.
        if (!mSingleBtText.isNullLiteral()) {
            binding.tvSingle.text = mSingleBtText
            binding.tvSingle.visibility = VISIBLE
            binding.tvSingle.setOnClickListener {
                // exit runs first, so the exit action fires before this button's own action.
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnSingleClickAction?.onAction()
            }
        } else {
            binding.tvPositive.visibility = VISIBLE
            binding.tvNegative.visibility = VISIBLE
            // If the check fails, the label keeps the text from the layout.
            if (!mNegativeText.isNullLiteral()) {
                binding.tvNegative.text = mNegativeText
            }
            binding.tvNegative.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnNegativeClickAction?.onAction()
            }
            if (!mPositiveText.isNullLiteral()) {
                binding.tvPositive.text = mPositiveText
            }
            binding.tvPositive.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnPositiveClickAction?.onAction()
            }
        }

    }

    fun setNegativeButton(
        text: String,
        onClickAction: ClickAction? = null
    ): UiKitTextHintDialogFragment {
        mNegativeText = text
        mOnNegativeClickAction = onClickAction
        return this
    }

    fun setPositiveButton(
        text: String,
        onClickAction: ClickAction? = null
    ): UiKitTextHintDialogFragment {
        mPositiveText = text
        mOnPositiveClickAction = onClickAction
        return this
    }

    fun setSingleButton(
        text: String,
        onClickAction: ClickAction? = null
    ): UiKitTextHintDialogFragment {
        mSingleBtText = text
        mOnSingleClickAction = onClickAction
        return this
    }

    private fun setSmallTextView() {
        if (mIsNoButton) {
            // 36dp of bottom padding stands in for the missing button row.
            binding.layoutContent.setPadding(0, 0, 0, 36.dpToPx())
        }
        if (!mContentText.isNullLiteral()) {
            binding.tvContent.text = mContentText
            binding.tvContent.visibility = VISIBLE
        }
        // Line count is only known after layout; single-line content is centered unless a gravity was set
        binding.tvContent.post {
            if (mContentGravity != 0) {
                binding.tvContent.gravity = mContentGravity
            } else if (binding.tvContent.lineCount == 1 && mContentGravity == 0) {
                binding.tvContent.gravity = Gravity.CENTER
            }
        }
    }

    private fun setTitleView() {
        if (!mTitleText.isNullLiteral()) {
            binding.tvTitle.text = mTitleText
            binding.tvTitle.visibility = VISIBLE
            // The title is drawn bold only when content text is shown beneath it.
            if (!mContentText.isNullLiteral()) {
                binding.tvTitle.paint.isFakeBoldText = true
            }
        } else {
            binding.tvTitle.visibility = GONE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While mCancelable is false, this listener does nothing, so back presses leave the dialog
        // open.
        setOnBackListener {
            if (mCancelable) {
                exit(force = true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate and configure once per view lifetime; the binding is released in onDestroyView.
        if (_binding == null) {
            _binding = UiKitTextHintBinding.inflate(inflater, container, false)
            initView()
        }
        // Returns null only if inflation did not produce a binding.
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): UiKitTextHintDialogFragment {
        this.mCancelableTouchOutside = cancelOnClickOutside
        return this
    }


    fun setCancellable(cancellable: Boolean): UiKitTextHintDialogFragment {
        this.mCancelable = cancellable
        return this
    }

    fun setCloseBtnVisibility(show: Boolean): UiKitTextHintDialogFragment {
        mShowCloseImg = show
        return this
    }

    fun setContent(content: String): UiKitTextHintDialogFragment {
        this.mContentText = content
        return this
    }

    fun setContentGravity(contentGravity: Int): UiKitTextHintDialogFragment {
        this.mContentGravity = contentGravity
        return this
    }

    fun setIsNoButton(isNoButton: Boolean): UiKitTextHintDialogFragment {
        this.mIsNoButton = isNoButton
        return this
    }

    fun setNegativeBgResId(negativeBgResId: Int): UiKitTextHintDialogFragment {
        this.mNegativeBgResId = negativeBgResId
        return this
    }

    /**
     * Unlike the other setters, this one returns Unit, so it cannot be chained; the factory calls
     * it inside apply.
     */
    fun setOnExitAction(onExitAction: ClickAction?) {
        this.mOnExitAction = onExitAction
    }

    fun setPositiveBgResId(positiveBgResId: Int): UiKitTextHintDialogFragment {
        this.mPositiveBgResId = positiveBgResId
        return this
    }

    fun setSingleBgResId(singleBgResId: Int): UiKitTextHintDialogFragment {
        this.mSingleBgResId = singleBgResId
        return this
    }

    /**
     * Despite its name, this stores the value that initView passes to setTextColor on the single
     * button.
     */
    fun setSingleTextBgResId(singleTextColorResId: Int): UiKitTextHintDialogFragment {
        this.mSingleTextColorResId = singleTextColorResId
        return this
    }

    fun setTitle(title: String): UiKitTextHintDialogFragment {
        this.mTitleText = title
        return this
    }
}
