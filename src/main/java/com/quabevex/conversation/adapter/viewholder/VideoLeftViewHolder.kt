/*
 * Binds an incoming video message: it shows a thumbnail from the preview URL and a status label
 * built from videoBean.additional. A tap opens MemberVideoPlayFragment through DefaultNavigator.
 * The click listener is set on every bind and captures that bind's videoBean, so a recycled holder
 * always plays the current message's video. The label's visibility, text, colors and icon are all
 * reset on each bind, so nothing carries over from an earlier message.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.Video
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.common.videoplay.MemberVideoPlayFragment
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.bean.VideoBean
import msg.msg_api.databinding.ListItemShapeBinding
import app.image.ImageLoader
import log.queue.LogManager
import navigation.DefaultNavigator
import res.DrawableRes

class VideoLeftViewHolder(itemView: View, val adapter: ConversationMessageAdapter) :
    RecyclerView.ViewHolder(itemView) {

    private val binding: ListItemShapeBinding? by lazy { ListItemShapeBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean) {

        val videoBean: VideoBean? = bean.videoBean
        // The video bean is logged on every bind.
        LogManager.getLogger().e(TAG, "videoBean :$videoBean")

        // 视频跳转播放页
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // 跳转至视频播放页
                videoBean?.let {
                    // 跳转至视频播放页
                    DefaultNavigator.navigate {
                        setFragment(
                            MemberVideoPlayFragment.newInstance(
                                Video(
                                    url = it.content ?: "",
                                    preview = it.pre_content ?: "",
                                    m3u8_url = it.m3u8_url ?: "",
                                    playType = Video.PlayType.MESSAGE
                                )
                            )
                        )
                        setAddToBackStack(true)
                        setReplace(false)
                    }
                }
            }
        })

        binding?.avatar?.visibility = View.VISIBLE
        // With no preview URL the placeholder is set, so a recycled holder shows no old thumbnail.
        videoBean?.pre_content?.takeIf { it.isNotBlank() }?.let {
            // Only a non-blank pre_content reaches the loader. DrawableRes.imagePlaceholder is
            // passed along as the placeholder image.
            ImageLoader.loadImageUrl(binding?.avatar, it, DrawableRes.imagePlaceholder, scaleType = app.image.ImageScaleType.FIT_CENTER)
        } ?: binding?.avatar?.setImageResource(DrawableRes.imagePlaceholder)

        // The label starts hidden, so a bean without additional data shows none.
        binding?.stateText?.visibility = View.GONE
        videoBean?.additional?.let {
            val stateText = binding?.stateText
            stateText?.visibility = View.VISIBLE
            stateText?.text = it.text
            // The text color, the background color and the optional icon all come from the adapter
            // and are chosen by the same coin_status value.
            stateText?.setTextColor(adapter.getStatusTextColor(stateText.context, it.coin_status))
            stateText?.setNormalBackgroundColor(
                adapter.getStatusColor(
                    stateText.context,
                    it.coin_status
                )
            )
            // When icon_type is 0 the drawables are cleared, so a recycled holder keeps no older icon.
            if (it.icon_type != 0) {
                // Any nonzero icon_type shows the adapter's status drawable at the start edge,
                // which is the left side in left-to-right layouts.
                stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    adapter.getStatusDrawable(stateText.context, it.coin_status),
                    null,
                    null,
                    null
                )
            } else {
                stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    companion object {
        val TAG: String = VideoLeftViewHolder::class.java.simpleName
    }
}
