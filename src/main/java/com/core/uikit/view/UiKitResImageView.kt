/*
 * Shows an image chosen by two XML attributes: resType selects which SpannableUtils function turns
 * resValue into a drawable resource id, and the result is set as the image. The one-argument
 * constructor skips init, so a view built in code gets no image from here.
 */
package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.core.common.utils.SpannableUtils
import app.res.StyleableAttrs

class UiKitResImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        val styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.UiKitResImageView)

        // 获取图片类型
        val imageType = styledAttributes.getString(StyleableAttrs.UiKitResImageView_resType)
        // 获取图片编号，默认为 42
        val resValue = styledAttributes.getInteger(StyleableAttrs.UiKitResImageView_resValue, 42)
        // Only the exact string "card" takes the first function; any other type, including a
        // missing one read as null, takes the second. Without resValue, 42 is passed.
        if (imageType == "card") {
            this.setImageResource(SpannableUtils.degreesToAltOrientation(resValue))
        } else {
            this.setImageResource(SpannableUtils.degreesToOrientation(resValue))
        }

        // 回收
        styledAttributes.recycle()
    }

    companion object {
        const val TAG = "UiKitResImageView"
    }

}
