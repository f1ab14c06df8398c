/*
 * Shows a horizontal strip of GIF suggestions tied to an `EditText`. Each text change hides the
 * strip and asks `EmojiGifSearcher` for GIFs matching the new text, with this view as the
 * callback. Results are shown only when their query still equals the field's text. `setView`
 * rebuilds one thumbnail per GIF, and a tap reports the GIF's `origin?.gif` to the listener and
 * hides the strip. `setUpWithEditText` and `setListener` must both be called, or no search starts
 * and taps report to nobody.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.core.uikit.databinding.EmojiItemBinding
import app.emoji.EmojiGifSearcher
import app.image.ImageLoader
import app.media.DisplayUtils
import com.core.uikit.emoji.bean.EmojiGif

class UiKitEmojiHintView : HorizontalScrollView, EmojiGifSearcher.SearchCallback {
    private var listener: UiKitEmojiView.EmojiGifListener? = null
    private var layout: LinearLayout? = null
    private var editText: EditText? = null
    private var visibilityListener: VisibilityListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * A `HorizontalScrollView` takes a single child, so every thumbnail goes into this one padded
     * white `LinearLayout`.
     */
    private fun init() {
        isHorizontalScrollBarEnabled = false
        layout = LinearLayout(context)
        layout?.setPadding(
            DisplayUtils.dp(5f).toInt(),
            DisplayUtils.dp(2f).toInt(),
            DisplayUtils.dp(5f).toInt(),
            DisplayUtils.dp(2f).toInt()
        )
        layout?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        addView(layout)
    }

    private fun setVisibility(b: Boolean) {
        visibility = if (b) {
            VISIBLE
        } else {
            GONE
        }
    }

    override fun onSearchGifSuccess(list: ArrayList<EmojiGif>?, string: String?) {
        // Only show results that still match the current input
        if (list != null && list.isNotEmpty() && string == editText?.text?.toString()) {
            setVisibility(true)
            setView(list)
        }
    }

    fun setListener(listener: UiKitEmojiView.EmojiGifListener?) {
        this.listener = listener
    }

    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Hiding on every change keeps results for older text off screen until a matching
            // result arrives.
            override fun afterTextChanged(s: Editable) {
                setVisibility(false)
                EmojiGifSearcher.SearchManagerProvider.getInstanceHolder()
                    .searchGifIfEnabled(context, s.toString(), this@UiKitEmojiHintView)
            }
        })
    }

    fun setView(list: ArrayList<EmojiGif>?) {
        // An empty result keeps the previous thumbnails rather than clearing them.
        if (list == null || list.isEmpty()) return
        layout?.removeAllViews()
        val count = list.size
        for (i in 0 until count) {
            val binding = EmojiItemBinding.inflate(LayoutInflater.from(context))
            ImageLoader.loadImage(binding.imageView, list[i].thumb?.gif)
            layout?.addView(binding.root)
            binding.root.setOnClickListener {
                // Each click handler captures its own `i`, so it reports the GIF it was built for.
                listener?.clickEmojiGif(list[i].origin?.gif)
                setVisibility(false)
            }
        }
        // Each new result set starts scrolled to its first item.
        this.scrollTo(0, 0)
    }

    fun setWindowVisibilityListener(listener: VisibilityListener?) {
    }

    interface VisibilityListener {
    }

}
