/*
 * Keeps a copy of the gift list along with the list orientation, item width and an optional row
 * limit. For each position it decides whether the subclass binds a gift or a blank cell. bind must
 * run before rows are bound, because it supplies the context and orientation. onBindViewHolder
 * applies the width first and then dispatches to bindGiftItem or bindBlankItem.
 */
package app.gift.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.type.PageType
import app.gift.giftPanelLogger
import com.core.common.bean.gift.Gift
import gift.panel.GiftListView

/** Base adapter contract for gift list rendering. */
abstract class BaseGiftAdapter<T : RecyclerView.ViewHolder> : GiftListView.GiftListAdapter<T>() {
    protected val gifts: MutableList<Gift> = mutableListOf()
    /**
     * Stays -1 until setItemWidth runs, which is the value Android layout params read as
     * MATCH_PARENT.
     */
    protected var itemWidth = -1
    private var orientation = GiftListView.ListOrientation.HORIZONTAL
    private var limit = 0

    private var context: Context? = null
    private var listener: GiftListView.GiftItemListener? = null
    private var extraInfo: PageType? = null
    private val TAG = BaseGiftAdapter::class.java.simpleName

    /**
     * Replaces the stored list rather than appending to it, and does not notify the adapter
     * itself.
     */
    override fun bind(
        context: Context,
        gifts: List<Gift>,
        extraInfo: PageType,
        orientation: GiftListView.ListOrientation
    ) {
        giftPanelLogger.debug(
            TAG,
            "setData::${"orientation=${orientation.name} size=${gifts?.size} ".orEmpty()}"
        )
        this.context = context
        this.extraInfo = extraInfo
        this.gifts.clear()
        this.orientation = orientation
        gifts?.let { this.gifts.addAll(it) }
    }

    override fun setItemListener(listener: GiftListView.GiftItemListener?) {
        this.listener = listener
    }

    fun getContext() = context
    fun getListener() = listener
    @JvmName("giftList") fun getGifts() = gifts
    fun setLimit(limit: Int) {
        this.limit = limit
    }

    /**
     * A positive limit fixes the row count. With limit 8 and 5 gifts, rows 5 to 7 bind as blanks.
     * With limit 3, only the first 3 gifts show.
     */
    override fun getItemCount() = if (this.limit > 0) this.limit else gifts.size
    @JvmName("changeItemWidth") fun setItemWidth(width: Int) {
        this.itemWidth = width
    }

    protected abstract fun bindBlankItem(holder: T)
    protected abstract fun bindGiftItem(holder: T, position: Int)

    fun applyItemWidth(view: View) {
        val layoutParam = view.layoutParams
        layoutParam.width = itemWidth
        view.layoutParams = layoutParam
        giftPanelLogger
            .warn(TAG, "onBindViewHolder :: itemWidth = $itemWidth")
    }

    override fun onBindViewHolder(
        holder: T,
        position: Int
    ) {
        // Width is forced only for the two horizontal orientations; other orientations keep the
        // inflated width.
        when (orientation) {
            GiftListView.ListOrientation.HORIZONTAL,
            GiftListView.ListOrientation.HORIZONTAL_LINE -> applyItemWidth(holder.itemView)
            else -> {}
        }

        // The size check guards the index, and a gift with a null or non-positive id renders as
        // blank.
        if (position < gifts.size && gifts[position]?.id ?: 0 > 0) {
            giftPanelLogger
                .warn(TAG, "onBindViewHolder:: position=$position showItem")
            bindGiftItem(holder, position)
        } else {
            giftPanelLogger.warn(TAG, "onBindViewHolder:: position=$position showBlankItem")
            bindBlankItem(holder)
        }
    }
}
