package com.quararo.swipe.viewholder

import android.view.View
import android.widget.ImageView

import com.quararo.swipe.databinding.SwipeVideoBinding
import app.image.ImageLoader

import com.core.common.bean.member.Video
import com.quararo.swipe.SwipeResources
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

import text.isNullLiteral

class VideoViewHolder(
    val binding: SwipeVideoBinding,
) : AdapterViewHolder(binding.root) {

    private val thumbImage: ImageView = ImageView(binding.root.context)
    private val videoBuilder = GSYVideoOptionBuilder()
    /**
     * Set on every bind; null when both addresses of the item are flagged.
     */
    private var url: String? = null
    private var video: Video? = null

    /**
     * Method set new data in this viewholder
     */
    fun bind(position: Int, data: Video?, playing: Boolean) {
        video = data
        showThumbnail()

        // Set video url: the m3u8 address unless it is flagged, then the plain url unless that is flagged too
        if (!data?.m3u8_url.isNullLiteral()) {
            url = data?.m3u8_url
        } else if (!data?.url.isNullLiteral()) {
            url = data?.url
        } else {
            url = null
        }
        // One builder is reused for every bind, so each option set here overwrites the one from
        // the previous item.
        val option = videoBuilder
            .setIsTouchWiget(false)
            .setUrl(url)
            .setVideoTitle("")
            .setCacheWithPlay(true)
            .setLooping(playing)
            .setRotateViewAuto(true)
            .setNeedShowWifiTip(false)
            .setLockLand(true)
            .setPlayTag("RecyclerView2List")
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setPlayPosition(position)
        option.build(binding.videoView)
        binding.videoView.hideBar()
    }

    private fun showThumbnail() {
        val context = thumbImage.context
        // The thumbnail is attached only when a context exists, but the player view is made
        // visible either way.
        if (context != null) {
            // The image from the last bound item is cleared before any new preview is loaded.
            thumbImage.setImageDrawable(null)
            video?.preview?.let {
                ImageLoader.load(thumbImage, it, SwipeResources.placeholder)
            }

            thumbImage.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.videoView.setThumbImageView(thumbImage)
        }
        binding.videoView.visibility = View.VISIBLE
    }

    companion object {
    }
}
