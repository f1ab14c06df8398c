package com.zaldanor.evbero.pagetab.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import com.zaldanor.evbero.databinding.BannerLayoutBinding
import com.zaldanor.evbero.databinding.MarqueeSvgBinding
import com.zaldanor.evbero.databinding.RecyclerListBinding
import app.image.ImageLoader
import locale.LocaleUtils
import collection.safeGetItem
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import router.Router
import app.util.dpToPx
import com.core.common.bean.commom.OperationPositionBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.PartyTabBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import java.util.Locale
import java.util.Random

/**
 * RecyclerView adapter for one party tab. It mixes party room cards, sweetie room cards and banner
 * rows. tabBean supplies the tab_mark values used in navigation and analytics, and empty strings
 * or 0 stand in when it is null.
 */
class PartyAdapter(val tabBean: PartyTabBean.TabBean?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = PartyAdapter::class.java.simpleName

        /**
         * Kept in the companion so the banner listener gets the adapter passed in explicitly. A
         * click still tracks with a null banner_id when the item is not an OperationBean.
         */
        private fun onBannerClick(
            banner: Banner<*, *>,
            adapter: PartyAdapter,
            any: Any?,
            position: Int
        ) {
            val bean = any as? OperationPositionBean.OperationBean
            AppContextHolder.handleJump(banner.context, bean?.jump_type, bean?.jump_url, bean?.half_or_full)
            EvbeRoManager.trackBannerClick(
                "AppClickEvent",
                adapter.tabBean?.tab_mark ?: "",
                adapter.tabBean?.tab_mark_cn ?: "",
                "lucky_star_banner",
                "幸运星banner",
                bean?.banner_id
            )
        }
    }

    /**
     * Null and empty both mean no rows. The list is held by reference, so changing it without
     * calling setRooms leaves the RecyclerView out of sync.
     */
    private var rooms: List<NorviTraRoomInfoBean>? = null

    /** 记录派对卡片曝光时间（liveId -> timestamp） */
    private val partyExposeTimes = HashMap<String, Long>()
    /** 记录banner曝光时间（bannerId -> timestamp） */
    private val bannerExposeTimes = HashMap<String, Long>()
    /**
     * notifyDataSetChanged rebinds every row. Exposure maps are not cleared, so a room re-shown
     * within 60 seconds of a reload is not reported again.
     */
    fun setRooms(list: List<NorviTraRoomInfoBean>?) {
        rooms = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (rooms != null) rooms!!.size else 0
    }

    override fun getItemId(position: Int): Long {
        // The ID comes from the bean's hashCode. A missing item maps to 0, so stable IDs hold only
        // while hashCode stays unchanged between binds.
        return rooms.safeGetItem(position)?.hashCode()?.toLong() ?: 0L
    }

    /**
     * Values must match the cases in onCreateViewHolder: 1 is party, 4 is sweetie, 2 is banner.
     * Unknown or null item_type gives 0, which is inflated as a party card.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = rooms.safeGetItem(position)
        return when (bean?.item_type) {
            "party_room" -> 1
            "sweetie_room" -> 4
            "banner" -> 2
            else -> 0
        }
    }

    /**
     * A background is picked at random on each bind, so the same room can change look when it is
     * rebound or scrolled back into view.
     */
    private val sweetieBackgrounds = listOf(DrawableIds.sweetieBackground1, DrawableIds.sweetieBackground2, DrawableIds.sweetieBackground3)
    private val coverPlaceholders = listOf(DrawableIds.coverPlaceholder1, DrawableIds.coverPlaceholder2, DrawableIds.coverPlaceholder3, DrawableIds.coverPlaceholder4, DrawableIds.coverPlaceholder5)
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val bean = rooms.safeGetItem(position)
        when (viewHolder) {
            is EvbeRoViewHolder -> {
                val binding = viewHolder.binding
                val ownerMember = bean?.owner_member

                // 封面动图加载
                bean?.room_cover?.let { coverUrl ->
                    val placeholder = coverPlaceholders[Random().nextInt(coverPlaceholders.size)]
                    // The placeholder is random per bind and drawn from coverPlaceholders.
                    ImageLoader.loadUrlAnimated(binding.avatarImage, coverUrl, placeholder)
                }

                // 等级图标
                val rankImageView = bean?.rank_info?.let { rankInfo ->
                    rankInfo.rank_icon?.let {
                        // The rank icon is shown in coverImage only when rank > 0 and rank_icon is
                        // non-null. Every other case hides it.
                        val imageView = binding.coverImage
                        if (rankInfo.rank > 0) {
                            imageView.run { visibility = View.VISIBLE }
                            ImageLoader.loadUrlAnimated(imageView, it)
                        } else {
                            imageView.run { visibility = View.GONE }
                        }
                        imageView
                    }
                }

                // Covers a missing rank_info or rank_icon. A recycled view could otherwise keep
                // the previous room's rank icon visible.
                if (rankImageView == null) {
                    binding.coverImage.visibility = View.GONE
                }

                binding.subtitleText.text = ownerMember?.nickname
                // A null total_audience is shown as "0".
                binding.stateText.text = String.format("%s", bean?.total_audience ?: "0")
                binding.titleText.text = if (!TextUtils.isEmpty(ownerMember?.national_flag)) {
                    ownerMember?.national_flag.toString()
                } else {
                    ""
                }

                val liveMembers = bean?.live_members
                // Without seated members the inner adapter is cleared, so a recycled holder does
                // not keep the previous room's head list.
                if (bean != null && !liveMembers.isNullOrEmpty()) {
                    binding.recyclerView.apply {
                        // Disabling animation avoids flicker because a fresh adapter is set on
                        // every bind.
                        this.itemAnimator = null
                        // Tapping a head opens the room and logs the same click event as tapping
                        // the card.
                        adapter = PartyHeadAdapter(liveMembers) {
                            Router.navigate(
                                "/evbeRo/live",
                                "live_id" to bean.live_id,
                                "room_id" to bean.room_id,
                                "room_mode" to bean.mode,
                                "source" to (tabBean?.enter_room_type ?: 0),
                                "page" to (tabBean?.tab_mark ?: ""),
                            )
                            val analysis = AnalyticsEvent("party_live_card_click")
                            analysis.putString("room_type", "party_room")
                            analysis.putInt("room_live_id", bean.live_id ?: 0)
                            analysis.putString("\$title", tabBean?.tab_mark ?: "")
                            analysis.putString("title_cn", tabBean?.tab_mark_cn ?: "")
                            analysis.putString("room_owner_id", bean.owner_member?.member_id ?: "")
                            analysis.putString("room_owner_country", bean.owner_member?.nation)
                            analysis.putInt("on_seat_number", bean.live_members?.size ?: 0)
                            analysis.putString("total_number", bean.total_audience)
                            val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
                            sensorsTracker?.track2(analysis)
                        }.apply {
                            // Stable IDs must be set before the adapter is attached to a
                            // RecyclerView. Here it runs inside apply, before the assignment.
                            setHasStableIds(true)
                        }
                    }
                } else {
                    binding.recyclerView.adapter = null
                }

                // RTL适配
                if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    // The tag is tilted the opposite way in right-to-left locales so it mirrors
                    // into the opposite corner.
                    binding.contentText.rotation = 45f
                } else {
                    binding.contentText.rotation = -45f
                }

                // 关注状态显示
                if (bean?.followed == true) {
                    binding.contentText.let { contentText ->
                        contentText.visibility = View.VISIBLE
                        contentText.text = AppContextHolder.context.getString(StringRes.followed)
                        contentText.setBackgroundResource(DrawableIds.followedTagBackground)
                    }
                } else {
                    binding.contentText.visibility = View.GONE
                }

                // NoDoubleClickListener keeps rapid taps from opening the room twice.
                binding.root.setOnClickListener(object: NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        Router.navigate(
                            "/evbeRo/live",
                            "live_id" to bean?.live_id,
                            "room_id" to bean?.room_id,
                            "room_mode" to bean?.mode,
                            "source" to (tabBean?.enter_room_type ?: 0),
                            "page" to (tabBean?.tab_mark ?: ""),
                        )
                        val analysis = AnalyticsEvent("party_live_card_click")
                        analysis.putString("room_type", "party_room")
                        analysis.putInt("room_live_id", bean?.live_id ?: 0)
                        analysis.putString("\$title", tabBean?.tab_mark ?: "")
                        analysis.putString("title_cn", tabBean?.tab_mark_cn ?: "")
                        analysis.putString("room_owner_id", bean?.owner_member?.member_id ?: "")
                        analysis.putString("room_owner_country", bean?.owner_member?.nation)
                        analysis.putInt("on_seat_number", bean?.live_members?.size ?: 0)
                        analysis.putString("total_number", bean?.total_audience)
                        val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
                        sensorsTracker?.track2(analysis)
                    }
                })

            }

            is BannerViewHolder -> {
                val banner = viewHolder.binding.banner
                // Swipe interception is enabled only when there is more than one banner to scroll
                // through.
                banner.setIntercept((bean?.banner_list?.size ?: 0) > 1)
                banner.setAdapter(PartyBannerAdapter(bean?.banner_list))
                    .setIndicator(CircleIndicator(banner.context))
                    .setOnBannerListener { any, position ->
                        onBannerClick(banner, this@PartyAdapter, any = any, position = position)
                    }
            }

            is SweetieRoomViewHolder -> {
                val binding = viewHolder.binding
                // Mode 2 gets a random background and mode 3 a fixed one. Other modes leave
                // whatever background the recycled view had.
                if (bean?.mode == 2) {
                    binding.imageThree.setBackgroundResource(sweetieBackgrounds[Random().nextInt(sweetieBackgrounds.size)])
                } else if (bean?.mode == 3) {
                    binding.imageThree.setBackgroundResource(DrawableIds.sweetieMode3Background)
                }
                binding.marqueeView.text = bean?.room_name
                val ownerMember = bean?.owner_member
                binding.textFour.text = ownerMember?.nickname
                ImageLoader.loadUrlAnimated(binding.imageTwo, ownerMember?.avatar)
                // 优先展示3号麦位上的成员，没有则展示房主
                val currentMember = bean?.live_members?.firstOrNull { it.mic_id == 3 } ?: ownerMember
                binding.textThree.text = currentMember?.nickname
                binding.textOne.text = String.format("%s", currentMember?.age)
                ImageLoader.loadUrlAnimated(binding.imageOne, currentMember?.avatar)

                binding.svgImage.apply {
                    // A loop count of -1 is passed so the effect keeps repeating.
                    setmLoops(-1)
                    showEffect("svg_live_black.svga")
                }
                binding.textTwo.text = if (!TextUtils.isEmpty(currentMember?.national_flag)) {
                    currentMember?.national_flag.toString()
                } else {
                    ""
                }
                val sex = currentMember?.sex
                // Any sex other than 1, including null, uses the default age icon and background.
                if (sex == null || sex != 1) {
                    val locationImage = ContextCompat.getDrawable(AppContextHolder.context, DrawableIds.ageIcon)
                    // The size is set explicitly because setCompoundDrawables does not draw a
                    // drawable that has no bounds.
                    locationImage?.setBounds(0, 0, dpToPx(10), dpToPx(10))
                    binding.textOne.setCompoundDrawables(locationImage, null, null, null)
                    binding.textOne.setBackgroundResource(DrawableIds.ageBackground)
                } else {
                    val locationImage = ContextCompat.getDrawable(AppContextHolder.context, DrawableIds.ageIconSex1)
                    locationImage?.setBounds(0, 0, dpToPx(10), dpToPx(10))
                    binding.textOne.setCompoundDrawables(locationImage, null, null, null)
                    binding.textOne.setBackgroundResource(DrawableIds.ageBackgroundSex1)
                }
                binding.root.setOnClickListener(object: NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // The "page" value here is fixed to room_list_card rather than taken from
                        // the tab.
                        Router.navigate(
                            "/evbeRo/live",
                            "live_id" to bean?.live_id,
                            "room_id" to bean?.room_id,
                            "room_mode" to bean?.mode,
                            "page" to "room_list_card",
                            "source" to (tabBean?.enter_room_type ?: 0),
                        )
                        val analysis = AnalyticsEvent("party_live_card_click")
                        analysis.putString("room_type", EvbeRoManager.getRoomType(bean?.mode))
                        analysis.putInt("room_live_id", bean?.live_id ?: 0)
                        analysis.putString("\$title", tabBean?.tab_mark ?: "")
                        analysis.putString("title_cn", tabBean?.tab_mark_cn ?: "")
                        analysis.putString("room_owner_id", bean?.owner_member?.member_id ?: "")
                        analysis.putString("room_owner_country", bean?.owner_member?.nation)
                        analysis.putInt("on_seat_number", bean?.live_members?.size ?: 0)
                        analysis.putString("total_number", bean?.total_audience)
                        val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
                        sensorsTracker?.track2(analysis)
                    }
                })
            }
            else -> {}
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The position is checked against rooms because a holder can be attached after the list
        // shrinks or before it has a valid position.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < (rooms?.size ?: 0)) {
            val bean = rooms.safeGetItem(holder.bindingAdapterPosition)
            if (bean != null) {
                EvbeRoManager.logger.debug(TAG, "item_type = ${bean.item_type}")
                // 同一卡片60秒内只上报一次曝光
                when (bean.item_type) {
                    "party_room" -> {
                        // A null live_id becomes the key "null", so every such room shares one
                        // 60-second throttle slot.
                        val liveId = bean.live_id.toString()
                        val lastExposeTime = partyExposeTimes[liveId]
                        val currentTime = System.currentTimeMillis()
                        // An exposure is reported only when the card has not been reported before
                        // or the last report is more than 60000 ms old. For example, re-attaching
                        // at 30 s is skipped and re-attaching at 61 s is reported.
                        if (lastExposeTime == null || (currentTime - lastExposeTime) > 60000) {
                            partyExposeTimes[liveId] = currentTime
                            val analysis = AnalyticsEvent("party_live_card_expose")
                            analysis.putString("room_type", "party_room")
                            analysis.putInt("room_live_id", bean.live_id ?: 0)
                            analysis.putString("\$title", tabBean?.tab_mark ?: "")
                            analysis.putString("title_cn", tabBean?.tab_mark_cn ?: "")
                            analysis.putString("room_owner_id", bean.owner_member?.member_id ?: "")
                            analysis.putString("room_owner_country", bean.owner_member?.nation)
                            analysis.putInt("on_seat_number", bean.live_members?.size ?: 0)
                            analysis.putString("total_number", bean.total_audience)
                            val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
                            sensorsTracker?.track2(analysis)
                        }
                    }
                    "sweetie_room" -> {
                        val liveId = bean.live_id.toString()
                        // Sweetie rooms share partyExposeTimes with party rooms, so one live_id is
                        // throttled across both card types.
                        val lastExposeTime = partyExposeTimes[liveId]
                        val currentTime = System.currentTimeMillis()
                        if (lastExposeTime == null || (currentTime - lastExposeTime) > 60000) {
                            partyExposeTimes[liveId] = currentTime
                            val analysis = AnalyticsEvent("party_live_card_expose")
                            analysis.putString("room_type", EvbeRoManager.getRoomType(bean.mode))
                            analysis.putInt("room_live_id", bean.live_id ?: 0)
                            analysis.putString("\$title", tabBean?.tab_mark ?: "")
                            analysis.putString("title_cn", tabBean?.tab_mark_cn ?: "")
                            analysis.putString("room_owner_id", bean.owner_member?.member_id ?: "")
                            analysis.putString("room_owner_country", bean.owner_member?.nation)
                            analysis.putInt("on_seat_number", bean.live_members?.size ?: 0)
                            analysis.putString("total_number", bean.total_audience)
                            val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
                            sensorsTracker?.track2(analysis)
                        }
                    }
                    "banner" -> {
                        // Only the first banner's ID is used as the exposure key. A missing banner
                        // becomes the key "null".
                        val bannerBean = bean.banner_list?.firstOrNull()
                        val bannerId = bannerBean?.banner_id.toString()
                        val lastExposeTime = bannerExposeTimes[bannerId]
                        val currentTime = System.currentTimeMillis()
                        if (lastExposeTime == null || (currentTime - lastExposeTime) > 60000) {
                            bannerExposeTimes[bannerId] = currentTime
                            // The same tracking call as clicks is used, but with the exposure
                            // event name.
                            EvbeRoManager.trackBannerClick(
                                "app_element_expose",
                                tabBean?.tab_mark ?: "",
                                tabBean?.tab_mark_cn ?: "",
                                "lucky_star_banner",
                                "幸运星banner",
                                bannerBean?.banner_id
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Unknown view types fall back to the party card layout so that getItemViewType's 0 still
     * binds.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> EvbeRoViewHolder(
                RecyclerListBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            4 -> SweetieRoomViewHolder(
                MarqueeSvgBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            2 -> BannerViewHolder(
                BannerLayoutBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            else -> EvbeRoViewHolder(
                RecyclerListBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }
    }

    inner class SweetieRoomViewHolder(val binding: MarqueeSvgBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EvbeRoViewHolder(val binding: RecyclerListBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BannerViewHolder(val binding: BannerLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
