/*
 * Builds a two-button text dialog whose setters only store values, returning the dialog so calls
 * can be chained. Nothing touches the views until show(), which calls super.show() and then
 * setView to bind the title, content and both buttons. A setter called after show() therefore
 * changes nothing on screen until show() runs again. When alsPopType passes the isNullLiteral
 * check, show() sends an exposure event through the SensorsTracker service, and each button click
 * is logged through EventTracker.
 */
package com.member.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import member.CardColors
import app.member.Id
import app.member.Layout
import com.core.common.utils.AppContextHolder
import com.core.uikit.component.UiKitBaseDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import text.isNullLiteral

class TextCommonAdapterDialog(context: Context, themeResId: Int = 0) :
    UiKitBaseDialog(context, 0) {

    private var negativeTxt: String? = "Cancel"
    private var positiveTxt: String? = "Confirm"
    private var alsTitle: String? = ""
    private var alsTitleCn: String? = ""
    private var alsPopType: String? = ""
    private var alsPosition: String? = ""
    private var mListener: ClickListener? = null
    private var mTitle: String? = ""
    /**
     * Shown as the body text when no setContentText overload is called before show().
     */
    private var mContent: String? = ".."
    private var negativeTxtColor: Int? = null
    private var positiveTxtColor: Int? = null

    /**
     * Both start true and no setter here changes them, so show() leaves the base dialog's cancel
     * settings alone.
     */
    private var mCancelableTouchOutside = true
    private var mCancelable = true

    private fun setContent() {
        val tv = findViewById<TextView>(Id.content)
        tv?.text = mContent
    }

    private fun setNegative() {
        val tv_cancel = findViewById<Button>(Id.negative)
        tv_cancel?.text = negativeTxt
        // The default is written back into the field, so it stays until a setter stores a new
        // color or null.
        if (negativeTxtColor == null) {
            negativeTxtColor = CardColors.defaultTextColor
        }
        // The stored value is a color resource id resolved through the app context, not a packed
        // color value.
        tv_cancel?.setTextColor(AppContextHolder.getAppContext().resources.getColor(negativeTxtColor!!))
        tv_cancel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed, and the click is logged last.
                dismiss()
                mListener?.onClickNegative()
                if (!alsPopType.isNullLiteral()) {
                    EventTracker.trackAppClick(alsTitle, alsTitleCn, "cancel", "取消", alsPopType)
                }
            }
        })
    }

    private fun setPositive() {
        val tv_str = findViewById<Button>(Id.positive)
        tv_str?.text = positiveTxt
        if (positiveTxtColor == null) {
            positiveTxtColor = CardColors.defaultTextColor
        }
        tv_str?.setTextColor(AppContextHolder.getAppContext().resources.getColor(positiveTxtColor!!))
        tv_str?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Same order as the cancel button: dismiss, then onClickPositive, then the click
                // event.
                dismiss()
                mListener?.onClickPositive()
                if (!alsPopType.isNullLiteral()) {
                    EventTracker.trackAppClick(alsTitle, alsTitleCn, "confirm", "确认", alsPopType)
                }
            }
        })
    }

    private fun setTitle() {
        val title = findViewById<TextView?>(Id.title)
        // A null or empty title hides the view entirely instead of leaving an empty line.
        if (!TextUtils.isEmpty(mTitle)) {
            title?.visibility = View.VISIBLE
            title?.text = mTitle
        } else {
            title?.visibility = View.GONE
        }
    }

    /**
     * Called from show() after super.show(), once the layout is inflated and findViewById can
     * reach the views.
     */
    private fun setView() {
        setTitle()
        setContent()
        setNegative()
        setPositive()
    }


    override fun getLayoutId(): Int {
        return Layout.textCommonAdapter
    }

    /**
     * Left empty; view binding happens in show() through setView.
     */
    override fun initDataAndView() {
    }

    /**
     * alsTitle and alsTitleCn go only into click events and alsPosition only into the exposure
     * event; alsPopType gates both.
     */
    fun setAlsMessage(
        alsTitle: String?, alsTitleCn: String?, alsPopType: String?, alsPosition: String?
    ): TextCommonAdapterDialog {
        this.alsTitle = alsTitle
        this.alsTitleCn = alsTitleCn
        this.alsPopType = alsPopType
        this.alsPosition = alsPosition
        return this
    }

    /**
     * The resource string is resolved at call time through the app context, not when the dialog is
     * shown.
     */
    fun setContentText(contentId: Int): TextCommonAdapterDialog {
        this.mContent = AppContextHolder.getAppContext().resources.getString(contentId)
        return this
    }

    fun setContentText(content: String): TextCommonAdapterDialog {
        this.mContent = content
        return this
    }

    /**
     * Passing no color stores null, which setNegative replaces with the default color at show
     * time.
     */
    fun setNegativeText(btnTxtId: Int, negativeTxtColor: Int? = null): TextCommonAdapterDialog {
        this.negativeTxt = AppContextHolder.getAppContext().resources.getString(btnTxtId)
        this.negativeTxtColor = negativeTxtColor
        return this
    }

    fun setNegativeText(btnTxt: String, negativeTxtColor: Int? = null): TextCommonAdapterDialog {
        this.negativeTxt = btnTxt
        this.negativeTxtColor = negativeTxtColor
        return this
    }

    fun setOnClickListener(listener: ClickListener): TextCommonAdapterDialog {
        this.mListener = listener
        return this
    }

    fun setPositiveText(btnTxtId: Int, positiveTxtColor: Int? = null): TextCommonAdapterDialog {
        this.positiveTxt = AppContextHolder.getAppContext().resources.getString(btnTxtId)
        this.positiveTxtColor = positiveTxtColor
        return this
    }

    fun setPositiveText(btnTxt: String, positiveTxtColor: Int? = null): TextCommonAdapterDialog {
        this.positiveTxt = btnTxt
        this.positiveTxtColor = positiveTxtColor
        return this
    }

    fun setTitleText(titleId: Int): TextCommonAdapterDialog {
        this.mTitle = AppContextHolder.getAppContext().resources.getString(titleId)
        return this
    }

    fun setTitleText(title: String): TextCommonAdapterDialog {
        this.mTitle = title
        return this
    }

    /**
     * Makes the window background transparent and rounds the dialog corners with a 16f radius.
     */
    override fun setUiBeforShow() {
        setBackgroundTransparent(true)
        setBackgroundColor(0)
        setDialogRudis(16.0f)
    }

    override fun show() {
        super.show()
        setView()
        if (!mCancelable) {
            setCancelable(mCancelable)
        }
        if (!mCancelableTouchOutside) {
            setCanceledOnTouchOutside(mCancelableTouchOutside)
        }
        if (!alsPopType.isNullLiteral()) {
            val jsonObject = AnalyticsEvent("common_popup_expose")
            // The exposure event uses the visible title mTitle, while the click events use
            // alsTitle.
            jsonObject.putString("\$title", mTitle)
            jsonObject.putString("common_popup_position", alsPosition)
            jsonObject.putString("common_popup_type", alsPopType)
            // If findService returns null, the exposure event is dropped without error.
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(jsonObject)
        }
    }

    interface ClickListener {
        fun onClickNegative()
        fun onClickPositive()
    }
}
