/*
 * Binds video card items into rows that load a background image, run a looping SVGA effect, show a
 * shortened nickname and open the player on tap. The list is swapped wholesale by updateItems, and
 * each bind picks a random placeholder avatar.
 */
package com.quararo.iwee.live.ui.videolist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.iwee.live.data.VideoCardItemBean
import com.quararo.iwee.live.live.R.drawable

import com.quararo.iwee.live.live.databinding.ItemTabVideoBinding

import app.image.ImageLoader as ImageUtil

import java.util.Random

import navigation.DefaultNavigator

import text.SafeTextUtils as TextUtil

class TabVideosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Placeholder images for ivBackground; one is chosen at random on each bind.
     */
    private val avatarResIds = listOf(
        drawable.common_live_default_avatar_female_1,
        drawable.common_live_default_avatar_female_2,
        drawable.common_live_default_avatar_female_3,
        drawable.common_live_default_avatar_female_4,
        drawable.common_live_default_avatar_female_5
    )
    /**
     * Replaced by reference in updateItems and read by position in every callback.
     */
    private var items: List<VideoCardItemBean> = mutableListOf()

    inner class ItemViewHolder(
        val binding: ItemTabVideoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemId(position: Int): Long {
        // Ids depend on VideoCardItemBean.hashCode, so items that hash alike share an id.
        return items[position].hashCode().toLong()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            bindItem(holder.binding, items[holder.bindingAdapterPosition])
        }
    }

    private fun bindItem(binding: ItemTabVideoBinding, item: VideoCardItemBean) {
        ImageUtil.load(
            binding.ivBackground,
            item.background_url,
            avatarResIds[Random().nextInt(avatarResIds.size)]
        )
        binding.svgaEffect.apply {
            setmLoops(-1)
            showEffect("video_list_item.svga")
        }
        // A null nickname leaves the text null; otherwise it is cut by TextUtil.truncate with
        // limit 5.
        binding.tvNickname.text = item.nickname?.let { TextUtil.truncate(it, 5) }
        // A new listener is set on every bind, so a recycled view always opens the item it
        // currently shows.
        binding.ivBackground.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DefaultNavigator.navigate(VideosPlayFragment.newInstance(item.id, item.video_url))
            }
        })
    }

    fun updateItems(newItems: List<VideoCardItemBean>) {
        items = newItems
        // No diffing: every row is rebound, which also restarts effects and reshuffles
        // placeholders.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTabVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // RecyclerView can reattach a cached view without calling onBindViewHolder, so the effect
        // is started again here as well as in bindItem.
        if (holder is ItemViewHolder) {
            holder.binding.svgaEffect.apply {
                setmLoops(-1)
                showEffect("video_list_item.svga")
            }
        }
    }
}
