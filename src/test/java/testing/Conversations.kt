package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.MsgModule
import app.im.handler.ConversationSubscriber
import app.message.repository.ConversationRepository
import app.session.UserManager
import androidx.fragment.app.FragmentActivity
import com.quabevex.conversation.ConversationFragment
import org.robolectric.Shadows.shadowOf
import router.Router
import com.garsavo.database.AppDatabase
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import testing.BackendStandIn.idleUntil
import java.net.URLEncoder
import java.util.concurrent.Executors

/** The message tests' shared setup: a conversation another member started with the app's member, and the message store. */
object Conversations {
    /** The other member's login data (token, member), their id, the app's member id and the conversation's id. */
    class Received(val other: JSONObject, val otherId: String, val me: String, val conversationId: String)

    // Room refuses the main thread
    private val db = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    /**
     * [from]'s phone writes [text] to [to], who is signed in as the app's member (an ordinary user, as the app keeps
     * it after signing in) with the message store started, as MsgModule.init does at login.
     */
    fun received(from: String, to: String, text: String): Received {
        val other = BackendStandIn.device(from)
        val me = BackendStandIn.signIn(to)
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        val sent = BackendStandIn.post("msg/v1/send_msg", "target_id=$me&content=" + URLEncoder.encode(text, "UTF-8"), other.getString("token"))
        MsgModule.instance.syncMessage()
        return Received(other, other.getJSONObject("member").getString("id"), me,
            sent.getJSONObject("data").getString("conversation_id"))
    }

    /** The app syncs its chat list into the store (as at start); waits until the conversation with [otherId] is in it. */
    fun synced(otherId: String) {
        ConversationRepository.syncConversations(1)
        idleUntil { store { it.conversationDao().queryAll().any { c -> c.target_uid == otherId } } }
    }

    /** The chat screen of the conversation as the app opens it (its route), once it has the conversation. */
    fun chat(conversationId: String): Pair<FragmentActivity, ConversationFragment> {
        // the store outlives a test in this JVM: drop what an earlier test kept under the same conversation id
        store { db ->
            db.conversationDao().deleteByConversationId(conversationId)
            db.msgDao().deleteByConversationId(conversationId)
        }
        return open(conversationId)
    }

    /** The chat screen as the app opens it (its route), showing what the message store holds; once it has the conversation. */
    fun open(conversationId: String): Pair<FragmentActivity, ConversationFragment> {
        val (activity, containerId) = RouteHost.open()
        Router.build("/msg/conversation_detail").withString("conversation_id", conversationId).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
        val chat = activity.supportFragmentManager.findFragmentById(containerId) as ConversationFragment
        idleUntil { chat.conversation != null }
        return activity to chat
    }

    /** Runs [what] on the app's message store, off the main thread. */
    fun <T> store(what: (AppDatabase) -> T): T = db.submit<T> { what(AppDatabase.getInstance(RuntimeEnvironment.getApplication())) }.get()

    /** The first list in a view's tree. */
    fun listIn(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { listIn(v.getChildAt(it)) }
        else -> null
    }

    /** After a test: the IM subscriber and the store stopped, the stand-in stopped. */
    fun stop() {
        ConversationSubscriber.stop()
        closeStore()
    }

    /** After a test that started no IM subscriber: the store closed (it is one per process), the stand-in stopped. */
    fun closeStore() {
        AppDatabase.resetInstance()
        BackendStandIn.stop()
    }
}
