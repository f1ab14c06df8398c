/*
 * Shows GIF emoji thumbnails in a four-column grid and turns touches on that grid into actions. A
 * tap passes the tapped GIF's `origin?.gif` to the click listener. A long press opens a preview
 * popup above the touched cell. Dragging while the popup is showing moves it to the cell under the
 * finger. The view and its adapter share one `list` instance, so `setList` refills it in place and
 * then notifies the adapter. At most one popup is held at a time, because `showPopup` dismisses
 * the previous one before it creates the next.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.databinding.EmojiItemBinding
import com.core.uikit.databinding.UiKitEmojiGifBinding
import app.image.ImageLoader
import app.res.LayoutRes
import app.res.getLog
import com.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.core.uikit.emoji.bean.EmojiGif

class UiKitEmojiGifView : RelativeLayout {

    private val TAG = UiKitEmojiGifView::class.java.simpleName
    /**
     * Inflating with `this` as the root attaches the layout to this view the first time `binding`
     * is read, which happens in `init`.
     */
    private val binding: UiKitEmojiGifBinding? by lazy {
        UiKitEmojiGifBinding.bind(View.inflate(context, LayoutRes.uikit_emoji_gif_view, this))
    }
    private var adapter: GifAdapter? = null
    private var list = ArrayList<EmojiGif>()
    private var manager: EmojiGridLayoutManager? = null
    /**
     * Holds the last cell a move event acted on, so repeated move events over the same cell do no
     * work. The shown code never sets it back to -1.
     */
    private var mLastPosition = -1
    private var popupView: UiKitEmojiPopupView? = null

    /**
     * Sets up the grid like the other constructor, with no click listener.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, clickListener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        init(clickListener)
    }

    private fun init(clickListener: UiKitEmojiNormalView.EmojiClickListener?) {
        adapter = GifAdapter(context, list, clickListener)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)

        // Kept in a field because `showPopup` hands this same manager to each popup it creates.
        manager = EmojiGridLayoutManager(context, 4)
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(binding?.recyclerView) {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
                // A null holder counts as position 0, and a holder with no adapter position gives
                // -1, which the check below rejects.
                val position = viewHolder?.adapterPosition ?: 0
                getLog().e(TAG, "recyclerView onLongClick position = $position")
                if (clickListener != null && list.size > 0 && position >= 0) {
                    val gif = list[position]
                    clickListener.clickEmojiGif(gif.origin?.gif)
                }
            }

            override fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?) {
                val position = viewHolder?.adapterPosition ?: 0
                getLog().e(TAG, "recyclerView onLongClick position = $position")
                // The cell's on-screen bounds are read before the bounds check, and they place the
                // popup.
                val rect = Rect()
                viewHolder?.itemView?.getGlobalVisibleRect(rect)
                if (position < 0 || position >= list.size) return
                showPopup(rect, list[position])
            }

            override fun onItemMove(viewHolder: RecyclerView.ViewHolder?) {
                val position = viewHolder?.adapterPosition ?: 0
                getLog().e(TAG, "recyclerView onMove position = $position")
                if (position < 0 || position >= list.size) return
                // For example, moving within cell 3 again returns here, while moving from cell 3
                // to cell 4 records 4 and repositions a showing popup.
                if (position == mLastPosition) return
                mLastPosition = position
                // Move the preview popup along with the finger while it is showing
                if (popupView?.isShowing == true) {
                    val rect = Rect()
                    viewHolder?.itemView?.getGlobalVisibleRect(rect)
                    showPopup(rect, list[position])
                }
            }
        })
    }

    /**
     * The popup is anchored to `rootView` at the horizontal centre and top edge of the cell's
     * global rect. `requestDisallowInterceptTouchEvent(true)` stops parent views from taking over
     * the gesture, so move events keep reaching the grid while the preview is up.
     */
    private fun showPopup(rect: Rect, gif: EmojiGif) {
        popupView?.let {
            it.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView?.let {
            it.setRecycleManager(manager)
            it.setEmojiGif(gif)
            it.showAtLocation(rootView, rect.centerX(), rect.top)
        }
        binding?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * `items` is the same list object the view refills in `setList`, so `getItemCount` always
     * reflects its current contents.
     */
    class GifAdapter(
        var context: Context?,
        var items: ArrayList<EmojiGif>,
        var clickListener: UiKitEmojiNormalView.EmojiClickListener?
    ) :
        RecyclerView.Adapter<GifAdapter.GifViewHolder>() {

        inner class GifViewHolder(val binding: EmojiItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            /**
             * Inflated without a parent, so no parent layout params apply to the root of each
             * item.
             */
            val binding = EmojiItemBinding.inflate(LayoutInflater.from(parent.context))
            return GifViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            val binding = holder.binding
            val gif = items[position]
            // The bitmap arrives through a callback and is set only if this holder still shows the
            // same thumbnail URL at that time.
            val url = gif.thumb?.gif_still
            binding.imageView.tag = url
            ImageLoader.loadBitmapFromUrl(context, url) { bitmap ->
                if (binding.imageView.tag == url) {
                    binding.imageView.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * A null or empty list leaves the current items in place, so this method can't clear the grid.
     */
    fun setList(list: ArrayList<EmojiGif>?) {
        if (list == null || list.isEmpty()) return
        this.list.clear()
        this.list.addAll(list)
        adapter?.notifyDataSetChanged()
    }

}
