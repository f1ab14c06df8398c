/*
 * Binds an incoming image message row. It loads the image URL into avatarImage with a placeholder
 * while a progress bar shows, and a tap opens the photo browser route with that single URL. An
 * empty URL shows the placeholder and removes the click listener. The status badge comes from the
 * image's additional data and its coin_status, passed through the adapter. It is hidden when that
 * data is absent.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.ProgressBinding
import app.image.ImageLoader
import log.queue.LogManager
import res.DrawableRes
import router.Router

class ImageLeftViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val TAG: String = ImageLeftViewHolder::class.java.simpleName
    }

    private val binding by lazy { ProgressBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean) {
        val image = bean.image
        binding?.avatarImage?.visibility = View.VISIBLE

        // A null image or null content goes down the placeholder branch, the same as empty text.
        image?.content.orEmpty().let { imageUrl ->
            if (!TextUtils.isEmpty(imageUrl)) {
                LogManager.getLogger().e(TAG, "image type :: image_url :$imageUrl")

                binding?.progressBar?.visibility = View.VISIBLE
                // The progress bar is hidden only when the loader invokes this callback. The
                // callback ignores its argument.
                ImageLoader.loadUrlWithCallback(binding?.avatarImage, imageUrl, DrawableRes.imagePlaceholder) { it ->
                    binding?.progressBar?.visibility = View.GONE
                }

                binding?.avatarImage?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The size is read at tap time from the laid-out view, and falls back to 0
                        // if there is no view.
                        val width = binding?.avatarImage?.width ?: 0
                        val height = binding?.avatarImage?.height ?: 0

                        // The browser gets a one-item list with pos 0, so it opens on this image.
                        Router.navigate("/member/photoBrowse",
                            "img_list" to arrayListOf(imageUrl),
                            "pos" to 0,
                            "width" to width,
                            "height" to height)
                    }
                })
            } else {
                binding?.avatarImage?.setImageResource(DrawableRes.imagePlaceholder)
                binding?.avatarImage?.setOnClickListener(null)
            }
        }

        binding?.stateText?.visibility = View.GONE
        image?.additional?.let {
            binding?.stateText?.apply {
                visibility = View.VISIBLE
                text = it.text
                setTextColor(adapter.getStatusTextColor(context, it.coin_status))
                setNormalBackgroundColor(adapter.getStatusColor(context, it.coin_status))

                if (it.icon_type != 0) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(adapter.getStatusDrawable(context, it.coin_status), null, null, null)
                } else {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }
}
