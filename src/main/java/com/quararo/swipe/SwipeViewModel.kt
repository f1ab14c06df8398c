/*
 * Backs a swipe-card screen: it loads paged member lists through SwipeRepository, publishes them
 * as ListState via LiveData, submits swipe results, fetches live rules and starts video-call and
 * anchor-status requests whose results land in StateFlows. The UI drives list loading and likes
 * through handleIntent, which dispatches each SwipeIntent to fetchPage, submitSwipe or
 * fetchLiveRule. The page counter is shared between handleIntent, which raises or resets it, and
 * fetchPage's failure path, which can step it back. onCreate must run first, because every update
 * copies the current _listState value, and with no value set each copy leaves the state null.
 */
package com.quararo.swipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import router.Router
import com.core.common.bean.ListState
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.LiveRule
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.SwipeListBean
import com.core.common.bean.member.response.SwipeResultBean
import com.shuyu.gsyvideoplayer.GSYVideoManager
import live.room.LiveRoomState
import live.network.LiveApi
import live.network.SwipeRepository
import base.BaseViewModel
import live.LiveRepository
import app.analytics.EventTracker
import api.ApiClient
import app.session.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import app.member.MemberRepository
import network.executeResponseCall
import taskqueue.MainThread

class SwipeViewModel : BaseViewModel() {

    // 滑卡是否结束
    var isOver: Boolean = false
        private set

    // 列表数据
    private val _listState = MutableLiveData<ListState<Member>>()
    val listState: LiveData<ListState<Member>> get() = _listState

    // 划卡结果
    private val _swipeResult = MutableLiveData<SwipeResultBean>()
    val swipeResult: LiveData<SwipeResultBean> get() = _swipeResult

    private val _liveRule = MutableLiveData<LiveRule>()
    val liveRule: LiveData<LiveRule> get() = _liveRule

    // 主播在线状态
    var anchorStatus = MutableStateFlow<LiveAnchorStatus?>(null)
        private set

    /**
     * True only while requestVideoCall waits for reqLive; the callback resets it whatever the
     * outcome.
     */
    var loading = MutableStateFlow(false)
        private set

    /**
     * Set with postValue around the coin check in checkRandomVideo, so it can be updated from any
     * callback thread.
     */
    val showLoading = MutableLiveData<Boolean>()

    /**
     * Holds the member together with the room from the last successful reqLive; the room itself
     * may be null.
     */
    var roomResult = MutableStateFlow<Pair<Member, VideoRoom?>?>(null)
        private set

    private val firstPage = 1
    /**
     * The last page requested; LoadMore raises it before the request, Refresh and Retry reset it,
     * and a failed load-more steps it back.
     */
    private var page = firstPage

    /**
     * Both limit strings are copied from result.limit on each successful fetch and fall back to an
     * empty string when it is absent.
     */
    var limitContent = ""
        private set
    var limitResult = ""
        private set

    // A load-more request is on its way
    var isLoadingMore = false
        private set

    /**
     * Picks one of three list states on success: a non-empty page with limit.result not "limit"
     * replaces the list with that page; an empty load-more keeps the old list with loaded false;
     * any other case, such as an empty first page or a "limit" result, shows an empty list with
     * isEmpty true. On failure, the page is rolled back only if page still equals p, so a later
     * Refresh that reset it is not undone.
     */
    fun fetchPage(p: Int = firstPage, isLoadMore: Boolean = false) {
        SwipeRepository.fetchSwipeList(
            p,
            gender = "female"
        ) { success: Boolean, result: SwipeListBean? ->
            if (isLoadMore) isLoadingMore = false
            if (success) {
                val list = result?.user_list
                val limit = result?.limit
                isOver = result?.is_over ?: false
                limitContent = result?.limit?.content ?: ""
                limitResult = result?.limit?.result ?: ""
                // The list holds only the new page; loadMore tells observers whether it came from
                // a load-more request.
                if (!list.isNullOrEmpty() && limit?.result != "limit") {
                    _listState.value = _listState.value?.copy(
                        list = list.toMutableList(),
                        loaded = true,
                        loading = false,
                        isEmpty = false,
                        loadMore = isLoadMore
                    )
                } else if (isLoadMore && limit?.result != "limit") {
                    _listState.value = _listState.value?.copy(
                        list = _listState.value?.list?.toMutableList(),
                        loaded = false,
                        loading = false,
                        isEmpty = false,
                        error = false
                    )
                } else {
                    _listState.value = _listState.value?.copy(
                        list = arrayListOf(),
                        loaded = false,
                        loading = false,
                        isEmpty = true
                    )
                }
                // Mute is applied now and again on every player initialisation; each successful
                // fetch replaces the previous listener.
                GSYVideoManager.instance().setNeedMute(result?.video_mute ?: false)
                // Re-apply the mute setting whenever a player has been initialised
                GSYVideoManager.instance().setPlayerInitSuccessListener { _, _ ->
                    GSYVideoManager.instance().setNeedMute(result?.video_mute ?: false)
                }

            } else {
                // A failed load-more steps the page back so the same page is requested next time.
                if (isLoadMore && page == p) page = p - 1
                // No list is passed, so the items already shown stay in place while error is
                // raised.
                _listState.value = _listState.value?.copy(
                    loaded = false,
                    loading = false,
                    error = true,
                    isEmpty = false
                )
            }
        }
    }

    /**
     * Only a successful response updates _liveRule; on failure the previous rule stays.
     */
    fun fetchLiveRule() {
        ApiClient.create(LiveApi::class.java)
            .getLiveRule()
            .executeResponseCall {
                onSuccess { _, result: LiveRule? ->
                    _liveRule.value = result
                }
            }
    }

    fun handleIntent(intent: SwipeIntent) {
        when (intent) {
            is SwipeIntent.Refresh -> {
                page = firstPage
                fetchPage()
            }

            is SwipeIntent.LoadMore -> {
                // page is raised before the request and is rolled back if the request fails.
                isLoadingMore = true
                // Example: with page 1, ++page makes it 2 before fetchPage runs, so the request
                // asks for page 2.
                fetchPage(++page, true)
            }

            is SwipeIntent.Retry -> {
                // Clears the list and shows loading at once, then waits 1000 ms before requesting
                // the first page again.
                _listState.value = _listState.value?.copy(
                    list = arrayListOf(),
                    loaded = false,
                    loading = true,
                    error = false,
                    isEmpty = false
                )
                MainThread.runOnMainThread(1000) {
                    page = firstPage
                    fetchPage()
                }
            }

            is SwipeIntent.Like -> {
                submitSwipe(intent.targetId, intent.likeStatus, intent.action)
            }

            is SwipeIntent.LoadRule -> {
                fetchLiveRule()
            }
        }
    }

    fun submitSwipe(
        targetId: String,
        likeStatus: String,
        action: String
    ) {
        // Only successful results are published; a failure emits nothing.
        SwipeRepository.submitSwipe(targetId, likeStatus, action) { success: Boolean, result: SwipeResultBean? ->
            if (success) {
                _swipeResult.value = result
            }
        }
    }

    /**
     * Records the analytics scene through the router first, then checks the coin balance and opens
     * the match screen only when the check succeeds and enough is not 10004.
     */
    fun checkRandomVideo() {
        // 发现页-划卡页
        Router.navigate("/pay/sensors_scene/random_video") {
            withString("title", "discover_card_page")
            withString("titleCn", "划卡发现页")
        }
        showLoading.postValue(true)
        LiveRepository.queryCoinEnough() { success, enough, msg ->
            showLoading.postValue(false)
            if (success) {
                if (enough != 10004) {
                    Router.navigateWithParam("/live/match", "comefrom" to 2)
                }
            }
        }
    }

    private fun trackVideoCall(member: Member, code: String?) {
        EventTracker.trackAppClick(
            "discover_card_page",
            "划卡发现页",
            "video_call",
            "发起视频",
            targetUserId = member.id,
            targetMemberId = member.member_id,
            extraParams = { it["business_id"] = code ?: "" }
        )
    }

    /**
     * The callback clears loading on every outcome and tracks the call with the returned code, or
     * an empty string when there is none.
     */
    fun requestVideoCall(member: Member, source: Int) {
        loading.value = true
        LiveRepository.reqLive(
            timestamp = System.currentTimeMillis().toString(),
            count = 1,
            mode = 0,
            pushType = source,
            targetId = member.id,
            memberId = member.member_id,
            callback = { success: Boolean, room: VideoRoom?, code: String? ->
                loading.value = false
                if (success) {
                    roomResult.value = Pair(member, room)
                }
                if (code == "10004") {
                    // For code "10004", the member is stored in LiveRoomState with its jumpType
                    // taken from the call source.
                    LiveRoomState.apply {
                        member.jumpType = getMonitorSourceName(source)
                        setCurrentMember(member)
                    }
                }
                trackVideoCall(member, code)
            }
        )
    }

    /**
     * Seeds ListState with loading true so the later copy calls have a value to work from. The
     * first page is fetched here only when UserManager.getStatus() is null or at most 0.
     */
    override fun onCreate() {
        super.onCreate()
        _listState.value = ListState<Member>(
            loading = true
        )
        if ((UserManager.getStatus() ?: 0) <= 0) {
            fetchPage()
        }
    }

    /**
     * Does nothing for anchor users. When errorType is given, the request is still sent but its
     * result is discarded; otherwise the first returned status is published.
     */
    fun fetchAnchorStatus(memberId: String, errorType: Int? = null) {
        if (UserManager.getInstance().getUser().isAnchor()) return
        MemberRepository.getLiveAnchorStatus(
            arrayListOf(memberId),
            sceneId = "swipe_card",
            scene = errorType
        ) { success, result ->
            if (success && errorType == null) {
                anchorStatus.value = result?.firstOrNull()
            }
        }
    }

    companion object {}

    sealed class SwipeIntent {
        object Refresh : SwipeIntent()
        object LoadMore : SwipeIntent()
        object Retry : SwipeIntent()
        object LoadRule : SwipeIntent()
        /**
         * The custom toString prints the SwipeIntent prefix instead of the data class's generated
         * Like prefix.
         */
        data class Like(val targetId: String, val likeStatus: String, val action: String) : SwipeIntent() {
            override fun toString(): String =
                "SwipeIntent(targetId=$targetId, likeStatus=$likeStatus, action=$action)"
        }
    }
}
