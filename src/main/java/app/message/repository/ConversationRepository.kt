/*
 * Connects the conversation list to the message API and the local database, in callback and RxJava
 * forms. syncConversations fetches one page of chats on a background thread. It saves the page's
 * rows and the last-page marker through MsgRepository, and pushes rows to ConversationSubscriber;
 * an empty submission marks the last page or a failure. Each private helper takes an
 * ObservableEmitter, does one blocking HTTP call or database query, and emits its result, and a
 * public observe* wrapper turns it into a cold Observable. Member lists can be chained: fetch
 * them, then fill unread counts from the database, then fill live status. Several queries share a
 * 12-hour window ending now and a 100-row cap.
 */
package app.message.repository

import msg.api.MsgApi
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.msg.request.MsgInsteadRequest
import com.core.common.bean.msg.request.MsgRewardRequest
import com.core.common.bean.msg.request.MsgSetTopRequest
import com.core.common.bean.msg.response.InsteadMsgBean
import com.garsavo.bean.net.CallRecordBean
import com.garsavo.bean.net.CallRecordUnread
import com.garsavo.bean.net.MemberExtendBean.MemberStatusBean
import com.garsavo.bean.net.RewardBean
import com.garsavo.bean.net.VisitorsBean
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.LastPageBean
import com.garsavo.event.EventPush
import app.event.EventBusHelper
import api.ApiClient
import app.im.handler.ConversationSubscriber
import app.im.handler.MsgRepository
import app.member.MemberApi
import app.member.MemberRepository
import network.executeCall
import taskqueue.MainThread
import app.session.UserManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Holds no mutable state; only TAG is stored, and every call builds its own API instance.
 */
object ConversationRepository {
    private val TAG = ConversationRepository::class.java.simpleName

    /**
     * @param page       页码
     * @param pageSize   每页数量
     * @param onFailed   请求失败或服务端返回失败时回调
     * @param onFinished 完成回调 Boolean
     */
    fun syncConversations(page: Int, pageSize: Int = 20, onFailed: (() -> Unit)? = null, onFinished: ((Boolean) -> Unit)? = null) {
        var msgApi = ApiClient.create(MsgApi::class.java)
        msgApi.getChatList(page, pageSize).executeCall(false) {
            onResponse { call, response ->
                if (response.body()?.isSuccess == true) {
                    // Everything after a successful response runs inside this background block, so
                    // onFinished is also invoked from that background thread.
                    MainThread.runInBackground {
                        val data = response.body()?.data
                        val list = data?.list

                        // On the last page an empty list is submitted before this page's rows, so
                        // subscribers see the empty submission first and then any final rows.
                        if (data?.is_over == true) {
                            ConversationSubscriber.submitConversations(emptyList())
                        }
                        // onFinished fires before saveLastPage and saveConversations run, so a
                        // listener cannot assume the database already holds this page.
                        onFinished?.invoke(data?.is_over == true)
                        // 根据是否最后一页设置上次消息记录位置
                        MsgRepository.saveLastPage(page, data?.is_over == true)
                        // An empty first page posts EventPush; an empty later page that is not the
                        // last page causes no submission at all.
                        if (list.isNullOrEmpty()) {
                            if (page == 1) {
                                EventBusHelper.post(EventPush())
                            }
                        } else {
                            MsgRepository.saveConversations(list)
                            ConversationSubscriber.submitConversations(list)
                        }
                    }
                } else {
                    // A server-reported failure is handled the same way as a network failure: an
                    // empty submission, then onFailed.
                    ConversationSubscriber.submitConversations(emptyList())
                    onFailed?.invoke()
                }
            }

            onFailure { call, t ->
                ConversationSubscriber.submitConversations(emptyList())
                onFailed?.invoke()
            }
        }
    }

    private fun fetchMemberList(
        userid: String?,
        emitter: ObservableEmitter<List<MemberStatusBean>>,
    ) {
        // execute() is synchronous and blocks the subscribing thread, so the Observable needs a
        // background scheduler. An IOException thrown here reaches the subscriber as onError
        // through Observable.create.
        val response = ApiClient.create(MsgApi::class.java)
            .getIntimacyTop(userid)
            .execute()
        // A 2xx response whose body, data or member_list is null still emits an empty list, and a
        // non-2xx response also emits an empty list rather than an error.
        if (response.isSuccessful) {
            emitter.onNext(response.body()?.data?.member_list?.toMutableList() ?: ArrayList())
        } else {
            emitter.onNext(ArrayList())
        }

        emitter.onComplete()
    }

    private fun fillUnreadCounts(
        list: List<MemberStatusBean>,
        emitter: ObservableEmitter<List<MemberStatusBean>>,
    ) {
        AppDatabase.withDatabase { db ->
            var conversationDao = db.conversationDao()
            // Matches are made by member id against target_uid, using one database query for all
            // ids instead of one per member.
            val ids = list.map { it.id }
            val find = conversationDao.queryByTargetIds(ids)
            // The pairwise loop costs members × rows. It mutates the given beans in place and
            // re-emits the same list, and members with no conversation row keep their previous
            // unreadCount.
            for (memberStatusBean in list) {
                for (conversationBean in find) {
                    if (memberStatusBean.id == conversationBean.target_uid) {
                        memberStatusBean.unreadCount = conversationBean.unreadCount
                    }
                }
            }
            emitter.onNext(list)
            emitter.onComplete()
        }

    }

    private fun fetchCallRecordUnread(emitter: ObservableEmitter<CallRecordUnread>) {
        val response = ApiClient.create(MsgApi::class.java)
            .getUnreadCallRecords()
            .execute()
        // A successful response with null data emits no item and only completes.
        if (response.isSuccessful) {
            response.body()?.data?.let { emitter.onNext(it) }
        } else {
            emitter.onError(Throwable())
        }

        emitter.onComplete()
    }

    private fun queryRecentConversations(
        type: Int,
        emitter: ObservableEmitter<List<ConversationBean>>,
    ) {
        // The DAO receives the current time, a span of 43,200,000 ms (12 × 3,600 × 1,000), the
        // conversation type and a limit of 100.
        AppDatabase.withDatabase { db ->
            var list = db.conversationDao()
                .queryRecent(
                    System.currentTimeMillis(),
                    43200000L, // 12小时
                    type,
                    100
                )
            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    fun queryConversation(userId: String, emitter: ObservableEmitter<ConversationBean>) {
        AppDatabase.withDatabase { db ->
            val returnBean = db.conversationDao().queryByUserId(userId)

            // A missing row becomes an empty ConversationBean because RxJava 2 rejects null items,
            // so callers detect absence from the bean's fields.
            emitter.onNext(returnBean ?: ConversationBean())
            emitter.onComplete()
        }
    }

    private fun fetchRewards(data: String, emitter: ObservableEmitter<List<RewardBean>>) {
        val response = ApiClient.create(MsgApi::class.java)
            .sendChatReward(MsgRewardRequest(data))
            .execute()
        if (response.isSuccessful) {
            // A 2xx response with null data emits an empty list.
            val list = response.body()?.data ?: ArrayList()
            emitter.onNext(list)
        } else {
            emitter.onError(Throwable())
        }

        emitter.onComplete()
    }

    private fun queryAllConversations(emitter: ObservableEmitter<List<ConversationBean>>) {
        AppDatabase.withDatabase { db ->
            val list = db.conversationDao().queryAll()
            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    fun loadConversationsInRange(
        emitter: ObservableEmitter<List<ConversationBean>>,
    ) {
        // Uses the same 12-hour window as queryRecentConversations, but with no type filter and no
        // row limit.
        AppDatabase.withDatabase { db ->
            val list = db.conversationDao()
                .queryAllInWindow(
                    System.currentTimeMillis(),
                    43200000L // 12小时
                )
            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    private fun fetchMemberStatuses(
        list: List<String>?,
        emitter: ObservableEmitter<MutableList<MemberStatusBean>>,
    ) {
        val msgApi = ApiClient.create(MsgApi::class.java)
        // Asks for each member together with four named modules; the ids list is passed through
        // even if null.
        val response = msgApi.getMemberList(
            list,
            listOf("OnlineMod", "VIPMod", "RelationTogether", "ConsumeMod")
        ).execute()

        // A non-2xx response emits an empty list and returns early, so the relation merge below is
        // skipped.
        if (!response.isSuccessful) {
            emitter.onNext(ArrayList())
            emitter.onComplete()
            return
        }

        val body = response.body()
        val relationList = body?.data?.relations
        // Relations are merged only when the response carries at least one.
        val needFill = !(relationList.isNullOrEmpty())

        val rows: List<MemberStatusBean>? =
            if (needFill) {
                // associateBy keeps the last relation for a repeated target_id. For example,
                // relations for "a" and "c" give member "a" its relation, while member "b" gets
                // relationBean = null.
                val relationMap = body?.data
                    ?.relations
                    ?.associateBy { it.target_id }

                // copy creates new row objects, so the beans in the response body are not
                // modified.
                body?.data?.member_list?.map { row ->
                    row.copy(relationBean = relationMap?.get(row.member_id))
                }
            } else {
                body?.data?.member_list
            }

        // A null member list becomes an empty mutable list, so subscribers always receive a list
        // on this path.
        val result = rows?.toMutableList() ?: ArrayList()
        emitter.onNext(result)
        emitter.onComplete()
    }

    private fun fillLiveStatus(
        list: List<MemberStatusBean>,
        emitter: ObservableEmitter<List<MemberStatusBean>>,
    ) {
        // An empty list skips the network call and is emitted straight away.
        if (list.isNotEmpty()) {
            MemberRepository.getLiveAnchorStatus(
                list.mapNotNull { it.id }.toMutableList(), callback = { isSuccess, data ->
                    if (isSuccess) {
                        for (memberStatusBean in list) {
                            for (datum in data ?: emptyList()) {
                                if (memberStatusBean.id == datum.member_uid) {
                                    // A matched member takes datum.free, and a null free becomes
                                    // 0.
                                    memberStatusBean.free = datum.free ?: 0
                                }
                            }
                        }
                        emitter.onNext(list)
                    } else {
                        // On failure the list is re-emitted unchanged, so the chain continues
                        // without live status. Completion happens inside the callback, on whatever
                        // thread getLiveAnchorStatus uses.
                        emitter.onNext(list)
                    }
                    emitter.onComplete()
                })
        } else {
            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    private fun loadLastPage(emitter: ObservableEmitter<LastPageBean?>) {
        AppDatabase.withDatabase { db ->
            val lastPage = db.lastPageDao().getLastPage()
            // With no stored last page the Observable completes without any item, since null
            // cannot be emitted.
            lastPage?.let {
                emitter.onNext(lastPage)
            }
            emitter.onComplete()
        }
    }

    private fun queryConversationsByType(
        type: Int,
        emitter: ObservableEmitter<List<ConversationBean>>,
    ) {
        AppDatabase.withDatabase { db ->
            val typeList = if (UserManager.session().userInfo().isAnchor) {
                db.conversationDao().queryByType(type, 100)
            } else {
                db.conversationDao().queryByTypeInWindow(
                    System.currentTimeMillis(),
                    43200000L, // 12小时
                    type,
                    100
                )
            }
            emitter.onNext(typeList)
            emitter.onComplete()
        }
    }

    private fun queryLastMsgId(emitter: ObservableEmitter<Int>) {
        AppDatabase.withDatabase { db ->
            val bean = db.lastMsgIdDao().getLastMsgId()
            // A missing row emits 0.
            emitter.onNext(bean?.lastId ?: 0)
            emitter.onComplete()
        }
    }

    private fun queryConversationsPage(
        type: Int,
        emitter: ObservableEmitter<List<ConversationBean>>,
    ) {
        AppDatabase.withDatabase { db ->
            val list = db.conversationDao()
                .queryPage(System.currentTimeMillis(), 43200000L, type, 100) // 12小时

            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    private fun fetchVisitors(emitter: ObservableEmitter<VisitorsBean?>) {
        val response = ApiClient.create(MsgApi::class.java)
            .getVisitorPreview()
            .execute()
        if (response.isSuccessful) {
            // A successful response with null data emits no item and only completes.
            response.body()?.data?.let { emitter.onNext(it) }
        } else {
            emitter.onError(Throwable())
        }

        emitter.onComplete()
    }

    private fun setConversationTop(
        isTop: Int, userId: String?,
        emitter: ObservableEmitter<Boolean>,
    ) {
        // setChatTop may return null. A null call and a non-2xx response both lead to onError.
        val response = ApiClient.create(MsgApi::class.java)
            .setChatTop(MsgSetTopRequest(isTop, userId))
            ?.execute()

        if (response?.isSuccessful == true) {
            emitter.onNext(true)
        } else {
            emitter.onError(Throwable())
        }
        emitter.onComplete()
    }

    fun updateUnreadCount(userId: String?, unreadCount: Int, emitter: ObservableEmitter<Boolean>) {
        AppDatabase.withDatabase { db ->
            db.conversationDao().updateUnreadCount(userId, unreadCount)
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    fun deleteConversation(userId: String, emitter: ObservableEmitter<String>) {
        AppDatabase.withDatabase { db ->
            db.conversationDao().deleteByConversationId(userId)
            db.messageDao().deleteByConversationId(userId)
            // Emits only completion and no item, so a subscriber has to react in onComplete.
            emitter.onComplete()
        }
    }

    fun markRead(
        conversationId: String,
        targetId: String,
        seqId: String,
        emitter: ObservableEmitter<Boolean>,
    ) {
        // Sends the deleteChat request and reports its result as true or false, never as an error.
        val response = ApiClient.create(MsgApi::class.java)
            .deleteChat(conversationId, targetId, seqId)
            ?.execute()

        if (response?.isSuccessful == true) {
            emitter.onNext(true)
        } else {
            emitter.onNext(false)
        }
        emitter.onComplete()
    }

    fun sendInsteadMessage(
        seqId: Long,
        userId: String?,
        callback: (InsteadMsgBean?) -> Unit,
    ) {
        val msgApi = ApiClient.create(MemberApi::class.java)
        val call = msgApi.sendInsteadMessage(
            MsgInsteadRequest(
                "InsteadSourcePageStay",
                "message_tab",
                userId,
                seqId.toInt()
            )
        )
        call.executeCall(false) {
            onResponse { call, response ->
                if (response.isSuccessful) {
                    callback(response.body()?.data)
                }
            }
        }
    }

    fun fetchOperationPosition(cb: ((Boolean, OperationPositionBean?) -> Unit)?) {
        val msgApi = ApiClient.create(MsgApi::class.java)
        msgApi.getOperationPositions().executeCall(false) {
            onResponse { call, response ->
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    cb?.invoke(true, response.body()?.data)
                } else {
                    cb?.invoke(false, null)
                }
            }
            onFailure { call, t ->
                cb?.invoke(false, null)
            }
        }
    }

    fun fetchInsteadMessage(
        cacheFirst: Boolean = false,
        cb: (success: Boolean, data: InsteadMsgBean?, code: Int?, error: String?) -> Unit,
    ) {
        val msgApi = ApiClient.create(MemberApi::class.java)
        // cacheFirst is sent as 1 for true and 0 for false.
        msgApi.getSayHi(if (cacheFirst) 1 else 0).executeCall(false) {
            onResponse { call, response ->
                if (response.body()?.isSuccess == true) {
                    cb(true, response.body()?.data, response.body()?.code, null)
                } else {
                    cb(
                        false,
                        response.body()?.data,
                        response.body()?.code,
                        response.body()?.error
                    )
                }
            }
            onFailure { call, t ->
                cb(false, null, null, t.message)
            }
        }
    }

    fun fetchCallRecords(
        page: Int,
        pageSize: Int,
        onSuccess: (CallRecordBean) -> Unit,
        onFailure: () -> Unit,
    ) {
        var msgApi = ApiClient.create(MsgApi::class.java)
        msgApi.getCallRecordList(page, pageSize).executeCall(false) {
            onResponse { call, response ->
                if (response.isSuccessful) {
                    // A 2xx response with null data is treated as a failure.
                    response.body()?.data?.let {
                        onSuccess(it)
                    } ?: onFailure()
                } else {
                    onFailure()
                }
            }
            // The onFailure parameter shadows the DSL method, so this. is needed to register the
            // network-failure handler, which then calls the parameter.
            this.onFailure { call, t -> onFailure() }
        }
    }

    /**
     * Each wrapper is cold: every subscription repeats the request or query, and nothing runs
     * until something subscribes.
     */
    fun observeMemberList(userid: String? = null): Observable<List<MemberStatusBean>> =
        Observable.create { emitter ->
            fetchMemberList(userid, emitter)
        }

    fun observeUnreadMembers(list: List<MemberStatusBean>): Observable<List<MemberStatusBean>> =
        Observable.create { emitter ->
            fillUnreadCounts(list, emitter)
        }

    fun observeCallRecordUnread(): Observable<CallRecordUnread> =
        Observable.create { emitter ->
            fetchCallRecordUnread(emitter)
        }

    fun observeRecentConversations(type: Int): Observable<List<ConversationBean>> =
        Observable.create { emitter ->
            queryRecentConversations(type, emitter)
        }

    fun observeConversation(userId: String): Observable<ConversationBean> =
        Observable.create { emitter ->
            queryConversation(userId, emitter)
        }

    fun observeRewards(data: String): Observable<List<RewardBean>> =
        Observable.create { emitter ->
            fetchRewards(data, emitter)
        }

    fun observeAllConversations(): Observable<List<ConversationBean>> =
        Observable.create { emitter ->
            queryAllConversations(emitter)
        }

    fun observeConversationsInRange(): Observable<List<ConversationBean>> =
        Observable.create { emitter ->
            loadConversationsInRange(emitter)
        }

    fun observeMemberStatuses(list: List<String>?): Observable<MutableList<MemberStatusBean>> =
        Observable.create { emitter ->
            fetchMemberStatuses(list, emitter)
        }


    fun observeLastPage(): Observable<LastPageBean?> =
        Observable.create { emitter ->
            loadLastPage(emitter)
        }

    fun observeConversationsByType(type: Int): Observable<List<ConversationBean>> =
        Observable.create { emitter ->
            queryConversationsByType(type, emitter)
        }

    fun observeLastMsgId(): Observable<Int> =
        Observable.create { emitter ->
            queryLastMsgId(emitter)
        }

    fun observeConversationsPage(type: Int): Observable<List<ConversationBean>> =
        Observable.create { emitter ->
            queryConversationsPage(type, emitter)
        }

    fun observeVisitors(): Observable<VisitorsBean?> =
        Observable.create { emitter ->
            fetchVisitors(emitter)
        }

    fun observeSetConversationTop(type: Int, userId: String?): Observable<Boolean> =
        Observable.create { emitter ->
            setConversationTop(type, userId, emitter)
        }

    /**
     * The argument named type is passed as the unread count written to the database.
     */
    fun observeUpdateUnreadCount(type: Int, userId: String?): Observable<Boolean> =
        Observable.create { emitter ->
            updateUnreadCount(userId, type, emitter)
        }

    fun observeLiveStatus(list: List<MemberStatusBean>): Observable<List<MemberStatusBean>> =
        Observable.create { emitter ->
            fillLiveStatus(list, emitter)
        }


    fun observeDeleteConversation(conversationId: String): Observable<String> =
        Observable.create { emitter ->
            deleteConversation(conversationId, emitter)
        }

    /**
     * The parameter order here differs from markRead's, so the arguments are passed in markRead's
     * order.
     */
    fun observeMarkRead(
        targetId: String,
        conversationId: String,
        seqId: String,
    ): Observable<Boolean> =
        Observable.create { emitter ->
            markRead(conversationId, targetId, seqId, emitter)
        }
}
