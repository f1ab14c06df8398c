/*
 * Feeds a RecyclerView of video cards, each showing a member's name, location, language label,
 * online status, an animated call badge and a looping video that can start on its own. Binding a
 * card registers its status text, badge, free-card image and player in four maps keyed by
 * position. playVideo, updateFreeCardState and updateOnlineStatus look views up in those maps, so
 * they only reach cards bound at that position. One shared option builder configures every card's
 * player, and taps, attachment and playback progress go out through itemListener with a numeric
 * type.
 */
package com.quararo.iwee.live.ui.amigo

import ui.adapter.ItemsAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.OnlineStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.core.uikit.view.UiKitSVGAImageView
import com.quararo.iwee.live.data.VideoListItem
import com.member.common.view.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.quararo.iwee.live.live.databinding.VideoItemBaseBinding
import image.loadUrlAnimated
import app.live.start.LiveModuleLogger
import app.recharge.CoinCountHolder
import res.LayoutIds
import res.ResourceIds
import res.StringResIds
import text.isNullLiteral
import collection.safeGetItem
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import java.io.File
import java.util.Random

/**
 * itemListener receives a type code with the item and position: 1 for an avatar tap, 2 for a card
 * attached to the window, 3 for a badge tap and 4 for playback progress, where time carries the
 * player's current position; the other types pass 0.
 */
class AmigoVideoListAdapter(
    context: Context,
    list: ObservableArrayList<VideoListItem>,
    var itemListener: ((type: Int, item: VideoListItem, position: Int, time: Long) -> Unit)?
) : ItemsAdapter<VideoListItem, VideoItemBaseBinding>(context, list) {

    override fun getLayoutRes(position: Int): Int {
        return LayoutIds.amigoVideoItem
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the item's hashCode, so items with equal hash codes share an id; a
        // position outside the list gives 0.
        return items.safeGetItem(position)?.hashCode()?.toLong() ?: 0L
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder with no adapter position, or one left past the end after the list shrank,
        // reports nothing; a missing item is replaced by an empty VideoListItem.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < items.size) {
            itemListener?.invoke(
                2,
                items.safeGetItem(holder.bindingAdapterPosition) ?: VideoListItem(),
                holder.bindingAdapterPosition,
                0L
            )
        }
    }

    /**
     * Placeholders shown while a cover loads; each bind picks one at random, so rebinding the same
     * card may show a different one.
     */
    private val videoResIds = listOf(
        ResourceIds.coverPlaceholder1,
        ResourceIds.coverPlaceholder2,
        ResourceIds.coverPlaceholder3,
        ResourceIds.coverPlaceholder4,
        ResourceIds.coverPlaceholder5
    )
    /**
     * With oper true the divider pulses and the progress bar is hidden; with false the pulse is
     * cleared and the bar is shown again, so the two views never show at once.
     */
    private fun applyLoadingAnimation(oper: Boolean, dividerView: View?, progressView: ProgressBar?) {
        if (oper) {
            // Scales the width only, from 30% to full size around the view's centre; the height
            // stays at 1.0.
            val scaleAnimation = ScaleAnimation(
                0.3f,
                1.0f,
                1.0f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnimation.repeatCount = Animation.INFINITE
            val alphaAnimation = AlphaAnimation(1.0f, 0.3f)
            alphaAnimation.repeatCount = Animation.INFINITE
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            // The duration is set on the set, so both children run 300 ms per cycle and repeat
            // until clearAnimation.
            animationSet.duration = 300
            dividerView?.startAnimation(animationSet)
            dividerView?.visibility = View.VISIBLE
            progressView?.visibility = View.GONE
        } else {
            dividerView?.clearAnimation()
            dividerView?.visibility = View.GONE
            progressView?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(binding: VideoItemBaseBinding, item: VideoListItem, position: Int, isReuse: Boolean) {
        binding.nickname.setText(item.nickname ?: "")
        // Only a non-empty nation gives a line of flag, nation and distance separated by spaces,
        // with a missing distance left blank; otherwise the line is empty.
        binding.nationFlag.setText(if (!TextUtils.isEmpty(item.nation)) "${item.nation_flag} ${item.nation} ${item.target_distance_str ?: ""}" else "")
        binding.avatar.loadUrlAnimated(item.avatar)
        // The language label is hidden when isNullLiteral treats system_language as null.
        if (isNullLiteral(item.system_language)) {
            binding.tvVideoBg.visibility = View.GONE
        } else {
            binding.tvVideoBg.setText(item.system_language ?: "")
            binding.tvVideoBg.visibility = View.VISIBLE
        }
        // A recycled holder's views are first removed from the positions they were registered
        // under, so each view sits under one position only; then they are stored under this one.
        videoPlayStatusViews.values.remove(binding.onlineStatus)
        svgaViews.values.remove(binding.btnLive)
        videoCardViews.values.remove(binding.videoBg)
        videoPlayStatusViews[position] = binding.onlineStatus
        // Must follow the registration above, because updateOnlineStatus looks the view up in
        // videoPlayStatusViews; a missing status is passed as 0.
        updateOnlineStatus(position, item.status ?: 0)
        svgaViews[position] = binding.btnLive
        videoCardViews[position] = binding.videoBg
        // The badge effect is stopped and restarted on each bind, so a reused view does not keep
        // the previous card's effect.
        binding.btnLive.apply {
            stopEffect()
            setmLoops(0)
            showEffectTo("member_video_call.svga", null, null, null)
        }
        // 设置 缩略图
        var coverUrl: String? = item.video_url + "?x-oss-process=video/snapshot,t_1000,f_jpg,ar_auto,m_fast"
        // Without a video URL the avatar becomes the cover and the play icon shows; with one, the
        // cover is a snapshot requested by the query appended to the video URL.
        if (isNullLiteral(item.video_url)) {
            coverUrl = item.avatar
            binding.ivPlay.visibility = View.VISIBLE
        } else {
            binding.ivPlay.visibility = View.GONE
        }
        // A new ImageView is made on every bind and handed to the player as its thumbnail.
        val imageView = ImageView(context)
        imageView.loadUrlAnimated(coverUrl, videoResIds[Random().nextInt(videoResIds.size)])
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.videoItemPlayer.thumbImageView = imageView

        val linkFlag = true
        // All cards share this one builder; each bind sets its options again and build applies
        // them to this card's player, so any option not set here keeps the value from the last
        // bind.
        builder?.setIsTouchWiget(false)
            ?.setUrl(item.video_url)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(true)
            ?.setLooping(true)
            ?.setRotateViewAuto(true)
            ?.setNeedShowWifiTip(false)
            ?.setLockLand(true)
            ?.setPlayTag("AmigoVideoListAdapter")
            ?.setShowFullAnimation(linkFlag)
            ?.setNeedLockFull(true)
            ?.setPlayPosition(position)
            ?.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                binding.progressBar.progress = progress.toInt()
                // Each progress tick is forwarded as type 4 with the player's current position.
                itemListener?.invoke(4, item, position, currentPosition)
            }
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // Once the player is prepared, the loading pulse stops and the progress bar
                    // returns.
                    applyLoadingAnimation(false, binding.dividerView, binding.progressBar)
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    // Fills the bar when playback completes.
                    binding.progressBar.progress = 100
                }

                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    // A card with a video shows an empty bar and the pulse while preparing; a card
                    // without one shows a full bar and no pulse.
                    if (!isNullLiteral(item.video_url)) {
                        binding.progressBar.progress = 0
                        applyLoadingAnimation(true, binding.dividerView, binding.progressBar)
                    } else {
                        binding.progressBar.progress = 100
                        applyLoadingAnimation(false, binding.dividerView, binding.progressBar)
                    }
                }
            })
            ?.build(binding.videoItemPlayer)
        binding.videoItemPlayer.hideBar()
        // The player is stored by position so playVideo can start it later; a recycled holder
        // bound to a new position has its old entry dropped first.
        videoPlayMap.values.remove(binding.videoItemPlayer)
        videoPlayMap[position] = binding.videoItemPlayer
        // Binding position 0 starts playback right away, so the first card plays without any
        // scroll event; not while another card of this list plays (a refresh or a scroll back
        // binds it again).
        val manager = GSYVideoManager.instance()
        // For example, with this tag active and playPosition 3, rebinding position 0 does not
        // restart playback; a playPosition of 0 or below, or another tag, lets it start.
        if (position == 0 && (manager.playTag != "AmigoVideoListAdapter" || manager.playPosition <= 0)) {
            playVideo(0)
        }

        // The listeners capture this bind's item and position, so a tap reports the card as it was
        // last bound.
        binding.avatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemListener?.invoke(1, item, position, 0L)
            }
        })
        binding.btnLive.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemListener?.invoke(3, item, position, 0L)
            }
        })
    }


    // 构建视频列表
    private var builder: GSYVideoOptionBuilder? = GSYVideoOptionBuilder()
    /**
     * Plays the player registered at position, if there is one. When the item's video_file names
     * an existing local file, the player is first set up on that file instead of the URL set at
     * bind. A positive seek makes playback start from that point. startPlayLogic runs in every
     * case, so without a registered player the call does nothing.
     */
    fun playVideo(position: Int, seek: Long = 0L) {
        val url = items.safeGetItem(position)?.video_file ?: ""
        if (!url.isNullOrEmpty()) {
            val file = File(url)
            if (!TextUtils.isEmpty(url) && file.exists()) {
                LiveModuleLogger.logger.d("AmigoVideoListAdapter", "playVideo :: load from video_file = $url")
                videoPlayMap[position]?.setUp(url, true, "")
            }
        }
        if (seek > 0L) {
            videoPlayMap[position]?.setSeekOnStart(seek)
        }
        videoPlayMap[position]?.startPlayLogic() // 播放视频
    }


    ///////////////////////////////////////////////////////////////////////
    // Update Video Card State
    ///////////////////////////////////////////////////////////////////////
    private val videoPlayMap = mutableMapOf<Int, SampleCoverVideo>()
    private val videoPlayStatusViews = mutableMapOf<Int, TextView>()
    private val svgaViews = mutableMapOf<Int, UiKitSVGAImageView>()
    private val videoCardViews = mutableMapOf<Int, ImageView>()
    /**
     * Stops the badge at position, then asks CoinCountHolder for the count and picks the badge in
     * its callback; the maps are read when the callback runs, so it updates whatever card is bound
     * at that position by then.
     */
    fun updateFreeCardState(position: Int, status: Int) {
        svgaViews[position]?.stopEffect()
        svgaViews[position]?.setmLoops(0)
        CoinCountHolder.fetchCoinCount { count ->
            val num = count?.video_card_count
            // A null or null-literal count is treated as 0. For example, a count of 2 shows the
            // free badge and the card image, while 0 hides the image and shows the normal badge.
            val streamTime = if (isNullLiteral(num) || num == null) 0 else num.toInt()
            if (streamTime > 0) {
                svgaViews[position]?.showEffectTo("member_video_call_free.svga", null, null, null)
                videoCardViews[position]?.visibility = View.VISIBLE
                videoCardViews[position]?.setImageResource(com.ixlazo.R.drawable.member_free_card)
            } else {
                svgaViews[position]?.showEffectTo("member_video_call.svga", null, null, null)
                videoCardViews[position]?.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the status text and its leading drawable from OnlineStatus.statusOf for the card bound
     * at index. Any value other than active, online or busy shows the default pair, and an index
     * with no registered view is ignored.
     */
    fun updateOnlineStatus(index: Int, status: Int) {
        videoPlayStatusViews[index]?.let {
            when (OnlineStatus.statusOf(status)) {
                "active" -> {
                    it.text = context.getString(StringResIds.statusActive)
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.iconStatusActive, 0, 0, 0)
                }

                "online" -> {
                    it.text = context.getString(StringResIds.statusOnline)
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.iconStatusOnline, 0, 0, 0)
                }

                "busy" -> {
                    it.text = context.getString(StringResIds.statusBusy)
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.iconStatusBusy, 0, 0, 0)
                }

                else -> {
                    it.text = context.getString(StringResIds.statusDefault)
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.iconStatusDefault, 0, 0, 0)
                }
            }
        }
    }

    companion object
}

// The card's views under the names of its video item binding.
private val VideoItemBaseBinding.nickname get() = title
private val VideoItemBaseBinding.nationFlag get() = subtitle
private val VideoItemBaseBinding.tvVideoBg get() = views
private val VideoItemBaseBinding.onlineStatus get() = duration
private val VideoItemBaseBinding.btnLive get() = svgaBadge
private val VideoItemBaseBinding.videoBg get() = coverImage
private val VideoItemBaseBinding.ivPlay get() = playIcon
/**
 * This is the player that onBindItem configures, stores in videoPlayMap and playVideo later
 * starts.
 */
private val VideoItemBaseBinding.videoItemPlayer get() = videoPlayer
private val VideoItemBaseBinding.progressBar get() = progress
private val VideoItemBaseBinding.dividerView get() = divider
