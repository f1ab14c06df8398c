/*
 * Binds a moment's media items into image cards. Videos (type 1) show frameImage and load a
 * snapshot frame, while other types hide it and load their URL directly. Tapping a video opens
 * MemberVideoPlayFragment through DefaultNavigator. Tapping a photo (type 0) reports the position
 * and the image view's current width and height to the constructor callback. Any other type loads
 * its image but ignores taps.
 */
package com.quabevex.conversation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.AvatarImageBinding
import app.image.ImageLoader
import collection.safeGetItem
import app.util.dpToPx
import com.core.common.bean.member.MomentDetailBean
import com.core.common.bean.member.Video
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.common.videoplay.MemberVideoPlayFragment
import navigation.DefaultNavigator

class MomentItemCardAdapter(
    private val mediaList: ArrayList<MomentDetailBean.MediaBean>,
    val callback: Function3<Int, Int, Int, Unit>
) : RecyclerView.Adapter<MomentItemCardAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AvatarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Only items after the first get a 5dp start gap. The first item's margin is set to 0 so a
        // recycled view does not keep the gap when it is later bound at position 0.
        run {
            val layoutParams = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = if (position != 0) 5.dpToPx() else 0
            holder.binding.root.layoutParams = layoutParams
        }
        // The item is read through bindingAdapterPosition, while the margin above and the photo
        // callback use the position passed in. If safeGetItem returns null, isVideo is false, the
        // image URL is null and taps do nothing.
        val item = mediaList.safeGetItem(holder.bindingAdapterPosition)
        val isVideo = item?.type == 1
        val imageLoadUrl: String?
        if (isVideo) {
            holder.binding.frameImage.visibility = View.VISIBLE
            // a snapshot frame of the video serves as its cover
            imageLoadUrl =
                "${item?.url}?x-oss-process=video/snapshot,t_1000,f_jpg,ar_auto,m_fast"
        } else {
            holder.binding.frameImage.visibility = View.GONE
            imageLoadUrl = item?.url

        }
        ImageLoader.loadImageUrl(
            holder.binding.shapedImage, imageLoadUrl,
        )

        holder.binding.root.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (item != null && item.type == 1) {
                        item.let {
                            DefaultNavigator.navigate {
                                Video().apply {
                                    // A null video URL becomes an empty string.
                                    url = it.url ?: ""
                                    playType = Video.PlayType.MESSAGE
                                }.let { video ->
                                    fragment = MemberVideoPlayFragment.newInstance(video)
                                    // The player fragment goes onto the back stack, and with
                                    // replace turned off it is added rather than swapped in for
                                    // the current fragment.
                                    addToBackStack = true
                                    setReplace(false)
                                }
                            }
                        }
                    }
                    if (item != null && item.type == 0)
                        // Width and height are read when tapped, after layout, so they give the
                        // card's drawn size. Position is the value captured when the card was
                        // bound.
                        callback?.invoke(
                            position,
                            holder.binding.shapedImage.width,
                            holder.binding.shapedImage.height
                        )
                }
            })
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    inner class ViewHolder(val binding: AvatarImageBinding) : RecyclerView.ViewHolder(binding.root)
}
