/*
 * ViewModel for a member's profile page: it loads the member, the viewer's relation to them,
 * thumbs-up data and live anchor status, and runs follow, unfollow and video-call requests. The
 * page must set memberId and sourceTag through initMemberId and initJumpType before onLoad, which
 * decides isSelf and starts loadMember. loadMember publishes the member, then loads relation and
 * thumbs-up only when the member is someone else. requestVideoCall toggles inviteLoading,
 * publishes inviteResult on success and tracks every outcome. Repository results reach the page
 * through LiveData and StateFlow fields, which the alias methods at the end expose.
 */
package com.member.detail

import android.text.TextUtils
import app.analytics.EventTracker
import app.event.EventBusHelper
import app.ids.ResIds
import app.language.LanguageLoader
import app.member.MemberRepository
import com.core.common.bean.commom.EventFollowBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.MemberRelationBean
import com.core.common.bean.member.Picture
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.live.api.ui.dialog.ConfirmQuitDialog
import base.BaseViewModel
import app.session.UserManager
import lifecycle.eventbus.VersionedLiveData
import live.LiveRepository
import live.room.LiveRoomState
import navigation.DefaultNavigator
import profile.FollowRepository
import kotlinx.coroutines.flow.MutableStateFlow


/**
 * 个人详情页 ViewModel
 *
 * 业务编排逻辑：
 * - 成员详情加载
 * - 关注/取关（通过 FollowRepository）
 * - 视频通话请求
 * - 追踪上报
 * - 语言标签加载组装
 */
class MemberDetailViewModel : BaseViewModel() {

    // ==================== 状态 ====================

    /** 目标用户 ID */
    var memberId: String? = null
    /** 来源标签 */
    var sourceTag: String? = null
    /** 是否为本人 */
    var isSelf = false
    /** 页面是否活跃 */
    var active = false
    /** 语音播放地址 */
    var audioUrl: String? = null

    // ==================== LiveData ====================

    /** 成员详情 */
    val memberLiveData = VersionedLiveData<Member>()
    /** 关系状态 */
    val relationLiveData = VersionedLiveData<MemberRelationBean>()
    /** 个人图片列表 */
    val pictures = ArrayList<Picture>()
    /** 页面加载 loading */
    var showLoading = true
    /** 邀请加载状态 */
    val inviteLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** 邀请结果 */
    val inviteResult: MutableStateFlow<Pair<Member, VideoRoom>?> = MutableStateFlow(null)
    /** 主播状态 */
    val anchorStatus: MutableStateFlow<LiveAnchorStatus?> = MutableStateFlow(null)

    // ==================== 追踪参数 ====================

    /** 页面类型（male_personal_page / female_personal_page） */
    var pageType: String = "male_personal_page"

    // ==================== 赞数据 ====================

    /** 赞数量 */
    val thumbsUpCount = VersionedLiveData<Int>()
    /** 赞状态 */
    val thumbsUpStatus = VersionedLiveData<Int>()

    /** 加载赞数据 */
    private fun loadThumbsUp() {
        // The success flag is ignored: a null bean posts a count of 0 and a status of 0.
        MemberRepository.getThumbsUp(memberId) { isSuccess, bean ->
            thumbsUpCount.postValue(bean?.count ?: 0)
            thumbsUpStatus.postValue(bean?.status ?: 0)
        }
    }

    /** 根据性别更新页面类型 */
    fun updatePageType(isFemale: Boolean) {
        pageType = if (isFemale) "female_personal_page"
        else "male_personal_page"
    }

    /** 上报视频呼叫追踪 */
    fun trackVideoCall(failReason: String?) {
        val member = memberLiveData.value
        // The tracked page type comes from the member currently held, not from pageType; with no
        // member loaded it falls back to the male page.
        val memberType = if (member?.isFemale() == true) "female_personal_page" else "male_personal_page"
        EventTracker.trackAppClick(
            memberType, "个人详情页",
            "video_call", "发起视频", null,
            memberId, memberLiveData.value?.member_id, null, failReason
        )
    }

    /** 请求视频通话 */
    fun requestVideoCall(monitorSource: Int) {
        inviteLoading.value = true
        // The current time in milliseconds, as a string, serves as the request id.
        val uid = System.currentTimeMillis().toString()
        val member = memberLiveData.value
        LiveRepository.reqLive(
            uid, 1, 0, monitorSource,
            memberId, 0, 0, sourceTag, member?.member_id, null
        ) { isSuccess, videoRoom, errCode ->
            inviteLoading.value = false
            val current = memberLiveData.value
            // The member is read when the reply arrives, so a result is published only if a member
            // is loaded then and a room came back.
            if (isSuccess && current != null && videoRoom != null) {
                inviteResult.value = Pair(current, videoRoom)
            }
            // Only code "10004" has handling: the loaded member's jumpType is set from the monitor
            // source name, and that same object is stored as LiveRoomState.currentMember.
            when (errCode) {
                "10004" -> {
                    val member = memberLiveData.value
                    member?.jumpType = LiveRoomState.getMonitorSourceName(monitorSource)
                    LiveRoomState.currentMember = member
                }
            }
            // 埋点
            trackVideoCall(errCode)
        }
    }

    // ==================== Override ====================

    override fun onInactive() {
        super.onInactive()
        active = false
    }

    override fun onLoad() {
        super.onLoad()
        // This must come before loadMember, whose callback skips relation and thumbs-up loading
        // when isSelf is true.
        isSelf = memberId == UserManager.currentMemberId()
        loadMember(memberId, false)
        loadThumbsUp()
    }

    fun loadAnchorStatus(anchorId: Int? = null) {
        if (isSelf) return
        // A null memberId sends an empty id list.
        MemberRepository.getLiveAnchorStatus(listOfNotNull(memberId), "personal_page", "personal_profile", anchorId)
        { isSuccess, liveAnchorStatusList ->
            if (isSuccess && anchorId == null) {
                // The status is applied only when no anchorId was passed; with an anchorId the
                // reply is dropped. Only the first list entry is kept.
                anchorStatus.value = if (liveAnchorStatusList != null) liveAnchorStatusList.firstOrNull() else null
            }
        }
    }

    fun showQuitConfirm() {
        val confirmquitdialog = ConfirmQuitDialog.newInstance(
            null, AppContextHolder.getContext().getString(ResIds.unfollowConfirm), null, null, null,
            null, null, null, null
        ) {
            // it is true when the user confirms the dialog.
            if (it) {
                // 取消关注
                FollowRepository.unfollowMember(memberId) { isSuccess, error, bean ->
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils.showTextToastDefault(error)
                    }
                    if (isSuccess) {
                        ToastUtils.showResToastDefault(ResIds.unfollowSuccess)
                        // Posts an unfollow event for memberId so other listeners can update their
                        // follow state.
                        EventBusHelper.post(EventFollowBean(memberId, false))
                    }
                }
            }
        }
        DefaultNavigator.showDialog(confirmquitdialog)
    }

    fun followMember() {
        FollowRepository.followMember(memberId) { isSuccess, error, bean ->
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showTextToastDefault(error)
            }
            if (isSuccess) {
                ToastUtils.showResToastDefault(ResIds.followSuccess)
                EventBusHelper.post(EventFollowBean(memberId, true))
            }
        }
    }

    /**
     * 加载语言组名称并组装为逗号分隔字符串
     */
    fun loadLanguageLabels(lang: List<String>, cb:(lang:String?)->Unit) {
        LanguageLoader.loadLanguages { isSuccess, map ->
            if (isSuccess) {
                // On failure or an empty map, cb is never called, so callers get no reply at all.
                if (map == null || map.isEmpty()) return@loadLanguages
                val groupNames = mutableListOf<String>()
                // Names follow the map's key order, not the order of lang.
                for (key in map.keys) {
                    if (lang.contains(key)) {
                        val name = map[key]
                        // Keys with an empty name are skipped.
                        if (!TextUtils.isEmpty(name)) groupNames.add(name!!)
                    }
                }
                if (groupNames.isNotEmpty()) {
                    val sb = StringBuilder()
                    // Names are joined by a comma and two spaces, so ["English","French"] becomes
                    // "English,  French".
                    groupNames.forEachIndexed { index, s ->
                        if (index != 0) sb.append(",  ")
                        sb.append(s)
                    }
                    cb(sb.toString())
                } else {
                    // cb(null) means the map loaded but none of lang matched.
                    cb(null)
                }
            }
        }
    }

    /**
     * 加载成员详情
     */
    fun loadMember(memberId: String?, isRefresh: Boolean? = false) {
        // showLoading starts true and is cleared after the first reply, so only the first load
        // shows the spinner.
        if (showLoading) {
            loading().postValue(true)
        }
        LanguageLoader.fetchMember(memberId) { member ->
            loading().postValue(false)
            if (member != null) {
                updatePageType(member.isFemale())
                audioUrl = member.audio_sign?.url
                memberLiveData.postValue(member)

                if (!isSelf) {
                    // showLoading is still true on the first load, so the relation request also
                    // shows loading then, and not on later refreshes.
                    loadRelation(memberId, showLoading)
                    loadThumbsUp()
                }
                showLoading = false
            } else {
                // A failed fetch posts null, so observers must handle a missing member.
                memberLiveData.postValue(null)
                showLoading = false
            }
        }
    }


    /**
     * The showLoading parameter shadows the field of the same name and only controls this
     * request's spinner.
     */
    fun loadRelation(userId: String?, showLoading:Boolean){
        if (showLoading) {
            loading().postValue(true)
        }
        MemberRepository.getRelationWithId(userId) { relation ->
            loading().postValue(false)
            relationLiveData.postValue(relation)
        }
    }

    // The page calls the state and actions under these names.
    fun isMe() = isSelf
    fun loadingData() = loading()
    fun memberData() = memberLiveData
    fun relationData() = relationLiveData
    fun pictures() = pictures
    fun pageTitle() = pageType
    /**
     * Called without an anchorId, so the reply always updates anchorStatus.
     */
    fun checkAnchorStatus() = loadAnchorStatus()
    /** A call refused for a block is tracked with its reason, like a failed call. */
    fun onCallBlocked(reason: String?) = trackVideoCall(reason)
    fun startVideoCall(source: Int) = requestVideoCall(source)
    fun fetchRelation(userId: String?, showLoading: Boolean) = loadRelation(userId, showLoading)
    fun initMemberId(id: String?) {
        memberId = id
    }
    /** The page's jump type is the source tag the call request carries. */
    fun initJumpType(type: String?) {
        sourceTag = type
    }
    /** Back is held while a call invite is being requested. */
    fun backIntercepted() = inviteLoading
    fun follow() = followMember()
    fun unfollow() = showQuitConfirm()
    /**
     * The page observes this pair of member and room to enter the call.
     */
    fun jumpToLiveEvent() = inviteResult
    fun loadingState() = inviteLoading
    fun liveAnchorStatus() = anchorStatus

    companion object

}
