package com.quararo.moment.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quararo.moment.databinding.StateBannerBinding
import app.image.ImageLoader
import com.quararo.moment.fragment.MomentPublishFragment
import java.io.File

/**
 * The publish screen's grid: one tile per picked picture (or the one picked video) with a delete mark,
 * and an add tile while fewer than MAX_IMAGES_COUNT pictures are picked. The screen owns [uris].
 */
class PublishImageAdapter(
    private val context: Context,
    private val uris: ArrayList<Uri>,
) : RecyclerView.Adapter<PublishImageAdapter.Holder>() {

    class Holder(val binding: StateBannerBinding) : RecyclerView.ViewHolder(binding.root)

    private var avatar: String? = null
    private var videoMode = false
    private var onAddClick: (() -> Unit)? = null
    private var onDelete: ((Int) -> Unit)? = null
    private var onPreview: ((Int) -> Unit)? = null

    /** The member's avatar, shown on the add tile (the register step publishes with it). */
    fun setAvatar(url: String?) {
        avatar = url
        notifyDataSetChanged()
    }

    fun setOnAddClick(listener: () -> Unit) { onAddClick = listener }
    fun setOnDelete(listener: (Int) -> Unit) { onDelete = listener }
    fun setOnPreview(listener: (Int) -> Unit) { onPreview = listener }

    /** A video fills the grid alone: no add tile, and its tile shows the play badge. */
    fun setVideoMode(video: Boolean) { videoMode = video }

    private fun hasAddTile() = !videoMode && uris.size < MomentPublishFragment.MAX_IMAGES_COUNT

    override fun getItemCount() = uris.size + if (hasAddTile()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(StateBannerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val b = holder.binding
        val isAdd = position >= uris.size
        b.imageLeft.isVisible = isAdd
        b.imageRight.isVisible = !isAdd
        b.badgeImage.isVisible = !isAdd && videoMode
        if (isAdd) {
            b.avatarImage.setImageDrawable(null)
            if (avatar != null) ImageLoader.loadUrl(b.avatarImage, avatar)
            b.avatarImage.setOnClickListener { onAddClick?.invoke() }
        } else {
            uris[position].path?.let { ImageLoader.loadFile(b.avatarImage, File(it)) }
            b.avatarImage.setOnClickListener { onPreview?.invoke(holder.bindingAdapterPosition) }
            b.imageRight.setOnClickListener { onDelete?.invoke(holder.bindingAdapterPosition) }
        }
    }
}
