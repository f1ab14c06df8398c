/*
 * Fills a four-column grid with the emojis EmojiManager returns for a scene, and reports a tapped
 * emoji's URL to the listener set through setOnClickEmojiListener. The list is loaded once during
 * construction and shared by reference with EmojiPreviewAdapter. The adapter draws each cell from
 * a local gif file when one exists, and from the remote gif URL otherwise. Taps are detected by an
 * item touch listener on the RecyclerView, not by click listeners on the cells.
 */
package com.core.uikit.emoji.view

import app.image.ImageLoader
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.databinding.EmojiItemBinding
import com.core.uikit.databinding.EmojiLayoutBinding
import app.emoji.EmojiManager
import app.res.LayoutRes
import app.res.UikitLog
import com.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.core.uikit.emoji.bean.EmojiCustom
import java.io.File

class UiKitEmojiPreviewView : RelativeLayout {
    private var listener: UiKitEmojiNormalView.EmojiClickListener? = null
    private var manager: EmojiGridLayoutManager? = null
    private var popupView: UiKitEmojiPopupView? = null
    private var previewAdapter: EmojiPreviewAdapter? = null
    private val TAG = UiKitEmojiPreviewView::class.java.simpleName
    private var emojiList: ArrayList<EmojiCustom> = arrayListOf()

    private val binding by lazy {
        EmojiLayoutBinding.bind(View.inflate(context, LayoutRes.uikit_emoji_preview_view, this))
    }

    /**
     * Every constructor ends in init. This one passes an empty scene, while the others default the
     * scene to an empty string and chain to the four-argument form.
     */
    constructor(context: Context?) : super(context) {
        init("")
    }

    constructor(context: Context?, scene: String?) : this(context, null, scene)

    constructor(context: Context?, attributeSet: AttributeSet?, scene: String? = "") :
            this(context, attributeSet, 0, scene)

    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        scene: String? = ""
    ) : super(context, attributeSet, defStyleAttr) {
        init(scene)
    }

    /**
     * The list is filled before the adapter is built and attached, so the grid shows the emojis on
     * first layout without any change notification. The first use of binding here inflates the
     * layout into this view.
     */
    private fun init(scene: String?) {
        loadLocalEmotion(scene)
        previewAdapter = EmojiPreviewAdapter(context, emojiList)
        binding?.recyclerView?.adapter = previewAdapter
        manager = EmojiGridLayoutManager(context, 4)
        binding?.recyclerView?.layoutManager = manager

        binding?.recyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(binding?.recyclerView) {
            override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                // A null holder falls back to 0, and a holder not bound to the adapter yields a
                // negative position that the check below rejects. When a listener is set and the
                // list is not empty, the gif URL is passed if present, otherwise the png.
                val position = holder?.bindingAdapterPosition ?: 0
                UikitLog.getLogger().e(TAG, "recyclerView onItemClick position = $position")
                if (listener != null && emojiList.size > 0 && position >= 0) {
                    val custom = emojiList[position]
                    val url = if (!TextUtils.isEmpty(custom.gif)) custom.gif else custom.png
                    listener?.clickEmojiGif(url)
                }
            }

            override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {}
            override fun onItemRelease(holder: RecyclerView.ViewHolder?) {
                holder?.adapterPosition
            }
        })
    }

    private fun loadLocalEmotion(scene: String?) {
        // A null result leaves the list, and so the grid, empty.
        EmojiManager.getSceneEmojis(scene)?.let {
            emojiList.addAll(it)
        }
    }

    private fun showPopup(rect: Rect, custom: EmojiCustom) {
        popupView?.let {
            it.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context).apply {
            setRecycleManager(manager)
        }
        popupView?.setEmojiCustom(custom)
        //居中
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
        //拦截消息
        binding?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    fun setOnClickEmojiListener(emojiListener: UiKitEmojiNormalView.EmojiClickListener?) {
        this.listener = emojiListener
    }

    class EmojiPreviewAdapter(
        var context: Context?,
        var items: ArrayList<EmojiCustom>?
    ) : RecyclerView.Adapter<EmojiPreviewAdapter.PreviewViewHolder>() {

        inner class PreviewViewHolder(val binding: EmojiItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {

            val binding = holder.binding
            val emoji = items?.get(position)

            val path = emoji?.gifPath

            /**
             * The local path is used only if it is non-empty and the file exists. Every other
             * case, including a null emoji or a null path, loads the remote gif URL instead.
             */
            if (emoji != null && path != null) {
                if (!TextUtils.isEmpty(path) && File(path).exists()) {
                    ImageLoader.loadGif(binding.imageGif, File(path))
                } else {
                    ImageLoader.load(binding.imageGif, emoji.gif)
                }
            } else {
                ImageLoader.load(binding.imageGif, emoji?.gif)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
            val binding = EmojiItemBinding.inflate(LayoutInflater.from(parent.context))
            return PreviewViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items.
            return items?.size ?: 0
        }
    }
}
