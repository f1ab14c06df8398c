/*
 * Feeds a RecyclerView with at most four VideoPic items and picks a video or picture holder from
 * each item's type. onCreateViewHolder inflates the layout that matches getItemViewType.
 * onBindViewHolder then either loads an animated image into a picture holder or gives a video
 * holder this adapter, the position and the item's video.
 */
package com.quararo.swipe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.swipe.databinding.ShapeImageBinding
import com.quararo.swipe.databinding.SwipeVideoBinding
import app.image.ImageLoader
import collection.safeGetItem
import com.quararo.swipe.SwipeResources
import com.quararo.swipe.bean.VideoPic
import com.quararo.swipe.viewholder.VideoViewHolder

class SwipeVideoPicAdapter(private val items: ArrayList<VideoPic>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemId(position: Int): Long {
        // The id is the item's hashCode widened to Long, or 0 when the list is null or the
        // position has no item.
        return items.safeGetItem(position)?.hashCode()?.toLong() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // 1 is a video, 2 (the default) a picture
        return items?.get(position)?.type ?: 2
    }

    override fun getItemCount(): Int {
        // This caps the count at four: six items give 4, three give 3, and a null list gives 0.
        // Positions past the fourth are never bound.
        return if ((items?.size ?: 0) > 4) 4 else items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.safeGetItem(position)
        if (holder is PictureViewHolder) {
            // A non-null avatar is used before the picture path, so an item that has both shows
            // its avatar.
            ImageLoader.loadUrlAnimated(holder.binding.imageView, item?.avatar ?: item?.picture?.path, SwipeResources.placeholder)
        }
        if (holder is VideoViewHolder) {
            // The holder gets this adapter before bind, so it can refer back to it while binding.
            holder.setAdapter(this@SwipeVideoPicAdapter)
            holder.bind(position, item?.video, true)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 1 builds a video holder; 2 and any other value build a picture holder.
        return if (viewType == 1) {
            VideoViewHolder(SwipeVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            PictureViewHolder(ShapeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class PictureViewHolder(val binding: ShapeImageBinding) : RecyclerView.ViewHolder(binding.root)
}
