/*
 * Stores and reads chat conversations, messages and paging markers through AppDatabase, as one
 * singleton shared by all callers. Most lookups and inserts run directly on the calling thread,
 * while saveLastPage, updateConversation and the page lookup hand their work to
 * AppDatabase.execute. loadLastId wraps that page lookup in an Observable so its result reaches
 * the callback on the Android main thread. Message filtering and control-message parsing combine
 * database lookups with ContentEncryptor.
 */
package app.im.handler

import app.util.JsonUtils
import com.core.common.bean.BaseBean
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.bean.BothSideTextBean
import com.quabevex.conversation.bean.ImageBean
import com.garsavo.bean.TextBean
import com.garsavo.bean.VideoBean
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.LastMsgIdBean
import com.garsavo.database.bean.LastPageBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.ControlAdditionalMsg
import com.garsavo.msg.bean.MsgBeanImpl
import app.session.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object MsgRepository {

    private val TAG = MsgRepository::class.java.simpleName

    /**
     * Null or empty input returns early, so no insert call is made.
     */
    fun saveConversations(list: List<ConversationBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        AppDatabase.getInstance(AppContextHolder.get()).conversationDao()
            .insertAll(list)
    }

    fun saveMessages(list: List<MsgBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        AppDatabase.getInstance(AppContextHolder.get()).messageDao().insertAll(list)
    }

    //主播模式查找与当前用户聊天的最大page或主动私聊最大page
    private fun emitLastId(observable: ObservableEmitter<Int>) {
        // The user's anchor flag picks which DAO query supplies the page. The emitter gets exactly
        // one value and then completes, inside the AppDatabase.execute block.
        AppDatabase.execute {
            val page = if (UserManager.getUser().isAnchor()) {
                it.conversationDao().getPageCount()
            } else {
                it.conversationDao().getPage()
            }
            observable.onNext(page)
            observable.onComplete()
        }
    }

    /**
     * The work subscribes on the io scheduler and is observed on the main thread, so action runs
     * on the UI thread. An error goes to the empty handler, and action is not called.
     */
    fun loadLastId(action: (Int) -> Unit) {
        Observable.create<Int> { emit ->
            emitLastId(emit)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            action(it)
        }, {
        })
    }

    /**
     * The lookup runs on the calling thread. A row found for msgId means the message is already
     * stored.
     */
    fun hasMessage(msgId: String?): Boolean {
        val msgBean =
            AppDatabase.getInstance(AppContextHolder.get()).messageDao()
                .findById(msgId)
        return msgBean != null
    }

    /**
     * A message counts as new only when all four checks pass: created after time, not a
     * ControlCommandUpdateAdditionalDef, not already stored, and not sent by the uid in page. The
     * database lookup only runs when the first two checks pass, because && short-circuits.
     */
    fun isNewMessage(msg: MsgBean, time: Long, page: String?): Boolean {
        return msg.created_at > time && msg.sub_type != "ControlCommandUpdateAdditionalDef" && !hasMessage(
            msg.msg_id
        ) && !isSentBy(msg, page)
    }

    /**
     * -1 stands for no stored row, so any page of 0 or more counts as greater in
     * updateLastIdTransaction.
     */
    fun getLastMsgId(): Int {
        return AppDatabase.getInstance(AppContextHolder.get()).lastMsgIdDao().getLast()?.lastId
            ?: -1
    }

    fun getLastPage(): Int {
        return AppDatabase.getInstance(AppContextHolder.get()).lastPageDao().getLast()?.lastPage
            ?: -1
    }

    /**
     * Each stored row becomes a MsgBeanImpl via newMsg. Its data is then passed to
     * ContentEncryptor.decryptMessage before the object is returned.
     */
    fun loadMessages(msgId: String?): List<MsgBeanImpl> {
        val tmpList =
            AppDatabase.getInstance(AppContextHolder.get()).messageDao().getMessages(msgId)
        return tmpList.map {
            it.newMsg()
        }.map {
            ContentEncryptor.decryptMessage(it.data)
            it
        }
    }

    fun getConversation(id: String?): ConversationBean? {
        return AppDatabase.getInstance(AppContextHolder.get()).conversationDao().findById(id)
    }

    /**
     * Reading the current maximum and inserting happen in one transaction, so the stored id only
     * moves forward. For example, with 5 stored, page 3 writes nothing and page 7 inserts 7.
     */
    fun updateLastIdTransaction(page: Int) {
        AppDatabase.getInstance(AppContextHolder.get()).runInTransaction {
            if (page > getLastMsgId()) {
                saveLastMsgId(page)
            }
        }
    }

    /**
     * Compares the sender uid with page. When bean is null, the result is true only if page is
     * also null.
     */
    fun isSentBy(bean: MsgBean?, page: String?): Boolean {
        return bean?.send_uid == page
    }

    fun saveLastMsgId(page: Int) {
        AppDatabase.getInstance(AppContextHolder.get()).lastMsgIdDao().insert(LastMsgIdBean().apply {
            lastId = page
        })
    }

    /**
     * Unlike saveLastMsgId, the insert is passed to AppDatabase.execute rather than called
     * directly.
     */
    fun saveLastPage(lastPage: Int, over: Boolean) {
        AppDatabase.execute {
            it.lastPageDao().insert(LastPageBean().apply {
                this.lastPage = lastPage
                this.isOver = over
            })
        }
    }

    fun updateConversation(id: String?, unreadCount: Int) {
        // A null id returns before any database work is handed off.
        if (id == null) return
        AppDatabase.execute {
            it.conversationDao().update(id, unreadCount)
        }
    }

    /**
     * 解析消息内容并附加控制信息
     */
    fun parseControlMessage(msgBean: MsgBean?, controlAdditionalMsg: ControlAdditionalMsg?): String {
        val content = ContentEncryptor.decryptWithSuffix(msgBean?.content ?: "")
        // Each known sub_type is parsed into its bean, which then receives additional and
        // base_message from controlAdditionalMsg. Both stay null when that argument is null. Any
        // other sub_type gives null, and that null is passed to toJson.
        val result: BaseBean? = when (msgBean?.sub_type) {
            //图片
            "ImageNeedAuditDef", "ImageEmojiDef", "ImageDef" -> JsonUtils.fromJson<ImageBean>(
                content, ImageBean::class.java
            )?.apply {
                additional = controlAdditionalMsg?.additional
                base_message = controlAdditionalMsg?.base_message
            }
            //文本
            "TextDef" -> JsonUtils.fromJson<TextBean>(content, TextBean::class.java)?.apply {
                additional = controlAdditionalMsg?.additional
                base_message = controlAdditionalMsg?.base_message
            }
            //视频
            "VideoDef" -> JsonUtils.fromJson<VideoBean>(content, VideoBean::class.java)?.apply {
                additional = controlAdditionalMsg?.additional
                base_message = controlAdditionalMsg?.base_message
            }
            //双方分段文本
            "BothSideTextDef" -> JsonUtils.fromJson<BothSideTextBean>(
                content, BothSideTextBean::class.java
            )?.apply {
                additional = controlAdditionalMsg?.additional
                base_message = controlAdditionalMsg?.base_message
            }
            else -> null
        }
        return JsonUtils.toJson(result)
    }

}
