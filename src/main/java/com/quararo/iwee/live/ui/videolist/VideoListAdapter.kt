/*
 * Shows each VideoListItem as a profile-header card. onBindViewHolder fills the avatar, name,
 * nation, online status, call countdown, price and a live or party badge, and wires the two click
 * targets. setData replaces the whole backing list. The attach and detach callbacks look items up
 * in that same list at the holder's current position. onItemAction is read when each event fires,
 * so it can be reassigned or cleared while cards are on screen.
 */
package com.quararo.iwee.live.ui.videolist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.iwee.live.live.databinding.ProfileHeaderBinding
import app.image.ImageLoader
import com.core.common.bean.member.OnlineStatus
import com.core.common.utils.AppContextHolder
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.iwee.live.data.VideoListItem
import res.ResourceIds
import res.StringResIds

/**
 * Anchor cards of the video list. Actions passed to onItemAction: 1 = card tap, 2 = card shown,
 * 3 = call tap, 4 = card left the screen.
 */
class VideoListAdapter(
    private val context: Context,
    var onItemAction: ((action: Int, item: VideoListItem?, position: Int) -> Unit)?
) : RecyclerView.Adapter<VideoListAdapter.CardHolder>() {

    private val data = ArrayList<VideoListItem>()

    // Party and show room items already reported as exposed, so a rebind does not report them again.
    private val exposedParties = HashSet<String?>()

    class CardHolder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list clears all cards. The full-data notify then rebinds every visible holder.
     */
    fun setData(list: List<VideoListItem>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy. Changing it without a notify call leaves the
     * RecyclerView out of step with data.
     */
    fun getData(): MutableList<VideoListItem> = data

    fun onPartyExposed(item: VideoListItem) {
        // Keyed by member_uid, so items that share a uid share one entry, and a null uid is also a
        // valid key.
        exposedParties.add(item.member_uid)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(ProfileHeaderBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = data[position]
        val binding = holder.binding
        ImageLoader.loadUrl(binding.avatar, item.avatar)
        binding.nameText.text = item.nickname ?: ""
        // The text is the flag prefix followed by the nation. For example, a null flag and nation
        // "Brazil" give "Brazil". An empty nation blanks the text even when a flag is present.
        binding.countText.text = if (!TextUtils.isEmpty(item.nation)) (item.nation_flag ?: "") + item.nation else ""
        // A null status is passed as 0. Any result from statusOf other than online, active or busy
        // falls back to the default label and the offline icon.
        val status = OnlineStatus.statusOf(item.status ?: 0)
        binding.levelText.text = AppContextHolder.getAppContext().getString(
            when (status) {
                "online" -> StringResIds.statusOnline
                "active" -> StringResIds.statusActive
                "busy" -> StringResIds.statusBusy
                else -> StringResIds.statusDefault
            }
        )
        binding.imageOne.setImageResource(
            when (status) {
                "online" -> ResourceIds.statusOnline
                "active" -> ResourceIds.statusActive
                "busy" -> ResourceIds.statusBusy
                else -> ResourceIds.statusOffline
            }
        )
        // A busy anchor shows the seconds left of its current call.
        if (status == "busy" && (item.countdown ?: 0) > 0) {
            binding.ageText.visibility = View.VISIBLE
            binding.ageText.text = "${item.countdown}s"
        } else {
            binding.ageText.visibility = View.GONE
        }
        // The price shows only for cards that are not free.
        if ((item.price ?: 0) > 0 && item.free != 1) {
            binding.genderText.visibility = View.VISIBLE
            binding.genderText.text = "${item.price}/" + AppContextHolder.getAppContext().getString(StringResIds.perUnitSuffix)
        } else {
            binding.genderText.visibility = View.GONE
        }
        // party_room shows "Party" on the party background. show_room, or show_live 1 on any other
        // type, shows "LIVE". show_live 1 on a party_room still shows "Party".
        val isRoom = item.item_type == "party_room" || item.item_type == "show_room"
        if (item.show_live == 1 || isRoom) {
            binding.resText.visibility = View.VISIBLE
            binding.resText.text = if (item.item_type == "party_room") "Party" else "LIVE"
            binding.resText.setBackgroundResource(if (item.item_type == "party_room") ResourceIds.partyBadgeBg else ResourceIds.liveBadgeBg)
        } else {
            binding.resText.visibility = View.GONE
        }
        // Each bind sets a new listener that replaces the old one. The item is captured at bind
        // time, but the position is read at click time.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemAction?.invoke(1, item, holder.bindingAdapterPosition)
            }
        })
        binding.imageTwo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemAction?.invoke(3, item, holder.bindingAdapterPosition)
            }
        })
    }

    override fun onViewAttachedToWindow(holder: CardHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // Skips holders that have no adapter position or whose position is past the end of data,
        // for example after setData shrinks the list.
        if (position != RecyclerView.NO_POSITION && position < data.size) {
            onItemAction?.invoke(2, data[position], position)
        }
    }

    override fun onViewDetachedFromWindow(holder: CardHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION && position < data.size) {
            // Removing the uid lets onPartyExposed record the item again when it returns to the
            // screen.
            exposedParties.remove(data[position].member_uid)
            onItemAction?.invoke(4, data[position], position)
        }
    }
}
