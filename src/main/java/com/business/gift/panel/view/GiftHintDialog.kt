/*
 * Shows a modal hint with a text line, a tappable check-box row and two text buttons that dismiss
 * it. The show methods first check the context and a stored boolean under the caller's key, and
 * return false without showing when that flag is set. Callers can also chain the text setters. The
 * binding exists only after onCreate, which show() triggers, so every setter and accessor needs
 * the dialog created first.
 */
package com.business.gift.panel.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.business.gift.panel.databinding.CheckItemBinding
import storage.ConfigStore
import app.log.SharedLogger
import app.util.ContextUtils

// The check-item row's title and check box are this dialog's gift text and check box.
private val CheckItemBinding.giftContentText: TextView get() = titleText
private val CheckItemBinding.giftCheckBox: CheckBox get() = checkBox

class GiftHintDialog(
    private val mContext: Context, callback: Callback?
) : AlertDialog(mContext) {
    private val TAG = GiftHintDialog::class.java.simpleName

    /**
     * Null until onCreate inflates the layout, so the getter throws when it is used earlier.
     */
    private var _binding: CheckItemBinding? = null
    private val binding: CheckItemBinding
        get() = _binding!!

    private var callback: Callback? = null

    /**
     * Like checkBox, this throws before the dialog has been created.
     */
    val contentText: TextView
        get() = binding.giftContentText

    val checkBox: CheckBox
        get() = binding.giftCheckBox

    interface Callback

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = CheckItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Both text views act as buttons, and tapping either one closes the dialog.
        binding.subtitleText.setOnClickListener {
            callback
            dismiss()
        }
        binding.priceText.setOnClickListener {
            callback
            dismiss()
        }
        // Clearing these flags lets the dialog window take focus and work with the soft input
        // method.
        window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }

    /**
     * Toggles the whole row, so the box and its tap target appear or vanish together.
     */
    fun setCheckBoxVisibility(visibility: Int) {
        binding.rowLayout.visibility = visibility
    }

    fun setContentText(content: CharSequence): GiftHintDialog {
        binding.giftContentText.text = if (TextUtils.isEmpty(content)) "" else content
        return this
    }

    fun setNegativeText(negMainText: CharSequence): GiftHintDialog {
        binding.subtitleText.text = if (TextUtils.isEmpty(negMainText)) "" else negMainText
        return this
    }

    fun setPositiveText(posMainText: CharSequence): GiftHintDialog {
        binding.priceText.text = if (TextUtils.isEmpty(posMainText)) "" else posMainText
        return this
    }

    /**
     * Returns true only when the dialog was shown. show() runs before the views are filled because
     * the binding is created inside it.
     */
    fun showSpendRosesDialog(
        content: CharSequence,
        defaultChecked: Boolean,
        preKey: String
    ): Boolean {
        if (!ContextUtils.isContextValid(mContext)) {
            return false
        }
        // A true value means the user opted out of this hint, so nothing is shown.
        val notShow = ConfigStore.getPreferences().getBoolean(preKey)
        SharedLogger.warn(TAG, "showSpendRosesDialog :: notShow = $notShow")
        if (notShow) {
            return false
        }
        // The user must tap one of the buttons, because touches outside the dialog do not close
        // it.
        setCanceledOnTouchOutside(false)
        show()
        binding.giftContentText.text = content
        binding.giftCheckBox.isChecked = defaultChecked
        // Tapping anywhere on the row flips the check box, so the user need not hit the small box.
        binding.rowLayout.setOnClickListener {
            binding.giftCheckBox.isChecked = !binding.giftCheckBox.isChecked
        }
        return true
    }

    /**
     * Takes the same steps as showSpendRosesDialog, including the opt-out check under preKey.
     */
    fun showBoostCupidDialog(
        content: CharSequence,
        defaultChecked: Boolean,
        preKey: String
    ): Boolean {
        if (!ContextUtils.isContextValid(mContext)) {
            return false
        }
        val notShow = ConfigStore.getPreferences().getBoolean(preKey)
        SharedLogger.warn(TAG, "showSpendRosesDialog :: notShow = $notShow")
        if (notShow) {
            return false
        }
        setCanceledOnTouchOutside(false)
        show()
        binding.giftContentText.text = content
        binding.giftCheckBox.isChecked = defaultChecked
        binding.rowLayout.setOnClickListener {
            binding.giftCheckBox.isChecked = !binding.giftCheckBox.isChecked
        }
        return true
    }

    companion object {
        private var PREF_KEY_NO_SHOW_SPEND_GIFT_DIALOG = "no_show_spend_gift_dialog"
    }
}
