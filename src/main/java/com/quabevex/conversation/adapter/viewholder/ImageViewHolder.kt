/*
 * Shows an image message together with an optional status label under it. The image source is
 * chosen as in the emoji holder: a local gifPath from the scene "2" emojis whose gif equals the
 * content, used only if that file exists, otherwise the content itself. The label appears only
 * when the image has additional data. Its text color, background color and start icon come from
 * the adapter, keyed by coin_status, and the icon also depends on icon_type.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.ListItemImageBinding
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import app.emoji.EmojiManager
import app.image.ImageLoader
import java.io.File

/**
 * @description: 图片消息
 *
 */
class ImageViewHolder(
    itemView: View,
    private val adapter: ConversationMessageAdapter,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is built lazily on first use and reused across later binds.
     */
    private val binding: Lazy<ListItemImageBinding> =
        lazy { ListItemImageBinding.bind(itemView) }

    fun getBinding(): ListItemImageBinding? = binding.value

    fun bind(bean: MessageUIBean) {
        getBinding()?.image?.visibility = View.VISIBLE
        val content = bean.image?.content
        val png = EmojiManager.getSceneEmojis("2")?.find { it.gif == content }?.gifPath
        // Any of an empty path, a null path or a missing file falls back to loading the content
        // directly. For example, a gifPath of a deleted file loads the content instead.
        if (TextUtils.isEmpty(png) || png.isNullOrEmpty() || !File(png).exists()) {
            ImageLoader.loadUrlAnimated(getBinding()?.image, content)
        } else {
            ImageLoader.loadUrlAnimated(getBinding()?.image, png)
        }
        // The label is hidden first and only shown again when additional data exists. A recycled
        // view bound to an image without additional data therefore never shows an older label.
        getBinding()?.additionalText?.visibility = View.GONE
        bean.image?.additional?.let { imageAdditional ->
            getBinding()?.additionalText?.let { view ->
                view.visibility = View.VISIBLE
                view.text = imageAdditional.text
                // Text and background colors both come from the adapter for the same coin_status,
                // so the two always belong to the same status.
                view.setTextColor(adapter.getStatusTextColor(view.context, imageAdditional.coin_status))
                view.setNormalBackgroundColor(adapter.getStatusColor(view.context, imageAdditional.coin_status))
                // The start icon is only set when icon_type is nonzero, and is cleared otherwise,
                // so a recycled view does not keep an earlier icon.
                if (imageAdditional.icon_type != 0) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        adapter.getStatusDrawable(view.context, imageAdditional.coin_status), null, null, null
                    )
                } else {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }
}
