/*
 * Holds the state for a notification list screen. It pages notifications from MomentRepository
 * into the observable items list and reports each result to the screen through VersionedLiveData
 * flags. lastId is the paging cursor: null means the next load is the first page, and each
 * non-empty successful page moves it to the returned last_id, while tab is passed along to pick
 * the list. Posting a reply, requesting a video room for an invite and toggling a like each call a
 * repository and report back through their own field. Changes to items run inside
 * MainThread.runOnMainThread.
 */
package app.moment.notification

import androidx.databinding.ObservableArrayList
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.data.NotificationListItem
import com.quararo.moment.data.PushCommentRequest
import com.quararo.moment.data.ReplyCommentBean
import com.garsavo.bean.InviteMember
import app.moment.StringRes
import app.moment.api.MomentRepository
import app.net.NetworkUtils
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import lifecycle.eventbus.VersionedLiveData
import live.LiveRepository
import live.room.LiveRoomState
import invite.MemberBuilder
import taskqueue.MainThread
import text.isNullLiteral

class NotificationViewModel : BaseViewModel() {
    var emptyState = VersionedLiveData<Boolean>()
    var errorState = VersionedLiveData<Boolean>()
    /**
     * Set to false when a page comes back empty or is_over is anything but false.
     */
    var hasMore = VersionedLiveData<Boolean>()
    var loadFinished = VersionedLiveData<Boolean>()
    /**
     * Carries the adapter position of an item whose like state was just replaced by the server's
     * value.
     */
    var likedPosition = VersionedLiveData<Int>()
    var refreshing = VersionedLiveData<Boolean>()
    var commentPushed = VersionedLiveData<Boolean>()
    val items: ObservableArrayList<NotificationListItem> = ObservableArrayList()
    var tab = ""
    var lastId: String? = null
    /**
     * Starts null and holds the last successful invite together with the room it returned.
     */
    var inviteFlow = MutableStateFlow<Pair<InviteMember, VideoRoom?>?>(null)

    /**
     * The reply target's ids are copied as they are, so a null replyCommentBean sends a request
     * with null moment, comment and reply ids.
     */
    fun pushComment(comment: String?, replyCommentBean: ReplyCommentBean?) {
        loading().postValue(true)
        MomentRepository.pushComment(PushCommentRequest().apply {
            moment_id = replyCommentBean?.momentId
            comment_id = replyCommentBean?.commentId
            reply_id = replyCommentBean?.replyId
            this.comment = comment
        }) { success, _, msg ->
            loading().postValue(false)
            if (success) {
                commentPushed.postValue(true)
            } else {
                // Falls back to the generic request-failed string when isNullLiteral flags the
                // server message.
                if (msg.isNullLiteral()) {
                    ToastUtils.showResToast(StringRes.requestFailed)
                } else {
                    ToastUtils.showTextToast(msg)
                }
            }
        }
    }

    fun inviteMember(notificationListItem: NotificationListItem?, integer: Int?) {
        // With no item or no sender info, no request is made and loading is never shown.
        val member = notificationListItem?.from_member_info ?: return
        loading().postValue(true)
        val actionId = System.currentTimeMillis().toString()
        LiveRepository.requestVideoRoom(actionId, 1, 0, 25, member.id, memberId = member.member_id) { success, room, msg ->
            loading().postValue(false)

            // The sender is copied into a Member that serves both as the invite payload and as the
            // possible current member.
            val targetMember = Member()

            targetMember.id = member.id
            targetMember.member_id = member.member_id
            targetMember.avatar = member.avatar
            targetMember.nickname = member.nickname
            val state = LiveRoomState.instance
            targetMember.jumpType = state.getComeFromValue(25)

            if (success) {
                inviteFlow.value = Pair(MemberBuilder.toInviteMember(targetMember), room)
            }
            // This check runs whether or not the request succeeded.
            if (msg == "10004") {
                state.setCurrentMember(targetMember)
            }
        }
    }

    private fun checkFirstPage(lastId: String?): Boolean {
        return lastId == null
    }


    fun loadItems(isFirstPage: Boolean) {
        if (checkFirstPage(lastId) && !isFirstPage) {
            loading().postValue(true)
        }
        MomentRepository.getNotifications(lastId, tab) { success, data ->
            loading().postValue(false)

            if (success) {
                errorState.postValue(false)
                MainThread.runOnMainThread {
                    // lastId is read again here, when the callback runs, so the first page
                    // replaces the old list instead of adding to it.
                    if (checkFirstPage(lastId)) {
                        items.clear()
                    }
                    val list = data?.items
                    if (list.isNullOrEmpty()) {
                        hasMore.postValue(false)
                        // An empty page marks the screen empty only when it was the first page;
                        // later empty pages just stop paging.
                        if (checkFirstPage(lastId)) {
                            emptyState.postValue(true)
                        }
                    } else {
                        emptyState.postValue(false)
                        items.addAll(list)
                        lastId = data?.last_id
                        // A null is_over counts as no more pages, so hasMore is true only when
                        // is_over is exactly false.
                        hasMore.postValue(data?.is_over == false)
                    }
                }
            } else if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                // With no network the shown list is dropped and the error flag is raised.
                MainThread.runOnMainThread { items.clear() }
                errorState.postValue(true)
            } else {
                // When the device is online but the request failed, the empty flag is raised only
                // if nothing is shown yet.
                if (checkFirstPage(lastId) && items.isEmpty()) {
                    emptyState.postValue(true)
                }
            }

            // Posted after every outcome, so the screen can stop its refresh or load-more
            // indicator.
            loadFinished.postValue(true)
        }
    }

    fun likeMoment(momentListItem: NotificationListItem, position: Int) {
        val request = MomentLikeRequest()
        request.moment_id = momentListItem.moment_id
        val wasLiked = momentListItem.is_liked
        // A null is_liked counts as not liked, so the request asks for a like.
        request.is_like = wasLiked != true

        MomentRepository.likeMoment(request) { success, data ->
            if (success) {
                // The item takes the server's is_liked rather than the value that was requested.
                momentListItem.is_liked = data?.is_liked
                likedPosition.postValue(position)
            }
        }
    }

    companion object
}
