/*
 * Shows a titled, seven-column grid of emoji entries and reports taps to a selection listener.
 * Construction inflates the layout, picks the title by type, and attaches one touch listener to
 * the grid. setList later fills the list that the adapter shares by reference. A long press opens
 * a popup preview above the pressed cell. While that preview is showing, dragging onto other cells
 * moves it, and mLastPosition suppresses repeat updates for the same cell.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.databinding.EmojiLayoutBinding
import app.res.LayoutRes
import app.res.StringRes
import app.res.getLog
import com.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.core.uikit.emoji.adapter.EmojiListAdapter
import com.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.core.uikit.emoji.bean.EmojiCustom

class UiKitEmojiBasePreviewView : RelativeLayout {
    private val TAG: String = UiKitEmojiBasePreviewView::class.java.simpleName
    private val binding: EmojiLayoutBinding? by lazy {
        EmojiLayoutBinding.bind(inflate(context, LayoutRes.emojiPreview, this))
    }
    private var manager: EmojiGridLayoutManager? = null
    private var adapter: EmojiListAdapter? = null
    private var list: ArrayList<EmojiCustom>? = null
    private var popupView: UiKitEmojiPopupView? = null
    /**
     * Starts at -1, below any valid position, so the first move over any cell counts as a change.
     */
    private var mLastPosition = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?, value: Int? = null) : this(context, null, type, listener, value)
    constructor(context: Context, attrs: AttributeSet?, type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?, value: Int? = null) : this(context, attrs, 0, type, listener, value) {

    }

    /**
     * Only this constructor runs init, and the attribute constructors reach it by delegation. The
     * single-Context constructor leaves the view with no adapter, list or title.
     */
    constructor(context: Context, attrs: AttributeSet?, deStyleAttr: Int, type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?, value: Int? = null) : super(context, attrs, deStyleAttr) {
        init(type, listener, value)
    }

    private fun init(type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?, value: Int? = null) {
        list = ArrayList()
        binding?.titleView?.visibility = View.VISIBLE
        if (type == UiKitEmojiLayout.EmojiType.LATELY) {
            binding?.titleView?.text = context.resources.getString(StringRes.lately)
        } else {
            binding?.titleView?.text = context.resources.getString(StringRes.all)
        }
        // The adapter receives this same list instance, which setList changes in place, so the
        // adapter never has to be replaced when the data changes.
        adapter = EmojiListAdapter(context, list!!, listener, true)
        // Seven columns, with the manager's own scrolling turned off.
        manager = EmojiGridLayoutManager(context, 7)
        manager?.setScrollEnabled(false)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(binding?.recyclerView) {
            override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                // A null holder falls back to 0, and a detached holder gives a negative position,
                // which the range check below rejects.
                val position = holder?.bindingAdapterPosition ?: 0
                getLog().e(TAG, "recyclerView onItemClick position = $position")
                if (listener != null && list != null && position >= 0 && position < list!!.size) {
                    listener.onEmojiSelected(list!![position])
                }
            }

            override fun onLongClick(holder: RecyclerView.ViewHolder?) {
                // No long-press preview when value is 1
                if (value == null || value != 1) {
                    val position = holder?.bindingAdapterPosition ?: 0
                    getLog().e(TAG, "recyclerView onLongClick position = $position")
                    val rect = Rect()
                    holder?.itemView?.getGlobalVisibleRect(rect)
                    if (list != null && position >= 0 && position < list!!.size) {
                        showPopup(rect, list!![position])
                    }
                }
            }

            override fun onMove(holder: RecyclerView.ViewHolder?) {
                // Fires as the finger slides. The preview is replaced only when the cell differs
                // from the last one seen and a popup is already open, so moving alone never opens
                // a preview.
                val position = holder?.adapterPosition ?: 0
                getLog().e(TAG, "recyclerView onMove position = $position")
                if (position != mLastPosition) {
                    mLastPosition = position
                    if (popupView != null && popupView!!.isShowing) {
                        val rect = Rect()
                        holder?.itemView?.getGlobalVisibleRect(rect)
                        if (list != null && position >= 0 && position < list!!.size) {
                            showPopup(rect, list!![position])
                        }
                    }
                }
            }
        })
    }

    /**
     * Keeps at most one popup by dismissing the old one first. The new one is anchored at the
     * cell's horizontal centre and top edge, in screen coordinates from getGlobalVisibleRect.
     */
    private fun showPopup(rect: Rect, custom: EmojiCustom) {
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView!!.setRecycleManager(manager)
        popupView?.setEmojiCustom(custom)
        popupView?.setEmojiWH(36f, 36f)
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
        // Asks the grid's parents not to intercept the ongoing gesture, so the drag keeps reaching
        // onMove while the preview is open.
        binding?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Replaces the contents in place and refreshes the whole adapter. An empty input clears the
     * grid and hides the title: setList(ArrayList()) leaves zero cells and no title.
     */
    fun setList(list: ArrayList<EmojiCustom>) {
        this.list?.clear()
        this.list?.addAll(list)
        adapter?.notifyDataSetChanged()
        val empty: Boolean = list.isEmpty()
        if (empty) {
            binding?.titleView?.visibility = View.GONE
        } else {
            binding?.titleView?.visibility = View.VISIBLE
        }
    }

}
