/*
 * Opens the room gift panel and holds the gift effect view for one screen's FragmentManager.
 * Building the handler attaches or reuses the effect fragment. showGiftPanel builds the recipient
 * list from the room's members, configures the gift service through setGiftConfig, then adds or
 * shows the panel fragment and navigates to a tracking scene picked by room mode. setGiftConfig
 * and getGiftService share one lazily fetched service, and fixed tags let later calls find
 * fragments that were already added.
 */
package talvorio

import app.session.UserManager
import androidx.fragment.app.FragmentManager
import app.chat.type.AppChannel
import app.chat.type.GiftSource
import app.chat.type.PageType
import app.chat.type.TabStyle
import app.log.SharedLogger
import app.payment.FeatureEntry
import app.payment.PageSource
import collection.safeGetItem
import app.resource.AttrIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.resource.ViewIds
import com.business.gift.api.ui.GiftEffectView
import com.core.common.bean.member.Member
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import gift.feature.GiftServiceFactory
import gift.panel.ConfigurablePanel
import gift.panel.PanelController
import router.Router

class GiftPanelHandler(private val mFragmentManager: FragmentManager) : GiftPanelView {
    private val TAG = GiftPanelHandler::class.java.simpleName
    /**
     * Tag used to find the effect fragment again, for example after the FragmentManager restores
     * its fragments.
     */
    private val effectPanelTag = "party_gift_effect_panel"
    /**
     * Tag that, together with isAdded, decides whether the panel fragment is added or only shown.
     */
    private val roomPanelTag = "party_gift_room_panel"
    private var giftPanel: GiftEffectView? = null
    private var giftService: ConfigurablePanel? = null

    /**
     * Runs at construction, so TalvoRioController's VideoGiftEffect can reach the effect view
     * right away.
     */
    init {
        setupPanel()
    }

    override fun getGiftPanel(): GiftEffectView? {
        return this.giftPanel
    }

    override fun showGiftPanel(
        bean: NorviTraRoomInfoBean?, member: Member?,
        roomType: Int, querySendBackpackGift: Boolean
    ) {
        // Sorted by mic_id. The list holds the same Member objects as bean.live_members, so the
        // isSelected flags set below also change the bean's members.
        var targetMemberList = bean?.live_members?.sortedWith(MicIdComparator())?.toMutableList()
        //确保被选中的收礼人在列表中
        val targetMember = targetMemberList?.firstOrNull { it?.id == member?.id }
        // Puts a chosen recipient who is not on the mic at the front. A null list stays null, and
        // the toast below then ends the call.
        if (targetMember == null && member != null) {
            targetMemberList?.add(0, member)
        }
        //除去自己-------------------------------
        if ((targetMemberList?.size ?: 0) > 1) {
            targetMemberList =
                targetMemberList?.filter { it?.id != UserManager.getInstance().getCurrentMember().id }?.toMutableList()
        }
        // Resets every flag so that only the requested member is marked, clearing flags left over
        // from earlier calls.
        targetMemberList?.forEach { it?.isSelected = (it?.id == member?.id) }
        val targetSelectedMember = targetMemberList?.firstOrNull { it?.isSelected ?: false }
        // Falls back to the first entry when no member was passed or the one passed was removed.
        // Example: member = me, list [me, A, B] becomes [A, B], and A is selected.
        if (null == targetSelectedMember) {
            val firstMember = targetMemberList?.safeGetItem(0)
            firstMember?.isSelected = true
        }
        SharedLogger.debug(TAG, "targetMemberList :: ${targetMemberList?.toString()}")
        SharedLogger.debug(TAG, "live_members :: ${bean?.live_members?.toString()}")
        val roomId = bean?.room_id.toString()
        SharedLogger.warn(TAG, "showGiftPanel:: 开启礼物组件面板")

        // Returns before the service is configured, so no panel opens and no tracking navigation
        // runs.
        if (targetMemberList.isNullOrEmpty()) {
            ToastUtils.showResToast(StringRes.giftNoTarget)
            return
        }
        //设置礼物面板配置
        val firstMode =
            if (querySendBackpackGift) TabStyle.BACKPACK.value else TabStyle.CLASSIC.value
        // Must run before the next line, because it is what fetches giftService on the first call.
        setGiftConfig(firstMode, roomType, roomId)
        // A null service ends the call silently.
        val service = giftService ?: return

        val liveId = bean?.live_id?.toString()
        val roomIdOrNull = bean?.room_id?.toString()
        val mode = bean?.mode
        val channel = AppChannel.IWEE
        val roomMode = if (roomType == 0) "video" else "voice"
        // 模式 2、3 为语音房，4 为秀场房
        val sourceKey = when (mode) {
            2, 3 -> GiftSource.VOICE_ROOM
            4 -> GiftSource.SHOW_ROOM
            else -> GiftSource.PARTY_ROOM
        }
        // roomMode is already in the panel config (setGiftConfig); the live id names the presenter scene.
        val panelFragment = service.getFragment(
            targetMemberList?.filterNotNull(),
            roomIdOrNull ?: "",
            liveId,
            sourceKey,
            channel,
            null
        )
        // A null fragment ends the call with no tracking.
        panelFragment ?: return
        // Adds the fragment only when it is not added yet and no fragment holds the tag. Otherwise
        // it shows the existing instance.
        if (!panelFragment.isAdded && mFragmentManager.findFragmentByTag(roomPanelTag) == null) {
            try {
                mFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(AttrIds.panelEnter, AttrIds.panelExit)
                    .add(ViewIds.giftRoomPanelContainer, panelFragment, roomPanelTag)
                    .commit()
            } catch (e: Exception) {
                // A failed add ends the call early, so the tracking navigation is skipped.
                SharedLogger.warn(TAG, "showGiftPanel:: add panel failed: ${e.message}")
                return
            }
        } else {
            mFragmentManager
                .beginTransaction()
                .setCustomAnimations(AttrIds.panelEnter, AttrIds.panelExit)
                .show(panelFragment)
                .commit()
        }
        // Runs only after the panel was added or shown. Each room mode reports under its own scene
        // route.
        when (bean?.mode) {
            2, 3 -> {
                Router.navigate("/pay/sensors_scene/voice_gift_box") {
                    put("targetId", member?.id)
                    put("title", "honey_room_page")
                    put("titleCn", "甜心房")
                }
            }
            4 -> {
                Router.navigate("/pay/sensors_scene/common") {
                    put("scene", PageSource.LIVE.value)
                    put("referScene", FeatureEntry.GIFT_BOX.value)
                    // Mode 4 takes its page names from EvbeRoManager instead of fixed text.
                    put("title", EvbeRoManager.getRoomPage(4))
                    put("titleCn", EvbeRoManager.getRoomTitleCn(4))
                }
            }

            else -> {
                Router.navigate("/pay/sensors_scene/party_gift_box") {
                    put("targetId", member?.id)
                    put("title", "party_room_page")
                    put("titleCn", "语音房")
                }
            }
        }
    }

    /**
     * Reuses the effect fragment if one is already registered under effectPanelTag. Otherwise it
     * creates a new one and adds it to the effect container.
     */
    private fun setupPanel() {
        val findFragmentByTag = mFragmentManager.findFragmentByTag(effectPanelTag)

        if (findFragmentByTag == null) {
            giftPanel = GiftServiceFactory.createEffectFragment()
            // If the created view has no fragment, nothing is added, but giftPanel still keeps the
            // view.
            giftPanel?.fragment?.let {
                mFragmentManager.beginTransaction().add(ViewIds.giftEffectContainer, it, effectPanelTag)
                    .commit()
            }
        } else {
            // The fragment stored under this tag must implement GiftEffectView, or this cast
            // throws.
            giftPanel = (findFragmentByTag as GiftEffectView)
        }
    }

    /**
     * Creates the service on first use. The config is applied only when the service is also a
     * PanelController; otherwise this call does nothing more.
     */
    private fun setGiftConfig(firstMode: String?, roomType: Int, roomId: String) {
        if (null == giftService) {
            giftService = GiftServiceFactory.getService(ConfigurablePanel::class.java)
        }
        val panelController = giftService as? PanelController
        panelController?.setConfig {
            // A null firstMode falls back to the classic tab.
            this.firstMode = firstMode ?: TabStyle.CLASSIC.value
            this.panelType = PageType.PARTY
            this.roomMode = roomType
            this.recomId = ""
            this.rechargeType = 1
            // Receives roomId, which may be the text "null" (see showGiftPanel).
            this.conversationId = roomId
        }
    }

    /**
     * Uses the same lazy fetch as setGiftConfig, so both return the same instance once it exists.
     */
    override fun getGiftService(): ConfigurablePanel? {
        if (null == giftService) {
            giftService = GiftServiceFactory.getService(ConfigurablePanel::class.java)
        }
        return giftService
    }

    /**
     * Orders by mic_id in ascending order using compareValues, which puts nulls first if mic_id is
     * nullable.
     */
    class MicIdComparator : Comparator<Member> {
        override fun compare(o1: Member, o2: Member): Int {
            return compareValues(o1.mic_id, o2.mic_id)
        }
    }
}
