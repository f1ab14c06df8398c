package app.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.im.handler.ConversationStatusCache
import app.message.repository.ConversationRepository
import app.session.UserManager
import app.util.DateUtils
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.msg.response.InsteadMsgBean
import com.garsavo.bean.net.CallRecordUnread
import com.garsavo.bean.net.MemberExtendBean.MemberStatusBean
import com.garsavo.bean.net.RewardBean
import com.garsavo.bean.net.VisitorsBean
import com.garsavo.database.bean.ConversationBean
import com.quabevex.conversation.viewmodel.ConversationUIBean
import conversation.filter.ConversationFilter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * State of the conversation lists (messages tab, friends tab, in-room sheet): local conversations
 * from the database page by page, remote sync of the chat list, member statuses, anchor rewards,
 * visitors, the top intimates strip and the operation banner. Everything is posted to LiveData;
 * statuses and rewards also go to ConversationStatusCache, where the list rows read them.
 */
class ConversationViewModel : ViewModel() {

    val recentConversations = MutableLiveData<List<ConversationUIBean>>()
    val strangerConversations = MutableLiveData<List<ConversationUIBean>>()
    val searchResults = MutableLiveData<List<ConversationUIBean>>()
    @get:JvmName("topConversationsLiveData")
    val topConversations = MutableLiveData<List<ConversationUIBean>>()
    val memberStatuses = MutableLiveData<List<MemberStatusBean>>()
    val onlineMembers = MutableLiveData<List<MemberStatusBean>>()
    val rewardList = MutableLiveData<List<RewardBean>>()
    val lastPage = MutableLiveData<Int>()
    val over = MutableLiveData<Boolean>()
    val operationPosition = MutableLiveData<OperationPositionBean>()
    val visitorsLiveData = MutableLiveData<VisitorsBean>()
    val insteadMsg = MutableLiveData<InsteadMsgBean?>()
    val unreadCount = MutableLiveData<Int>()
    val callRecordUnread = MutableLiveData<CallRecordUnread>()

    private val disposables = CompositeDisposable()
    private var insteadPolling: Disposable? = null

    fun getTopConversations(): LiveData<List<ConversationUIBean>> = topConversations

    private fun <T> Observable<T>.subscribeTo(onError: () -> Unit = {}, onNext: (T) -> Unit) {
        disposables.add(
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext(it) }, { onError() })
        )
    }

    /** Conversations of the last 12 hours, first local page. */
    fun loadRecentConversations() {
        ConversationRepository.observeRecentConversations(1).subscribeTo { list ->
            recentConversations.value = convertConversationList(list.toMutableList())
        }
    }

    /** One local page (100 rows) of the conversation table; offset counts from 1. */
    fun loadPageOfConversations(offset: Int) {
        ConversationRepository.observeConversationsPage(offset).subscribeTo { list ->
            recentConversations.value = convertConversationList(list.toMutableList())
        }
    }

    /** The first open of the tab: a local page, the stranger rows, then a sync of page 1. */
    fun loadPageWithVisitors(offset: Int) {
        loadPageOfConversations(offset)
        ConversationRepository.observeConversationsInRange().subscribeTo { list ->
            strangerConversations.value = convertConversationList(
                list.filter { it.target_role != 2 && it.intimacy_value <= 0 }.toMutableList()
            ).filter { !ConversationFilter.isSystem(it.rawBean?.target_uid) && !ConversationFilter.isTeam(it.rawBean?.target_uid) }
        }
        refreshIsOver(1)
    }

    /** The page the last remote sync stopped at. */
    fun loadLastPage() {
        ConversationRepository.observeLastPage().subscribeTo { bean ->
            lastPage.value = if (bean == null || bean.lastPage <= 0) 1 else bean.lastPage
            over.value = bean?.isOver == true
        }
    }

    /**
     * Syncs one remote page of the chat list; new rows reach the screens through
     * ConversationSubscriber and the database.
     */
    fun refreshIsOver(page: Int) {
        ConversationRepository.syncConversations(page) { isOver ->
            over.postValue(isOver)
        }
    }

    /** Friends: conversations with intimacy, highest first. */
    fun loadSearchResults() {
        ConversationRepository.observeAllConversations().subscribeTo({ searchResults.value = emptyList() }) { list ->
            searchResults.value = sortByIntimacy(
                convertConversationList(list.filter { it.intimacy_value > 0 || it.intimacy_level > 0 }.toMutableList())
            )
        }
    }

    /** In-room sheet: the newest conversations. */
    fun loadTopConversations() {
        ConversationRepository.observeAllConversations().subscribeTo({ topConversations.value = emptyList() }) { list ->
            topConversations.value = sortConversationList(convertConversationList(list.toMutableList()))
        }
    }

    /** Total unread of the local conversations. */
    fun refreshUnreadCount() {
        ConversationRepository.observeAllConversations().subscribeTo { list ->
            unreadCount.value = list.sumOf { it.unreadCount }
        }
    }

    /** Top online intimates strip, with unread counts and live status filled in. */
    fun loadMemberStatuses() {
        disposables.add(
            ConversationRepository.observeMemberList(UserManager.getUserId())
                .flatMap { ConversationRepository.observeUnreadMembers(it) }
                .flatMap { ConversationRepository.observeLiveStatus(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onlineMembers.value = it }, { onlineMembers.value = emptyList() })
        )
    }

    fun loadMemberStatusesByIds(ids: List<String?>) {
        val list = ids.filterNotNull().distinct()
        if (list.isEmpty()) return
        ConversationRepository.observeMemberStatuses(list).subscribeTo { statuses ->
            // The list adapters read the statuses from the cache.
            ConversationStatusCache.putMemberStatuses(statuses)
            memberStatuses.value = statuses
        }
    }

    fun loadRewardList(conversationIds: List<String?>) {
        val ids = conversationIds.filterNotNull().distinct()
        if (ids.isEmpty()) return
        ConversationRepository.observeRewards(ids.joinToString(",")).subscribeTo { list ->
            ConversationStatusCache.putRewards(list)
            rewardList.value = list
        }
    }

    fun refreshVisitors() {
        ConversationRepository.observeVisitors().subscribeTo { bean ->
            bean?.let { visitorsLiveData.value = it }
        }
    }

    /** The call records' unread count, for the messages tab's call-records entry. */
    fun refreshCallRecordUnread() {
        ConversationRepository.observeCallRecordUnread().subscribeTo { callRecordUnread.value = it }
    }

    fun observeOperationPosition() {
        ConversationRepository.fetchOperationPosition { success, bean ->
            if (success && bean != null) operationPosition.postValue(bean)
        }
    }

    /** Polls the "instead" greeting every 10 s while the tab is shown (male users). */
    fun startInsteadMsgPolling() {
        if (insteadPolling?.isDisposed == false) return
        insteadPolling = Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe {
                ConversationRepository.fetchInsteadMessage(it == 0L) { success, data, _, _ ->
                    if (success) insteadMsg.postValue(data)
                }
            }
        insteadPolling?.let { disposables.add(it) }
    }

    /** Stops every running request and poll; LiveData keeps its last values. */
    fun clearDisposable() {
        disposables.clear()
        insteadPolling = null
    }

    fun convertConversationList(list: MutableList<ConversationBean>?): List<ConversationUIBean> {
        return list?.map { bean ->
            ConversationUIBean().apply {
                rawBean = bean
                headUrl = bean.target_avatar_url
                nickname = bean.target_nick_name
                preview = bean.preview
                unreadCount = bean.unreadCount
                dateTime = bean.last_msg_at
                dateStr = if (bean.last_msg_at > 0) DateUtils.millisToDateStr(bean.last_msg_at, 0, 0) else ""
                intimacy_level = bean.intimacy_level
            }
        } ?: emptyList()
    }

    /** Newest first; conversations with a rank keep their rank order on top. */
    fun sortConversationList(list: List<ConversationUIBean>?): List<ConversationUIBean>? {
        return list?.sortedWith(compareByDescending<ConversationUIBean> { it.rank }.thenByDescending { it.dateTime })
    }

    /** Keeps the old row of a special conversation and takes the new summary into it. */
    fun copyConversationSummary(oldConversation: ConversationUIBean?, newConversation: ConversationUIBean?) {
        if (oldConversation == null || newConversation == null) return
        oldConversation.preview = newConversation.preview
        oldConversation.unreadCount = newConversation.unreadCount
        oldConversation.dateStr = newConversation.dateStr
        oldConversation.dateTime = newConversation.dateTime
        oldConversation.rawBean = newConversation.rawBean
    }

    private fun sortByIntimacy(list: List<ConversationUIBean>) = list.sortedByDescending { it.intimacy_level }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
