/*
 * Builds a settings-style row on a ConstraintLayout. initView inflates the member_mine_item
 * binding into this view and, when XML attributes are given, reads them to set the start and end
 * icons, name, value text, divider, red dot, arrow and check box. Public setters change the same
 * parts at runtime through that binding, and every access uses safe calls, so a call made while
 * mBinding is null does nothing. getValue reads back the text set by showValueTips, not the item
 * name.
 */
package com.member.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.member.common.databinding.GalleryItemBinding
import app.image.ImageLoader
import app.member.Layout
import member.StyleableRes
import text.isNullLiteral

class ItemInfoView : ConstraintLayout {

    /**
     * Set by initView, which each constructor calls, and then used by every member to reach the
     * row's views.
     */
    private var mBinding:GalleryItemBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Only this constructor passes attributes, so XML styling applies only to rows inflated from a
     * layout file.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    /**
     * Replaces any earlier checked-change listener; calling it with no argument installs a
     * listener that does nothing rather than removing it.
     */
    fun addCheckListener(listener: ((button: CompoundButton, check: Boolean)-> Unit)? = null){
        mBinding?.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.invoke(buttonView, isChecked)
        }
    }

    /**
     * Changing isChecked here fires the listener set by addCheckListener whenever the state
     * actually changes.
     */
    fun check(check: Boolean){
        mBinding?.checkBox?.isChecked = check
    }

    /**
     * Returns "" when there is no binding or text; showValueTips(null) hides the title but keeps
     * its old text, so that old text is still returned.
     */
    fun getValue()= mBinding?.title?.text?.toString()?:""

    fun initView(context: Context, attributeSet: AttributeSet? = null) {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), Layout.member_mine_item, this, true)
        // With no attributes, each part keeps the state defined in the layout.
        attributeSet?.apply {
            context.obtainStyledAttributes(this, StyleableRes.ItemInfoView).run {
                showIcon(getDrawable(StyleableRes.icon))
                showIconEnd(getDrawable(StyleableRes.iconEnd))
                val itemName = getText(StyleableRes.itemName)
                // Keeps a missing value as null so showValueTips hides the value text; otherwise
                // converts the CharSequence to String.
                val valueTips = getText(StyleableRes.valueTips).run {
                    if (this == null) return@run null else toString()
                }
                val redDot = getBoolean(StyleableRes.redDot, false)
                val line = getBoolean(StyleableRes.line,false)
                // When an attribute is absent, the arrow defaults to shown and the divider, red
                // dot and check box default to hidden.
                val arrow = getBoolean(StyleableRes.arrow, true)
                val check = getBoolean(StyleableRes.check,false)

                showItemName(itemName?.toString())
                showValueTips(valueTips)
                showLine(line)
                showRedDot(redDot)
                showArrow(arrow)
                showCheck(check)
                // The TypedArray must not be read after recycle, so this comes after every get
                // call.
                recycle()
            }
        }
    }


    fun setClickListener(clickListener: OnClickListener){
        mBinding?.container?.setOnClickListener(clickListener)
    }

    /**
     * Colors the item name (subtitle), not the value text; Color.parseColor throws
     * IllegalArgumentException for a string it can't parse, such as "#12".
     */
    fun setItemTextColor(color: String){
        mBinding?.subtitle?.setTextColor(Color.parseColor(color))
    }


    fun showArrow(isVisible: Boolean){
        // INVISIBLE keeps the arrow's space, so hiding it doesn't shift the row, unlike the GONE
        // used by the other toggles.
        mBinding?.cover?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }


    fun showCheck(show: Boolean){
        mBinding?.checkBox?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * A null drawable only hides the icon with GONE; the previous drawable stays set on the view.
     */
    fun showIcon(drawable: Drawable?){
        if (drawable!=null){
            mBinding?.play?.visibility = View.VISIBLE
            mBinding?.play?.setImageDrawable(drawable)
        }else{
            mBinding?.play?.visibility = View.GONE
        }

    }

    fun showIconEnd(drawable: Drawable?){
        if (drawable!=null){
            mBinding?.close?.visibility = View.VISIBLE
            mBinding?.close?.setImageDrawable(drawable)
        }else{
            mBinding?.close?.visibility = View.GONE
        }
    }

    fun showIconEnd(url: String?, iconWidth: Int? = null, iconHeight: Int? = null){
        if (url.isNullLiteral()){
            mBinding?.close?.visibility = View.GONE
        }else{
            // The icon size is only applied when both dimensions are given
            if (iconWidth!=null && iconHeight!=null){
                mBinding?.close?.run {
                    layoutParams?.apply {
                        width = iconWidth
                        height = iconHeight
                    }
                }
            }
            mBinding?.close?.visibility = View.VISIBLE
            ImageLoader.loadUrlWithCallback(mBinding?.close, url)
        }
    }
    fun showItemName(itemName: String?){
        mBinding?.subtitle?.text = itemName
    }

    fun showLine(show: Boolean) {
        mBinding?.divider?.visibility = if (show) View.VISIBLE else View.GONE
    }


    fun showRedDot(show: Boolean) {
        mBinding?.shadow?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * italic is nullable: only true picks the first color, while false or null picks the second;
     * each non-null call sets the color again.
     */
    fun showValueTips(valueTips: String?,italic: Boolean? = false){
        if (valueTips==null){
            mBinding?.title?.visibility = View.GONE
        }else{
            mBinding?.title?.visibility = View.VISIBLE
            mBinding?.title?.text = valueTips
            mBinding?.title?.setTextColor(Color.parseColor(if (italic == true) "#8A8A8A" else "#C2C2C2"))
        }
    }

}
