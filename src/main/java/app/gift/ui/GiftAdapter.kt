/*
 * Binds each gift cell of the gift panel: the icon or animated svga, the name, the count or price
 * text, the description badge and click handling. BaseGiftAdapter's onBindViewHolder routes each
 * position to bindGiftItem or bindBlankItem. bindGiftItem runs bindGift for text and colors, then
 * bindSvga for the icon or effect. bindSvga stores the effect file path in the EffectView's tag,
 * which the attach and detach callbacks read to restart and stop the animation as cells scroll.
 * The selected flag from setDisplayEnabled is shared by all cells.
 */
package app.gift.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.panel.databinding.GiftPanelBinding
import com.business.gift.panel.databinding.GiftPanelBindingImpl
import app.file.FenraRiaUtil
import app.gift.GiftDownloadTracker
import app.gift.resources.GiftColorRes
import app.gift.giftPanelLogger
import app.gift.GiftPanelLayouts
import app.gift.resources.SeatIconRes
import app.image.ImageLoader
import com.business.gift.common.widget.GiftRepeatClickView
import com.core.common.bean.gift.Gift
import com.core.uikit.view.effect.EffectView
import com.core.uikit.view.stateview.StateTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File

class GiftAdapter : BaseGiftAdapter<GiftAdapter.GiftViewHolder>() {
    private val TAG = GiftAdapter::class.java.simpleName

    // Picks the alternate name and price text colors
    private var selected: Boolean = false

    /**
     * Looks up each child view of the binding once, so rebinding a recycled holder reuses the same
     * references.
     */
    class GiftViewHolder(item: GiftPanelBinding) : RecyclerView.ViewHolder(item.root) {
        private val itemLayout: LinearLayout = item.infoLayout
        private val giftImage: ImageView = item.iconView
        private val effectView: EffectView = item.effectView
        private val descView: TextView = item.nameText
        private val numberView: TextView = item.countText
        private val leftTopNumView: TextView = item.titleView
        private val exclusiveDescView: TextView = item.marqueeView
        private var repeatClickView: GiftRepeatClickView = item.repeatClickView
        private var nameplateTagView: StateTextView = item.stateText
        private var boxImageView: ImageView = item.badgeView

        fun getBoxImage(): ImageView = boxImageView
        fun getDescView(): TextView = descView
        fun getExclusiveDescView(): TextView = exclusiveDescView
        fun getGiftImage(): ImageView = giftImage
        fun getItemLayout(): LinearLayout = itemLayout
        fun getLeftTopNumView(): TextView = leftTopNumView
        fun getNameplateTagView(): StateTextView = nameplateTagView
        fun getNumberView(): TextView = numberView
        fun getRepeatClickView(): GiftRepeatClickView = repeatClickView
        fun getEffectView(): EffectView = effectView
    }

    /**
     * Tells the listener, if one is set, which gift and position were picked, then reports the
     * click to the Sensors Data tracker.
     */
    @SensorsDataInstrumented
    fun onGiftClick(
        gift: Gift,
        position: Int,
        view: View
    ) {
        getListener()?.onGiftSelected(gift, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Affects only cells bound afterwards; nothing here rebinds the visible ones.
     */
    override fun setDisplayEnabled(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Views are set on both sides of each choice because a recycled holder still carries the
     * previous gift's state.
     */
    fun bindGift(holder: GiftViewHolder, gift: Gift) {
        holder.getItemLayout().isSelected = gift.isSelected
        // The corner badge shows only for a selected gift whose count exceeds 1. Count 3 reads x3,
        // while count 1 hides the badge.
        holder.getLeftTopNumView().visibility =
            if (gift.isSelected && gift.count > 1) View.VISIBLE else View.GONE
        holder.getLeftTopNumView().text = String.format("x%s", gift.count)
        holder.getGiftImage().visibility = View.VISIBLE
        ImageLoader.loadUrlAnimated(holder.getGiftImage(), gift.icon_url, SeatIconRes.placeholderIcon)
        holder.getDescView().visibility = View.VISIBLE
        holder.getDescView().text = gift.name
        holder.getBoxImage().visibility =
            if (gift.gift_type == Gift.boxGiftType()) View.VISIBLE else View.GONE

        // Colors are applied only when bind has supplied a context.
        if (this.selected) {
            getContext()?.let {
                holder.getDescView().setTextColor(ContextCompat.getColor(it, GiftColorRes.selectedNameColor))
                holder.getNumberView().setTextColor(ContextCompat.getColor(it, GiftColorRes.selectedCountColor))
            }
        } else {
            getContext()?.let {
                holder.getDescView().setTextColor(ContextCompat.getColor(it, GiftColorRes.normalNameColor))
                holder.getNumberView().setTextColor(ContextCompat.getColor(it, GiftColorRes.normalCountColor))
            }
        }
        holder.getNumberView().visibility = View.VISIBLE

        // An owned amount takes priority over price, so have_count 2 shows x2 with no icon.
        // Otherwise the price icon is shown. A selected gift with count above 1 shows price times
        // count, so price 10 and count 3 give 10x3. An unselected gift shows only the price.
        holder.getNumberView().text = when {
            gift.isSelected -> when {
                gift.have_count > 0 -> {
                    // The drawable is cleared explicitly because a recycled view may still hold
                    // the price icon.
                    holder.getNumberView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    "x${gift.have_count}"
                }

                else -> {
                    holder.getNumberView().setCompoundDrawablesRelativeWithIntrinsicBounds(SeatIconRes.priceIcon, 0, 0, 0)
                    if (gift.count > 1) "${gift.price}x${gift.count}" else gift.price.toString()
                }
            }

            else -> when {
                gift.have_count > 0 -> {
                    holder.getNumberView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    "x${gift.have_count}"
                }

                else -> {
                    holder.getNumberView().setCompoundDrawablesRelativeWithIntrinsicBounds(SeatIconRes.priceIcon, 0, 0, 0)
                    gift.price.toString()
                }
            }
        }

        // Visibility and text use the same text.isNullLiteral test, so a hidden badge also holds
        // empty text.
        holder.getExclusiveDescView().visibility = if (!text.isNullLiteral(gift.desc)) View.VISIBLE else View.GONE
        holder.getExclusiveDescView().text = if (!text.isNullLiteral(gift.desc)) gift.desc else ""
        // The marquee view's background must be a GradientDrawable, or this cast throws.
        val backgroundDrawable: GradientDrawable = holder.getExclusiveDescView().getBackground() as GradientDrawable
        // Custom colors apply only when both strings are present. A string that Color.parseColor
        // rejects is caught and printed, and any color not yet set by then stays as it was.
        if (!TextUtils.isEmpty(gift.desc_bg) && !TextUtils.isEmpty(gift.desc_color)) {
            try {
                holder.getExclusiveDescView().setTextColor(Color.parseColor(gift.desc_color))
                backgroundDrawable.setColor(Color.parseColor(gift.desc_bg))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Without custom colors, the badge gets white text and the default background
            // resource. The background is skipped when no context is bound.
            getContext()?.resources?.getColor(GiftColorRes.defaultDescBgColor)?.let {
                backgroundDrawable.setColor(it)
            }
            holder.getExclusiveDescView().setTextColor(Color.WHITE)
        }
        holder.getExclusiveDescView().setBackground(backgroundDrawable)
    }

    /**
     * Inflates the cell without attaching it to the parent, and sets the item background once per
     * holder instead of on every bind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GiftViewHolder {
        giftPanelLogger.warn(TAG, "onCreateViewHolder:: ")
        val binding: GiftPanelBinding = GiftPanelBindingImpl(null,
            LayoutInflater.from(parent.context).inflate(GiftPanelLayouts.giftItemView, parent, false))
        val viewHolder = GiftViewHolder(binding)
        viewHolder.getItemLayout().setBackgroundResource(SeatIconRes.itemBackground)
        return viewHolder
    }

    /**
     * Restarts an effect that bindSvga started by reading its file path back from the view's tag
     * and resetting the loop count.
     */
    override fun onViewAttachedToWindow(holder: GiftViewHolder) {
        if (holder.getEffectView().visibility == View.VISIBLE) {
            holder.getEffectView().mLoopCount = 0
            val svgaFilePath = holder.getEffectView().getTag() as? String
            giftPanelLogger
                .debug(TAG, "onViewAttachedToWindow:: svgaFilePath=$svgaFilePath")
            if (!text.isNullLiteral(svgaFilePath)) {
                holder.getEffectView().showEffectWithFile(File(svgaFilePath!!))
            }
        }
    }

    /**
     * Stops a visible effect when its cell leaves the window; onViewAttachedToWindow restarts it
     * from the same tag.
     */
    override fun onViewDetachedFromWindow(holder: GiftViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.getEffectView().visibility == View.VISIBLE) {
            val svgaFilePath = holder.getEffectView().getTag() as? String
            giftPanelLogger
                .debug(TAG, "onViewDetachedFromWindow:: svgaFilePath=$svgaFilePath")
            holder.getEffectView().stopEffect()
        }
    }

    /**
     * Empties a padding cell. INVISIBLE views keep their space in the layout while GONE ones do
     * not. Both click listeners are removed so the cell cannot be picked.
     */
    override fun bindBlankItem(holder: GiftViewHolder) {
        holder.getDescView().text = ""
        holder.getGiftImage().visibility = View.INVISIBLE
        holder.getNumberView().text = ""
        holder.getNumberView().visibility = View.INVISIBLE
        holder.getRepeatClickView().visibility = View.INVISIBLE
        holder.getItemLayout().setOnClickListener(null)
        holder.getItemLayout().isSelected = false
        holder.getLeftTopNumView().visibility = View.GONE
        holder.getRepeatClickView().setOnClickListener(null)
        holder.getExclusiveDescView().visibility = View.INVISIBLE
        holder.getEffectView().visibility = View.GONE
        holder.getNameplateTagView().visibility = View.GONE
        holder.getBoxImage().visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindGiftItem(
        holder: GiftViewHolder,
        position: Int
    ) {
        // onBindViewHolder already checks the position against the list size; this line returns
        // early for an empty list.
        if (getGifts().size == 0) {
            return
        }
        val gift = getGifts()[position]

        gift?.let {
            bindGift(holder, it)
            bindSvga(holder, it, position)
        }

        // The repeat view starts hidden, and its click becomes a click on the item layout, so both
        // paths go through onGiftClick.
        holder.getRepeatClickView().setListener(
            object : GiftRepeatClickView.RepeatClickListener {
                override fun onHide() {
                    holder.getRepeatClickView().visibility = View.GONE
                }

                override fun onClick() {
                    holder.getItemLayout().performClick()
                }
            },
        )
        holder.getRepeatClickView().visibility = View.GONE

        // The listener captures the position at bind time, and that is the position onGiftClick
        // reports.
        holder.getItemLayout().setOnClickListener { view ->
            onGiftClick(gift, position, view)
        }
    }

    /**
     * Shows the avatar gift's svga when its file is available,
     * otherwise shows the icon and requests the gift resource.
     */
    fun bindSvga(
        holder: GiftViewHolder,
        gift: Gift,
        position: Int
    ) {
        // Only avatar-category gifts look for an effect file. For gift id 42, the file is
        // avatar_gift_id_42.svga under svga_res.
        if (gift.category == Gift.getAvatarType()) {
            val svgaName: String = "avatar_gift_id_${gift.id}.svga"
            val svgaFilePath: String = FenraRiaUtil.resolveExistingFile(
                getContext(),
                "svga_res${File.separator}$svgaName",
            )
            // The effect is shown when its file exists; otherwise the static icon shows and a
            // download is requested.
            val showSvga = !TextUtils.isEmpty(svgaFilePath) && File(svgaFilePath).exists()
            giftPanelLogger.debug(
                TAG,
                "showSvga:: showSvga exist = $showSvga , gift_id = ${gift.id} svgaName=$svgaName position=$position",
            )
            if (showSvga) {
                holder.getGiftImage().visibility = View.GONE
                holder.getEffectView().visibility = View.VISIBLE
                holder.getEffectView().mLoopCount = 0
                // The tag keeps the path so onViewAttachedToWindow can replay the effect.
                holder.getEffectView().setTag(svgaFilePath)
                holder.getEffectView().showEffectWithFile(File(svgaFilePath))
            } else {
                holder.getGiftImage().visibility = View.VISIBLE
                holder.getEffectView().visibility = View.GONE
                // Requests the resource by gift id; this bind keeps showing the static icon.
                GiftDownloadTracker.getStore().downSingleFenraRia(gift.id.toString(), true)
            }
        } else {
            // Non-avatar gifts always show the static icon and hide the effect and the nameplate
            // tag.
            holder.getGiftImage().visibility = View.VISIBLE
            holder.getEffectView().visibility = View.GONE
            holder.getNameplateTagView().visibility = View.GONE
        }
    }
}
