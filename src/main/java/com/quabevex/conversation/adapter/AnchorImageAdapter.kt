/*
 * Binds a horizontal row of thumbnails, one per AnchorInfo, each showing either a video preview
 * with a play icon or a picture. Tapping a video opens a player screen on the back stack. Tapping
 * a picture passes the picture, its position and the thumbnail's current size to callback. Every
 * item after the first gets a 5dp start margin, and the first gets the layout's own margin back.
 */
package com.quabevex.conversation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.Picture
import com.core.common.bean.member.Video
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.common.videoplay.MemberVideoPlayFragment
import com.quabevex.conversation.adapter.viewholder.CardInfoViewHolder
import msg.msg_api.databinding.ShapeImageItemBinding
import collection.safeGetItem
import app.image.ImageLoader
import navigation.DefaultNavigator
import app.util.dpToPx

class AnchorImageAdapter(

    val items: ArrayList<CardInfoViewHolder.AnchorInfo>,
    val callback: (Picture, Int, Int, Int) -> Unit,

    ) : RecyclerView.Adapter<AnchorImageAdapter.BindingViewHolder>() {

    /**
     * layoutStart keeps the start margin from the inflated layout before any binding changes it,
     * so the first item can get it back.
     */
    inner class BindingViewHolder(val binding: ShapeImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val layoutStart = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart
    }

    override fun onBindViewHolder(holder: BindingViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Holders are recycled, so both branches must set the margin; otherwise a holder moved to
        // position 0 would keep the 5dp margin.
        if (position != 0) {
            holder.binding.root.setLayoutParams(
                (holder.binding.root
                    .layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = dpToPx(5)
                }
            )
        } else {
            holder.binding.root.setLayoutParams(
                (holder.binding.root
                    .layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = holder.layoutStart
                }
            )
        }
        // A null item skips the image loading and makes the click handler do nothing.
        val safeGetItem = items.safeGetItem(holder.bindingAdapterPosition)
        //视频
        safeGetItem?.run {
            video?.let { video ->
                holder.binding.imageView.visibility = View.VISIBLE
                ImageLoader.loadUrl(holder.binding.avatarImage, url = video.preview)
            }
        }

        //图片
        safeGetItem?.run {
            picture?.let { item ->
                holder.binding.imageView.visibility = View.GONE
                ImageLoader.loadUrl(holder.binding.avatarImage, url = item.path)
            }
        }

        holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // playType is set to MESSAGE before the player fragment is built, and the fragment
                // is added on top of the current screen instead of replacing it.
                safeGetItem?.video?.let { video ->
                    DefaultNavigator.navigate {
                        video.playType = Video.PlayType.MESSAGE
                        fragment = MemberVideoPlayFragment.newInstance(video)
                        addToBackStack = true
                        replace = false
                    }
                }
                // width and height are read at click time, after layout, so they are the
                // thumbnail's measured size; position is the one captured at bind time.
                safeGetItem?.picture?.run { this }?.let { picture ->
                    val targetWidth = holder.binding.avatarImage.width
                    val targetHeight = holder.binding.avatarImage.height
                    callback(picture, position, targetWidth, targetHeight)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ShapeImageItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = items.size
}
