/*
 * Drives a quick-message screen for one tab and user. Actions arrive through dispatch as intents
 * and fan out to load, clear, add, delete or reorder calls on a repository. Loads read either a
 * cached JSON copy in ConfigStore or the network, and every successful network load refreshes that
 * cache. The chosen tab's list goes into a ListState, and flags in that state tell the view
 * whether to clear, fill, show empty or show an error. init must set the tab and user before
 * loading, or no tab matches and the user id is null.
 */
package app.message

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import storage.ConfigStore
import app.message.repository.MessageRepository
import app.util.JsonUtils
import app.util.UriUtils
import com.core.common.bean.ListState
import com.core.common.bean.member.MemberIntimacy
import com.core.common.bean.msg.request.MsgQuickRequest
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.common.bean.msg.response.QuickMsgBean.MessageBean.MessageContentBean
import com.core.common.bean.msg.response.RelationBean
import com.garsavo.bean.net.MemberExtendBean.MemberStatusBean
import taskqueue.MainThread
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class QuickMsgViewModel : BaseViewModel() {
    /**
     * Starts with an empty ListState so the copy calls below always have a value to copy from.
     */
    private val  messagesData = MutableLiveData<ListState<MessageContentBean>>(ListState())
    val messages : LiveData<ListState<MessageContentBean>>
        get() = messagesData

    /**
     * First is the selected tab's item count, second the custom tab's limit; either may be null.
     */
    val countLimitData = MutableLiveData<Pair<Int?,Int?>>()

    val memberStatusData = MutableLiveData<MemberStatusBean>()
    val quickMsgData = MutableLiveData<QuickMsgBean>()
    val relationData = MutableLiveData<RelationBean>()
    private val intimacyData = MutableLiveData<MemberIntimacy>()
    private var selectedTab : String?= null
    private var userId: String?= null

    val imagePathData = MutableLiveData<String>()

    val deleteResultData = MutableLiveData<Pair<Int, Boolean>>()
    val addResultData = MutableLiveData<Boolean>()
    val orderResultData = MutableLiveData<Boolean>()

    /**
     * Records the latest intent; it is only written in this class.
     */
    private var lastIntent : QuickMsgIntent ?=null

    sealed class QuickMsgIntent {
        data class RefreshIntent(val readCache: Boolean = false) : QuickMsgIntent()
        object ClearIntent : QuickMsgIntent()
        data class AddMsgIntent(val content: String? = null) : QuickMsgIntent()
        data class DelMsgIntent(val position: Int, val id: Int) : QuickMsgIntent()
        data class OrderMsgIntent(val ids: List<Int>? = null) : QuickMsgIntent()
    }

    fun dispatch(intent: QuickMsgIntent) {
        lastIntent = intent
        when (intent) {
            is QuickMsgIntent.ClearIntent -> {
                // Empties the list right away and sets clearQuickMsg so the view can wipe its rows
                // before new data arrives.
                messagesData.setValue(
                    messagesData.value
                        ?.copy(clearQuickMsg = true, list = ArrayList(), addOrUpdate = false, isEmpty = false, error = false)
                )

                // Reloads from the network one second later, on the main thread, after the cleared
                // state has been shown.
                MainThread.runOnMainThread(1000){
                    loadQuickMsgs()
                }
            }
            is QuickMsgIntent.RefreshIntent -> {
                loadQuickMsgs(intent.readCache)
            }
            is QuickMsgIntent.OrderMsgIntent -> {
                orderMessages(intent.ids)
            }
            is QuickMsgIntent.AddMsgIntent -> {
                addMessage(intent.content)
            }
            is QuickMsgIntent.DelMsgIntent -> {
                deleteMessage(intent.position, intent.id)
            }
        }
    }

    fun init(tab: String?, uid: String?) {
        selectedTab = tab
        userId = uid
    }

    /**
     * With readCache true, cached data is used when it parses to a bean; if parsing yields null it
     * falls back to the network, and with readCache false it always fetches.
     */
    fun loadQuickMsgs(readCache: Boolean = false) {
        if (readCache){
            val cache = JsonUtils.fromJson(ConfigStore.getInstance().getString("save_quick_msg", ""), QuickMsgBean::class.java)
            if (cache == null){
                fetchQuickMsgs()
            }else{
                applyQuickMsg(cache)
            }
        }else{
            fetchQuickMsgs()
        }
    }

    /**
     * On success, the whole response is saved as JSON under save_quick_msg before it is applied,
     * so a later cached load sees every tab, not only the selected one.
     */
    private fun fetchQuickMsgs() {
        MessageRepository().fetchQuickMsg(userId) { result, data ->
            if (result) {
                ConfigStore.getInstance()
                    .putString("save_quick_msg", JsonUtils.toJson(data))

                applyQuickMsg(data)

            } else {
                // On failure only the flags change and the current list is kept, with error set
                // for the view; setValue is a main-thread-only LiveData call.
                messagesData.setValue(
                    messagesData.value?.copy(addOrUpdate = false, clearQuickMsg = false, isEmpty = false, error = true)
                )
            }

        }
    }


    /**
     * Shows loading until the repository callback arrives, then posts the boolean result to
     * orderResultData.
     */
    fun orderMessages(ids: List<Int>?) {
        loading().postValue(true)

        MessageRepository().deleteQuickMsg(MsgQuickRequest(ids = ids)) { result ->
            loading().postValue(false)

            orderResultData.postValue(result)
        }
    }

    /**
     * Picks the tab whose title equals selectedTab; with tabs titled A and B and selectedTab B,
     * B's list is used, and a null bean, no match or an empty list all take the empty branch.
     */
    private fun applyQuickMsg(data: QuickMsgBean?) {
        val list = data?.msg_tabs?.find { selectedTab == it.title }?.list

        if (list.isNullOrEmpty()) {
            messagesData.setValue(messagesData.value
                ?.copy(
                    list = ArrayList(),
                    loaded = false,
                    addOrUpdate = false,
                    clearQuickMsg = false,
                    isEmpty = true
                )
            )
        } else {
            messagesData.setValue(messagesData.value
                    ?.copy(
                        list = list.toMutableList(),
                        loaded = true,
                        addOrUpdate = true,
                        clearQuickMsg = false,
                        isEmpty = false
                    )
            )
        }

        // For example, a selected tab with 3 items and a custom tab whose custom_limit is 10 posts
        // Pair(3, 10); an unmatched tab posts a null count.
        val listCount = list?.size
        countLimitData.postValue(Pair(listCount, data?.msg_tabs?.firstOrNull { it.isCustomMessage() }?.custom_limit))
    }

    // add delete
    fun addMessage(content: String?) {
        loading().postValue(true)

        MessageRepository().sendQuickMsg(MsgQuickRequest(content = content)) { result ->
            loading().postValue(false)
            addResultData.postValue(result)
        }
    }

    /**
     * The position comes back paired with the result so the view can remove that row only when the
     * call succeeds.
     */
    fun deleteMessage(position: Int, id: Int) {
        loading().postValue(true)

        MessageRepository().updateQuickMsg(MsgQuickRequest(id), { result ->
            loading().postValue(false)
            deleteResultData.postValue(Pair(position, result))
        })
    }

    /**
     * Resolves the file path on the IO scheduler and posts it; errors go to the empty handler, so
     * nothing is posted then.
     */
    fun loadImageFromUri(context: Context?, uri: Uri) {
        Observable.create<String> { emitter ->
            emitter.onNext(UriUtils.getPath(context, uri))
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { imagePathData.postValue(it) },
                {  }
            )
    }

    override fun reset() {
        super.reset()

        // Replaces the state with a fresh ListState whose clearQuickMsg flag tells the view to
        // drop its rows.
        messagesData.setValue(ListState(clearQuickMsg = true))
    }
}
