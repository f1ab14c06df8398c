/*
 * RecyclerView adapter that shows one animated thumbnail per picture entry. Each item either shows
 * its preview with a badge or its path without one, depending on the path. Any click reports only
 * the bound position, with a null Video, through onItemClick.
 */
package com.quararo.iwee.live.ui.oioi

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.Video
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.ListUtils
import com.quararo.iwee.live.data.VideoListPicBean
import com.quararo.iwee.live.live.databinding.AvatarBadgeBinding
import app.image.ImageLoader
import text.isNullLiteral

class AlbumsAdapter(
    private val albums: ArrayList<VideoListPicBean>?,
    val onItemClick: (Video?, Int) -> Unit
) :
    RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val binding = AvatarBadgeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AlbumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Returns null for a null list or an out-of-range position, so every access below uses
        // safe calls.
        val item = ListUtils.getOrNull(albums, position)

        // When isNullLiteral holds for the path, the preview image is loaded and the badge shown.
        // Otherwise the path itself is loaded and the badge hidden.
        if (item?.path.isNullLiteral()) {
            ImageLoader.loadUrlAnimated(holder.binding.avatar, item?.preview)
            holder.binding.badge.visibility = View.VISIBLE
        } else {
            ImageLoader.loadUrlAnimated(holder.binding.avatar, item?.path)
            holder.binding.badge.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The position is captured at bind time, and the Video argument is always null
                // here.
                onItemClick.invoke(null, position)
            }
        })
    }

    /**
     * A null album list shows zero items.
     */
    override fun getItemCount(): Int = albums?.size ?: 0

    inner class AlbumViewHolder(val binding: AvatarBadgeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
