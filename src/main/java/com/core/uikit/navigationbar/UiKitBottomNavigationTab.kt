package com.core.uikit.navigationbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

/**
 * One item of [UiKitBottomNavigationBar]: icon, title and badge, plus the fragment the bar shows
 * for it. The bar sets [position] and calls [onSelect]/[onUnSelect]; the fragment is created from
 * [fragmentClass] on first selection and kept in [fragmentInstance].
 */
class UiKitBottomNavigationTab(context: Context) : FrameLayout(context) {

    var position: Int = -1
    var tabTag: String? = null
    var fragmentClass: Class<out Fragment>? = null
    var fragmentInstance: Fragment? = null

    /** A placeholder item takes its share of the bar but can never be selected. */
    var justPlaceHolder: Boolean = false

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }
    var icon: Int = 0
    var iconSelected: Int = 0
    var textColor: Int = Color.parseColor("#BCBCBC")
    var textColorSelected: Int = Color.parseColor("#FF7575")
    var bgColor: Int = Color.TRANSPARENT
    var bgColorSelected: Int = Color.TRANSPARENT
    var textSize: Float = 10f

    private var isTabSelected = false
    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val badgeView = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        val iconSize = dp(24f)
        column.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        column.addView(
            titleView,
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        badgeView.setTextColor(Color.WHITE)
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        badgeView.gravity = Gravity.CENTER
        badgeView.minWidth = dp(8f)
        badgeView.minHeight = dp(8f)
        badgeView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(8f).toFloat()
            setColor(Color.parseColor("#FF3B30"))
        }
        badgeView.visibility = View.GONE
        addView(
            badgeView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
                leftMargin = dp(14f)
                topMargin = dp(2f)
            }
        )
        render()
    }

    fun setNeedHideTitle(hide: Boolean) {
        titleView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun onSelect() {
        isTabSelected = true
        render()
    }

    fun onUnSelect() {
        isTabSelected = false
        render()
    }

    /**
     * Shows the badge: a null or empty text shows a plain dot, any other text is written in it.
     * show = false hides it.
     */
    fun setBadge(show: Boolean, text: String? = null) {
        badgeView.text = text ?: ""
        badgeView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun render() {
        val res = if (isTabSelected && iconSelected != 0) iconSelected else icon
        if (res != 0) iconView.setImageResource(res) else iconView.setImageDrawable(null)
        iconView.visibility = if (res != 0) View.VISIBLE else View.GONE
        titleView.setTextColor(if (isTabSelected) textColorSelected else textColor)
        // the title shrinks to the tab's width (eight tabs share the bar), up to its size
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            titleView, 6, (if (res != 0) textSize else textSize + 4f).toInt(), 1, TypedValue.COMPLEX_UNIT_SP
        )
        setBackgroundColor(if (isTabSelected) bgColorSelected else bgColor)
    }

    /** Applies the looks again after the fields were changed. */
    fun refresh() = render()

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
