/*
 * Binds one list row to a MemberVideo, showing either an inline GSY video player or a static
 * preview image. bind stores the item, hides the cover view, then calls setupPlayer, which
 * branches on isAlbumsVideo(). For album videos it picks a playable url and configures the
 * holder's option builder. It then builds that configuration into the row's player, and writes
 * progress and completion back to the item and to progressCallBack. All other items load their
 * path into playIcon and hide the player.
 */
package app.videolist

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.member.databinding.VideoCoverBinding
import app.image.ImageLoader
import app.ids.DefaultImages
import app.model.MemberVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import text.isNullLiteral

class VideoViewHolder(
    private val activity: Activity,
    _binding: VideoCoverBinding
) : ListItemHolder(
    view = _binding.root,
) {
    var binding: VideoCoverBinding? = _binding
        private set
    private var videoBuilder = GSYVideoOptionBuilder()
    private var isSelected = false

    private var playUrl: String? = null

    var videoItem: MemberVideo? = null
        private set
    /**
     * This view is created once per holder and reused as the player thumbnail on every album-video
     * bind, so its image carries over between binds.
     */
    private var coverImage = ImageView(activity)
    fun bind(
        position: Int,
        videoItem: MemberVideo?,
        looping: Boolean,
        progressCallBack: (Long) -> Unit
    ) {
        // A null item and a null showCall both leave isSelected false.
        isSelected = videoItem?.showCall == true

        this.videoItem = videoItem

        hideCover()

        setupPlayer(looping, progressCallBack)
    }

    private fun hideCover() {
        binding?.coverImage?.visibility = View.GONE
    }

    private fun setupPlayer(looping: Boolean, progressCallBack: (Long) -> Unit) {
        val memberVideo = videoItem?.video
        // A null item, a null video or a false result all take the else branch below.
        if (memberVideo?.isAlbumsVideo() == true) {
            val imageUrl = memberVideo.preview
            if (imageUrl != null) {
                ImageLoader.loadImageUrl(coverImage, imageUrl)
            }
            coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
            binding?.videoPlayer?.thumbImageView = coverImage
            binding?.videoPlayer?.visibility = View.VISIBLE
            binding?.playIcon?.visibility = View.GONE
            // Fall back to the plain url when the m3u8 url is unusable
            if (memberVideo.m3u8_url?.isNullLiteral() != false) {
                // When both urls are unusable, playUrl is cleared so no earlier url is reused.
                if (memberVideo.url?.isNullLiteral() != true) {
                    // A null url also reaches this line, since null != true, so playUrl is null in
                    // that case too.
                    playUrl = memberVideo.url
                } else {
                    playUrl = null
                }
            } else {
                playUrl = memberVideo.m3u8_url
            }
            // The same builder instance is reconfigured on every bind, and setPlayPosition records
            // this bind's position together with the play tag.
            videoBuilder
                .setIsTouchWiget(false)
                .setUrl(playUrl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setLooping(looping)
                .setRotateViewAuto(true)
                .setNeedShowWifiTip(false)
                .setLockLand(true)
                .setPlayTag("RecyclerView2List")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setGSYVideoProgressListener { progress: Long, secProgress: Long, currentPosition: Long, duration: Long ->
                    videoItem?.progress  = progress
                    progressCallBack.invoke(progress)
                }
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onAutoComplete(url: String?, vararg objects: Any) {
                        super.onAutoComplete(url, *objects)
                        // On completion the value 100 is reported to both the item and the
                        // callback, whatever the last progress from the listener was.
                        videoItem?.progress = 100
                        progressCallBack.invoke(100)
                    }
                }
                )
                .build(binding?.videoPlayer)
            binding?.videoPlayer?.hideBar()
        } else {
            // A null video also lands here, so a null path is passed to the loader together with
            // the placeholder.
            ImageLoader.loadImageUrl(binding?.playIcon, memberVideo?.path, DefaultImages.placeholder)
            binding?.playIcon?.visibility = View.VISIBLE
            binding?.videoPlayer?.visibility = View.GONE
        }
    }

    companion object
}
