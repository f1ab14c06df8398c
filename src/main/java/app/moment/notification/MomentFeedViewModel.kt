package app.moment.notification

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.event.EventBusHelper
import app.moment.StringRes
import app.moment.api.MomentApi
import app.moment.api.MomentRepository
import base.BaseViewModel
import api.ApiClient
import com.core.common.bean.commom.EventFollowBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.quararo.moment.data.MomentDeleteRequest
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.data.MomentListBean
import com.quararo.moment.data.MomentListItem
import lifecycle.eventbus.VersionedLiveData
import live.LiveRepository
import text.isNullLiteral

/**
 * State of a moments feed (the recommend and follow feeds of the moments tab, and one member's
 * moments on the profile page): the loaded moments, paged by the last premium and normal ids, and
 * the like, follow, delete and say-hi actions on a card.
 */
class MomentFeedViewModel : BaseViewModel() {

    /** Answer of a say-hi from a card: the chat's paid-list status, its conversation and the member. */
    data class ChatUnlock(val paid_list_status: Int?, val conversation_id: String?, val targetId: String?)

    val moments = ObservableArrayList<MomentListItem>()
    var lastPremiumId: String? = null
    var lastNormalId: String? = null
    private var listType: String? = null

    val isLoading = VersionedLiveData<Boolean>()
    val empty = VersionedLiveData<Boolean>()
    val refreshing = VersionedLiveData<Boolean>()
    val loadCompleted = VersionedLiveData<Boolean>()
    val hasMore = VersionedLiveData<Boolean>()
    /** A changed row, or -1 when the whole list changed. */
    val likedPosition = VersionedLiveData<Int>()
    /** Posted after a page is shown, so the screen can start the videos on screen. */
    val hasContent = VersionedLiveData<Boolean>()
    /** Posted when the feed must be loaded again from its first page. */
    val pageInit = VersionedLiveData<Boolean>()
    val chatInfo = MutableLiveData<ChatUnlock?>()

    /** "recommend" or "follow": the moment_type of the list request. */
    fun setListType(type: String?) {
        listType = type
    }

    /** Loads a page of the feed; both ids null load the first page and replace the list ([withToast]: a pull to refresh). */
    fun loadMoments(premiumId: String?, normalId: String?, withToast: Boolean) {
        val firstPage = premiumId == null && normalId == null
        if (firstPage && moments.isEmpty()) isLoading.value = true
        ApiClient.service.create(MomentApi::class.java)
            .getMomentList(listType, premiumId, normalId)
            .call {
                onSuccess { ok, result ->
                    isLoading.postValue(false)
                    loadCompleted.postValue(true)
                    if (ok) {
                        val data = result.data
                        lastPremiumId = data?.last_premium_id
                        lastNormalId = data?.last_normal_id
                        showPage(data, firstPage)
                    } else if (firstPage) {
                        empty.postValue(moments.isEmpty())
                    }
                }
                onError {
                    isLoading.postValue(false)
                    loadCompleted.postValue(true)
                    if (firstPage) empty.postValue(moments.isEmpty())
                }
            }
    }

    /** Loads a page of one member's moments; a null last id loads the first page. */
    fun loadUserMoments(memberId: String?, lastId: String? = null) {
        val firstPage = lastId == null
        loading().postValue(true)
        MomentRepository.getFriendMoments(memberId, lastId) { success, data ->
            loading().postValue(false)
            loadCompleted.postValue(true)
            if (success) {
                lastNormalId = data?.last_id ?: data?.items?.lastOrNull()?.moment_id?.toString()
                showPage(data, firstPage)
            } else if (firstPage) {
                empty.postValue(moments.isEmpty())
            }
        }
    }

    private fun showPage(data: MomentListBean?, firstPage: Boolean) {
        val items = data?.items ?: arrayListOf()
        taskqueue.MainThread.runOnMainThread {
            if (firstPage) moments.clear()
            moments.addAll(items)
            empty.value = moments.isEmpty()
            hasMore.value = data?.is_over == false && items.isNotEmpty()
            hasContent.value = moments.isNotEmpty()
        }
    }

    /** Likes or unlikes a card and takes the server's count. */
    fun toggleLike(item: MomentListItem, position: Int) {
        val request = MomentLikeRequest()
        request.moment_id = item.moment_id
        request.is_like = item.is_liked != true
        MomentRepository.likeMoment(request) { isOk, data ->
            if (isOk) {
                item.is_liked = data?.is_liked ?: request.is_like
                item.liked_count = data?.liked_count ?: item.liked_count
                likedPosition.postValue(position)
            }
        }
    }

    /** Deletes an own moment and drops it from the list. */
    fun deleteMoment(item: MomentListItem) {
        val request = MomentDeleteRequest()
        request.moment_id = item.moment_id
        MomentRepository.deleteMoment(request) { isOk, msg ->
            if (isOk) {
                moments.remove(item)
                empty.postValue(moments.isEmpty())
                likedPosition.postValue(-1)
            } else if (!msg.isNullLiteral()) {
                ToastUtils.showTextToast(msg)
            }
        }
    }

    /** Follows the card's author; every card of that author is updated through EventFollowBean. */
    fun followAuthor(item: MomentListItem, position: Int) {
        val memberId = item.member_info?.id
        MomentRepository.follow(memberId) { success, msg, _ ->
            if (success) {
                item.is_follow = true
                likedPosition.postValue(position)
                EventBusHelper.post(EventFollowBean(memberId, true))
            } else if (!msg.isNullLiteral()) {
                ToastUtils.showTextToast(msg)
            }
        }
    }

    /** Says hi to a card's author; the answer's conversation unlocks the chat (status 2). */
    fun sayHi(position: Int, memberId: String) {
        LiveRepository.sayHi(memberId) { success, bean ->
            if (success) {
                chatInfo.postValue(ChatUnlock(2, bean?.conversation_ids?.firstOrNull(), memberId))
            } else {
                ToastUtils.showTextToast(AppContextHolder.getContext().getString(StringRes.requestFailed))
            }
        }
    }

    /** The random-match invitation belongs to the video lists; the moments feed shows none. */
    fun showMatchInvite(title: String?, titleCn: String?) {}

    override fun reset() {
        moments.clear()
        lastPremiumId = null
        lastNormalId = null
    }
}
