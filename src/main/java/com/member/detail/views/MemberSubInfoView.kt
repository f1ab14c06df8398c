/*
 * Compound view that inflates its item layout into itself and shows two strings, read from XML
 * attributes at creation or set later through setTitle and setContent. Every constructor ends in
 * init, which inflates before it reads attributes so the setters have views to write into.
 */
package com.member.detail.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.log.LoggerFactory
import ids.R

import com.member.databinding.LinearItemBinding

class MemberSubInfoView : LinearLayout {

    private var binding: LinearItemBinding? = null

    internal constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    internal constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    internal constructor(context: Context, attrs: AttributeSet?, defArr: Int) : super(context, attrs, defArr) {
        init(context, attrs, defArr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defArr: Int) {
        binding = LinearItemBinding.inflate(LayoutInflater.from(context), this, true)
        // defArr is passed as the default style attribute, so a theme-level style can supply these
        // strings as well as the layout XML.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.MemberSubInfoView, defArr, 0)
        val title = arr.getString(R.styleable.MemberSubInfoView_member_sub_title)
        val content = arr.getString(R.styleable.MemberSubInfoView_member_sub_content)

        setTitle(title)
        setContent(content)
        // Recycled only after both strings are read, since the TypedArray must not be used once it
        // is recycled.
        arr.recycle()
    }

    fun setTitle(title: String?) {
        LoggerFactory.getLogger().e(TAG, "setTitle :: title = $title")
        // Null or empty input is ignored, leaving whatever text the view already shows.
        if (!TextUtils.isEmpty(title)) {
            binding?.subtitleText?.text = title
        }
    }

    fun setContent(content: String?) {
        LoggerFactory.getLogger().e(TAG, "setContent :: content = $content")
        if (!TextUtils.isEmpty(content)) {
            binding?.titleText?.text = content
        }
    }

    companion object {
        const val TAG = "MemberSubInfoView"
    }
}
