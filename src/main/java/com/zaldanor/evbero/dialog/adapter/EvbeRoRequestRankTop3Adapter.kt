/*
 * Shows the top three entries of a ranking as one list row with three fixed slots. setMembers
 * stores the list and asks for the single row to be redrawn. onBindViewHolder then fills each slot
 * from members index 0, 1 and 2, picks background drawables by rankType, and wires each avatar to
 * onItemClick. Each slot whose entry is missing falls back to default values.
 */
package com.zaldanor.evbero.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.EvbeRoRankItemBinding
import app.file.FenraRiaUtil
import collection.safeGetItem
import app.resource.DrawableIds
import app.resource.StringRes
import app.ui.TextHighlighter
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.room.UiKitAvatarView

/**
 * rankType only decides which backgrounds are drawn. onItemClick is held as a nullable field, so a
 * null callback turns avatar taps into no-ops.
 */
class EvbeRoRequestRankTop3Adapter(
    private val rankType: String?,
    private var onItemClick: ((Member) -> Unit)?
) : RecyclerView.Adapter<EvbeRoRequestRankTop3Adapter.RankViewHolder>() {

    /**
     * Stays null until setMembers is called. Only indices 0 to 2 are ever read, so any further
     * entries are ignored.
     */
    private var members: List<Member>? = null

    override fun getItemCount(): Int {
        // Always one row, because that row's layout holds all three slots at once. This is true
        // even when members is null or empty.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val binding = EvbeRoRankItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        // Marks this holder as not recyclable before filling it.
        holder.setIsRecyclable(false)
        val binding = holder.binding

        // If rankType is null or matches none of the three strings, no setBackgroundResource call
        // runs and the layout's own backgrounds stay.
        binding.apply {
            // Set background based on rank type
            when (rankType) {
                "this_week_rank" -> {
                    bgRank1.setBackgroundResource(DrawableIds.bgWeekRank1)
                    bgRank2.setBackgroundResource(DrawableIds.bgWeekRankOther)
                    bgRank3.setBackgroundResource(DrawableIds.bgWeekRankOther)
                }

                "today_rank" -> {
                    // Only the today ranking gives slots 2 and 3 their own drawables. The week and
                    // month rankings share one drawable for both of those slots.
                    bgRank1.setBackgroundResource(DrawableIds.bgTodayRank1)
                    bgRank2.setBackgroundResource(DrawableIds.bgTodayRank2)
                    bgRank3.setBackgroundResource(DrawableIds.bgTodayRank3)
                }

                "this_month_rank" -> {
                    bgRank1.setBackgroundResource(DrawableIds.bgMonthRank1)
                    bgRank2.setBackgroundResource(DrawableIds.bgMonthRankOther)
                    bgRank3.setBackgroundResource(DrawableIds.bgMonthRankOther)
                }
            }

            // Set rank 1 user data
            val mDataRank1 = members?.safeGetItem(0)

            // Load avatar với frame support
            if (!mDataRank1?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                // The frame's dynamic_url is resolved as a file under svga_res/ and passed with
                // the static frame URL. The other branch passes only the avatar and static frame
                // URL. In both branches, if the view is not a UiKitAvatarView, the safe cast skips
                // loading.
                val svgaFile = FenraRiaUtil.resolveExistingFile(AppContextHolder.getAppContext(), "svga_res/${mDataRank1?.avatar_frame?.dynamic_url}")
                (plAvatarRank1 as? UiKitAvatarView)?.showAvatarWithUrl(mDataRank1?.avatar ?: "http", mDataRank1?.avatar_frame?.static_url, svgaFile)
            } else {
                (plAvatarRank1 as? UiKitAvatarView)?.showAvatarStatesWithUrl(mDataRank1?.avatar ?: "http", mDataRank1?.avatar_frame?.static_url)
            }
            // An empty slot shows the default nickname string instead of blank text.
            tvNicknameRank1.text = mDataRank1?.nickname ?: AppContextHolder.getAppContext().getString(StringRes.defaultNickname)
            // The listener captures mDataRank1 as it was at bind time. A tap on an empty slot
            // therefore does nothing until the row is bound again with data.
            plAvatarRank1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mDataRank1?.let { onItemClick?.invoke(it) }
                }
            })

            // Hiển thị điểm, dùng TextHighlighter format số
            tvGiftRank1.text = app.live.StringFormatter.formatCount(mDataRank1?.gift_consume ?: 0)
            // Set rank 2 user data
            val mDataRank2 = members?.safeGetItem(1)
            // Load avatar với frame support
            if (!mDataRank2?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                val svgaFile = FenraRiaUtil.resolveExistingFile(AppContextHolder.getAppContext(), "svga_res/${mDataRank2?.avatar_frame?.dynamic_url}")
                (plAvatarRank2 as? UiKitAvatarView)?.showAvatarWithUrl(mDataRank2?.avatar ?: "http", mDataRank2?.avatar_frame?.static_url, svgaFile)
            } else {
                (plAvatarRank2 as? UiKitAvatarView)?.showAvatarStatesWithUrl(mDataRank2?.avatar ?: "http", mDataRank2?.avatar_frame?.static_url)
            }
            tvNicknameRank2.text = mDataRank2?.nickname ?: AppContextHolder.getAppContext().getString(StringRes.defaultNickname)
            plAvatarRank2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mDataRank2?.let { onItemClick?.invoke(it) }
                }
            })
            // A missing entry or gift_consume value is treated as 0, so an empty slot still shows
            // a formatted zero.
            tvGiftRank2.text = app.live.StringFormatter.formatCount(mDataRank2?.gift_consume ?: 0)
            // Set rank 3 user data
            val mDataRank3 = members?.safeGetItem(2)
            // Load avatar với frame support
            if (!mDataRank3?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                // Same loading logic as slot 1, applied to the entry at index 2.
                val svgaFile = FenraRiaUtil.resolveExistingFile(AppContextHolder.getAppContext(), "svga_res/${mDataRank3?.avatar_frame?.dynamic_url}")
                (plAvatarRank3 as? UiKitAvatarView)?.showAvatarWithUrl(mDataRank3?.avatar ?: "http", mDataRank3?.avatar_frame?.static_url, svgaFile)
            } else {
                (plAvatarRank3 as? UiKitAvatarView)?.showAvatarStatesWithUrl(mDataRank3?.avatar ?: "http", mDataRank3?.avatar_frame?.static_url)
            }


            tvNicknameRank3.text = mDataRank3?.nickname ?: AppContextHolder.getAppContext().getString(StringRes.defaultNickname)
            plAvatarRank3.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mDataRank3?.let { onItemClick?.invoke(it) }
                }
            })
            tvGiftRank3.text = app.live.StringFormatter.formatCount(mDataRank3?.gift_consume ?: 0)
        }
    }

    fun setMembers(members: List<Member>?) {
        this.members = members
        // Only position 0 exists, so this rebinds the whole podium. Passing null resets all three
        // slots to their defaults.
        notifyItemChanged(0)
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach all three slots' views without
     * lookups.
     */
    inner class RankViewHolder(val binding: EvbeRoRankItemBinding) : RecyclerView.ViewHolder(binding.root)
}
