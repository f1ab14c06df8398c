package app.msg.gift

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.business.gift.api.ui.GiftEffectView
import com.business.gift.effect.view.GiftEffectLowPriceView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.Fragment
import java.time.Duration
import com.business.gift.panel.panel.GiftMsgPanel
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.MsgBeanImpl
import res.ViewIds
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat screen's gifts, through the facade the conversation screen builds (GiftEffectManager): a
 * received gift message plays its effect, after which the chat shows again, and the gift button opens the panel with the backend's
 * gift boxes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class ChatGiftTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** A chat screen with the two containers the gift facade fills. */
    private fun chatScreen(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        root.addView(FrameLayout(activity).apply { id = ViewIds.giftPanelContainer })
        root.addView(FrameLayout(activity).apply { id = ViewIds.effectPanelContainer })
        activity.setContentView(root)
        return activity
    }

    private fun conversation(target: String) = ConversationBean().apply { conversation_id = "chat-gift"; target_uid = target }

    @Test
    fun aReceivedGiftMessagePlaysItsEffect() {
        val activity = chatScreen()
        val gifts = GiftEffectManager(activity, conversation("sender"), activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val message = MsgBeanImpl(MsgBean().apply {
            msg_id = "gift-msg-1"
            conversation_id = "chat-gift"
            sub_type = "ConsumeRecordDef"
            content = """{"gift":{"id":2,"price":10,"name":"Heart"}}"""
        })

        gifts.playEffects(arrayListOf(message))

        val container = (gifts.giftPanel?.giftDialog as GiftEffectView).effectContainer
        idleUntil { (container?.getChildAt(0) as? GiftEffectLowPriceView)?.isShow() == true }
        assertTrue(container?.getChildAt(0) is GiftEffectLowPriceView)
        // the effect ends after 3 s; its pane then lets the chat show through
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val pane = (gifts.giftPanel?.giftDialog as Fragment).requireView()
        assertEquals(0, Color.alpha((pane.background as ColorDrawable).color))
    }

    @Test
    fun theGiftButtonOpensThePanelWithTheBackendsGiftBoxes() {
        BackendStandIn.signIn("chat-gifter")
        val target = BackendStandIn.device("chat-gift-target").getJSONObject("member").getString("id")
        val activity = chatScreen()
        val gifts = GiftEffectManager(activity, conversation(target), activity.supportFragmentManager)

        gifts.openGiftPanel()
        shadowOf(Looper.getMainLooper()).idle()

        val panel = activity.supportFragmentManager.findFragmentByTag("conversation_gift_room_panel") as GiftMsgPanel
        idleUntil { panel.getSubGiftPanelTabs().isNotEmpty() }
        // one tab per gift box (the server's boxes and the backpack)
        assertEquals(panel.giftBoxesData?.boxes?.map { it.id }?.toSet(), panel.getSubGiftPanelTabs().keys)
        assertEquals("Rose", panel.selectedGift?.name)
    }
}
