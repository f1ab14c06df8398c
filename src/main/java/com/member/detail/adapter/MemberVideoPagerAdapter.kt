package com.member.detail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.member.databinding.VideoCoverBinding
import app.model.MemberVideo
import app.videolist.VideoViewHolder

/**
 * Pages of the member video list: each page plays its video (or shows its photo) and reports the
 * playing progress, 100 when the video has finished.
 */
class MemberVideoPagerAdapter(
    private val activity: Activity?,
    private val items: ArrayList<MemberVideo>,
    private val progressCallBack: (Long) -> Unit
) : RecyclerView.Adapter<VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoCoverBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(activity ?: parent.context as Activity, binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(position, items.getOrNull(position), false, progressCallBack)
    }

    override fun getItemCount() = items.size
}
