/*
 * Shows a text dialog whose code fills one button, using the same deferred setup as
 * TextCommonDialog. The chained setters only fill fields, and show() calls super.show() and then
 * setView(), which copies the title, the content and the positive button's text and color into
 * views looked up by id. Unlike TextCommonDialog, this class passes themeResId to the base class,
 * uses Layout.dialogTextCommonSingleButton, and its positive button only dismisses.
 * SingleButtonListener declares no methods.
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

class TextCommonSingleButtonDialog(
    context: Context,
    themeResId: Int = 0
) :
    UiKitBaseDialog(context, themeResId) {
    /**
     * An empty title makes setTitle() hide the title view.
     */
    private var mTitle: String = ""
    private var mContent: String = ".."
    private var negativeTxt: String = "Cancel"
    private var positiveTxt: String = "Confirm"
    private var negativeTxtColor: Int? = null
    /**
     * Null makes setPositive() use the dialog_button_text color resource. A given value is used as
     * a color resource id.
     */
    private var positiveTxtColor: Int? = null
    private var mCancelableTouchOutside: Boolean = true
    private var mCancelable: Boolean = true

    /**
     * 确定按钮点击监听事件
     */
    private var mListener: SingleButtonListener? = null

    override fun setUiBeforShow() {
        setBackgroundTransparent(true)
        setBackgroundColor(Color.TRANSPARENT)
        setDialogRudis(16F)
    }

    override fun getLayoutId(): Int {
        return Layout.dialogTextCommonSingleButton
    }

    override fun initDataAndView() {
    }

    override fun show() {
        super.show()
        setView()
        // The cancel flags are pushed to the dialog only when false, after the views have been
        // filled.
        if (!mCancelable) setCancelable(mCancelable)
        if (!mCancelableTouchOutside) setCanceledOnTouchOutside(
            mCancelableTouchOutside
        )
    }

    // 1、链式调用

    /**
     * 设置标题
     */
    fun setTitleText(title: String): TextCommonSingleButtonDialog {
        this.mTitle = title
        return this
    }

    /**
     * 设置内容
     */
    fun setContentText(content: String): TextCommonSingleButtonDialog {
        this.mContent = content
        return this
    }

    /**
     * 设置左边按钮文字 和 字体颜色
     */
    fun setNegativeText(btnTxt: String, btnTxtColor: Int? = null): TextCommonSingleButtonDialog {
        negativeTxt = btnTxt
        negativeTxtColor = btnTxtColor
        return this
    }

    /**
     * 设置右边按钮文字 和 字体颜色
     */
    fun setPositiveText(btnTxt: String, btnTxtColor: Int? = null): TextCommonSingleButtonDialog {
        positiveTxt = btnTxt
        positiveTxtColor = btnTxtColor
        return this
    }

    /**
     * 仅用于链式调用，监听器不会被保存
     */
    fun setOnClickListener(listener: SingleButtonListener): TextCommonSingleButtonDialog {
        return this
    }

    // 2、重载方法

    /**
     * 设置标题
     */
    fun setTitleText(titleId: Int): TextCommonSingleButtonDialog {
        // The string is read once, at call time, through the application context. The stored text
        // does not follow later configuration changes.
        val title = AppContextHolder.getAppContext().resources
            .getString(titleId)
        this.mTitle = title
        return this
    }

    /**
     * 设置内容
     */
    fun setContentText(contentId: Int): TextCommonSingleButtonDialog {
        val content = AppContextHolder.getAppContext().resources
            .getString(contentId)
        this.mContent = content
        return this
    }

    /**
     * 设置左边按钮文字 和 字体颜色
     */
    fun setNegativeText(btnTxtId: Int, btnTxtColor: Int? = null): TextCommonSingleButtonDialog {
        val btnTxt = AppContextHolder.getAppContext().resources
            .getString(btnTxtId)
        negativeTxt = btnTxt
        negativeTxtColor = btnTxtColor
        return this
    }

    /**
     * 设置右边按钮文字 和 字体颜色
     */
    fun setPositiveText(btnTxtId: Int, btnTxtColor: Int? = null): TextCommonSingleButtonDialog {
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
        // A null or empty mTitle hides the title with GONE, so it takes no space.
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
     * 设置右边按钮
     */
    private fun setPositive() {
        val positive = findViewById<Button>(Id.positive)
        positive?.text = positiveTxt
        // The default is stored back in the field, so the !! on the next line always has a value,
        // also on later shows.
        positiveTxtColor = positiveTxtColor ?: com.ixlazo.R.color.dialog_button_text
        positive?.setTextColor(AppContextHolder.getAppContext().resources.getColor(positiveTxtColor!!))
        positive?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The click only dismisses the dialog; no callback follows.
                dismiss()
            }
        })
    }

    /**
     * 设置弹窗信息
     */
    private fun setView() {
        // Each helper does its own view lookup, so the order of these three calls does not change
        // the result.
        setTitle()
        setContent()
        setPositive()
    }

    interface SingleButtonListener
}
