/*
 * Shows video cards whose visible layers depend on Video.status and hands the tapped Video to the
 * action callback. Binding picks which of the cover, badge, icon, thumb and SVGA views show, and
 * any status other than -3, -2 and -1 loads the preview with corner radius 12. Starting the SVGA
 * animation is deferred to onViewAttachedToWindow. It only plays for a view whose tag was set to
 * "visible" during binding.
 */
package com.member.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DefaultImages
import app.log.LoggerFactory
import app.ids.ViewIds
import com.core.common.bean.member.Video
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.UiKitSVGAImageView
import com.member.databinding.CardImageBinding
import app.image.ImageLoader
import collection.safeGetItem

class MemberVideoAdapter(
    private val dataList: ArrayList<Video>,
    val context: Context?,
    private val action: (Video) -> Unit
) :
    RecyclerView.Adapter<MemberVideoAdapter.VideoViewHolder>() {
    inner class VideoViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // The item is read by bindingAdapterPosition; when there is no item, nothing in the row is
        // rebound, including the click listener.
        val videoInfo = dataList.safeGetItem(holder.bindingAdapterPosition)
        LoggerFactory.logger().e("MemberVideoAdapter", "onBindViewHolder videoInfo.preview ${videoInfo}")
        videoInfo?.apply {

            when (status) {
                -3 -> {
                    // Status -3: only the cover view shows, filled with the default placeholder.
                    holder.binding.coverImage.visibility = VISIBLE
                    holder.binding.badgeImage.visibility = GONE
                    holder.binding.iconImage.visibility = GONE
                    holder.binding.thumbImage.visibility = GONE
                    holder.binding.svgImage.visibility = GONE

                    holder.binding.coverImage
                        .setImageResource(DefaultImages.placeholder)
                }

                // uploading: the svga animation starts once the view is attached
                -2 -> {
                    holder.binding.coverImage.visibility = VISIBLE
                    holder.binding.badgeImage.visibility = GONE
                    holder.binding.iconImage.visibility = GONE
                    holder.binding.thumbImage.visibility = VISIBLE
                    holder.binding.svgImage.visibility = VISIBLE
                    holder.binding.svgImage.visibility = VISIBLE
                    // The "visible" tag is the marker onViewAttachedToWindow checks before playing
                    // the uploading animation, so it must be set here during binding.
                    holder.binding.svgImage.tag = "visible"

                    holder.binding.coverImage
                        .setImageResource(DefaultImages.placeholder)


                }

                -1 -> {
                    // Status -1: only the icon is shown; the hidden cover's drawable is also
                    // cleared.
                    holder.binding.badgeImage.visibility = GONE
                    holder.binding.iconImage.visibility = VISIBLE
                    holder.binding.thumbImage.visibility = GONE
                    holder.binding.svgImage.visibility = GONE
                    holder.binding.coverImage.visibility = GONE

                    holder.binding.coverImage
                        .setImageDrawable(null)
                }

                else -> {
                    // Any other status shows the badge over the cover and loads preview into the
                    // cover.
                    holder.binding.iconImage.visibility = GONE
                    holder.binding.thumbImage.visibility = GONE
                    holder.binding.svgImage.visibility = GONE
                    holder.binding.badgeImage.visibility = VISIBLE
                    holder.binding.coverImage.visibility = VISIBLE

                    ImageLoader.load(
                        holder.binding.coverImage,
                        preview,
                        cornerRadius = 12
                    )
                }
            }

            // The listener passes the Video bound here, so a tap reports the item as it was at
            // bind time.
            holder.binding.rootLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    action.invoke(this@apply)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The SVGA view is looked up by id on the item view, and the animation file is started
        // with loops set to 0 only when binding tagged the view.
        val svgImage = holder.itemView.findViewById<UiKitSVGAImageView>(ViewIds.svgImage)
        if (svgImage != null && svgImage.tag == "visible") {
            // svga
            svgImage.setmLoops(0)

            svgImage.showEffectTo("member_video_uploading.svga", null, null, null)
        }
    }

    companion object
}
