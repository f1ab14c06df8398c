/*
 * Draws a row of three clickable tab layouts, one styled as selected (white bold 16sp text,
 * visible indicator) and the other two as unselected (grey 14sp text, hidden indicator). Each
 * click handler restyles all three tabs, stores the matching type constant and then notifies the
 * registered TabSelectListener. reset() runs from init, so the skin tab is shown as selected and
 * the handlers are attached before any click can arrive.
 */
package com.core.uikit.view.makeup.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.core.uikit.databinding.FuTabViewBinding
import app.res.ColorRes
import app.res.LayoutRes
import com.google.android.material.imageview.ShapeableImageView

class FuTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

  private var listener: TabSelectListener? = null
  /**
   * Starts at -1 so the first click on any tab counts as a change; reset() restyles skin as
   * selected and returns this value to -1.
   */
  private var type = -1
  private var binding: FuTabViewBinding? = null

  init {
    // Inflating with this view as root attaches the layout, and bind() then finds the tab views in
    // it; reset() needs those views, so it must run after this line.
    binding = FuTabViewBinding.bind(inflate(context, LayoutRes.view_fu_tab, this))
    reset()
  }

  /**
   * setOnClickListener replaces any earlier listener, so calling this again from reset() does not
   * stack handlers. Each handler checks type first, so a repeat click on the current tab neither
   * restyles nor calls the listener.
   */
  private fun initListener() {
    binding?.tabSkin?.setOnClickListener {
      if (type == FU_TAB_TYPE_SKIN) {
        return@setOnClickListener
      } else {
        // The view passed to the handler is the clicked tab layout, so it is the one styled as
        // selected.
        setSelectState(it as? LinearLayout)
        setUnSelectState(binding?.tabStyle)
        setUnSelectState(binding?.tabFilter)
        type = FU_TAB_TYPE_SKIN
        listener?.onTabSelected(FU_TAB_TYPE_SKIN)
      }
    }

    binding?.tabStyle?.setOnClickListener {
      if (type == FU_TAB_TYPE_STYLE) {
        return@setOnClickListener
      } else {
        setSelectState(it as? LinearLayout)
        setUnSelectState(binding?.tabSkin)
        setUnSelectState(binding?.tabFilter)
        type = FU_TAB_TYPE_STYLE
        listener?.onTabSelected(FU_TAB_TYPE_STYLE)
      }
    }

    binding?.tabFilter?.setOnClickListener {
      if (type == FU_TAB_TYPE_FILTER) {
        return@setOnClickListener
      } else {
        setSelectState(it as? LinearLayout)
        setUnSelectState(binding?.tabSkin)
        setUnSelectState(binding?.tabStyle)
        type = FU_TAB_TYPE_FILTER
        listener?.onTabSelected(FU_TAB_TYPE_FILTER)
      }
    }

  }

  //设置选中状态
  private fun setSelectState(layout: LinearLayout?) {
    // Child 0 of the tab layout is expected to be the label and child 1 the indicator; if a child
    // has another type, the cast gives null and that part is left unchanged.
    val textView = layout?.getChildAt(0) as? TextView
    textView?.setTextColor(Color.WHITE)
    textView?.textSize = 16f
    textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

    val secondChild = layout?.getChildAt(1)
    val img: View? = if (secondChild is ShapeableImageView) secondChild else null
    // The indicator colour is set on every select, while unselect only hides the indicator and
    // leaves its colour alone.
    img?.setBackgroundColor(resources.getColor(ColorRes.fu_tab_indicator))
    img?.visibility = View.VISIBLE
  }

  //设置除选中状态外的另两种状态
  private fun setUnSelectState(layout: LinearLayout?) {
    val textView = layout?.getChildAt(0) as? TextView
    textView?.setTextColor(Color.parseColor("#989898"))
    textView?.textSize = 14f
    textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    val secondChild = layout?.getChildAt(1)
    val img: View? = if (secondChild is ShapeableImageView) secondChild else null
    // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
    img?.visibility = View.INVISIBLE
  }

  //重置 默认 皮肤 选中状态
  fun reset(){
    setSelectState(binding?.tabSkin)
    setUnSelectState(binding?.tabStyle)
    setUnSelectState(binding?.tabFilter)
    type = -1
    initListener()
  }

  //设置选中回调
  interface TabSelectListener {
    fun onTabSelected(type: Int)
  }

  /**
   * Only one listener is held, and a later call replaces it; clicks made before any call still
   * restyle the tabs.
   */
  fun setOnFuTabViewListener(tabSelectListener: TabSelectListener) {
    listener = tabSelectListener
  }

  companion object {
    //tab类别
    const val FU_TAB_TYPE_SKIN = 0
    const val FU_TAB_TYPE_MAKEUP = 1
    const val FU_TAB_TYPE_STYLE = 2
    const val FU_TAB_TYPE_FILTER = 3
  }
}
