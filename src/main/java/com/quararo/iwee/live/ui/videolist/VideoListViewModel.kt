/*
 * Backs a paged video list screen. loadVideoList fetches 20 entries per page for the current
 * category and keeps them in a private list, together with CurrentPageHolder.avatarSet. It reports
 * progress through the empty, loading, hasMore, loaded and list VersionedLiveData values.
 * startVideoCall requests a room and passes the outcome to inviteState, roomLiveData and an
 * analytics click event. RTC join and leave go through an IRtcService that initAgoraManager must
 * create first; until then both calls do nothing. showMatchDialog shows a match prompt after
 * LiveRoomState timing checks, then chains a permission request, tracking, navigation and a coin
 * check.
 */
package com.quararo.iwee.live.ui.videolist

import android.content.Context
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import app.live.LiveAppUtils
import app.live.start.LiveConfig
import app.member.MemberRepository
import app.net.NetworkUtils
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.resources.CurrentPageHolder
import router.Router
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo
import com.core.common.bean.member.PartyUserTask
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.core.rtc.RtcService
import com.core.rtc.service.IRtcService
import com.quararo.common.ui.dialog.MatchInviteDialog
import com.quararo.iwee.live.data.VideoListItem
import com.garsavo.bean.InviteMember
import base.BaseViewModel
import app.session.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import lifecycle.eventbus.VersionedLiveData
import live.LiveRepository
import live.room.LiveRoomState
import live.tab.LiveTabRepository
import navigation.DefaultNavigator
import invite.toInviteMember
import rtc.LiveType
import rtc.RtcVendor
import taskqueue.MainThread

class VideoListViewModel : BaseViewModel() {

    var page: Int = 1

    val empty = VersionedLiveData<Boolean>()
    val loading = VersionedLiveData<Boolean>()
    val hasMore = VersionedLiveData<Boolean>()
    val loaded = VersionedLiveData<Boolean>()
    /**
     * Every post hands observers the same videoItems instance, so later loads clear and extend the
     * list they already hold.
     */
    val videoListLiveData = VersionedLiveData<ArrayList<VideoListItem>>()
    val partyTask = VersionedLiveData<PartyUserTask>()
    private val videoItems = ArrayList<VideoListItem>()

    /**
     * Read on each loadVideoList request, so changing it affects only loads started afterwards.
     */
    var category: String = "Hot"

    /**
     * Holds the invite member and room from the latest successful startVideoCall; it is null until
     * then.
     */
    val inviteState = MutableStateFlow<Pair<InviteMember, VideoRoom>?>(null)
    val roomLoading = MutableStateFlow(false)
    val roomLiveData = MutableStateFlow<VideoRoom?>(null)

    private var rtcService: IRtcService? = null

    /**
     * Overwritten with the response's should_sink on every successful load, and becomes null when
     * the response itself is null.
     */
    var shouldSink: Int? = 0 //是否触发下沉逻辑

    /**
     * A null index is requested as page 1, with a page size of 20; all results arrive through the
     * repository callback.
     */
    fun loadVideoList(index: Int?) {
        LiveTabRepository.loadVideoList("", index ?: 1, 20, 0, category, "female") { success ,item->
            if (success) {
                shouldSink = item?.should_sink
                loading.postValue(false)
                MainThread.runOnMainThread {
                    // Page 1 is a refresh: the avatar set and the item list are rebuilt from
                    // scratch. A null index was requested as page 1 and is treated the same here,
                    // so both are cleared.
                    if ((index ?: 1) == 1) {
                        CurrentPageHolder.avatarSet.clear()
                        videoItems.clear()
                    }
                    // A null response or a null or empty member_list counts as no data, so none of
                    // the avatars or items are touched.
                    val hasData = !item?.member_list.isNullOrEmpty()
                    if (hasData) {
                        empty.postValue(false)
                        item?.member_list?.forEach {
                            CurrentPageHolder.avatarSet.add(it.avatar ?: "")
                        }
                        videoItems.addAll(item?.member_list!!)
                        // More pages are reported only when is_over is explicitly false; a null
                        // is_over yields false.
                        hasMore.postValue(item?.is_over == false)
                    } else {
                        hasMore.postValue(false)
                        // Unlike the clear step above, a null index is not treated as page 1 here,
                        // so an empty response for a null index leaves empty unchanged.
                        if (index == 1) {
                            empty.postValue(true)
                        }
                    }
                }
            }else {
                // On failure with no connection, the list is cleared and published empty, and
                // loading is set back to true.
                if (!NetworkUtils.isNetworkConnected(AppContextHolder.getContext())){
                    CurrentPageHolder.avatarSet.clear()
                    videoItems.clear()
                    loading.postValue(true)
                    videoListLiveData.postValue(videoItems)
                }else{
                    // With a connection, a failure marks the page empty only for page 1 with
                    // nothing shown; a failed later page keeps the existing items.
                    if(index == 1 && videoItems.isEmpty()){
                        empty.postValue(true)
                    }
                }
            }
            // Example: an empty page 1 posts the cleared list so the screen empties, while an
            // empty page 3 posts nothing and keeps the current list.
            if (item?.member_list.isNullOrEmpty()) {
                if (index == 1) {
                    videoListLiveData.postValue(videoItems)
                }
            } else {
                videoListLiveData.postValue(videoItems)
            }
            // Posted after every response, whether it succeeded or failed.
            loaded.postValue(true)
        }
    }

    fun initAgoraManager(context: Context) {
        LiveConfig.logger.info("VideoListVideoModel", "initAgoraManager :: ")
        // Creates the Agora-vendor service and switches it to video-call mode; join and leave
        // below rely on this instance.
        rtcService = RtcService.getInstance(context, RtcVendor.AGORA.value)
        rtcService?.setLiveMode(LiveType.VIDEO_CALL)
    }

    fun joinEvbeRo(partyInfo: PartyInfo?) {
        // Returns early when an extra-channel join was already invoked for this channel id, so
        // repeated calls do not join twice.
        if (rtcService?.isJoinChannelExInvoked(partyInfo?.rtc_server?.channel_id) == true) {
            return
        }

        LiveConfig.logger.info("VideoListVideoModel", "joinEvbeRo :: channelId = ${partyInfo?.rtc_server?.channel_id}")

        // A missing rtc_uid is sent as 0.
        rtcService?.joinChannelEx(partyInfo?.rtc_server?.access_token, partyInfo?.rtc_server?.channel_id, partyInfo?.rtc_server?.rtc_uid ?: 0)
    }

    fun leaveChannel(partyInfo: PartyInfo?) {
        LiveConfig.logger.info("VideoListVideoModel", "leaveChannel :: channelId = ${partyInfo?.rtc_server?.channel_id}")
        // Returns early while the main channel join is reported as invoked; otherwise it leaves
        // the extra channel by id and uid.
        if (rtcService?.isJoinChannelInvoked() == true) {
            return
        }
        rtcService?.leaveChannelEx(partyInfo?.rtc_server?.channel_id, partyInfo?.rtc_server?.rtc_uid ?: 0)
    }

    /*
    * 上报埋点
    * items VideoListItem
    * cardPosition 第几个位置
    * actionType  卡片点击类型
    *
    * */
    fun reportCardClick(items: VideoListItem, cardPosition: Int, actionType: String,result:String?=null) {
        val event = AnalyticsEvent("live_card_click")
        //第几个卡片
        event.putInt("card_position", cardPosition)
        event.putString("\$title","video_list_page")
        event.putString("title_cn","视频列表页")
        event.putString("target_user_id", items?.member_uid)
        //用户age
        event.putInt("target_user_age", items?.age ?: 0)
        //用户国家
        event.putString("target_user_country", items?.nation)
        //费用
        event.putInt("target_user_charge", items?.price ?: 0)
        //在线状态：online（在线）busy（忙线）offline（离线）
        var status: String = "offline"
        // Status 1 maps to online and 4 to busy; any other value, including null, stays offline.
        if(items.status !=null && items.status == 1){
            status = "online"
        }else if(items.status !=null && items.status == 4){
            status = "busy"
        }
        event.putString("target_user_status", status)
        //卡片点击类型
        event.putString("live_card_operation_type", actionType)
        //用户卡片位置
        event.putString("target_user_position", (cardPosition+1).toString())
        //是否限免通话
        event.putBoolean("target_exp_card_usable",items.free !=null && items.free ==1)
        //用户语言
        event.putString("target_user_language",items.system_language)
        event.putString("target_member_id",items.member_id)
        event.putString("relationship_id", IdHelper.relationshipId(items.member_uid,UserManager.getUser().id))
        // The result is attached only for common_click, which startVideoCall sends with its
        // response code.
        if(actionType == "common_click") {
            event.putString("click_result", result)
        }
        //mode 字段传 default_mode
        event.putString("mode","default_mode")
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    /*
    * 开始视频通话
    * item VideoListItem
    * position 第几个Item
    * */
    fun startVideoCall(item: VideoListItem?,position :Int?) {
        // Does nothing when item or its member_uid is null; roomLoading stays true until the
        // request answers.
        item?.member_uid?.let { memberId ->
            roomLoading.value = true
            LiveRepository.reqLive(
                System.currentTimeMillis().toString(),
                1,
                0,
                8,
                memberId, targetMemberId = item.member_id) { success, room, code ->
                roomLoading.value = false
                val member = Member().apply {
                    this.id = memberId
                    this.member_id = item.member_id
                    this.avatar = item.avatar
                    this.nickname = item.nickname
                    // The same 8 passed to reqLive also selects the source name stored as
                    // jumpType.
                    this.jumpType = LiveRoomState.getMonitorSourceName(8)
                }
                if (success && room != null) {
                    // An invite is published only when the request succeeds with a room.
                    inviteState.value = Pair(member.toInviteMember(),room)
                }
                // Code "10004" stores the member as the current one, whatever the success flag is.
                if (code == "10004") {
                    LiveRoomState.setCurrentMember(member)
                }
                if(code == "510001"){
                    // Code "510001" publishes the room to roomLiveData, which may be null.
                    roomLiveData.value = room
                }
                // The click is reported only when a position is given, with the response code as
                // its result.
                if(position != null){
                    reportCardClick(item, position, "common_click",code)
                }
            }
        }
    }

    /**
     * 检查签到状态
     */
    fun checkSignIn() {
        // roomLoading covers the sign-in check; the task fetch runs only when the check succeeds.
        roomLoading.value = true
        MemberRepository.getSignIn { success, _ ->
            roomLoading.value = false
            if (success) {
                fetchPartyUserTask()
            }
        }
    }
    /*
    * 展示随机匹配弹窗
    * */
    fun showMatchDialog(title: String,titleCn: String) {
        val roomState = LiveRoomState
        // 1. 检查核心前置条件（快速失败）
        if (roomState.fromCode == 0 || (System.currentTimeMillis() - roomState.startTime) <= (roomState.fromCode * 1000)) {
            return
        }
        // 2. 检查弹窗状态
        if (DefaultNavigator.findFragment("com.member.ui.dialog.VideoFullScreenDialog") != null) {
            return
        }
        // 3. 展示弹窗
        EventTracker.trackPopupExpose(
            title,
            titleCn,
            "center",
            "random_matching_pop"
        )
        // Reset when the prompt is shown, so the next prompt must wait another fromCode seconds.
        roomState.startTime = System.currentTimeMillis()
        DefaultNavigator.showDialog(
            MatchInviteDialog.newInstance { sure ->
                if (sure) {
                    // 权限申请
                    PermissionHelper.requestPermission(
                        LiveAppUtils.getCurrentActivity(),
                        PermissionLists.getAllPermissions(),
                        2
                    ) { granted, _ ->
                        if (granted) {
                            // 按钮点击事件
                            EventTracker.trackPopupClick(
                                title,
                                titleCn,
                                "random_match",
                                "随机匹配",
                                "random_matching_pop"
                            )
                            Router.navigateWithConfig("/pay/sensors_scene/random_video"){
                                param("title", title)
                                param("titleCn", titleCn)
                            }
                            // Runs after navigation, and only once permissions are granted;
                            // MatchResultCallback handles the reply.
                            LiveRepository.queryCoinEnough(MatchResultCallback)
                        }
                    }
                }
            }
        )
    }

    /**
     * Opens the match screen with comefrom 2 only on success with a code other than 10004;
     * failures are ignored.
     */
    private object MatchResultCallback : (Boolean, Int?, Any?) -> Unit {
        override fun invoke(success: Boolean, code: Int?, data: Any?) {
            if (success) {
                if (code != 10004) {
                    // 跳转
                    Router.navigate("/live/match", "comefrom" to 2)
                }
            }
        }
    }

    /**
     * 获取用户任务
     */
    fun fetchPartyUserTask() {
        // Posts only on success, so a failed fetch leaves the previous partyTask value in place.
        MemberRepository.getPartyUserTask("", "home_page") { success, task ->
            if (success) {
                partyTask.postValue(task)
            }
        }
    }

    companion object

}
