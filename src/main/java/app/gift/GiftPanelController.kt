/*
 * Hosts the gift UI inside a FragmentManager. On construction it attaches a new effect fragment or
 * reuses an existing one. On request it configures a ConfigurablePanel and adds or shows a gift
 * panel fragment aimed at the room's remote member. showGiftPanel resolves the target user and
 * conversation id from the room, applies the configuration, gets the fragment, commits a
 * transaction and then navigates a tracking route. The panel manager is created lazily and shared
 * by getGiftManager and configureGiftManager.
 */
package app.gift

import androidx.fragment.app.FragmentManager
import app.chat.type.AppChannel
import app.chat.type.GiftSource
import app.chat.type.PageType
import app.chat.type.TabStyle
import app.log.SharedLogger
import app.room.VideoRoomUtils
import router.Router
import com.business.gift.api.ui.GiftEffectView
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.utils.ToastUtils
import gift.feature.GiftServiceFactory
import gift.panel.ConfigurablePanel
import app.session.UserManager
import text.isNullLiteral
import res.AnimIds
import res.StringResIds
import res.ViewIds

/**
 * 礼物面板控制器
 */
class GiftPanelController(
    private var room: VideoRoom?,
    private val fragmentManager: FragmentManager
) : GiftPanelHost {

    /**
     * Set by initPanels to either a newly created effect fragment or the one found by tag.
     */
    private var panel: GiftEffectView? = null
    private val effectPanelTag = "live_gift_effect_panel"
    private val roomPanelTag = "live_gift_room_panel"
    private val TAG = GiftPanelController::class.java.simpleName

    /**
     * giftManager is declared below this block, so its null initializer runs after initPanels;
     * anything initPanels stored there would be overwritten.
     */
    init {
        initPanels()
    }

    override fun getPanelView(): GiftEffectView? {
        return panel
    }


    override fun showGiftPanel(mode: Int) {
        val toUser = room?.let {
            VideoRoomUtils.findRemoteMember(
                it, UserManager.getInstance().getCurrentUser().id
            )
        }//目标用户

        val conversationId = room?.let { VideoRoomUtils.getMemberIdPair(it) }

        SharedLogger.warn(TAG,"showGiftPanel:: 开启礼物组件面板")

        // Stops with a toast when isNullLiteral rejects the resolved target id; nothing is then
        // configured or attached.
        if (toUser?.id.isNullLiteral()) {
            ToastUtils.show(StringResIds.targetUserInvalid)
            return
        }

        // The config is set before getFragment is called below, so the fragment is requested with
        // this mode and conversation id already applied.
        configureGiftManager(TabStyle.CLASSIC.value, mode, conversationId)

        //礼物面板容器
        giftManager?.let {
            val member = Member()
            member.id = toUser?.id
            // A mode of 0 maps to "video" and any other value maps to "voice".
            var giftPanelFragment = it.getFragment(
                member,
                room?.live_id,
                GiftSource.LIVEROOM_VIDEO,
                AppChannel.IWEE, if (mode == 0) "video" else "voice"
            )
            giftPanelFragment?.let {
                // Adds the fragment only if it is not yet added and no fragment holds the room
                // tag; otherwise the same fragment is shown again instead of a second copy being
                // stacked.
                if (!it.isAdded && fragmentManager.findFragmentByTag(roomPanelTag) == null) {
                    try {
                        fragmentManager.beginTransaction()
                            .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim)
                            .add(ViewIds.roomContainer, it, roomPanelTag)
                            .commit()
                    } catch (e: Exception) {
                        // Errors while adding the fragment are logged, and navigation below is
                        // skipped.
                        SharedLogger.warn(TAG, "showGiftPanel:: add panel failed: ${e.message}")
                        return
                    }
                } else {
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim)
                        .show(it)
                        .commit()
                }

                // Reached after both the add path and the show path, so each opening that succeeds
                // navigates this route with the target and live id.
                Router.navigate("/pay/sensors_scene/video_gift_box") {
                    put("targetId", toUser?.id)
                    put("title", "1v1_link_page")
                    put("titleCn", "1v1连麦页")
                    put("liveId", room?.live_id)
                }

            }
        }
    }

    // 初始化礼物特效面板
    fun initPanels() {
        // Looking up by tag first reuses an effect fragment already held by the manager instead of
        // adding a duplicate.
        val fragment = fragmentManager.findFragmentByTag(effectPanelTag)
        if (fragment == null) {
            panel = GiftServiceFactory.createEffectFragment()
            panel?.fragment?.let {
                fragmentManager.beginTransaction().add(ViewIds.effectContainer, it, effectPanelTag).commit()
            }
        } else {
            // The cast throws if a fragment of another type holds the effect tag.
            panel = fragment as GiftEffectView
        }
    }

    //公共配置
    private var giftManager: ConfigurablePanel? = null

    /**
     * Fetches the manager on the first call only; later calls return the same instance that
     * configureGiftManager configures.
     */
    override fun getGiftManager(): ConfigurablePanel? {
        if (giftManager == null) {
            giftManager = GiftServiceFactory.getService(ConfigurablePanel::class.java)
        }
        return giftManager
    }

    // 配置礼物面板
    fun configureGiftManager(firstMode: String?, roomMode: Int, conversationId: String?) {
        if (giftManager == null) {
            giftManager = GiftServiceFactory.getService(ConfigurablePanel::class.java)
        }
        giftManager?.setConfig {
            // A null firstMode falls back to the classic tab style.
            this.firstMode = firstMode ?: TabStyle.CLASSIC.value
            this.panelType = PageType.LIVEROOM//必要
            this.roomMode = roomMode//必要
            this.recomId = ""
            this.rechargeType = 1 //必要
            this.conversationId = conversationId
        }
    }

}
