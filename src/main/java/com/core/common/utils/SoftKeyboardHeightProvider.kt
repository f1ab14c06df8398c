package com.core.common.utils

import android.app.Activity
import android.graphics.Rect
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * Reports the soft keyboard's height while the page's own window does not resize: an invisible,
 * full-height popup that resizes with the keyboard; the height is how far its visible frame's bottom
 * rose above the lowest bottom seen (0 when the keyboard is closed).
 */
class SoftKeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    interface OnHeightChangedListener {
        fun onHeightChanged(height: Int)
    }

    interface OnKeyboardHeightListener : OnHeightChangedListener

    interface HeightListener : OnHeightChangedListener

    private val popupView = FrameLayout(activity)
    private var listener: OnHeightChangedListener? = null
    private var maxBottom = 0
    private var lastHeight = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { handleLayout() }

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setListener(listener: OnHeightChangedListener?) {
        this.listener = listener
    }

    /**
     * Shows the popup once the activity's window is attached.
     */
    fun init() {
        val parent = activity.window.decorView
        parent.post {
            if (!isShowing && !activity.isFinishing && parent.windowToken != null) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    override fun dismiss() {
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        listener = null
        super.dismiss()
    }

    private fun handleLayout() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom > maxBottom) maxBottom = rect.bottom
        val keyboardHeight = (maxBottom - rect.bottom).coerceAtLeast(0)
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            listener?.onHeightChanged(keyboardHeight)
        }
    }
}
