/*
 * Title bar that inflates its binding into itself and offers setters for each slot: left image,
 * left titles, middle title, right text, right image, bottom divider, background and a right
 * button. Text setters store an empty string for null and hide that slot with GONE, while any
 * non-null text, even empty, makes it VISIBLE. Image setters keep the current drawable when given
 * resource id 0 but still apply the visibility. Setters built on apply return the bar so calls can
 * be chained, but the right-button and right-layout setters return Unit and must end a chain.
 */
package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.core.uikit.databinding.UiKitTitleBarBinding

class UiKitTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var _binding: UiKitTitleBarBinding? = null
    /**
     * Non-null access to the binding; it is assigned in init and never cleared here, so the !!
     * holds once construction finishes.
     */
    private val binding get() = _binding!!

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children are added straight into this
        // RelativeLayout.
        _binding = UiKitTitleBarBinding.inflate(inflater, this, true)
    }

    val leftImg: ImageView get() = binding.leftImg
    /**
     * A resId of 0 skips setImageResource and keeps the previous drawable, yet the image is still
     * made VISIBLE; setLeftImg(0) just reveals whatever image is already there.
     */
    fun setLeftImg(@DrawableRes resId: Int) = apply {
        if (resId != 0) {
            binding.leftImg.setImageResource(resId)
        }
        binding.leftImg.visibility = View.VISIBLE
    }

    /**
     * Like setLeftImg, but the caller picks the visibility, so a drawable can be swapped while the
     * view stays GONE or INVISIBLE.
     */
    fun setLeftImgWithVisibility(@DrawableRes resId: Int, visibility: Int) = apply {
        if (resId != 0) {
            binding.leftImg.setImageResource(resId)
        }
        binding.leftImg.visibility = visibility
    }

    val leftMainTitle: TextView get() = binding.leftMainTitleText
    fun setLeftMainTitleText(text: CharSequence?) = apply {
        // Null and empty differ: "" leaves the view VISIBLE with no text, while null sets it GONE.
        binding.leftMainTitleText.text = text ?: ""
        binding.leftMainTitleText.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    fun setLeftMainTitleSecondText(text: CharSequence?) = apply {
        binding.leftMainTitleSecondText.text = text ?: ""
        binding.leftMainTitleSecondText.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    /** 二级标题 */
    fun setLeftSubtitleText(text: CharSequence?) = apply {
        binding.leftSubtitleText.text = text ?: ""
        binding.leftSubtitleText.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    fun setLeftText(text: CharSequence?) = apply {
        binding.leftText.text = text ?: ""
        binding.leftText.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    val middleTxt: TextView get() = binding.middleTitle
    fun setMiddleTitle(text: CharSequence?) = apply {
        binding.middleTitle.text = text ?: ""
        binding.middleTitle.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    val rightTxt: TextView get() = binding.rightText
    fun setRightText(text: CharSequence?) = apply {
        binding.rightText.text = text ?: ""
        binding.rightText.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    fun setRightImg(@DrawableRes resId: Int) = apply {
        if (resId != 0) {
            binding.rightImg.setImageResource(resId)
        }
        binding.rightImg.visibility = View.VISIBLE
    }

    fun setRightImgWithVisibility(@DrawableRes resId: Int, visibility: Int) = apply {
        if (resId != 0) {
            binding.rightImg.setImageResource(resId)
        }
        binding.rightImg.visibility = visibility
    }

    fun setBottomDivideWithVisibility(visibility: Int) = apply {
        binding.bottomDivide.visibility = visibility
    }

    /**
     * The argument is a color resource id resolved through ContextCompat.getColor, not an ARGB
     * value; 0 leaves the current background unchanged.
     */
    fun setBarBackgroundColor(color: Int) = apply {
        if (color != 0) {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * Returns Unit, unlike the apply setters, and passes null straight to the TextView.
     */
    fun setRightButtonText(text: String?) {
        binding.rightButton.text = text
    }

    fun setRightButtonOnclickListener(clickListener: OnClickListener) {
        binding.rightButton.setOnClickListener(clickListener)
    }

    /**
     * Wraps the Kotlin function in a listener that forwards the clicked view to it.
     */
    fun setRightButtonOnclickListener(clickListener: (View) -> Unit) {
        binding.rightButton.setOnClickListener {
            clickListener.invoke(it)
        }
    }

    fun setRightButtonEnable(enable: Boolean) {
        binding.rightButton.isEnabled = enable
    }

    /**
     * Sets the enabled flag on the right layout container itself; this call does not change its
     * children's enabled state.
     */
    fun setRightLayoutEnable(enable: Boolean) {
        binding.rightLayout.isEnabled = enable
    }
}
