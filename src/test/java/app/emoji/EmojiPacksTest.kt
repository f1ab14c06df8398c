package app.emoji

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.session2.UserManager
import com.quabevex.conversation.ConversationFragment
import org.robolectric.Shadows.shadowOf
import router.Router
import com.core.uikit.emoji.view.UiKitEmojiPreviewView
import com.core.uikit.emoji.view.UiKitEmojiView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.all
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The emoji packs: a login has the app fetch the server's packs (msg/v1/expression_list, then each pack's stickers),
 * and the chat's emoji panel then shows the sticker pack as a page of its own; a sticker tapped there is sent as a sticker
 * message.
 */
@RunWith(RobolectricTestRunner::class)
class EmojiPacksTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun <T : View> ViewGroup.find(type: Class<T>): T? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else (it as? ViewGroup)?.find(type) }

    @Test
    fun aLoginFetchesTheStickerPackForTheChatsEmojiPanel() {
        val activity = Home.guestLogin()
        idleUntil { EmojiManager.getSceneEmojis("2")?.size == 4 }

        // another member writes, and the member opens the chat and taps its emoji button
        val me = UserManager.getCurrentMember().id
        val ann = BackendStandIn.device("emoji-ann")
        val first = BackendStandIn.post("msg/v1/send_msg", "target_id=$me&content=hi", ann.getString("token"))
        Router.build("/msg/conversation_detail").withString("conversation_id", first.getJSONObject("data").getString("conversation_id")).navigate()
        idleUntil { activity.supportFragmentManager.all().any { it is ConversationFragment && it.isVisible } }
        val chat = activity.supportFragmentManager.all().first { it is ConversationFragment } as ConversationFragment
        chat.binding!!.flEmoji.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val panel = chat.binding!!.layoutEmoji.find(UiKitEmojiView::class.java)!!
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        panel.layout(0, 0, 1080, 900) // the pager lays its pages out
        assertEquals(2, panel.find(ViewPager::class.java)!!.adapter!!.count) // the emoji page and the sticker pack
        val stickers = panel.find(UiKitEmojiPreviewView::class.java)!!.find(RecyclerView::class.java)!!
        assertEquals(4, stickers.adapter!!.itemCount)

        // a tapped sticker goes to ann as a sticker message: its art's address
        val cell = stickers.getChildAt(0)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.left + cell.width / 2f, cell.top + cell.height / 2f, 0))
        }
        fun last(): JSONObject {
            val c = URL(BackendStandIn.base + "msg/v1/chat/msg?conversation_id=" + chat.conversation!!.conversation_id).openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", ann.getString("token"))
            return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("list").let { it.getJSONObject(it.length() - 1) }
        }
        idleUntil { last().getString("msg_type") == "ImageEmojiDef" }
        val sticker = JSONObject(last().getString("content")).getString("content")
        assertEquals("ImageEmojiDef", last().getString("msg_type"))
        assertEquals(EmojiManager.getSceneEmojis("2")!![0].gif, sticker)
    }
}
