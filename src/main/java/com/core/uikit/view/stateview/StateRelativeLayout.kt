package com.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.ui.style.ViewShapeStyler

/**
 * RelativeLayout whose background is a shape per state (normal, pressed, disabled), with corners,
 * stroke and gradient read from the state-view attributes by ViewShapeStyler.
 */
open class StateRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val styler = ViewShapeStyler()

    init {
        styler.applyToView(attrs, defStyleAttr, this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        styler.refreshCircle()
    }

    fun setNormalBackgroundColor(color: Int) = styler.setNormalFillColor(color)

    fun setNormalStrokeColor(color: Int) = styler.setNormalStrokeColor(color)

    fun setNormalStrokeWidth(width: Int) = styler.setNormalStrokeWidth(width)
}
