/*
 * Draws a row of four tabs (skin, makeup, style, filter) and reports which one the user picks.
 * Each tab is a LinearLayout whose first child is a TextView and whose second child is a
 * ShapeableImageView indicator. The constructor inflates and binds the layout, then calls reset,
 * which paints the default look and installs the click handlers. Tapping a tab that is not current
 * highlights it, dims the other three, records it in type and notifies the listener. Tapping the
 * current tab only logs the click for analytics. Taps made before setOnFuTabViewListener is called
 * change only the look.
 */
package com.live.makeup.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.live.makeup.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.live.makeup.databinding.FuTabViewBinding

class FuTabView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here. Property initializers run before this body, so the
     * binding assigned here is not reset to null afterwards, and reset sees it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as root attaches the inflated layout to this view and returns this view,
        // and bind finds the tab children in it.
        val view = inflate(context, R.layout.layout_fu_beauty_tab, this)
        binding = FuTabViewBinding.bind(view)
        reset()
    }

    /**
     * These values are what onTabSelected receives and what type is compared against.
     */
    companion object {
        /**
         * 标签类型  0皮肤 1美妆 2风格 3滤镜
         */
        const val FU_TAB_TYPE_SKIN = 0
        const val FU_TAB_TYPE_MAKEUP = 1
        const val FU_TAB_TYPE_STYLE = 2
        const val FU_TAB_TYPE_FILTER = 3
    }

    private var binding: FuTabViewBinding? = null
    private var listener: TabSelectListener? = null
    /**
     * -1 means no tab has been chosen by a click; reset paints skin as selected and sets this back
     * to -1, so the next tap on any tab re-applies the state and notifies.
     */
    private var type = -1

    /**
     * Each call replaces the previous click listener on every tab, so calling reset repeatedly
     * does not stack handlers.
     */
    private fun initListener() {
        binding?.tabSkin?.setOnClickListener {
            /**
             * 如果当前已经选中，就直接返回
             */
            if (type == FU_TAB_TYPE_SKIN) {
                // A repeated tap on the current tab is still logged, but the look stays as it is
                // and the listener is not notified.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // If the clicked view is not a LinearLayout, the cast gives null and no highlight is
            // drawn, but type and the notification still update.
            setSelectState(it as? LinearLayout)
            setUnSelectState(binding?.tabMakeup)
            setUnSelectState(binding?.tabStyle)
            setUnSelectState(binding?.tabFilter)
            type = FU_TAB_TYPE_SKIN
            // The listener is notified only after every tab's look and type are updated.
            listener?.onTabSelected(FU_TAB_TYPE_SKIN)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.tabMakeup?.setOnClickListener {
            if (type == FU_TAB_TYPE_MAKEUP) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            setSelectState(it as? LinearLayout)
            setUnSelectState(binding?.tabSkin)
            setUnSelectState(binding?.tabFilter)
            setUnSelectState(binding?.tabStyle)
            type = FU_TAB_TYPE_MAKEUP
            listener?.onTabSelected(FU_TAB_TYPE_MAKEUP)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.tabStyle?.setOnClickListener {
            if (type == FU_TAB_TYPE_STYLE) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            setSelectState(it as? LinearLayout)
            setUnSelectState(binding?.tabSkin)
            setUnSelectState(binding?.tabFilter)
            setUnSelectState(binding?.tabMakeup)
            type = FU_TAB_TYPE_STYLE
            listener?.onTabSelected(FU_TAB_TYPE_STYLE)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.tabFilter?.setOnClickListener {
            if (type == FU_TAB_TYPE_FILTER) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            setSelectState(it as? LinearLayout)
            setUnSelectState(binding?.tabSkin)
            setUnSelectState(binding?.tabStyle)
            setUnSelectState(binding?.tabMakeup)
            type = FU_TAB_TYPE_FILTER
            listener?.onTabSelected(FU_TAB_TYPE_FILTER)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Depends on the child order inside each tab; children of any other type are skipped by the
     * safe casts.
     */
    private fun setSelectState(layout: LinearLayout?) {
        val tv = layout?.getChildAt(0) as? TextView
        tv?.setTextColor(Color.WHITE)
        tv?.textSize = 16f
        tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val img = layout?.getChildAt(1) as? ShapeableImageView
        img?.visibility = VISIBLE
    }

    private fun setUnSelectState(layout: LinearLayout?) {
        val tv = layout?.getChildAt(0) as? TextView
        // #66FFFFFF is white at alpha 0x66 (102 of 255), about 40% opacity.
        tv?.setTextColor(Color.parseColor("#66FFFFFF"))
        tv?.textSize = 14f
        tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        val img = layout?.getChildAt(1) as? ShapeableImageView
        // INVISIBLE keeps the indicator's space, so the tab does not shift size between states.
        img?.visibility = INVISIBLE
    }

    /**
     * This method is public so callers can return the row to its default look; it also reinstalls
     * the click handlers.
     */
    fun reset() {
        setSelectState(binding?.tabSkin)// 默认选择皮肤
        setUnSelectState(binding?.tabMakeup)
        setUnSelectState(binding?.tabStyle)
        setUnSelectState(binding?.tabFilter)
        type = -1
        initListener()
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnFuTabViewListener(listener: TabSelectListener) {
        this.listener = listener
    }

    /**
     * Being a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface TabSelectListener {
        fun onTabSelected(type: Int)
    }
}
