/*
 * Describes one tab: its id, label, normal and selected icons, text and background colours, text
 * size, the Fragment class it shows, and badge data. Only id and fragmentClass lack defaults, so
 * every instance must supply them, and all fields stay mutable after construction.
 */
package app.tabs

import android.graphics.Color
import androidx.fragment.app.Fragment

data class TabConfig(

    /**
     * 用于区分Tab
     */
    var id: Int,

    var tag: String? = null,

    /**
     * Tab 文字
     */
    var name: String? = null,

    /**
     * 默认图标
     */
    var icon: Int = 0,

    /**
     * 选中后的图标
     */
    var iconSelected: Int = 0,

    /**
     * 文字默认颜色
     */
    var textColor: Int = Color.parseColor("#BCBCBC"),

    /**
     * 选中后的文字颜色
     */
    var textColorSelected: Int = Color.parseColor("#FF7575"),

    /**
     * 背景色默认值
     */
    var bgColor: Int = Color.TRANSPARENT,

    /**
     * 选中后的背景色
     */
    var bgColorSelected: Int = Color.TRANSPARENT,

    /**
     * 文字大小
     */
    var textSize: Float = 10f,

    /**
     * 对应的 fragment
     */
    var fragmentClass: Class<out Fragment>,

    /**
     * 是否显示小红点或者角标
     */
    var showBadge: Boolean = false,

    var badge: String? = null,

    var img: String? = null,

)
