/*
 * Combines an icon and a label by inflating a layout into this LinearLayout and applying custom
 * attributes to its container, icon and label. Every constructor runs init, and init's first use
 * of the lazy binding inflates the layout, so the child views exist before any attribute is
 * applied. After construction, the chainable setters return this and change the same bound views.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.core.uikit.databinding.ImageTextViewBinding
import app.res.LayoutRes
import app.res.StyleableAttrs
import text.isNullLiteral

/**
 * 实现 【图标】 + 【文本】的组合
 * 图标width， height 和 文本text 通过uikit自定义属性定义
 */
class UiKitImageTextView : LinearLayout {
    /**
     * The first access inflates LayoutRes.imageTextView with this view as parent and binds the
     * result; later accesses reuse that binding.
     */
    private val binding: ImageTextViewBinding by lazy {
        ImageTextViewBinding.bind(inflate(context, LayoutRes.imageTextView, this))
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.imageTextView, defStyle, 0
        )

        val baseViewBackground = typedArray.getDrawable( StyleableAttrs.imageTextViewBackground)
        baseViewBackground?.also {
            binding?.container?.background = it
        }

        val iconViewImage: Drawable? = typedArray.getDrawable(StyleableAttrs.imageTextViewIconImage )
        iconViewImage?.also {
            binding?.iconView?.also { iconView -> iconView.setImageDrawable(it) }
        }
        val iconViewWidth = typedArray.getDimension(StyleableAttrs.imageTextViewIconWidth, 0F)
        val iconViewHeight = typedArray.getDimension(StyleableAttrs.imageTextViewIconHeight, 0F)

        // The size changes only when both dimensions are positive, so setting just one leaves the
        // layout's own width and height in place.
        if (iconViewWidth > 0 && iconViewHeight > 0) {
            binding?.iconView?.layoutParams?.apply {
                binding?.iconView?.also {
                    it.layoutParams.width = iconViewWidth.toInt()
                }
            }

            binding?.iconView?.layoutParams?.apply {
                binding?.iconView?.also {
                    it.layoutParams.height = iconViewHeight.toInt()
                }
            }

        }

        val text = typedArray.getText(StyleableAttrs.imageTextViewText)
        text?.also {
            binding?.labelView?.text = it
        }

        // getDimension returns pixels, hence the pixel unit below; a value of 0 or less keeps the
        // layout's text size.
        val textSize = typedArray.getDimension(StyleableAttrs.imageTextViewTextSize, 0F)
        if (textSize > 0) {
            binding?.labelView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // Unlike the other attributes, the colour is always applied, falling back to white when
        // unset.
        val textColor = typedArray.getColor(StyleableAttrs.imageTextViewTextColor, Color.WHITE)
        binding?.labelView?.setTextColor(textColor)

        val textStyle = typedArray.getInt(StyleableAttrs.imageTextViewTextStyle, Typeface.NORMAL)
        // Typeface.NORMAL is 0, so only a bold or italic style replaces the typeface.
        if (textStyle > 0) {
            binding?.labelView?.typeface = Typeface.defaultFromStyle(textStyle)
        }

        val textTopMargin = typedArray.getDimension(StyleableAttrs.imageTextViewTextTopMargin, 0F)
        if (textTopMargin > 0) {
            (binding?.labelView?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                this.topMargin = textTopMargin.toInt()
            }
        }


        typedArray.recycle()
    }

    fun getImageView(): ImageView? {
        return binding?.iconView
    }

    fun getTextView(): TextView? {
        return binding?.labelView
    }

    fun setBaseBackground(@DrawableRes resId: Int): UiKitImageTextView {
        binding?.container?.setBackgroundResource(resId)
        return this
    }

    fun setIconImage(@DrawableRes resId: Int): UiKitImageTextView {
        binding?.iconView?.setImageResource(resId)
        return this
    }


    /**
     * When isNullLiteral is true, the label is emptied and set to GONE so it takes no space; any
     * other text makes it visible again.
     */
    fun setText(text: String?): UiKitImageTextView {
        if (text.isNullLiteral()) {
            binding?.labelView?.text = ""
            binding?.labelView?.visibility = View.GONE
        } else {
            binding?.labelView?.text = text
            binding?.labelView?.visibility = View.VISIBLE
        }

        return this
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat, not a colour value as the
     * textColor attribute does.
     */
    fun setTextColor(@ColorRes colorRes: Int): UiKitImageTextView {
        binding?.labelView?.setTextColor(ContextCompat.getColor(context, colorRes))
        return this
    }


}
