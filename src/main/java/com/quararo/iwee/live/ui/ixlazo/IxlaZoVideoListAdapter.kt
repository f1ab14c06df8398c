/*
 * Renders a grid of live-video cards where each RecyclerView row holds up to four list items,
 * filled into left, top, bottom and right slots of one inflated layout. Binding fills avatar,
 * nickname, flag text, language, tag, online status and a LIVE or Party label, and starts a
 * looping effect on live tiles. Party and show room tiles register their frame in videoContainers
 * under the item's member_id, and bindVideoView later puts an RTC texture view into that frame.
 * Clicks and on-screen reports go to onItemClick. Tapping an item that has party_info goes to
 * openEvbeRo, which either opens the member detail page or routes into the room, then sends an
 * analytics event.
 */
package com.quararo.iwee.live.ui.ixlazo

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import com.quararo.iwee.live.live.databinding.CardItemBinding
import com.quararo.iwee.live.live.databinding.LiveGuidelineBinding
import com.quararo.iwee.live.live.databinding.RoomInfoBinding
import app.image.ImageLoader
import app.member.MemberCommonModule
import collection.safeGetItem
import analytics.AnalyticsEvent
import router.Router
import com.core.common.bean.member.OnlineStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.rtc.RtcService
import com.core.uikit.view.UiKitSVGAImageView
import com.quararo.iwee.live.data.VideoListItem
import rtc.RtcVendor
import java.util.Locale
import java.util.Random
import locale.LocaleUtils
import text.isNullLiteral
import resources.ResourceIds
import resources.StringResIds

// Click types passed to onItemClick: 1 = item click, 2 = item shown on screen, 3 = cover click
class IxlaZoVideoListAdapter(
    private val context: Context,
    var onItemClick: ((Int, VideoListItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each inner list is one row, and items past index 3 are never bound into a slot. getItemCount
     * counts rows, not items, so three inner lists make three rows even if they hold twelve items.
     */
    var dataList: List<List<VideoListItem>> = ArrayList()
        private set

    /**
     * Placeholder colours for avatar loading, indexed at random in both setData overloads.
     */
    private val avatarColors = listOf(
        ResourceIds.avatarColor1,
        ResourceIds.avatarColor2,
        ResourceIds.avatarColor3,
        ResourceIds.avatarColor4,
        ResourceIds.avatarColor5
    )

    override fun getItemCount() = dataList.size

    /**
     * Only swaps the reference, so callers must notify the adapter themselves before the
     * RecyclerView shows the new rows.
     */
    fun setData(newList: List<List<VideoListItem>>) {
        dataList = newList
    }

    /**
     * There is a single view type, so every row inflates the same four-slot layout whatever the
     * number of items in it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(
            LiveGuidelineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            // The row is read through bindingAdapterPosition rather than the position argument,
            // and holders of any other type are left untouched.
            bindRow(holder.binding, dataList[holder.bindingAdapterPosition])
        }
    }

    /**
     * Slot order is fixed: index 0 goes to leftItem, 1 to topItem, 2 to bottomItem and 3 to
     * rightItem. A row with two items shows left and top, and hides bottom and right. The outer
     * layout of each missing slot is set to GONE, so recycled views never keep a previous row's
     * data visible.
     */
    private fun bindRow(binding: LiveGuidelineBinding, list: List<VideoListItem>) {

        list.safeGetItem(0)?.let {
            binding.leftItem.infoLayout.visibility = View.VISIBLE
            setData(binding.leftItem, it)
        } ?: run {
            binding.leftItem.infoLayout.visibility = View.GONE
        }

        list.safeGetItem(1)?.let {
            binding.topItem.contentLayout.visibility = View.VISIBLE
            setData(binding.topItem, it)
        } ?: run {
            binding.topItem.contentLayout.visibility = View.GONE
        }

        list.safeGetItem(2)?.let {
            binding.bottomItem.contentLayout.visibility = View.VISIBLE
            setData(binding.bottomItem, it)
        } ?: run {
            binding.bottomItem.contentLayout.visibility = View.GONE
        }

        list.safeGetItem(3)?.let {
            binding.rightItem.infoLayout.visibility = View.VISIBLE
            setData(binding.rightItem, it)
        } ?: run {
            binding.rightItem.infoLayout.visibility = View.GONE
        }
    }

    /**
     * Any other item_type, including null, counts as a plain video item.
     */
    private fun isPartyOrShowRoom(it: VideoListItem) =
        it.item_type == "party_room" ||
                it.item_type == "show_room"

    /**
     * Stops any running effect on the view before starting the same asset again with a loop count
     * of -1. It does nothing when the view is null.
     */
    private fun playLiveEffect(svgaImageView: UiKitSVGAImageView?) {
        svgaImageView?.stopEffect()
        svgaImageView?.apply {
            setmLoops(-1)
            showEffect("svg_live_white.svga")
        }
    }


    /**
     * Binds one RoomInfoBinding tile. It sets every visibility in both branches, because the view
     * may be recycled from an item of another kind.
     */
    private fun setData(binding: RoomInfoBinding, item: VideoListItem) {

        // The colour is drawn again on each bind, so the same item can get a different placeholder
        // after scrolling away and back.
        ImageLoader.loadAvatar(
            binding.avatarImage,
            item.avatar,
            avatarColors[Random().nextInt(avatarColors.size)]
        )

        binding.levelText.text =
            item.nickname ?: ""

        // TextUtils.isEmpty covers both null and "", and both give an empty text.
        binding.timeText.text =
            if (!TextUtils.isEmpty(item.nation_flag))
                item.nation_flag.toString()
            else ""

        // The tag is tilted 45 degrees, mirrored to -45 when the default locale lays out right to
        // left.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.rankText.rotation = -45f
        } else {
            binding.rankText.rotation = 45f
        }

        if (item.system_language.isNullLiteral()) {
            binding.nameText.visibility = View.GONE
        } else {
            binding.nameText.text =
                item.system_language ?: ""
            binding.nameText.visibility = View.VISIBLE
        }
        // Only the "new" and "recommend" tags show a label; null or any other value hides it.
        when (item.tag_type) {
            "new" -> {
                binding.rankText.visibility = View.VISIBLE
                binding.rankText.text =
                    AppContextHolder.getContext().getString(StringResIds.tagNew)
                binding.rankText.setBackgroundResource(ResourceIds.newTagBackground)
            }

            "recommend" -> {
                binding.rankText.visibility = View.VISIBLE
                binding.rankText.text =
                    AppContextHolder.getContext().getString(StringResIds.tagRecommend)
                binding.rankText.setBackgroundResource(ResourceIds.recommendTagBackground)
            }

            else -> {
                binding.rankText.visibility = View.GONE
            }
        }

        // A null status is passed as 0, and any result other than online, active or busy falls
        // through to the offline text and icon.
        when (OnlineStatus.statusOf(item.status ?: 0)) {
            "online" -> {
                binding.idText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusOnline)
                binding.idText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.onlineIcon,
                    0,
                    0,
                    0
                )
            }

            "active" -> {
                binding.idText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusActive)
                binding.idText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.activeIcon,
                    0,
                    0,
                    0
                )
            }

            "busy" -> {
                binding.idText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusBusy)
                binding.idText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.busyIcon,
                    0,
                    0,
                    0
                )
            }

            else -> {
                binding.idText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusOffline)
                binding.idText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.offlineIcon,
                    0,
                    0,
                    0
                )
            }
        }

        // This may be overridden just below, because room items hide the badge whatever the value
        // of free.
        if (item.free != null && item.free == 1) {
            binding.badgeImage.visibility = View.VISIBLE
        } else {
            binding.badgeImage.visibility = View.GONE
        }

        // Room items hide the static cover and show a frame that bindVideoView can fill, so the
        // order of this block after the free check matters.
        if (isPartyOrShowRoom(item)) {
            binding.coverImage.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
            // The container is keyed by member_id, so two room items with the same member_id keep
            // only the last bound container; a recycled row's old entry for this view is dropped
            // first.
            videoContainers.values.removeAll { it === binding.frameLayout }
            videoContainers[item.member_id] = binding.frameLayout
            binding.frameLayout.visibility = View.VISIBLE
        } else {
            binding.coverImage.visibility = View.VISIBLE
            // Clears any texture view left from a room item that was bound to this recycled tile
            // before.
            binding.frameLayout.removeAllViews()
            binding.frameLayout.visibility = View.GONE
        }

        // The label shows for show_live == 1 or any room item. It reads "Party" only for
        // party_room, so a show_room or a live non-room item reads "LIVE".
        if ((item.show_live == 1) || isPartyOrShowRoom(item)) {
            binding.rootLayout.visibility = View.VISIBLE

            if (item.item_type == "party_room") {
                binding.countText.text = "Party"
                binding.rootLayout.setBackgroundResource(ResourceIds.partyLabelBackground)
            } else {
                binding.countText.text = "LIVE"
                binding.rootLayout.setBackgroundResource(ResourceIds.liveLabelBackground)
            }
            playLiveEffect(binding.giftSvga)
            // INVISIBLE rather than GONE keeps the status text's space, so the layout does not
            // shift when the label takes its place.
            binding.idText.visibility = View.INVISIBLE
        } else {
            binding.rootLayout.visibility = View.GONE
            binding.idText.visibility = View.VISIBLE
        }

        // An item with party_info goes straight to openEvbeRo and onItemClick is not called.
        // Otherwise the click is reported as type 1.
        binding.infoLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (item.party_info != null) {
                    openEvbeRo(item)
                } else {
                    onItemClick?.invoke(1, item)
                }
            }
        })
        binding.coverImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(3, item)
            }
        })
    }

    /**
     * Does the same as the RoomInfoBinding overload for a CardItemBinding tile. Here descText
     * holds the nickname, countText the tag, titleText the language, subtitleText the status,
     * rightImage the free badge, leftImage the cover and containerFrame the video frame.
     */
    private fun setData(binding: CardItemBinding, item: VideoListItem) {

        ImageLoader.loadAvatar(
            binding.avatarImage,
            item.avatar,
            avatarColors[Random().nextInt(avatarColors.size)]
        )

        binding.descText.text =
            item.nickname ?: ""

        binding.timeText.text =
            if (!TextUtils.isEmpty(item.nation_flag))
                item.nation_flag.toString()
            else ""

        // Same tilt rule as the other tile: -45 degrees for right-to-left locales, otherwise 45.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.countText.rotation = -45f
        } else {
            binding.countText.rotation = 45f
        }
        if (item.system_language.isNullLiteral()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.text =
                item.system_language ?: ""
            binding.titleText.visibility = View.VISIBLE
        }
        when (item.tag_type) {
            "new" -> {
                binding.countText.visibility = View.VISIBLE
                binding.countText.text =
                    AppContextHolder.getContext().getString(StringResIds.tagNew)
                binding.countText.setBackgroundResource(ResourceIds.newTagBackground)
            }

            "recommend" -> {
                binding.countText.visibility = View.VISIBLE
                binding.countText.text =
                    AppContextHolder.getContext().getString(StringResIds.tagRecommend)
                binding.countText.setBackgroundResource(ResourceIds.recommendTagBackground)
            }

            else -> {
                binding.countText.visibility = View.GONE
            }
        }

        when (OnlineStatus.statusOf(item.status ?: 0)) {
            "online" -> {
                binding.subtitleText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusOnline)
                binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.onlineIcon,
                    0,
                    0,
                    0
                )
            }

            "active" -> {
                binding.subtitleText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusActive)
                binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.activeIcon,
                    0,
                    0,
                    0
                )
            }

            "busy" -> {
                binding.subtitleText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusBusy)
                binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.busyIcon,
                    0,
                    0,
                    0
                )
            }

            else -> {
                binding.subtitleText.text =
                    AppContextHolder.getContext().getString(StringResIds.statusOffline)
                binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.offlineIcon,
                    0,
                    0,
                    0
                )
            }
        }

        // As in the other overload, the room branch below hides rightImage again for party and
        // show rooms.
        if (item.free != null && item.free == 1) {
            binding.rightImage.visibility = View.VISIBLE
        } else {
            binding.rightImage.visibility = View.GONE
        }

        if (isPartyOrShowRoom(item)) {
            binding.leftImage.visibility = View.GONE
            binding.rightImage.visibility = View.GONE
            videoContainers.values.removeAll { it === binding.containerFrame }
            videoContainers[item.member_id] = binding.containerFrame
            binding.containerFrame.visibility = View.VISIBLE
        } else {
            binding.leftImage.visibility = View.VISIBLE
            binding.containerFrame.removeAllViews()
            binding.containerFrame.visibility = View.GONE
        }

        // Same label rule: "Party" only for party_room, "LIVE" for other room or show_live items,
        // with the status text kept INVISIBLE.
        if ((item.show_live == 1) || isPartyOrShowRoom(item)) {
            binding.rootLayout.visibility = View.VISIBLE

            if (item.item_type == "party_room") {
                binding.nameText.text = "Party"
                binding.rootLayout.setBackgroundResource(ResourceIds.partyLabelBackground)
            } else {
                binding.nameText.text = "LIVE"
                binding.rootLayout.setBackgroundResource(ResourceIds.liveLabelBackground)
            }
            playLiveEffect(binding.svgaImage)
            binding.subtitleText.visibility = View.INVISIBLE
        } else {
            binding.rootLayout.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE
        }

        // Same routing as the other tile: party_info leads to openEvbeRo, otherwise a type 1
        // click.
        binding.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (item.party_info != null) {
                    openEvbeRo(item)
                } else {
                    onItemClick?.invoke(1, item)
                }
            }
        })
        binding.leftImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(3, item)
            }
        })
    }

    /**
     * Filled only while binding room tiles and read only by bindVideoView. It can hold a null key
     * when member_id is null.
     */
    private var videoContainers = HashMap<String?, FrameLayout?>()

    inner class BindingViewHolder(val binding: LiveGuidelineBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Built from the row list's hashCode, so two rows with equal item lists get the same id.
     */
    override fun getItemId(position: Int): Long {
        return dataList[position].hashCode().toLong()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Returns early when the holder has no adapter position (-1) or the data was replaced with
        // fewer rows.
        if (holder.bindingAdapterPosition == -1 || holder.bindingAdapterPosition >= dataList.size) {
            return
        }
        // Every item in the row is reported as type 2 each time the row is attached, including
        // items past index 3 that have no slot.
        dataList[holder.bindingAdapterPosition].forEachIndexed { index, item ->
            onItemClick?.invoke(2, item)

            if (isPartyOrShowRoom(item)) {
                // Only room items restart their effect on attach, and the slot index picks the
                // matching view: giftSvga for left and right, svgaImage for top and bottom.
                val binding = (holder as BindingViewHolder).binding
                when (index) {
                    0 -> playLiveEffect(binding.leftItem.giftSvga)
                    1 -> playLiveEffect(binding.topItem.svgaImage)
                    2 -> playLiveEffect(binding.bottomItem.svgaImage)
                    3 -> playLiveEffect(binding.rightItem.giftSvga)
                }
            }
        }
    }

    /**
     * Asks the RTC service for the Agora vendor for a texture view. A null item or missing ids
     * become 0 and the channel becomes null. The view is only added if a room tile for that
     * member_id has registered a container; the container is emptied first so it never holds two
     * video views.
     */
    fun bindVideoView(item: VideoListItem?) {

        val rtcService = RtcService.getInstance(context, RtcVendor.AGORA.value)
        val videoView = rtcService?.getTextureViewEx(
            item?.member_id?.toInt() ?: 0,
            item?.party_info?.rtc_server?.channel_id,
            item?.party_info?.rtc_server?.rtc_uid ?: 0
        )

        // Add videoView to videoContainer
        if (videoView != null) {
            videoContainers[item?.member_id]?.removeAllViews()
            videoContainers[item?.member_id]?.addView(videoView)
        }
    }

    private fun openEvbeRo(item: VideoListItem) {
        // Example: mode 4 with join_directly 0 opens the member detail page; mode 4 with
        // join_directly 1, or any other mode including null, routes into the room.
        val isAuctionMode = item.party_info?.mode == 4
        val hasJoinPermission = item.party_info?.join_directly == 1

        if (isAuctionMode && !hasJoinPermission) {
            MemberCommonModule
                .jumpToMemberDetail(
                    item.member_uid,
                    source = "video_list"
                )
        } else {
            Router.navigate(
                "/evbeRo/live",
                "live_id" to item.party_info?.live_id,
                "room_id" to item.party_info?.room_id,
                "room_mode" to item.party_info?.mode,
                "source" to 8,
                "page" to "video_list_card"
            )
        }

        // The event is sent after either navigation branch, with live_id reported as 0 when
        // party_info is missing.
        val partyEvent = AnalyticsEvent("party_live_card_click").apply {
            putString("room_type", "party_room")
            putInt("room_live_id", item.party_info?.live_id ?: 0)
            putString("\$title", "video_list_page")
            putString("title_cn", "视频列表页")
            putString("room_owner_id", item.member_id)
            putString("room_owner_country", item.nation)
            putString("total_number", item.party_info?.total_audience)
        }

        // Nothing is tracked if no SensorsTracker service is found.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(partyEvent)

    }

    companion object {
        private val TAG: String = IxlaZoVideoListAdapter::class.java.getSimpleName()
    }
}
