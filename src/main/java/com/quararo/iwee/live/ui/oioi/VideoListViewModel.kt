package com.quararo.iwee.live.ui.oioi

import androidx.databinding.ObservableArrayList

import app.session.UserManager

import app.analysis.BaseAnalysisSdk

import analytics.AnalyticsEvent

import api.ApiClient

import base.BaseViewModel

import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.quararo.common.ui.dialog.MatchInviteDialog
import com.quararo.iwee.live.data.LiveRule
import com.quararo.iwee.live.data.VideoListItem
import com.garsavo.bean.InviteMember

import live.LiveRepository

import app.live.LiveAppUtils

import lifecycle.eventbus.VersionedLiveData

import live.room.LiveRoomState

import live.tab.LiveApi
import live.tab.LiveTabRepository

import invite.toInviteMember

import navigation.DefaultNavigator

import app.net.NetworkUtils

import network.executeResponseCall

import app.permission.PermissionHelper
import app.permission.PermissionLists

import app.resources.CurrentPageHolder

import router.Router

import app.analytics.SensorsTracker

import taskqueue.runOnMainThread

import app.analytics.EventTracker

import kotlinx.coroutines.flow.MutableStateFlow


class VideoListViewModel : BaseViewModel() {
    var page = 1

    // 列表为空
    var empty = VersionedLiveData<Boolean>()
    var loading = VersionedLiveData<Boolean>()
    var hasMore = VersionedLiveData<Boolean>()
    var loadCompleted = VersionedLiveData<Boolean>()

    //视频列表
    val videoList = ObservableArrayList<VideoListItem>()

    // 分类
    var category = "Hot"

    var inviteResult: MutableStateFlow<Pair<InviteMember, VideoRoom?>?> = MutableStateFlow<Pair<InviteMember, VideoRoom?>?>(null)
    var inviteLoading: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    var randomMatchEnabled = VersionedLiveData<Boolean>()

    // Badge text, its colour and the prize text shown over the match entry; nothing posts them yet.
    val badgeName = VersionedLiveData<String?>()
    val badgeNameTextColor = VersionedLiveData<String?>()
    val accumulatePrizeDesc = VersionedLiveData<String?>()

    fun trackCardClick(
        item: VideoListItem,
        position: Int,
        type: String,
        resultCode: String? = null
    ) {
        val event = AnalyticsEvent("live_card_click")
        event.putString("\$title", "video_list_page")
        event.putString("title_cn", "视频列表页")
        event.putString("target_user_id", item.member_uid)
        event.putInt("target_user_age", item.age ?: 0)
        event.putString("target_user_country", item.nation)
        event.putInt("target_user_charge", item.price ?: 0)
        
        // Any status other than 1 or 4, including null, is reported as offline.
        val statusStr = when {
            item.status == 1 -> "online"
            item.status == 4 -> "busy"
            else -> "offline"
        }
        event.putString("target_user_status", statusStr)
        event.putString("live_card_operation_type", type)
        // Positions are reported starting from 1, so list index 0 is sent as "1".
        event.putString("target_user_position", (position + 1).toString())
        event.putBoolean("target_exp_card_usable", item.free == 1)
        event.putString("target_user_language", item.system_language)
        event.putString("target_member_id", item.member_id)
        event.putString("relationship_id", IdHelper.buildRelationshipId(item.member_uid, UserManager.getInstance().getCurrentMember().id))
        
        if (type == "common_click") {
            event.putString("click_result", resultCode)
        }
        
        event.putString("mode", "default_mode")
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)
    }

    //发起视频邀请
    fun inviteMember(member: VideoListItem?, position: Int?) {
        // Without a member uid, nothing is requested and no click is tracked.
        val uid = member?.member_uid ?: return
        inviteLoading.value = true
        LiveRepository.reqLive(
            System.currentTimeMillis().toString(), 1, 0, 8, uid, memberId = member.member_id
        ) { success, videoRoom, code ->
            inviteLoading.value = false
            val newMember = Member().apply {
                id = uid
                member_id = member.member_id
                avatar = member.avatar
                nickname = member.nickname
                jumpType = LiveRoomState.getJumpType(8)
            }
            if (success) {
                inviteResult.value = Pair(newMember.toInviteMember(), videoRoom)
            }
            // A "10004" result keeps the member in LiveRoomState even though no invite result is
            // posted.
            if (code == "10004") {
                LiveRoomState.currentMember = newMember
            }
            // Tracking happens only when a position was given and passes the server's result
            // string as the click result.
            position?.let { trackCardClick(member, it, "common_click", code) }
        }
    }

    fun showRandomMatchPop(title: String, titleCn: String) {
        val liveState = LiveRoomState
        // The popup appears only when fromCode is non-zero and more than fromCode seconds have
        // passed since startTime; for example, fromCode 30 requires over 30000 ms.
        if (liveState.fromCode != 0 && System.currentTimeMillis() - liveState.startTime > liveState.fromCode * 1000) {
            if (DefaultNavigator.findFragment("com.member.ui.dialog.VideoFullScreenDialog") != null) {
                return
            }
            
            EventTracker.trackCommonPopupExpose(
                title, titleCn, "center", "random_matching_pop"
            )
            
            // startTime is reset before the dialog is shown, so the interval restarts even if the
            // user dismisses it.
            liveState.startTime = System.currentTimeMillis()
            val invite = MatchInviteDialog.Companion.newInstance {
                if (it) {
                    PermissionHelper.requestPermission(
                        LiveAppUtils.getCurrentActivity(), PermissionLists.getAllPermissions(), 2
                    ) { granted, permissions ->
                        if (granted) {
                            EventTracker.trackAppClick(
                                title, titleCn, "random_match", "随机匹配", "random_matching_pop"
                            )
                            LiveRepository.queryCoinEnough { hasEnough, code, _ ->
                                if (hasEnough && code != 10004) {
                                    Router.navigate("/live/match", "comefrom" to 2)
                                }
                            }
                        }
                    }
                }
            }
            DefaultNavigator.showDialog(invite)
        }
    }

    // 直播规则
    fun fetchLiveRule(cb: (LiveRule) -> Unit) {
        ApiClient.instance.create(LiveApi::class.java).getLiveRule().executeResponseCall {
            setSuccessCallback { _, liveRule -> liveRule?.let(cb) }
        }
    }

    // 加载视频列表
    fun loadVideoList(pageNumber: Int?) {
        LiveTabRepository.loadVideoList("", pageNumber ?: 1, 20, 0, category, "female") { isSuccess, memberListResult ->
            if (isSuccess) {
                loading.postValue(false)
                runOnMainThread {
                    // Only an explicit page 1 resets the list; a null pageNumber requests page 1
                    // from the server but appends to the existing items instead of replacing them.
                    if (pageNumber == 1) {
                        // The avatar URL cache is cleared and refilled together with videoList, so
                        // index i in both refers to the same card.
                        CurrentPageHolder.avatarUrls.clear()
                        videoList.clear()
                    }
                    val originVideoLists = memberListResult?.member_list
                    if (!originVideoLists.isNullOrEmpty()) {
                        empty.postValue(false)
                        for (member in originVideoLists) {
                            // A null avatar is stored as an empty string rather than skipped,
                            // which keeps the cache the same length as the list.
                            CurrentPageHolder.avatarUrls.add(member.avatar ?: "")
                        }
                        videoList.addAll(originVideoLists)
                        // More pages are offered only when is_over is explicitly false; a missing
                        // result or null flag ends paging.
                        hasMore.postValue(memberListResult?.is_over == false)
                        randomMatchEnabled.postValue(true)
                    } else {
                        // An empty later page stops paging but keeps the items already shown, so
                        // the empty state is raised for page 1 only.
                        hasMore.postValue(false) // 列表为空，不显示加载更多
                        if (pageNumber == 1) {
                            empty.postValue(true)
                        }
                    }
                }
            } else {
                // 判断是不是无网情况
                if (!NetworkUtils.isNetworkConnected2(AppContextHolder.getContext())) {
                    // With no network the list and cache are cleared and loading is set back to
                    // true; on a server error the current items stay.
                    runOnMainThread {
                        CurrentPageHolder.avatarUrls.clear()
                        videoList.clear()
                    }
                    loading.postValue(true)
                } else {
                    // 服务端接口错误
                    if (pageNumber == 1 && videoList.isEmpty()) {
                        empty.postValue(true)
                    }
                }
            }
            // Posted after every response, success or failure, so listeners can always end their
            // refresh or load-more state.
            loadCompleted.postValue(true)
        }
    }

    companion object

}
