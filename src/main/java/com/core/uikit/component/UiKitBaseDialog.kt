package com.core.uikit.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

/**
 * Base of the ui kit's plain dialogs: the content is getLayout() when a subclass builds its view,
 * else the layout getLayoutId(); initDataAndView runs once the content is set, and setUiBeforShow
 * on every show, before the subclass fills in its texts.
 */
abstract class UiKitBaseDialog(context: Context, theme: Int = 0) : Dialog(context, theme) {

    abstract fun getLayoutId(): Int

    open fun getLayout(): View? = null

    abstract fun initDataAndView()

    abstract fun setUiBeforShow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layout = getLayout()
        if (layout != null) setContentView(layout) else setContentView(getLayoutId())
        initDataAndView()
    }

    override fun show() {
        super.show()
        setUiBeforShow()
    }

    /** The window's own background, cleared so the content's rounded background shows. */
    fun setBackgroundTransparent(transparent: Boolean) {
        if (transparent) window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private val contentBackground = GradientDrawable()

    /** Colour and corner radius (px) of the content's background. */
    fun setBackgroundColor(color: Int) {
        contentBackground.setColor(color)
        (findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0))?.background = contentBackground
    }

    fun setDialogRudis(radius: Float) {
        contentBackground.cornerRadius = radius
    }
}
