/*
 * A two-button dialog whose top and bottom labels and text colors are stored by chainable setters
 * and applied to the layout's buttons only inside show(). After super.show(), setView binds each
 * button, falling back to Colors.defaultTextColor when no color was given. It also wires click
 * handlers that dismiss first and then report which button was pressed to the registered
 * TextTopDialogListener. Setters called after show() do not change the visible buttons until the
 * dialog is shown again.
 */
package com.member.common.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import com.core.common.utils.AppContextHolder
import com.core.uikit.component.UiKitBaseDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import res.Colors
import app.member.Id
import app.member.Layout

class TextTopDialog(context: Context, theme: Int = 0) : UiKitBaseDialog(context, 0) {
    private var topTxt = "Cancel"
    /**
     * Holds a color resource id, not a resolved color. It is turned into a color through
     * resources.getColor when the button is bound, and null means the default color.
     */
    private var topTxtColor: Int? = null
    private var bottomTxt = "Confirm"
    private var bottomTxtColor: Int? = null

    /**
     * Both flags start true and are only pushed to the dialog in show() when false, so by default
     * the base dialog's cancel behaviour is left as it is.
     */
    private var mCancelableTouchOutside = true
    private var mCancelable = true
    private var mListener: TextTopDialogListener? = null

    override fun getLayoutId(): Int {
        return Layout.dialogTextTop
    }

    override fun initDataAndView() {
    }

    fun setTopText(btnTxt: String, topTxtColor: Int? = null): TextTopDialog {
        this.topTxt = btnTxt
        this.topTxtColor = topTxtColor
        return this
    }

    /**
     * The resource id is resolved to a string right away against the application context, not the
     * dialog's context. Only the resulting string is kept.
     */
    fun setTopText(@StringRes btnTxtId: Int, topTxtColor: Int? = null): TextTopDialog {
        this.topTxt = AppContextHolder.getAppContext().resources.getString(btnTxtId)
        this.topTxtColor = topTxtColor
        return this
    }

    fun setBottomText(btnTxt: String, bottomTxtColor: Int? = null): TextTopDialog {
        this.bottomTxt = btnTxt
        this.bottomTxtColor = bottomTxtColor
        return this
    }

    fun setBottomText(@StringRes btnTxtId: Int, bottomTxtColor: Int? = null): TextTopDialog {
        this.bottomTxt = AppContextHolder.getAppContext().resources.getString(btnTxtId)
        this.bottomTxtColor = bottomTxtColor
        return this
    }

    fun setOnClickListener(listener: TextTopDialogListener): TextTopDialog {
        this.mListener = listener
        return this
    }


    override fun setUiBeforShow() {
        setBackgroundTransparent(true)
        setBackgroundColor(0)

        // 圆角
        setDialogRudis(16f)
    }

    /**
     * Binding runs after super.show(), so the buttons show whatever the setters stored up to this
     * point.
     */
    override fun show() {
        super.show()
        setView()
        if (!mCancelable) {
            setCancelable(mCancelable)
        }
        if (!mCancelableTouchOutside) {
            setCanceledOnTouchOutside(mCancelableTouchOutside)
        }
    }

    private fun setView() {
        setTop()
        setBottom()
    }

    private fun setTop() {
        val topBtn = findViewById<Button>(Id.topButton)
        topBtn?.text = topTxt

        // A null color is replaced in the field itself, so later shows reuse the default unless a
        // setter passes a color again.
        if (topTxtColor == null) {
            topTxtColor = Colors.defaultTextColor
        }
        topBtn?.setTextColor(AppContextHolder.getAppContext().resources.getColor(topTxtColor!!))

        // The dialog is dismissed before the listener runs, so the callback always receives an
        // already dismissed dialog.
        topBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismiss()
                mListener?.onTopClick(this@TextTopDialog)
            }
        })

    }

    private fun setBottom() {
        val bottomBtn = findViewById<Button>(Id.bottomButton)
        bottomBtn?.text = bottomTxt

        if (bottomTxtColor == null) {
            bottomTxtColor = Colors.defaultTextColor
        }
        // Same resolution as the top button: a missing color resource id becomes
        // Colors.defaultTextColor before getColor is called.
        bottomBtn?.setTextColor(AppContextHolder.getAppContext().resources.getColor(bottomTxtColor!!))

        bottomBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismiss()
                mListener?.onBottomClick(this@TextTopDialog)
            }
        })
    }

    /**
     * Each callback receives the dialog instance that was clicked, so one listener can serve
     * several dialogs.
     */
    interface TextTopDialogListener {
        fun onTopClick(dialog: TextTopDialog)
        fun onBottomClick(dialog: TextTopDialog)
    }
}
