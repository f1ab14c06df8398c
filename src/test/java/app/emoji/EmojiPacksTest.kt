package app.emoji

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.session.UserManager
import com.quabevex.conversation.ConversationFragment
import org.robolectric.Shadows.shadowOf
import router.Router
import com.core.uikit.emoji.view.UiKitEmojiNormalView
import com.core.uikit.emoji.view.UiKitEmojiPreviewView
import android.text.style.ImageSpan
import java.io.File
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
 * the default pack's emojis unpacked on the phone; the chat's emoji panel then puts an emoji into the input as its
 * picture (the delete key takes it whole) and shows the sticker pack as a page of its own; a sticker tapped there is sent
 * as a sticker message.
 */
@RunWith(RobolectricTestRunner::class)
class EmojiPacksTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun RecyclerView.tap(index: Int) {
        val cell = getChildAt(index)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.left + cell.width / 2f, cell.top + cell.height / 2f, 0))
        }
    }

    private fun <T : View> ViewGroup.find(type: Class<T>, where: (T) -> Boolean = { true }): T? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { if (type.isInstance(it) && where(type.cast(it))) type.cast(it) else (it as? ViewGroup)?.find(type, where) }

    @Test
    fun aLoginFetchesTheEmojiPacksForTheChatsEmojiPanel() {
        val activity = Home.guestLogin()
        idleUntil { EmojiManager.getSceneEmojis("2")?.size == 4 && EmojiManager.getEmojiList()?.firstOrNull()?.pngPath?.let { File(it).isFile } == true }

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

        // an emoji tapped goes into the input as its picture, and the panel's delete key takes it whole
        val emojis = panel.find(UiKitEmojiNormalView::class.java)!!.find(RecyclerView::class.java) { it.adapter!!.itemCount > 0 }!!
        emojis.tap(0)
        val input = chat.binding!!.etInput
        assertEquals("[你好]", input.text.toString())
        assertEquals(1, input.text!!.getSpans(0, input.length(), ImageSpan::class.java).size)
        (0 until panel.childCount).map { panel.getChildAt(it) }.first { it.id == com.ixlazo.R.id.imageView }.performClick() // the delete key
        assertEquals("", input.text.toString())
        val stickers = panel.find(UiKitEmojiPreviewView::class.java)!!.find(RecyclerView::class.java)!!
        assertEquals(4, stickers.adapter!!.itemCount)

        // a tapped sticker goes to ann as a sticker message: its art's address
        stickers.tap(0)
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
