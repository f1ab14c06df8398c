package com.quararo.iwee.live.ui.amigo

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import androidx.databinding.ObservableArrayList
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.quararo.iwee.live.data.VideoListItem
import com.garsavo.bean.InviteMember
import invite.MemberBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import live.LiveRepository
import lifecycle.eventbus.VersionedLiveData
import live.room.LiveRoomState
import live.tab.LiveTabRepository
import app.net.NetworkUtils
import app.resources.CurrentPageHolder
import app.analytics.SensorsTracker
import taskqueue.MainThread
import base.BaseViewModel

class VideoListViewModel: BaseViewModel() {

  companion object {
    // Time of the last successful list load
    var lastTime: Long = 0
  }

  var page = 1
  val emptyState = VersionedLiveData<Boolean>()
  val refreshing = VersionedLiveData<Boolean>()
  val hasMore = VersionedLiveData<Boolean>()
  val finishedLoading = VersionedLiveData<Boolean>() // 完成一次刷新
  val list = ObservableArrayList<VideoListItem>()
  var tab = "Hot"

  val roomResult = MutableStateFlow<Pair<InviteMember, VideoRoom?>?>(null)
  val isLoading = MutableStateFlow(false)

  fun loadVideoList(page: Int?) {
    LiveTabRepository.loadVideoList("", page ?:1, 20, 0, tab, "female") { success, bean ->
      if (success) {
        lastTime = System.currentTimeMillis()
        refreshing.postValue(false)
        // List and avatar-set edits run on the main thread because the ObservableArrayList drives
        // bound views; the LiveData flags are posted and may land in a different order.
        MainThread.post {
          // Page 1 is a fresh load, so old items and collected avatars are dropped before adding;
          // later pages append.
          if ((page ?: 1) == 1) {
            CurrentPageHolder.getAvatarSet().clear()
            list.clear()
          }
          if (bean?.member_list?.isNotEmpty() == true) {
            emptyState.postValue(false)
            bean.member_list?.forEach {
              // A missing avatar is stored as an empty string, so the set can hold one such entry.
              CurrentPageHolder.getAvatarSet().add(it.avatar ?: "")
            }
            list.addAll(bean.member_list)
            // More pages are reported only when the response says is_over is false; a null is_over
            // counts as no more.
            hasMore.postValue(bean?.is_over == false)
          } else {
            hasMore.postValue(false)
            if ((page ?: 1) == 1) {
              emptyState.postValue(true)
            }
          }
        }
      } else {
        // On failure with no network and nothing shown, the list is emptied and refreshing is set
        // to true rather than false, so the refresh indicator stays up.
        if (!NetworkUtils.isNetworkConnected2(AppContextHolder.getContext()) && list.isEmpty()) {
          CurrentPageHolder.getAvatarSet().clear()
          list.clear()
          refreshing.postValue(true)
        } else {
          if ((page ?: 1) == 1 && list.isEmpty()) {
            emptyState.postValue(true)
          }
        }
      }

      // Posted after every response, success or failure, so observers can end a load cycle either
      // way.
      finishedLoading.postValue(true)
    }
  }

  fun joinRoom(item: VideoListItem?, index: Int?) {
    item?.member_uid?.let {
      isLoading.value = true
      LiveRepository.enterVideoRoom(
      System.currentTimeMillis().toString(), 1, 0, 23, it, memberId = item.member_id
    ) { success, room, msg ->
      isLoading.value = false

      val member = Member()
      member.id = it
      member.member_id = item.member_id
      member.avatar = item.avatar
      member.nickname = item.nickname
      member.jumpType = LiveRoomState.getJumpType(23)

      if (success) {
        // roomResult is set only on success; room may still be null.
        roomResult.value = MemberBuilder.build(member) to room
      }

      // The member is stored as current only for this result code, whether or not entry succeeded.
      if (msg == "10004") {
        LiveRoomState.setCurrentMember(member)
      }
      // The click is reported only when a list position was given; the position is sent one-based.
      index?.let {
        reportCardClick(item, it, "common_click", msg)
      }
    }
    }
  }

  fun reportCardClick(data: VideoListItem, index: Int, type: String, clickResult: String? = null) {
    val event = AnalyticsEvent("live_card_click")
    event.putString("\$title", "video_list_page")
    event.putString("title_cn", "视频列表页")
    event.putString("target_user_id", data.member_uid)
    event.putInt("target_user_age", data.age ?: 0)
    event.putString("target_user_country", data.nation)
    event.putInt("target_user_charge", data.price ?: 0)
    event.putString(
      "target_user_status", if (data.status == 1) {
        "online"
      } else if(data.status == 4){
        "busy"
      } else {
        "offline"
      }
    )
    event.putString("live_card_operation_type", type)
    event.putString("target_user_position", (index + 1).toString())
    event.putBoolean("target_exp_card_usable", data.free == 1)
    event.putString("target_user_language", data.system_language)
    event.putString("target_member_id", data.member_id)
    event.putString("relationship_id", IdHelper.buildRelationshipId(data.member_uid, UserManager.getInstance().getCurrentMember().id))
    if (type == "common_click") {
      event.putString("click_result", clickResult)
    }
    event.putString("mode" , "default_mode")

    BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)


  }

}
