/*
 * Binds a list of PartyFootPrint entries into RecyclerView rows. Each row shows a member's avatar
 * with live status, nickname, wealth-level badge, top-three rank badge and room name, plus a
 * section header on the first row of each follow or recommend group. A null list makes the adapter
 * report zero rows. setFootPrints swaps the list without notifying the adapter, so the caller must
 * request a refresh afterwards. Tapping a row calls onItemClick, then opens either the member
 * detail page or the live room, and finally sends a tracking event carrying the page tag and
 * module name given at construction.
 */
package com.zaldanor.evbero.dialog.adapter

import app.session.UserManager
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.partylive.bean.PartyFootPrint
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.IdHelper
import com.zaldanor.evbero.databinding.RoomHeaderBinding
import app.member.MemberCommonModule
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import router.Router
import app.util.dpToPx

/**
 * source picks the numeric source code and the page name sent with the live-room route: "mine",
 * "message", or anything else.
 */
class EvbeRoRequestFootPrintListAdapter(private val mContext: Context,
                                            private val source: String,
                                            private val pageTag: String?,
                                            private val moduleName: String?,
                                            private var footPrints: List<PartyFootPrint> ?= null,
                                            private var onItemClick: ((position: Int) -> Unit)?) :
    RecyclerView.Adapter<EvbeRoRequestFootPrintListAdapter.FootPrintViewHolder>() {

    inner class FootPrintViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Rebound from the item view on every onBindViewHolder call, so it only points at the row
     * being bound during that call, not at any stable row.
     */
    private var binding: RoomHeaderBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FootPrintViewHolder, position: Int) {
        val itemView = holder.itemView
        binding = RoomHeaderBinding.bind(itemView)

        // safeGetItem turns an out-of-range position or a null list into null data, and every
        // later read is null-safe, so such a row ends up with empty or hidden fields.
        val data = footPrints?.safeGetItem(position)
        val memberInfo = data?.member_info

        binding?.headSpread?.run {
            visibility = View.VISIBLE
            setHeadUrl(memberInfo?.avatar)
            showLiveStatus(data?.live_room?.mode)
        }

        binding?.levelText?.text = memberInfo?.nickname ?: ""

        // Live room modes 2 and 3 get the live name background; any other mode, or a missing room,
        // gets the default one.
        when (data?.live_room?.mode) {
            2, 3 -> {
                binding?.nameText?.setBackgroundResource(DrawableIds.liveNameBackground)
            }
            else -> {
                binding?.nameText?.setBackgroundResource(DrawableIds.defaultNameBackground)
            }
        }

        val giftLevel = memberInfo?.wealth_level?.level
        // A missing level and level 0 both hide the badge; any other level is mapped to a drawable
        // by GiftLevelResources.
        if (giftLevel == null || giftLevel == 0) {
            binding?.leftIcon?.visibility = View.GONE
        } else {
            binding?.leftIcon?.visibility = View.VISIBLE
            binding?.leftIcon?.setImageResource(
                GiftLevelResources.getPackageResId(giftLevel))
        }

        // Only ranks 1 to 3 show a badge; null or any other rank sets the icon to GONE, so a
        // recycled row does not keep an earlier badge.
        when (memberInfo?.audience_list_rank) {
            1-> {
                binding?.rightIcon?.setImageResource(DrawableIds.rankFirst)
                binding?.rightIcon?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.rightIcon?.setImageResource(DrawableIds.rankSecond)
                binding?.rightIcon?.visibility = View.VISIBLE
            }
            3 -> {
                binding?.rightIcon?.setImageResource(DrawableIds.rankThird)
                binding?.rightIcon?.visibility = View.VISIBLE
            }
            else -> {
                binding?.rightIcon?.visibility = View.GONE
            }
        }

        if (data?.relation_type == "follow" || data?.relation_type == "recommend") {
            // The section header is shown only on the first item of each relation group
            val condition = position == 0 || (position > 0 &&
                    data.relation_type != footPrints?.safeGetItem(position - 1)?.relation_type)

            // With relation types [follow, follow, recommend], rows 0 and 2 show a header and row
            // 1 hides it.
            if (condition) {
                binding?.countText?.visibility = View.VISIBLE
                // The very first row gets 5dp of top padding; a header further down gets 35dp to
                // set it apart from the group above.
                if (position == 0) {
                    binding?.countText?.setPadding(0, dpToPx(5), 0, dpToPx(5))
                } else {
                    binding?.countText?.setPadding(0, dpToPx(35), 0, dpToPx(5))
                }

                if (data.relation_type == "follow") {
                    binding?.countText?.text =
                        AppContextHolder.get().getString(StringRes.followingTitle)
                } else {
                    binding?.countText?.text =
                        AppContextHolder.get().getString(StringRes.recommendTitle)
                }
            } else {
                binding?.countText?.visibility = View.GONE
            }
        }

        binding?.nameText?.text = AppContextHolder.get().getString(StringRes.nameTagText).plus("\uD83D\uDE04")

        // The description row appears only when the live room has a non-null name.
        if (data?.live_room?.room_name != null) {
            binding?.descText?.visibility = View.VISIBLE
            binding?.descText?.text = data.live_room?.room_name
        } else {
            binding?.descText?.visibility = View.GONE
        }

        // The listener captures this row's data and memberInfo, so a click acts on the item that
        // was bound when the listener was set.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                onItemClick?.invoke(1)
                // Mode 4 rooms whose join_directly is not 1 open the member detail page instead of
                // the room; every other case, including a null room, routes to the live page.
                if (data?.live_room?.mode == 4 && data.live_room?.join_directly != 1) {
                    MemberCommonModule.jumpToMemberDetail(
                        data.member_info?.id,
                        source = "friend_footage_card")
                } else {
                    Router.navigate(
                        "/evbeRo/live",
                        "live_id" to data?.live_room?.live_id,
                        "room_id" to data?.live_room?.room_id,
                        "room_mode" to data?.live_room?.mode,
                        "source" to if (source == "mine") {
                            // Source code: "mine" gives 9 + 7 = 16, "message" gives 9 + 1 = 10,
                            // and anything else gives 9. The page name follows the same three
                            // branches.
                            9.plus(7)
                        } else if (source == "message") {
                            9.plus(1)
                        } else {
                            9
                        },
                        "page" to if (source == "mine") {
                            "mine_tab_friend_footage"
                        } else if (source == "message") {
                            "message_tab_friend_footage"
                        } else {
                            "party_tab_friend_footage"
                        },
                    )
                }

                // Tracking runs after either navigation branch. room_id goes through toString on a
                // nullable value, so a missing room sends the text "null".
                EvbeRoManager.norviTraSensors(
                    "friend_footage_card",
                    "好友脚印卡片",
                    liveId = data?.live_room?.live_id,
                    roomId = data?.live_room?.room_id.toString(),
                    targetUserId = memberInfo?.id,
                    targetMemberId = memberInfo?.member_id,
                    position = pageTag,
                    eventName = moduleName,
                    roomMode = data?.live_room?.mode
                ) {
                    // The relationship id is built from the current member's id and the target's
                    // id; a null result is sent as an empty string.
                    this["relationship_id"] = IdHelper.getRelationshipId(
                        UserManager.getInstance().getCurrentMember().id,
                        memberInfo?.id
                    ) ?: ""
                }
            }
        })
    }

    /**
     * The row is inflated from mContext without attaching it to parent, because RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootPrintViewHolder {
        return FootPrintViewHolder(
            view = LayoutInflater
                .from(mContext)
                .inflate(LayoutIds.footPrintListItem, parent, false))
    }

    /**
     * Replaces the list without notifying the adapter; the caller must trigger a refresh for the
     * change to show.
     */
    fun setFootPrints(footPrints: List<PartyFootPrint>?){
        this.footPrints = footPrints
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return footPrints?.count() ?: 0
    }

}
