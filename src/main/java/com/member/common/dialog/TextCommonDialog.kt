/*
 * Builds a two-button text dialog in two phases. First the chained setters only store the title,
 * content, button texts, color resource ids and listener in fields. Then show() calls super.show()
 * and setView(), which looks up the views by id and copies the stored values into them. Each
 * button dismisses the dialog first and then calls the matching DialogButtonListener method.
 * Setters called after show() change only the fields, so their values appear on the next show().
 */
package com.member.common.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.member.Id
import app.member.Layout
import com.core.common.utils.AppContextHolder
import com.core.uikit.component.UiKitBaseDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener

class TextCommonDialog(
    context: Context,
    themeResId: Int = 0
) :
    UiKitBaseDialog(context, 0) {
    /**
     * Empty by default, so setTitle() hides the title view unless a non-empty title was set.
     */
    private var mTitle: String = ""
    private var mContent: String = ".."
    private var negativeTxt: String = "Cancel"
    private var positiveTxt: String = "Confirm"
    /**
     * Null makes setNegative() use the dialog_button_text color resource. Any value given is
     * passed to Resources.getColor, so it must be a color resource id rather than an ARGB value.
     */
    private var negativeTxtColor: Int? = null
    private var positiveTxtColor: Int? = null
    /**
     * Both flags are applied in show() only when false. While they are true, the base dialog's own
     * cancel settings stay in force.
     */
    private var mCancelableTouchOutside: Boolean = true
    private var mCancelable: Boolean = true

    /**
     * 确定/取消 按钮点击监听事件
     */
    private var mListener: DialogButtonListener? = null

    override fun setUiBeforShow() {
        setBackgroundTransparent(true)
        setBackgroundColor(Color.TRANSPARENT)
        setDialogRudis(16F)
    }

    override fun getLayoutId(): Int {
        return Layout.dialogTextCommon
    }

    override fun initDataAndView() {
    }

    /**
     * super.show() runs before setView(), so the findViewById lookups happen on the shown dialog.
     * The views are refilled from the fields on every show.
     */
    override fun show() {
        super.show()
        setView()
        if (!mCancelable) setCancelable(mCancelable)
        if (!mCancelableTouchOutside) setCanceledOnTouchOutside(
            mCancelableTouchOutside
        )
    }

    // 1、链式调用

    /**
     * 设置标题
     */
    fun setTitleText(title: String): TextCommonDialog {
        this.mTitle = title
        return this
    }

    /**
     * 设置内容
     */
    fun setContentText(content: String): TextCommonDialog {
        this.mContent = content
        return this
    }

    /**
     * 设置左边按钮文字 和 字体颜色
     */
    fun setNegativeText(btnTxt: String, btnTxtColor: Int? = null): TextCommonDialog {
        negativeTxt = btnTxt
        negativeTxtColor = btnTxtColor
        return this
    }

    /**
     * 设置右边按钮文字 和 字体颜色
     */
    fun setPositiveText(btnTxt: String, btnTxtColor: Int? = null): TextCommonDialog {
        positiveTxt = btnTxt
        positiveTxtColor = btnTxtColor
        return this
    }

    /**
     * 设置按钮点击事件
     */
    fun setOnClickListener(listener: DialogButtonListener): TextCommonDialog {
        this.mListener = listener
        return this
    }

    // 2、重载方法

    /**
     * 设置标题
     */
    fun setTitleText(titleId: Int): TextCommonDialog {
        // The resource overloads resolve the string at once through the application context, so an
        // unknown id throws Resources.NotFoundException here rather than in show().
        val title = AppContextHolder.getAppContext().resources
            .getString(titleId)
        this.mTitle = title
        return this
    }

    /**
     * 设置内容
     */
    fun setContentText(contentId: Int): TextCommonDialog {
        val content = AppContextHolder.getAppContext().resources
            .getString(contentId)
        this.mContent = content
        return this
    }

    /**
     * 设置左边按钮文字 和 字体颜色
     */
    fun setNegativeText(btnTxtId: Int, btnTxtColor: Int? = null): TextCommonDialog {
        val btnTxt = AppContextHolder.getAppContext().resources
            .getString(btnTxtId)
        negativeTxt = btnTxt
        negativeTxtColor = btnTxtColor
        return this
    }

    /**
     * 设置右边按钮文字 和 字体颜色
     */
    fun setPositiveText(btnTxtId: Int, btnTxtColor: Int? = null): TextCommonDialog {
        val btnTxt = AppContextHolder.getAppContext().resources
            .getString(btnTxtId)
        positiveTxt = btnTxt
        positiveTxtColor = btnTxtColor
        return this
    }

    /**
     * 设置标题
     */
    private fun setTitle() {
        val title = findViewById<TextView>(Id.title)
        // TextUtils.isEmpty is true for both null and "". GONE removes the title's space, so an
        // untitled dialog starts with the content.
        if (!TextUtils.isEmpty(mTitle)) {
            title?.visibility = View.VISIBLE
            title?.text = mTitle
        } else {
            title?.visibility = View.GONE
        }
    }

    /**
     * 设置内容
     */
    private fun setContent() {
        val content = findViewById<TextView>(Id.content)
        content?.text = mContent
    }

    /**
     * 设置左边按钮
     */
    private fun setNegative() {
        val negative = findViewById<Button>(Id.negative)
        negative?.text = negativeTxt
        // The fallback is written back into the field. That keeps the value non-null for the !!
        // below and for any later show().
        negativeTxtColor = negativeTxtColor ?: com.ixlazo.R.color.dialog_button_text
        negative?.setTextColor(AppContextHolder.getAppContext().resources.getColor(negativeTxtColor!!))
        negative?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The dialog is dismissed before the listener runs. The listener therefore
                // receives an already dismissed dialog, and showing it again reruns setView().
                dismiss()
                mListener?.onNegativeClick(this@TextCommonDialog)
            }
        })
    }

    /**
     * 设置右边按钮
     */
    private fun setPositive() {
        val positive = findViewById<Button>(Id.positive)
        positive?.text = positiveTxt
        positiveTxtColor = positiveTxtColor ?: com.ixlazo.R.color.dialog_button_text
        positive?.setTextColor(AppContextHolder.getAppContext().resources.getColor(positiveTxtColor!!))
        positive?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                mListener?.onPositiveClick(this@TextCommonDialog)
            }
        })
    }

    /**
     * 设置弹窗信息
     */
    private fun setView() {
        setTitle()
        setContent()
        setNegative()
        setPositive()
    }

    /**
     * Both methods receive the dialog itself, so one listener can serve several dialogs.
     */
    interface DialogButtonListener {
        fun onNegativeClick(dialog: TextCommonDialog)
        fun onPositiveClick(dialog: TextCommonDialog)
    }
}
