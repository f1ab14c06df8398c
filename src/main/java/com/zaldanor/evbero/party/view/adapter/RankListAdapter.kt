/*
 * Fills a RecyclerView with one ranking row per member: avatar and frame, nickname, role badge,
 * wealth level, nation, top-three badge, place number and total consumption. The member list is
 * set from outside and read by getItemCount and onBindViewHolder. onCreateViewHolder inflates each
 * row, and onBindViewHolder re-creates the view binding from the holder's view on every bind.
 */
package com.zaldanor.evbero.party.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.AvatarItemBinding
import collection.safeGetItem
import app.file.FenraRiaUtil
import app.ui.TextHighlighter
import app.resource.DrawableIds
import app.resource.LayoutIds
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.uikit.view.room.UiKitAvatarView

class RankListAdapter constructor(@JvmField val context: Context) : RecyclerView.Adapter<RankListAdapter.RankItemViewHolder>() {
    /**
     * Backing list for the rows; null counts as empty.
     */
    @JvmField
    var members: MutableList<Member>? = null
    /**
     * Overwritten on every bind, so it refers to whichever row was bound most recently.
     */
    @JvmField
    var binding: AvatarItemBinding? = null

    /**
     * Only stores the reference and calls no notify method, so the caller must refresh the adapter
     * afterwards.
     */
    fun setMembers(members: MutableList<Member>?) {
        this.members = members
    }

    override fun getItemCount(): Int {
        return if (members == null) {
            0
        } else {
            members!!.size
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RankItemViewHolder {
        val view = LayoutInflater.from(this.context).inflate(LayoutIds.rankItem, parent, false)
        return RankItemViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RankItemViewHolder,
        position: Int
    ) {
        // The binding comes from the recycled item view each time, so every field below is set
        // again for each row.
        binding = AvatarItemBinding.bind(holder.itemView)
        // Because the list can be null, the member can be null, and each field below has a null
        // branch that hides or blanks its view.
        val member: Member? = members?.safeGetItem(position)

        // Show the avatar with its animated frame when one is set
        if (!member?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
            // The frame's dynamic_url is treated as a path under svga_res, and the resolved file
            // is passed with the static frame URL.
            val svgaUrl = "svga_res/${member?.avatar_frame?.dynamic_url}"
            val svgaFile = FenraRiaUtil.resolveExistingFile(AppContextHolder.get(), svgaUrl)
            binding?.avatar?.showAvatarWithUrl(
                member?.avatar,
                member?.avatar_frame?.static_url,
                svgaFile
            )
        } else {
            binding?.avatar?.showAvatarStatesWithUrl(member?.avatar, member?.avatar_frame?.static_url)
        }

        binding?.text3?.text = member?.nickname ?: ""

        // Any role above 0 shows the badge, and role 2 gets its own image; for example, role 1
        // uses liveRoleBadge.
        if ((member?.live_role ?: 0) > 0) {
            binding?.image3?.setVisibility(View.VISIBLE)
            if (member?.live_role == 2) {
                binding?.image3?.setImageResource(DrawableIds.liveRoleTwoBadge)
            } else {
                binding?.image3?.setImageResource(DrawableIds.liveRoleBadge)
            }
        } else {
            binding?.image3?.setVisibility(View.GONE)
        }

        // A missing wealth level, or level 0, hides image1; any other level is mapped to a
        // drawable by GiftLevelResources.
        member?.wealth_level?.let {
            val richLevel = it.level
            if (richLevel == 0) {
                binding?.image1?.visibility = View.GONE
                Unit
            } else {
                binding?.image1?.visibility = View.VISIBLE
                binding?.image1?.setImageResource(GiftLevelResources.getPackageResId(richLevel))
            }
        } ?: run { binding?.image1?.visibility = View.GONE }

        // Only nation decides visibility; a missing flag becomes empty, so the text then starts
        // with the space.
        if (member != null && member.nation != null) {
            binding?.text2?.visibility = View.VISIBLE
            binding?.text2?.text = "${member.national_flag ?: ""} ${member.nation ?: ""}"
        } else {
            binding?.text2?.visibility = View.GONE
        }

        // Ranks 1, 2 and 3 get medal badges, while any other rank or a null rank hides image2.
        member?.audience_list_rank?.let {
            when (it) {
                1 -> {
                    binding?.image2?.setImageResource(DrawableIds.rankFirstBadge)
                    binding?.image2?.visibility = View.VISIBLE
                }
                2 -> {
                    binding?.image2?.setImageResource(DrawableIds.rankSecondBadge)
                    binding?.image2?.visibility = View.VISIBLE
                }
                3 -> {
                    binding?.image2?.setImageResource(DrawableIds.rankThirdBadge)
                    binding?.image2?.visibility = View.VISIBLE
                }
                else -> binding?.image2?.visibility = View.GONE
            }
            Unit
        } ?: run { binding?.image2?.visibility = View.GONE }

        // The place number is 1-based: position 0 shows "1".
        binding?.text4?.text = (position + 1).toString()
        // Null parts count as 0; for example, game 30 and gift 70 give 100 before formatCount
        // runs.
        val consume = (member?.game_consume ?: 0) + (member?.gift_consume ?: 0)
        binding?.text1?.text = app.live.StringFormatter.formatCount(consume)
    }

    inner class RankItemViewHolder constructor(@JvmField val view: View) :
        RecyclerView.ViewHolder(
            view
        )
}
