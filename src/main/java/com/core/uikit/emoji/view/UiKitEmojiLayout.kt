/*
 * Shows one panel of emoji or GIF thumbnails in a RecyclerView, set up once at construction by
 * EmojiType. NORMAL and LATELY panels use a seven-column grid of EmojiCustom items under a title.
 * GIF panels use a four-column grid of URL strings with no title. Callers fill the panel
 * afterwards through setList or setGifList, which refill the backing list in place and notify the
 * matching adapter. In GIF panels a touch listener turns taps into clickEmojiGif callbacks, and
 * turns a long-press followed by a drag into a floating preview that follows the finger from cell
 * to cell.
 */
package com.core.uikit.emoji.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.StringRes
import app.res.getLog
import com.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.core.uikit.emoji.adapter.EmojiListAdapter
import com.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.core.uikit.emoji.bean.EmojiCustom
import com.core.uikit.databinding.EmojiItemBinding
import com.core.uikit.databinding.EmojiLayoutBinding
import app.image.ImageLoader

/**
 * Emoji列表布局
 */
@SuppressLint("ViewConstructor")
class UiKitEmojiLayout : RelativeLayout {
    private val TAG = UiKitEmojiLayout::class.java.simpleName

    /**
     * Inflating with this view as root attaches the layout's children to this RelativeLayout, and
     * the lazy delegate makes the first access inside init do the inflation.
     */
    private val binding by lazy {
        EmojiLayoutBinding.bind(inflate(context, LayoutRes.emojiLayout, this))
    }

    /**
     * Backing list for NORMAL and LATELY panels. It stays null in GIF panels, so there setList
     * only toggles the title's visibility.
     */
    private var list: ArrayList<EmojiCustom>? = null
    /**
     * This list is handed by reference to GifAdapter, so setGifList changes it in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private var gifList = ArrayList<String>()

    private var adapter: EmojiListAdapter? = null
    private var gifAdapter: GifAdapter? = null
    /**
     * Set for every panel type, and passed to each preview by showPopup.
     */
    private var manager: EmojiGridLayoutManager? = null

    private var popupView: UiKitEmojiPopupView? = null

    enum class EmojiType {
        GIF,
        NORMAL,
        LATELY
    }

    /**
     * style is read only in GIF panels, where the value 1 turns off the long-press preview.
     */
    constructor(context: Context, emojiType: EmojiType, clickListener: UiKitEmojiNormalView.EmojiClickListener?, style: Int? = null) : super(context) {
        init(emojiType, clickListener, style)
    }

    /**
     * XML inflation always builds a NORMAL panel and passes no click listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(EmojiType.NORMAL, null)
    }

    private fun init(emojiType: EmojiType, clickListener: UiKitEmojiNormalView.EmojiClickListener?, style: Int? = null) {
        when (emojiType) {
            EmojiType.NORMAL,
            EmojiType.LATELY -> {
                // The list is created before EmojiListAdapter so that the adapter and setList
                // share the same instance.
                list = ArrayList()
                binding?.emojiTitle?.visibility = View.VISIBLE
                if (emojiType == EmojiType.LATELY) {
                    binding?.emojiTitle?.text = context.resources.getString(StringRes.latelyEmoji)
                } else {
                    binding?.emojiTitle?.text = context.resources.getString(StringRes.normalEmoji)
                }
                adapter = EmojiListAdapter(context, list!!, clickListener)
                // Seven columns, so 49 keys, for example, fill exactly seven rows.
                manager = EmojiGridLayoutManager(context, 7)
                manager?.setScrollEnabled(false)
                binding?.emojiRecyclerView?.adapter = adapter
                binding?.emojiRecyclerView?.layoutManager = manager
            }
            EmojiType.GIF -> {
                binding?.emojiTitle?.visibility = View.GONE
                gifAdapter = GifAdapter(context, gifList, clickListener)
                binding?.emojiRecyclerView?.adapter = gifAdapter
                manager = EmojiGridLayoutManager(context, 4)
                binding?.emojiRecyclerView?.layoutManager = manager
                // GIF cells receive clicks from this item touch listener on the RecyclerView;
                // GifAdapter binds no click handlers of its own.
                binding?.emojiRecyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(binding?.emojiRecyclerView) {

                    override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                        // A null holder falls back to index 0.
                        val position = vh?.adapterPosition ?: 0
                        getLog().e(TAG, "recyclerView onItemClick position = $position")
                        if (clickListener != null && gifList.size > 0 && position >= 0) {
                            clickListener.clickEmojiGif(gifList[position])
                        }
                    }

                    override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {
                        // With style 1 the preview never opens, but taps still reach
                        // clickEmojiGif.
                        if (style != null && style == 1) {
                            // 不显示gif动态表情
                            return
                        }
                        val position = vh?.adapterPosition ?: 0
                        getLog().e(TAG, "recyclerView onLongClick position = $position")
                        val rect = Rect()
                        // The rect is taken in screen coordinates because the popup is positioned
                        // against the root view.
                        vh?.itemView?.getGlobalVisibleRect(rect)
                        // The index is checked against gifList before the preview opens.
                        if (position !in gifList.indices) return
                        showPopup(rect, gifList[position])
                    }

                    override fun onItemMove(vh: RecyclerView.ViewHolder?) {
                        val position = vh?.adapterPosition ?: 0
                        getLog().e(TAG, "recyclerView onMove position = $position")
                        // Moves inside the same cell are ignored. Only a change of cell refreshes
                        // the preview, and only while a preview opened by a long-press is still
                        // showing.
                        if (position != mLastPosition) {
                            mLastPosition = position
                            if (popupView != null && popupView?.isShowing == true && position in gifList.indices) {
                                val rect = Rect()
                                vh?.itemView?.getGlobalVisibleRect(rect)
                                showPopup(rect, gifList[position])
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The last cell reported by onItemMove, kept across gestures. It starts at -1, so the first
     * move always counts as a change.
     */
    private var mLastPosition = -1

    /**
     * Replaces any open preview with a new one, centred horizontally on the cell and placed at the
     * cell's top edge, so at most one preview exists at a time.
     */
    private fun showPopup(rect: Rect, emojiUrl: String) {
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView?.setRecycleManager(manager)
        popupView?.setEmojiUrl(emojiUrl)
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
        // Asks the RecyclerView's parents not to intercept the ongoing touch stream, so later move
        // events keep reaching the item listener while the preview is up.
        binding?.emojiRecyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Copies the entries into the shared list instead of keeping the argument, so the caller may
     * go on using its own list.
     */
    fun setGifList(list: ArrayList<String>) {
        this.gifList.clear()
        this.gifList.addAll(list)
        this.gifAdapter?.notifyDataSetChanged()
    }

    /**
     * Wraps each key in a new EmojiCustom. An empty input hides the title, so a LATELY panel with
     * no recent keys shows no heading.
     */
    fun setList(list: ArrayList<String>) {
        this.list?.clear()
        for (emojiKey in list) {
            val custom = EmojiCustom()
            custom.emoji_key = emojiKey
            this.list?.add(custom)
        }
        adapter?.notifyDataSetChanged()
        if (list.isEmpty()) {
            binding?.emojiTitle?.visibility = View.GONE
        } else {
            binding?.emojiTitle?.visibility = View.VISIBLE
        }
    }

    class GifAdapter(
        var context: Context?,
        var items: ArrayList<String>,
        var listener: UiKitEmojiNormalView.EmojiClickListener?
    ) : RecyclerView.Adapter<GifAdapter.GifViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            // The item is inflated without a parent, so the layout params declared on its root in
            // XML are not applied.
            val itemBinding = EmojiItemBinding.inflate(LayoutInflater.from(parent.context))
            return GifViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            val binding = holder.itemBinding
            val item = items[position]
            // The URL is stored as a tag before loading. If the callback fires after the holder
            // has been rebound to another URL, the tag no longer matches and the stale bitmap is
            // dropped.
            binding.emojiIcon.tag = item
            ImageLoader.loadBitmapFromUrl(context, item) {
                if (binding.emojiIcon.tag == item) {
                    binding.emojiIcon.setImageBitmap(it)
                }
            }
        }

        inner class GifViewHolder(val itemBinding: EmojiItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }
}
