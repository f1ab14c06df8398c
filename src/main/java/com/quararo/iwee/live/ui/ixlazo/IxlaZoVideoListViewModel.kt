package com.quararo.iwee.live.ui.ixlazo

import android.content.Context
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import app.live.LiveAppUtils
import app.net.NetworkUtils
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.resources.CurrentPageHolder
import router.Router
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo
import com.core.common.bean.msg.response.InsteadMsgBean
import com.core.common.utils.AppContextHolder
import com.core.rtc.RtcService
import com.core.rtc.service.IRtcService
import com.quararo.common.ui.dialog.MatchInviteDialog
import com.quararo.iwee.live.data.VideoListItem
import com.garsavo.bean.InviteMember
import base.BaseViewModel
import log.queue.LogManager
import kotlinx.coroutines.flow.MutableStateFlow
import lifecycle.eventbus.VersionedLiveData
import live.tab.LiveTabRepository
import live.LiveRepository
import live.room.LiveRoomState
import navigation.DefaultNavigator
import invite.toInviteMember
import storage.ConfigStore
import rtc.LiveType
import rtc.RtcVendor
import taskqueue.MainThread

class IxlaZoVideoListViewModel : BaseViewModel() {

    var page: Int = 1
    var tab: String = "Hot"
    var memberList: ArrayList<VideoListItem> = ArrayList()
    var isListEmpty: VersionedLiveData<Boolean> = VersionedLiveData()
    var isNoNetwork: VersionedLiveData<Boolean> = VersionedLiveData()
    var isRefreshFinished: VersionedLiveData<Boolean> = VersionedLiveData()
    var canLoadMore: VersionedLiveData<Boolean> = VersionedLiveData()
    val groupedList: VersionedLiveData<List<List<VideoListItem>>> = VersionedLiveData()
    var matchRefuse: MutableStateFlow<Pair<InviteMember, VideoRoom?>?> = MutableStateFlow(null)
    var iShowLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    companion object

    fun requestInsteadMsg(time: Long, cb: (InsteadMsgBean) -> Unit) {
        LiveTabRepository.sendInsteadMsg(time,
            ConfigStore.getDefault()
                .getString("pre_local_user_s_a", ""), "videolist_tab") { insteadMsgBean ->
            insteadMsgBean?.let(cb)
        }
    }
    
    fun trackCardClick(member: VideoListItem, operationType: String, clickResult: String? = null) {
        val event = AnalyticsEvent("live_card_click")
        event.putString("\$title", "video_list_page")
        event.putString("title_cn", "视频列表页")
        event.putString("target_user_id", member.member_uid)
        event.putInt("target_user_age", member.age ?: 0)
        event.putString("target_user_country", member.nation)
        event.putInt("target_user_charge", member.price ?: 0)
        
        // Status 1 is online, 4 is busy, and any other value, including null, is tracked as
        // offline.
        val status = when (member.status) {
            1 -> "online"
            4 -> "busy"
            else -> "offline"
        }
        event.putString("target_user_status", status)
        event.putString("live_card_operation_type", operationType)
        event.putBoolean("target_exp_card_usable", member.free == 1)
        event.putString("target_user_language", member.system_language)
        event.putString("target_member_id", member.member_id)
        
        // click_result is only sent for common_click operations.
        if (operationType == "common_click") {
            event.putString("click_result", clickResult)
        }
        
        val tracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        tracker?.track2(event)
    }
    
    fun startVideoCall(member: VideoListItem?) {
        if (member == null) return
        val memberUid = member.member_uid ?: return
        // Loading is cleared in the callback whatever the result, so every request must call back
        // once.
        iShowLoading.value = true
        LiveRepository.reqLive(
            System.currentTimeMillis().toString(),
            1, 0, 8,
            memberUid,
            memberId = member.member_id
        ) { success, room, code ->
            iShowLoading.value = false
            val targetMember = Member().apply {
                id = memberUid
                member_id = member.member_id
                avatar = member.avatar
                nickname = member.nickname
                jumpType = LiveRoomState.getMonitorSourceName(8)
            }
            if (success) {
                matchRefuse.value = targetMember.toInviteMember() to room
            }
            // Code 10004 records the target as the current member even when the request did not
            // succeed.
            if (code == "10004") {
                LiveRoomState.setCurrentMember(targetMember)
            }
            // The result code from the request is sent as click_result.
            trackCardClick(member, "common_click", code)
        }
    }
    
    fun showMatchPopup(title: String, titleCn: String) {
        // Only offered once the configured interval (in seconds) has passed since the last popup
        if (LiveRoomState.getFromCode() != 0) {
            // getFromCode() is an interval in seconds, compared in milliseconds: with 30, the
            // popup needs over 30000 ms since the last start time.
            if (System.currentTimeMillis() - LiveRoomState.getStartTime() > LiveRoomState.getFromCode() * 1000) {
                // The match popup is skipped while the full-screen video dialog is open.
                if (DefaultNavigator.findFragment("com.member.ui.dialog.VideoFullScreenDialog") == null) {
                    EventTracker.trackCommonPopupExpose(title, titleCn, "center", "random_matching_pop")

                    // The start time is reset when the popup is shown, not when it is accepted, so
                    // a dismissed popup still restarts the interval.
                    LiveRoomState.setStartTime(System.currentTimeMillis())
                    DefaultNavigator.showDialog(MatchInviteDialog.newInstance { allow ->
                        if (allow) {
                            PermissionHelper.requestPermission(
                                LiveAppUtils.getCurrentActivity(),
                                PermissionLists.getAllPermissions(),
                                2
                            ) { allGranted, permissions ->
                                if (allGranted) {
                                    EventTracker.trackAppClick(title, titleCn, "random_match", "随机匹配", "random_matching_pop")
                                    LiveRepository.queryCoinEnough { hasCoin: Boolean, fromCode: Int?, data: Any? ->
                                        if (hasCoin && fromCode != 10004) {
                                            Router.navigate("/live/match", "comefrom" to 2)
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }
    
    fun loadVideoList(page: Int?) {
        LiveTabRepository.loadVideoList("", page ?: 1, 20, 0, tab, "female") { success, data ->
            MainThread.runOnMainThread { isRefreshFinished.value = true }
            if (success) {
                // The callback may arrive off the main thread; memberList, the avatar set and the
                // LiveData values below are all changed on the main thread here.
                MainThread.runOnMainThread {
                    // Page 1 means a refresh: the old items and avatars are dropped before the new
                    // ones are appended, while later pages only append.
                    if (page == 1) {
                        CurrentPageHolder.getAvatarSet().clear()
                        memberList.clear()
                    }
                    val members = data?.member_list
                    if (members != null && members.isNotEmpty()) {
                        for (member in members) {
                            CurrentPageHolder.getAvatarSet().add(member.avatar ?: "")
                        }
                        memberList.addAll(members)
                        // Up to 4 items stay one group; beyond that the whole accumulated list is
                        // regrouped into rows of 4, e.g. 10 items give groups of 4, 4 and 2. Every
                        // page therefore re-emits all groups, not just the new ones.
                        val list = if (memberList.size <= 4) {
                            listOf(memberList)
                        } else {
                            memberList.chunked(4)
                        }
                        groupedList.value = list
                        // More pages are offered only when is_over is explicitly false; a null
                        // data or null is_over stops paging.
                        canLoadMore.value = data?.is_over == false
                    } else {
                        canLoadMore.value = false
                        // An empty later page only stops paging; the empty state is shown just for
                        // an empty first page.
                        if (page == 1) {
                            isListEmpty.value = true
                        }
                    }
                }
            } else MainThread.runOnMainThread {
                val appContext = AppContextHolder.getContext()
                // With no connection the cached list is wiped and the no-network state is shown; a
                // failure while connected keeps what is already loaded.
                if (!NetworkUtils.isNetworkConnected2(appContext)) {
                    CurrentPageHolder.getAvatarSet().clear()
                    memberList.clear()
                    isNoNetwork.value = true
                } else {
                    // A null page is sent to the repository as 1 but never shows the empty state
                    // here, since the check needs page to be exactly 1.
                    if (page != null && page == 1 && memberList.isEmpty()) {
                        isListEmpty.value = true
                    }
                }
            }
        }
    }
    
    /**************** AGORA ****************/
    private var rtcService: IRtcService? = null

    fun initRtcService(context: Context) {
        LogManager.getLogger().e("IxlaZoVideoListViewModel", "initAgoraManager :: ")
        // If no service is returned, the later join and leave calls do nothing.
        rtcService = RtcService.getInstance(context, RtcVendor.AGORA.value)
        if (rtcService != null) {
            rtcService!!.setLiveMode(LiveType.VIDEO_CALL)
        }
    }

    fun joinEvbeRo(partyInfo: PartyInfo?) {
        // A second join on a channel already joined with joinChannelEx is ignored.
        if (rtcService != null && rtcService!!.isJoinChannelExInvoked(partyInfo?.getRtc_server()?.getChannel_id())) {
            return
        }
        LogManager.getLogger().e(
            "IxlaZoVideoListViewModel",
            "joinEvbeRo :: channelId = " + partyInfo?.getRtc_server()?.getChannel_id()
        )
        if (rtcService != null) {
            rtcService!!.joinChannelEx(
                partyInfo?.getRtc_server()?.getAccess_token(),
                partyInfo?.getRtc_server()?.getChannel_id(),
                if (null != partyInfo) partyInfo.getRtc_server()?.getRtc_uid() ?: 0 else 0
            )
        }
    }

    fun leaveEvbeRo(partyInfo: PartyInfo?) {
        LogManager.getLogger().e(
            "IxlaZoVideoListViewModel",
            "leaveChannel :: channelId = " + partyInfo?.getRtc_server()?.getChannel_id()
        )
        // The extra channel is left only when no main channel join is recorded, so the main call
        // is not torn down.
        if (rtcService != null && !rtcService!!.isJoinChannelInvoked()) {
            if (rtcService != null) {
                rtcService!!.leaveChannelEx(
                    partyInfo?.getRtc_server()?.getChannel_id(),
                    if (null != partyInfo) partyInfo.getRtc_server()?.getRtc_uid() ?: 0 else 0
                )
            }
        }
    }
}
