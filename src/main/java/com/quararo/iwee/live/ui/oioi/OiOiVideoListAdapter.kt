/*
 * Binds VideoListItem cards for a list screen and reports user actions through onItemAction as an
 * integer code. Code 1 is a card click on a non-party item, 2 is a card attaching to the window, 3
 * is a click on the state area, and 4 is a click on any picture in the card's nested album grid.
 * Party items instead navigate to the live room or to the owner's profile, and then send an
 * analytics event. Cards for live or room items show a badge and play an SVGA effect, which
 * restarts whenever the card is attached again.
 */
package com.quararo.iwee.live.ui.oioi

import ui.adapter.ItemsAdapter
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.OnlineStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.uikit.view.UiKitSVGAImageView
import com.quararo.iwee.live.data.VideoListItem
import com.quararo.iwee.live.live.databinding.StateListBinding
import app.image.ImageLoader
import app.member.MemberCommonModule
import res.LayoutIds
import res.ResourceIds
import res.StringResIds
import res.ViewIds
import router.Router
import text.isNullLiteral
import app.analytics.SensorsTracker

class OiOiVideoListAdapter(
    context: Context,
    list: ObservableArrayList<VideoListItem>,
    var onItemAction: ((action: Int, item: VideoListItem, position: Int) -> Unit)?
) :
    ItemsAdapter<VideoListItem, StateListBinding>(context, list) {

    private val iconIds = listOf(
        ResourceIds.iconIdA,
        ResourceIds.iconIdB,
        ResourceIds.iconIdC,
        ResourceIds.iconIdD,
        ResourceIds.iconIdE
    )

    override fun getLayoutRes(viewType: Int): Int {
        return LayoutIds.itemLayout
    }

    override fun getItemId(position: Int): Long {
        // The id follows the item's hashCode, so a change to any field that feeds the hash gives
        // the card a new id.
        return list.get(position).hashCode().toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(binding: StateListBinding, item: VideoListItem, position: Int, reused: Boolean) {
        binding.tagText.text = item.nickname ?: ""
        // An empty or null nation leaves the text blank. Otherwise the flag is put in front of the
        // nation name.
        binding.countText.text =
            if (!TextUtils.isEmpty(item.nation)) item.nation_flag + item.nation else ""
        ImageLoader.loadUrlAnimated(binding.avatarView, item.avatar)
        if (item.system_language.isNullLiteral()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.text = item.system_language
            binding.subtitleText.visibility = View.VISIBLE
        }
        // A null status is read as 0, and any status that maps to none of the three names gets the
        // offline icon.
        when (OnlineStatus.statusOf(item.status ?: 0)) {
            "online" -> binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.statusOnline, 0, 0, 0)
            "active" -> binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.statusActive, 0, 0, 0)
            "busy" -> binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.statusBusy, 0, 0, 0)
            else -> binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.statusOffline, 0, 0, 0)
        }
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The presence of party_info, not item_type, decides whether a click navigates
                // here or is reported as action 1.
                if (item.party_info != null) onPartyItemClick(item, position)
                else onItemAction?.invoke(1, item, position)
            }
        })

        if (item.free == 1) {
            binding.imageBottom.visibility = View.VISIBLE
            binding.imageBottom.setImageResource(ResourceIds.ic_free_call)
        } else {
            binding.imageBottom.visibility = View.GONE
        }
        // A price shows only for items that are not free. For example, a price of 60 reads "60/"
        // followed by the unit suffix string, while a price of 0 or null hides the hint.
        if ((item.price ?: 0) > 0 && item.free != 1) {
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.text = "${item.price}/" + AppContextHolder.context.getString(StringResIds.perUnitSuffix)
        } else {
            binding.hintText.visibility = View.GONE
        }
        binding.stateRoot.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemAction?.invoke(3, item, position)
            }
        })
        if (item.pictures.isNullOrEmpty()) {
            binding.listView.visibility = View.GONE
        } else {
            binding.listView.visibility = View.VISIBLE
            // A new adapter and a three-column grid are created on every bind, and a click on any
            // picture reports action 4 for the whole card, not for the picture.
            val panelAdapter =
                AlbumsAdapter(item.pictures) { _, _ ->
                    onItemAction?.invoke(4, item, position)
                }
            binding.listView.layoutManager = GridLayoutManager(context, 3)
            binding.listView.adapter = panelAdapter
        }
        // A show_room item, or any item with show_live set to 1, gets the "LIVE" badge. Only a
        // party_room item gets "Party".
        if (item.show_live == 1 || isRoomItem(item)) {
            binding.rootLayout.visibility = View.VISIBLE
            if (item.item_type == "party_room") {
                binding.timeText.text = "Party"
                binding.rootLayout.setBackgroundResource(ResourceIds.partyBadgeBg)
            } else {
                binding.timeText.text = "LIVE"
                binding.rootLayout.setBackgroundResource(ResourceIds.liveBadgeBg)
            }
            playSvgEffect(binding.svgaView)
        } else {
            binding.rootLayout.visibility = View.GONE
        }
    }

    fun isRoomItem(item: VideoListItem) =
        item.item_type == "party_room" || item.item_type == "show_room"

    private fun onPartyItemClick(item: VideoListItem, position: Int) {
        // Mode 4 rooms that don't allow direct joining open the owner's profile instead
        val isBusyCall = item.party_info?.mode == 4
        if (isBusyCall && item.party_info?.join_directly != 1) {
            MemberCommonModule.jumpToMemberDetail(item.member_uid, source = "video_list")
        } else {
            // Either party_info null-safe value may be passed as null here, while the source is
            // always 8.
            Router.navigateWithParams(
                "/evbeRo/live",
                "live_id" to item.party_info?.live_id,
                "room_id" to item.party_info?.room_id,
                "room_mode" to item.party_info?.mode,
                "source" to 8,
                "page" to "video_list_card"
            )
        }
        // The event is tracked after either navigation branch, and a missing live_id is sent as 0.
        val event = AnalyticsEvent("party_live_card_click")
        event.putInt("card_position", position)
        event.putString("room_type", "party_room")
        event.putInt("room_live_id", item.party_info?.live_id ?: 0)
        event.putString("\$title", "video_list_page")
        event.putString("title_cn", "视频列表页")
        event.putString("room_owner_id", item.member_id)
        event.putString("room_owner_country", item.nation)
        event.putString("total_number", item.party_info?.total_audience)
        // If no SensorsTracker service is found, the event is dropped.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        // The range check stops action 2 from firing for a holder with no adapter position or with
        // a position past the end of the current list.
        if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION && viewHolder.bindingAdapterPosition < list.size) {
            onItemAction?.invoke(2, list.get(viewHolder.bindingAdapterPosition), viewHolder.bindingAdapterPosition)
        }
        val svgaImageView = viewHolder.itemView.findViewById<UiKitSVGAImageView>(ViewIds.effectView)
        // This checks only the effect view's own visibility, not whether its badge parent is
        // shown.
        if (svgaImageView?.visibility == View.VISIBLE) {
            playSvgEffect(svgaImageView)
        }
    }

    private fun playSvgEffect(svgaImageView: UiKitSVGAImageView?) {
        // Any running effect is stopped first, so each call starts the same asset from the
        // beginning.
        svgaImageView?.stopEffect()
        svgaImageView?.setmLoops(-1)
        svgaImageView?.showEffect("svg_live_white.svga")
    }

    companion object

}
