/*
 * Lists a member's props from PribeRixBean items and lets the user pick one to use. Items arrive
 * through submitList and are diffed by an AsyncListDiffer, and every bind reads them back from
 * differ.currentList. The constructor's viewType picks one layout branch for all rows: 0 draws the
 * item on the member's avatar, and 1 shows it as a still, svga or mp4 next to the member's
 * nickname. Video views found while binding are kept in two lists so that setting paused can stop
 * and release them. Which list is used follows UiKit.refreshStyle, which is read both at bind time
 * and in the setter.
 */
package com.member.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.member.databinding.AbstractGroupBinding
import app.file.FenraRiaUtil
import app.ids.ColorRes
import app.ids.DefaultImages
import app.ids.ResIds
import app.image.ImageLoader
import app.log.LoggerFactory
import app.util.DateUtils
import collection.safeGetItem
import app.res.UiKit
import com.core.common.bean.member.response.PribeRixBean
import com.core.common.utils.AppContextHolder
import com.core.uikit.effect.mp4.TransparentVideoView
import com.core.uikit.effect.mp4.VideoResReceiver
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import java.util.Date
import app.session.UserManager

class PropsAdapter(private val viewType: Int) : RecyclerView.Adapter<PropsAdapter.PropsViewHolder>() {


    /**
     * Read once when the adapter is built; every later bind uses this avatar and nickname.
     */
    private val member = UserManager.getInstance().member
    /**
     * Called from a row's state button with the id of the first item whose status is non-empty (0
     * when there is none), plus the row's own item.
     */
    var clickListener: ((giftId: Int, bean: PribeRixBean?) -> Unit)? = null
    private var pause: Boolean = false

    var paused: Boolean
        get() = pause
        set(value) {
            // Any assignment, true or false, releases every registered view of the current player
            // kind; the lists are not cleared, so the views stay registered.
            pause = value
            // Must match the check in onBindViewHolder, because only the list filled by that
            // branch holds views here.
            if (UiKit.refreshStyle == 1) {
                mp4Views.forEach {
                    it.release()
                }
            } else {
                giftVideoViews.forEach {
                    it.stop()
                    it.release()
                }
            }
        }

    /**
     * Holds the shown list; AsyncListDiffer computes differences off the main thread and then
     * posts the updates to this adapter.
     */
    val differ: AsyncListDiffer<PribeRixBean> = AsyncListDiffer<PribeRixBean>(
        this,
        PropsDiffCallback()
    )
    /**
     * A view is added the first time it plays an mp4, and only once, so paused can reach it later.
     */
    private val mp4Views = mutableListOf<TransparentVideoView>()
    private val giftVideoViews = mutableListOf<GiftTransparentVideoView>()

    inner class PropsViewHolder(val binding: AbstractGroupBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PropsViewHolder, position: Int) {
        LoggerFactory.get().debug(TAG, "member = $member")
        val binding = holder.binding
        val item = differ.currentList.safeGetItem(position)
        // Both groups start hidden so a recycled row shows only the group for this adapter's
        // viewType; any viewType other than 0 or 1 leaves both hidden.
        binding.firstGroup.visibility = View.GONE
        binding.secondGroup.visibility = View.GONE
        binding.textThird.text = item?.name
        binding.textFirst.apply {
            // An expiry of 0 hides the date but keeps its space; a null item gives null here,
            // which is not 0L, so the field stays visible.
            visibility =
                if (item?.expired_at != 0L) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            item?.let {
                val expiredAt = it.expired_at
                // expired_at is in seconds and Date takes milliseconds, so 60 becomes 60000.
                text = DateUtils.formatDate(Date(expiredAt * 1000), "yyyy-MM-dd HH:mm:ss")
            }
        }

        binding.stateText.apply {
            // An empty status means the item is not in use, so the button is enabled with no icon;
            // any other status disables it and adds the in-use icon at its start.
            if (TextUtils.isEmpty(item?.status)) {
                isEnabled = true
                text = AppContextHolder.get().getString(ResIds.textUse)
                setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.get(),
                        ColorRes.stateEnabledText
                    )
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                isEnabled = false
                text = AppContextHolder.get().getString(ResIds.textInUse)
                setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.get(),
                        ColorRes.stateDisabledText
                    )
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        AppContextHolder.get(),
                        DefaultImages.iconInUse
                    ), null, null, null
                )
            }
        }
        binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                //点击到了未使用的
                clickListener?.invoke(
                    differ.currentList.firstOrNull {
                        !TextUtils.isEmpty(it.status)
                    }?.id ?: 0, item
                )
            }
        })
        when (viewType) {
            0 -> {
                // Picks one of the seven placeholders by position; position 9 gives index 9 % 7 =
                // 2.
                binding.imageFirst.setImageResource(defaultAvatars[position % defaultAvatars.size])
                binding.firstGroup.visibility = View.VISIBLE
                // With a dynamic_url, the effect is looked up as a file under svga_res/ and passed
                // along with the static image; otherwise only the static image is drawn on the
                // avatar.
                if (!item?.dynamic_url.isNullOrEmpty()){
                    val url = FenraRiaUtil.resolveExistingFile(
                        AppContextHolder.get(),
                        "svga_res/${item?.dynamic_url}"
                    )
                    binding.avatarView.showAvatarWithUrl(member.avatar,item?.static_url,url)
                }else{
                    binding.avatarView.showAvatarStatesWithUrl(member.avatar,item?.static_url)
                }
            }
            1 -> {
                binding.imageFirst.setImageResource(defaultAvatars[position % defaultAvatars.size])
                binding.secondGroup.visibility = View.VISIBLE
                // The label shows again here, since a recycled view may have hidden it for an
                // mp4 or svga car.
                binding.textSecond.visibility = View.VISIBLE
                var printNickName = member.nickname
                printNickName?.let {
                    // A nickname longer than 10 characters keeps its first 10 and gets three dots,
                    // so a 12-character name prints as 13; a null nickname leaves the text from
                    // the previous bind.
                    if (it.length > 10) printNickName = it.substring(0, 10) + "..."
                    binding.textSecond.text ="%s %s".format(printNickName,AppContextHolder.get().getString(ResIds.textNicknameSuffix))
                }
                // The image view is marked with the item it is bound to, so a bitmap load that ends
                // after the view was bound to another item leaves it alone.
                binding.imageSecond.tag = item
                // An id of -1 gets a built-in background and no image loads.
                if (item?.id == -1) {
                    binding.imageSecond.setBackgroundResource(DefaultImages.defaultCarBackground)
                } else {
                    // Clears a background that a recycled -1 row may have left.
                    binding.imageSecond.background = null
                    ImageLoader.loadBitmapFromUrl(
                        AppContextHolder.get(),
                        item?.static_url
                    ) {
                        if (binding.imageSecond.tag == item) bindCarImage(binding, it)
                    }

                    // The resolved file decides the display: no file, or any other extension,
                    // falls back to dynamic_url; mp4 plays as video; svga goes to the svga view.
                    val mp4File = FenraRiaUtil.resolveExistingFile(
                        AppContextHolder.get(),
                        "svga_res/${item?.car_dynamic_url}"
                    )
                    if (mp4File.isNullOrEmpty()
                        || !(mp4File.endsWith("mp4") || mp4File.endsWith("svga"))
                    ) {
                        binding.videoView.visibility =View.GONE
                        binding.giftVideoView.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                        binding.svgaView.visibility = View.GONE
                        if (item?.dynamic_url.isNullOrEmpty()) {
                            ImageLoader.loadBitmapFromUrl(
                                AppContextHolder.get(),
                                item?.static_url
                            ) {
                                if (binding.imageSecond.tag == item) bindStaticImage(binding, it)
                            }
                            binding.imageSecond.visibility = View.VISIBLE
                            binding.svgaSecond.visibility = View.GONE
                        } else {
                            val path = "svga_res/${item?.dynamic_url}"
                            val dynamicFile = FenraRiaUtil.resolveExistingFile(AppContextHolder.get(), path)
                            // If the dynamic file is not on disk, the static picture is shown in
                            // its place.
                            if (dynamicFile.isNullOrEmpty()) {
                                ImageLoader.loadBitmapFromUrl(
                                    AppContextHolder.get(),
                                    item?.static_url
                                ) {
                                    if (binding.imageSecond.tag == item) bindDynamicImage(binding, it)
                                }
                                binding.imageSecond.visibility = View.VISIBLE
                                binding.svgaSecond.visibility = View.GONE
                            } else {
                                binding.svgaSecond.setmLoops(-1)
                                binding.svgaSecond.showEffectWithPathTo(dynamicFile, null, null, null, null)
                                binding.imageSecond.visibility = View.GONE
                                binding.svgaSecond.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding.imageSecond.visibility = View.GONE
                        // textSecond is hidden here; the next bind of the view shows it again.
                        binding.textSecond.visibility = View.GONE
                        //显示mp4
                        if (mp4File.endsWith("mp4")) {
                            binding.divider.visibility = View.VISIBLE
                            binding.svgaView.visibility = View.GONE
                            // refreshStyle 1 plays through TransparentVideoView with loop set and
                            // volume 0; any other value uses GiftTransparentVideoView, which is
                            // restarted from its end listener.
                            if (UiKit.refreshStyle == 1) {
                                binding.giftVideoView.visibility = View.GONE
                                binding.videoView.visibility = View.VISIBLE
                                if (!mp4Views.contains(binding.videoView)) mp4Views.add(binding.videoView)
                                binding.videoView.setDataRes(VideoResReceiver.VideoRes(mp4File, loop = true, volume = 0F))
                            } else {
                                binding.videoView.visibility = View.GONE
                                binding.giftVideoView.visibility = View.VISIBLE
                                if (!giftVideoViews.contains(binding.giftVideoView)) giftVideoViews.add(binding.giftVideoView)
                                binding.giftVideoView.setVideoFromUri(
                                    AppContextHolder.get(),
                                    Uri.parse(mp4File)
                                )
                                binding.giftVideoView.setOnVideoEndedListener {
                                    // Restarts only while paused is false.
                                    if (!pause) binding.giftVideoView.reStartPlayer()
                                }
                            }
                            //显示svga
                        } else {
                            binding.svgaView.visibility = View.VISIBLE
                            binding.videoView.visibility =View.GONE
                            binding.giftVideoView.visibility = View.GONE
                            binding.divider.visibility = View.GONE
                            binding.svgaView.setmLoops(-1)
                            binding.svgaView.showEffectWithPathTo(mp4File, null, null, null, null)
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Log tag for the member dump on each bind.
         */
        private val TAG = PropsAdapter::class.java.simpleName

        /**
         * Each bind helper ignores a null bitmap, leaving the image the view already showed.
         */
        private fun bindStaticImage(
            binding: AbstractGroupBinding,
            bitmap: Bitmap?
        ) {
            bitmap?.let {
                binding.imageSecond.setImageBitmap(it)
            }
        }

        private fun bindCarImage(
            binding: AbstractGroupBinding,
            bitmap: Bitmap?
        ) {
            bitmap?.let {
                binding.imageSecond.setImageBitmap(it)
            }
        }

        private fun bindDynamicImage(
            binding: AbstractGroupBinding,
            bitmap: Bitmap?
        ) {
            bitmap?.let {
                binding.imageSecond.setImageBitmap(it)
            }
        }
    }
    /**
     * Counts the differ's current list, not a submitted list that is still being diffed.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }


    /**
     * The second argument is the view type that RecyclerView asks for; it is ignored, since the
     * constructor's viewType decides the layout in onBindViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int,
    ): PropsViewHolder {
        val binding = AbstractGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return PropsViewHolder(binding)
    }


    /**
     * Uses the item's hashCode as the id, or 0 when no item is found.
     */
    override fun getItemId(position: Int): Long {
        val item = differ.currentList.safeGetItem(position)
        return (item?.hashCode() ?: 0).toLong()
    }

    fun submitList(mutableList: List<PribeRixBean>?) {
        // map copies the list, so AsyncListDiffer, which skips a list instance it already holds,
        // still diffs when the caller passes back the same changed list; null clears the rows.
        differ.submitList(mutableList?.map { it })
    }

    /**
     * Placeholder images cycled by position in both view types.
     */
    private val defaultAvatars = intArrayOf(
        DefaultImages.defaultAvatar1,
        DefaultImages.defaultAvatar2,
        DefaultImages.defaultAvatar3,
        DefaultImages.defaultAvatar4,
        DefaultImages.defaultAvatar5,
        DefaultImages.defaultAvatar6,
        DefaultImages.defaultAvatar7,
    )


    /**
     * Rows count as the same item when the beans are equal, and as unchanged when their ids match.
     */
    inner class PropsDiffCallback : DiffUtil.ItemCallback<PribeRixBean>() {
        override fun areItemsTheSame(oldItem: PribeRixBean, newItem: PribeRixBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PribeRixBean,
            newItem: PribeRixBean,
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(
            oldItem: PribeRixBean,
            newItem: PribeRixBean,
        ): Any? {
            // The default returns no payload, so a changed row is rebound in full.
            return super.getChangePayload(oldItem, newItem)
        }
    }
}
