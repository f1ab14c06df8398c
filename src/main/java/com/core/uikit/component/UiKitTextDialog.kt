/*
 * Builds a dialog whose content comes from SettingsItemBinding and is set up through chained
 * setters that each return the dialog itself. Every setter writes straight into the binding's
 * views. The binding is created lazily on first use, so setters called before show() fill in the
 * same views that onCreate later installs as the content. onCreate wires the tap handlers and the
 * dismiss listener. Events reach the caller only when the supplied Callback also implements
 * Listener.
 */
package com.core.uikit.component

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.core.uikit.databinding.SettingsItemBinding

/**
 * mContext resolves the color resource IDs passed to the color setters.
 */
class UiKitTextDialog(
    val mContext: Context,
    callback: Callback?,
) : AlertDialog(mContext) {

    /**
     * May be null. It is cast to Listener at each event, so a Callback that is not a Listener
     * receives nothing.
     */
    private var callback: Callback? = callback

    /**
     * Inflated on first access through the dialog's layoutInflater, whether that access comes from
     * a setter or from onCreate. Values set before the dialog is shown therefore persist.
     */
    private val binding: SettingsItemBinding? by lazy { SettingsItemBinding.inflate(layoutInflater) }

    /**
     * Returns the same view that setContentText, setContentTextColor, setContentTextGravity and
     * setContentTextSize change, so callers can adjust it further.
     */
    fun getContentTextView(): TextView? = binding?.subtitleText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Installs the lazily created root, including any setter changes already made.
        binding?.let { setContentView(it.root) }
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Every tappable area below dismisses the dialog; the positive and negative ones tell the
        // Listener first.
        binding?.headerContainer?.setOnClickListener {
            dismiss()
        }

        // onNegativeClick runs before dismiss(), so the listener sees the dialog still open. The
        // dismiss listener then adds onDismiss, giving two calls for one footer tap.
        binding?.footerContainer?.setOnClickListener {
            (callback as? Listener)?.onNegativeClick(this)
            dismiss()
        }

        // Like the header and the single button, this area reports no click of its own; only
        // onDismiss follows.
        binding?.badgeContainer?.setOnClickListener {
            dismiss()
        }

        // Order for a card tap is onConfirm, then onDismiss through the dismiss listener.
        binding?.cardContainer?.setOnClickListener {
            (callback as? Listener)?.onConfirm(this)
            dismiss()
        }

        binding?.actionButton?.setOnClickListener {
            dismiss()
        }
        // Runs on every dismissal, including the tap handlers above, so each tap that dismisses
        // ends with onDismiss.
        setOnDismissListener { (callback as? Listener)?.onDismiss(this) }
    }

    /**
     * Sets both divider and separator, and replaces only the bottom padding of subtitleText. The
     * other three sides keep their current values. bottomMargin is applied as padding in pixels.
     */
    fun setBtnDivider(visible: Int, bottomMargin: Int): UiKitTextDialog {
        binding?.divider?.visibility = visible
        binding?.separator?.visibility = visible
        binding?.subtitleText?.setPadding(
            binding?.subtitleText?.paddingLeft ?: 0,
            binding?.subtitleText?.paddingTop ?: 0,
            binding?.subtitleText?.paddingRight ?: 0,
            bottomMargin
        )
        return this
    }

    /**
     * Changes only separator, unlike setBtnDivider, which also changes divider.
     */
    fun setBtnsDividerViewVisibility(visible: Int): UiKitTextDialog {
        binding?.separator?.visibility = visible
        return this
    }

    fun setCloseBtnVisibility(visible: Int): UiKitTextDialog {
        binding?.iconImage?.visibility = visible
        return this
    }

    /**
     * A blank input such as "  " is stored as "". Either way titleText is made visible, so an
     * empty line can still take up space.
     */
    fun setContentSubText(content: CharSequence): UiKitTextDialog {
        val empty = content.isBlank()
        binding?.titleText?.text = if (empty) "" else content
        binding?.titleText?.visibility = View.VISIBLE
        return this
    }

    /**
     * Unlike setContentSubText, this leaves visibility unchanged.
     */
    fun setContentText(content: CharSequence): UiKitTextDialog {
        val empty = content.isBlank()
        binding?.subtitleText?.text = if (empty) "" else content
        return this
    }

    /**
     * colorRes is a resource ID resolved through mContext, not an ARGB value.
     */
    fun setContentTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.subtitleText?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    fun setContentTextGravity(gravity: Int): UiKitTextDialog {
        binding?.subtitleText?.gravity = gravity
        return this
    }

    /**
     * unit is a TypedValue unit such as COMPLEX_UNIT_SP, passed straight to TextView.setTextSize.
     */
    fun setContentTextSize(unit: Int, size: Float): UiKitTextDialog {
        binding?.subtitleText?.setTextSize(unit, size)
        return this
    }

    fun setNegativeMainText(negMainText: CharSequence): UiKitTextDialog {
        val empty = negMainText.isBlank()
        binding?.footerTextOne?.text = if (empty) "" else negMainText
        return this
    }

    fun setNegativeMainTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.footerTextOne?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    /**
     * footerTextTwo becomes visible even when the input is blank.
     */
    fun setNegativeSideText(negSideText: CharSequence): UiKitTextDialog {
        val empty = negSideText.isBlank()
        binding?.footerTextTwo?.text = if (empty) "" else negSideText
        binding?.footerTextTwo?.visibility = View.VISIBLE
        return this
    }

    fun setNegativeSideTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.footerTextTwo?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    fun setPositiveMainText(posMainText: CharSequence): UiKitTextDialog {
        val empty = posMainText.isBlank()
        binding?.cardTitle?.text = if (empty) "" else posMainText
        return this
    }

    fun setPositiveMainTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.cardTitle?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    fun setPositiveMainTextTypeface(typeface: Typeface): UiKitTextDialog {
        binding?.cardTitle?.typeface = typeface
        return this
    }

    /**
     * Same pattern as setNegativeSideText: blank input becomes "" and cardSubtitle is shown
     * anyway.
     */
    fun setPositiveSideText(posSideText: CharSequence): UiKitTextDialog {
        val empty = posSideText.isBlank()
        binding?.cardSubtitle?.text = if (empty) "" else posSideText
        binding?.cardSubtitle?.visibility = View.VISIBLE
        return this
    }

    fun setPositiveSideTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.cardSubtitle?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    /**
     * No blank check here; the text is stored as given.
     */
    fun setSingleButtonText(text: CharSequence): UiKitTextDialog {
        binding?.actionButton?.text = text
        return this
    }

    // Shows either the single button or the regular button row, never both.
    fun setSingleButtonVisibility(visible: Int): UiKitTextDialog {
        // Any value other than VISIBLE, such as INVISIBLE or GONE, hides actionButton and shows
        // infoContainer.
        if (visible == View.VISIBLE) {
            binding?.infoContainer?.visibility = View.GONE
            binding?.actionButton?.visibility = View.VISIBLE
        } else {
            binding?.actionButton?.visibility = View.GONE
            binding?.infoContainer?.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Hiding badgeContainer also removes its dismiss-on-tap area.
     */
    fun setSubNegativeButtonVisibility(visible: Int): UiKitTextDialog {
        binding?.badgeContainer?.visibility = visible
        return this
    }

    fun setSubNegativeMainText(subNegMainText: CharSequence): UiKitTextDialog {
        val empty = subNegMainText.isBlank()
        binding?.badgeText?.text = if (empty) "" else subNegMainText
        return this
    }

    fun setSubNegativeMainTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.badgeText?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    /**
     * badgeCount becomes visible even for blank input.
     */
    fun setSubNegativeSideText(subNegSideText: CharSequence): UiKitTextDialog {
        val empty = subNegSideText.isBlank()
        binding?.badgeCount?.text = if (empty) "" else subNegSideText
        binding?.badgeCount?.visibility = View.VISIBLE
        return this
    }

    fun setSubNegativeSideTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.badgeCount?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    /**
     * Replaces only the bottom padding of bottomContainer, in pixels, the same way setBtnDivider
     * does for subtitleText.
     */
    fun setTitleDivider(visible: Int, bottomMargin: Int): UiKitTextDialog {
        binding?.bottomDivider?.visibility = visible
        binding?.bottomContainer?.setPadding(
            binding?.bottomContainer?.paddingLeft ?: 0,
            binding?.bottomContainer?.paddingTop ?: 0,
            binding?.bottomContainer?.paddingRight ?: 0,
            bottomMargin
        )
        return this
    }

    /**
     * resDrawable is used as a background resource for bottomText, which is made visible before it
     * gets the label.
     */
    fun setTitleLabel(labelText: String, resDrawable: Int): UiKitTextDialog {
        binding?.bottomText?.visibility = View.VISIBLE
        binding?.bottomText?.text = labelText
        binding?.bottomText?.setBackgroundResource(resDrawable)
        return this
    }

    /**
     * A blank title, for example " ", hides the whole bottomContainer and clears bottomHint. Any
     * other title shows the container.
     */
    fun setTitleText(title: CharSequence): UiKitTextDialog {
        val empty = title.isBlank()
        binding?.bottomContainer?.visibility = if (empty) View.GONE else View.VISIBLE
        binding?.bottomHint?.text = if (empty) "" else title
        return this
    }

    fun setTitleTextColor(@ColorRes colorRes: Int): UiKitTextDialog {
        binding?.bottomHint?.setTextColor(ContextCompat.getColor(mContext, colorRes))
        return this
    }

    /**
     * A marker with no methods, so callers can pass a callback that receives no events.
     */
    interface Callback

    /** The positive (card) button, the negative (footer) button and the dismiss, as the dialog's users handle them. */
    interface Listener : Callback {
        fun onConfirm(dialog: UiKitTextDialog)
        fun onNegativeClick(dialog: UiKitTextDialog)
        fun onDismiss(dialog: UiKitTextDialog)
    }
}
