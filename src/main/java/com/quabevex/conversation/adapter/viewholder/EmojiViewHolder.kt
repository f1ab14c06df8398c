/*
 * Shows an animated image message in an image view, preferring a local file when one matches. The
 * message's image content is looked up among the emojis that EmojiManager returns for scene "2",
 * and the matching entry's gifPath is used only if that path is non-empty and the file exists.
 * Otherwise the content itself is passed to ImageLoader.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.ListItemGifBinding
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import app.emoji.EmojiManager
import app.image.ImageLoader
import java.io.File

class EmojiViewHolder(
    itemView: View,
    private val adapter: ConversationMessageAdapter,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is created on first access, and that one instance is reused on every later bind
     * of this holder.
     */
    private val binding: Lazy<ListItemGifBinding> =
        lazy { ListItemGifBinding.bind(itemView) }

    fun getBinding(): ListItemGifBinding? = binding.value

    fun bind(bean: MessageUIBean) {
        (getBinding()?.value as? android.widget.ImageView)?.visibility = View.VISIBLE
        val content = bean.image?.content
        // Matching is an exact comparison of each emoji's gif against the content. A null list, no
        // match or a null content that matches nothing all leave png null.
        val png = EmojiManager.getSceneEmojis("2")?.find { it.gif == content }?.gifPath
        if (TextUtils.isEmpty(png) || png.isNullOrEmpty() || !File(png).exists()) {
            ImageLoader.loadUrlAnimated((getBinding()?.value as? android.widget.ImageView), content)
        } else {
            ImageLoader.loadUrlAnimated((getBinding()?.value as? android.widget.ImageView), png)
        }
    }
}
