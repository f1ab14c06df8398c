/*
 * Binds an image message bubble: it loads the image URL into avatarImage and opens the photo
 * browser when the image is tapped. The progress bar is hidden in the callback given to the
 * loader. For anchor users, a status label is filled in from imageBean.additional, with its colors
 * taken from the adapter according to coin_status. Each bind first hides the label and ends by
 * setting the risk icon's visibility, so a recycled holder keeps no stale state from a previous
 * message.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.ImageStateBinding
import app.image.ImageLoader
import log.queue.LogManager
import res.DrawableRes
import router.Router
import app.session.UserManager

class ImageRightViewHolder(itemView: View, val adapter: ConversationMessageAdapter) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is created lazily on first access and then reused for every later bind of this
     * holder.
     */
    private val binding: ImageStateBinding? by lazy { ImageStateBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean) {
        //加载图片
        binding?.avatarImage?.visibility = View.VISIBLE
        val imageBean = bean.image
        val image_url = imageBean?.content
        // A blank URL leaves the spinner running on the placeholder and clears any click
        // listener a recycled holder may still carry.
        if (!TextUtils.isEmpty(image_url)) {
            LogManager.getLogger()
                .e(TAG, "image type :: image_url :$image_url")
            ImageLoader.loadUrlWithCallback(
                binding?.avatarImage,
                image_url,
                DrawableRes.imagePlaceholder
            ) {
                // Only the callback hides the bar, because this branch never shows it. A holder
                // recycled from a blank-URL bind keeps the spinner visible until the load calls
                // back.
                binding?.progressBar?.visibility = View.GONE
            }
            // 添加点击事件 相册查看图片
            binding?.avatarImage?.setOnClickListener(object :
                NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // The size is read at tap time, not at bind time, so it reflects the laid-out
                    // view. If the binding or the view is null, the size becomes 0.
                    val width = binding?.avatarImage?.width ?: 0
                    val height = binding?.avatarImage?.height ?: 0
                    // The browser gets a one-item list holding this URL, so pos is always 0.
                    Router.navigate(
                        "/member/photoBrowse",
                        "img_list" to arrayListOf(image_url),
                        "pos" to 0,
                        "width" to width,
                        "height" to height
                    )
                }
            })
        } else {
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.avatarImage?.setImageResource(DrawableRes.imagePlaceholder)
            binding?.avatarImage?.setOnClickListener(null)
        }

        // The label is hidden by default, so it stays hidden for non-anchor users and for beans
        // without additional data.
        binding?.stateText?.visibility = View.GONE
        if (UserManager.getInstance().userInfo.isAnchor) {
            imageBean?.additional?.let {
                val stateText = binding?.stateText
                stateText?.visibility = View.VISIBLE
                stateText?.text = it.text
                stateText?.setTextColor(adapter.getStatusTextColor(stateText.context, it.coin_status))
                stateText?.setNormalBackgroundColor(
                    adapter.getStatusColor(
                        stateText.context,
                        it.coin_status
                    )
                )
                // This holder never shows a status icon, so any drawable left over from an earlier
                // bind is cleared.
                stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        // The icon is visible only when additional exists and risk_check_type equals 1. A null
        // image or null additional data evaluates to false, which hides it.
        binding?.iconImage?.isVisible = imageBean?.additional?.risk_check_type == 1
    }

    companion object {
        val TAG: String = ImageRightViewHolder::class.java.simpleName
    }
}
