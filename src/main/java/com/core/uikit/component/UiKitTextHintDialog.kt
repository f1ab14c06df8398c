/*
 * Shows a dialog with an optional title, body text, optional tappable bottom text and either one
 * button, two buttons or none. The setters only store values in private fields and return the
 * dialog for chaining. Nothing reaches the views until show(), which calls the base show and then
 * fills in the title, the content and the buttons in that order. setUiBeforShow hides the body
 * text and all three buttons, so setView only reveals what was configured. Each click goes to the
 * stored listener and then dismisses the dialog, unless custom dismiss is on.
 */
package com.core.uikit.component

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.core.uikit.view.stateview.StateButton
import com.core.uikit.databinding.ActionButtonsBinding
import text.isNullLiteral
import app.util.dpToPx

class UiKitTextHintDialog(context: Context, theme: Int = 0) : UiKitBaseDialog(context, theme) {
    interface OnClickListener {
        fun onPositiveClick(dialog: UiKitTextHintDialog)
        fun onNegativeClick(dialog: UiKitTextHintDialog)
    }

    /**
     * Gives empty defaults. Only a listener of this subclass receives onBottomClick, because the
     * bottom text reaches it through an as? cast.
     */
    open class OnClickListenerImpl : OnClickListener {
        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {}
        override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {}
        open fun onBottomClick(customTextHintDialog: UiKitTextHintDialog) {}
    }

    private var mContentText = ""
    /**
     * These are the default button labels. They are kept unless the matching setter is called
     * before show().
     */
    private var mPositiveText = "确定"
    private var mNegativeText = "取消"
    private var mTitleText = ""
    private var mSingleBtText = ""
    /**
     * When true, no click handler dismisses the dialog, so the caller must dismiss it.
     */
    private var mIsCustomDismiss = false
    private var mOnClickListener: OnClickListener? = null
    private var mCancelableTouchOutside = true
    private var mCancelable = true
    private var mIsNoButton = false
    private var mPositiveBgColor: Int? = null
    /**
     * Zero means no custom gravity. Single-line content is then centered after layout, and
     * multi-line content keeps the layout's gravity.
     */
    private var mContentGravity = 0
    private var mBottomText = ""

    fun setContentText(contentText: String): UiKitTextHintDialog {
        mContentText = contentText
        return this
    }

    fun setPositiveText(positiveText: String): UiKitTextHintDialog {
        mPositiveText = positiveText
        return this
    }

    fun setNegativeText(negativeText: String): UiKitTextHintDialog {
        mNegativeText = negativeText
        return this
    }

    fun setTitleText(titleText: String): UiKitTextHintDialog {
        mTitleText = titleText
        return this
    }

    fun setSingleBtText(singleBtText: String): UiKitTextHintDialog {
        mSingleBtText = singleBtText
        return this
    }

    fun setIsCustomDismiss(customDismiss: Boolean): UiKitTextHintDialog {
        mIsCustomDismiss = customDismiss
        return this
    }

    fun setOnClickListener(onClickListener: OnClickListener): UiKitTextHintDialog {
        mOnClickListener = onClickListener
        return this
    }

    fun setCancelabelTouchOutside(cancelable: Boolean): UiKitTextHintDialog {
        mCancelableTouchOutside = cancelable
        return this
    }

    fun setIsCancelable(cancelable: Boolean): UiKitTextHintDialog {
        mCancelable = cancelable
        return this
    }

    fun setIsNoButton(noButton: Boolean): UiKitTextHintDialog {
        mIsNoButton = noButton
        return this
    }

    fun setPositiveBgColor(color: Int): UiKitTextHintDialog {
        mPositiveBgColor = color
        return this
    }

    fun setContentGravity(gravity: Int): UiKitTextHintDialog {
        mContentGravity = gravity
        return this
    }

    fun setBottomText(bottomText: String): UiKitTextHintDialog {
        mBottomText = bottomText
        return this
    }

    /**
     * Only the body text and the buttons are hidden here. The title and bottom text views keep the
     * visibility they have in the layout.
     */
    override fun setUiBeforShow() {
        binding.secondText.visibility = View.GONE
        binding.thirdButton.visibility = View.GONE
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.GONE
    }

    /**
     * Supplies the lazily inflated binding root as the dialog's view, so the -1 layout id below is
     * not the view source.
     */
    override fun getLayout(): View = binding.root

    override fun getLayoutId(): Int = -1

    override fun initDataAndView() {}

    private fun setButtonView() {
        // Returning here also skips the bottom text, so it never shows when there are no buttons.
        if (mIsNoButton) return

        // A single-button label switches to thirdButton alone, which reports as a positive click.
        // The negative and positive pair stays hidden.
        if (mSingleBtText.isNullLiteral().not()) {
            binding.thirdButton.apply {
                text = mSingleBtText
                visibility = View.VISIBLE
                setOnClickListener {
                    mOnClickListener?.onPositiveClick(this@UiKitTextHintDialog)
                    if (!mIsCustomDismiss) dismiss()
                }
            }
        } else {
            binding.secondButton.visibility = View.VISIBLE
            binding.firstButton.apply {
                visibility = View.VISIBLE
                // The label is overridden only when isNullLiteral is false; otherwise the layout's
                // own text remains.
                if (mNegativeText.isNullLiteral().not()) {
                    text = mNegativeText
                }
                setOnClickListener {
                    mOnClickListener?.onNegativeClick(this@UiKitTextHintDialog)
                    if (!mIsCustomDismiss) dismiss()
                }
            }
            binding.secondButton.apply {
                if (mPositiveText.isNullLiteral().not()) {
                    text = mPositiveText
                }
                setOnClickListener {
                    mOnClickListener?.onPositiveClick(this@UiKitTextHintDialog)
                    if (!mIsCustomDismiss) dismiss()
                }
                // The value goes through ContextCompat.getColor, so it must be a color resource
                // id, not an ARGB value.
                mPositiveBgColor?.let {
                    setNormalBackgroundColor(ContextCompat.getColor(this@UiKitTextHintDialog.context, it))
                }
            }
        }

        if (mBottomText.isNullLiteral().not()) {
            binding.firstText.apply {
                text = mBottomText
                visibility = View.VISIBLE
                // A plain OnClickListener gets no callback here, yet the dialog still dismisses
                // unless custom dismiss is on.
                setOnClickListener {
                    (mOnClickListener as? OnClickListenerImpl)?.onBottomClick(this@UiKitTextHintDialog)
                    if (!mIsCustomDismiss) dismiss()
                }
            }
        }
    }

    private fun setSmallTextView() {
        if (mIsNoButton) {
            // With no buttons, 36dp of bottom padding, converted to pixels, keeps the content off
            // the dialog's bottom edge.
            binding.contentLayout.setPadding(0, 0, 0, dpToPx(36))
        }

        if (mContentText.isNullLiteral().not()) {
            binding.secondText.text = mContentText
            binding.secondText.visibility = View.VISIBLE
        }
        // Use the custom gravity if set; otherwise center single-line content once laid out
        binding.secondText.post {
            if (mContentGravity != 0) {
                binding.secondText.gravity = mContentGravity
            } else {
                // lineCount is meaningful only once the text is laid out, which is why this check
                // runs inside post.
                val oneLine = binding.secondText.lineCount == 1
                if (oneLine && mContentGravity == 0) {
                    binding.secondText.gravity = Gravity.CENTER
                }
            }
        }
    }

    private fun setTitleView() {
        if (mTitleText.isNullLiteral().not()) {
            binding.thirdText.apply {
                text = mTitleText
                visibility = View.VISIBLE
                // The title is made bold only when body text is also shown beneath it.
                if (mContentText.isNullLiteral().not()) {
                    paint.isFakeBoldText = true
                }
            }
        }
    }

    private fun setView() {
        setTitleView()
        setSmallTextView()
        setButtonView()
    }

    override fun show() {
        // The views are filled after super.show(), so everything set before show() is applied on
        // each call.
        super.show()
        setView()
        // These are only called to turn cancelling off; the true defaults leave the base dialog's
        // behavior untouched.
        if (!mCancelable) setCancelable(mCancelable)
        if (!mCancelableTouchOutside) setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    /**
     * Exposes the positive button of the two-button layout so callers can adjust it directly.
     */
    val positiveButton: StateButton get() = binding.secondButton

    /**
     * Inflated on first access with the dialog's layoutInflater, then reused for every later view
     * lookup.
     */
    private val binding: ActionButtonsBinding by lazy {
        ActionButtonsBinding.inflate(layoutInflater)
    }

    val negativeText get() = mNegativeText
}
