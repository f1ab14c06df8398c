/*
 * Holds the state behind one moment's comment screen: the moment, a list of top-level comments
 * that each carry their own reply list, a paging cursor and the reply target picked before
 * sending. Each action builds a request, calls MomentRepository with a callback, changes the
 * shared comments list or one of its items in place, then signals observers through a
 * VersionedLiveData flag. scrollPosition marks one changed row, while commentsChanged marks the
 * whole list. momentId must be set before the calls that copy it, and replyToComment reads
 * replyTarget, which the caller sets first.
 */
package app.moment.notification

import android.text.TextUtils
import base.BaseViewModel
import app.event.EventBusHelper
import app.moment.StringRes
import app.moment.api.MomentRepository
import com.core.common.bean.commom.CommentListItem
import com.core.common.bean.commom.EventFollowBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import com.core.common.utils.ToastUtils
import com.quararo.moment.data.EventRefreshComment
import com.quararo.moment.data.MomentDeleteRequest
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.data.MomentListItem
import com.quararo.moment.data.PushCommentRequest
import com.quararo.moment.data.ReplyCommentBean
import lifecycle.eventbus.VersionedLiveData
import text.isNullLiteral

class MomentCommentViewModel : BaseViewModel() {

    private val hasCommentsLiveData = VersionedLiveData<Boolean>()
    val hasComments: VersionedLiveData<Boolean> get() = hasCommentsLiveData

    private val loadFinishedLiveData = VersionedLiveData<Boolean>()
    val loadFinished: VersionedLiveData<Boolean> get() = loadFinishedLiveData

    private val commentsChangedLiveData = VersionedLiveData<Boolean>()
    val commentsChanged: VersionedLiveData<Boolean> get() = commentsChangedLiveData

    /**
     * Carries the index in comments of a single row changed in place, set after comment likes,
     * reply inserts and reply-list loads.
     */
    private val scrollPositionLiveData = VersionedLiveData<Int>()
    val scrollPosition: VersionedLiveData<Int> get() = scrollPositionLiveData

    private val firstPageLoadedLiveData = VersionedLiveData<Boolean>()
    val firstPageLoaded: VersionedLiveData<Boolean> get() = firstPageLoadedLiveData

    private val commentAddedLiveData = VersionedLiveData<Boolean>()
    val commentAdded: VersionedLiveData<Boolean> get() = commentAddedLiveData

    private val hasMoreLiveData = VersionedLiveData<Boolean>()
    val hasMore: VersionedLiveData<Boolean> get() = hasMoreLiveData

    private val deleteSuccessLiveData = VersionedLiveData<Boolean>()
    val deleteSuccess: VersionedLiveData<Boolean> get() = deleteSuccessLiveData

    private val commentSentLiveData = VersionedLiveData<Boolean>()
    val commentSent: VersionedLiveData<Boolean> get() = commentSentLiveData

    private val commentSuccessLiveData = VersionedLiveData<Boolean>()
    /**
     * Backed by commentSuccessLiveData but only set by likeMoment, after a successful like or
     * unlike of the moment.
     */
    val likeSuccess: VersionedLiveData<Boolean> get() = commentSuccessLiveData

    /**
     * Copied unchanged, null included, into every like, delete, comment and moment-list request.
     */
    var momentId: Int? = null

    /**
     * Local additions go to index 0 while server pages are appended, so fresh comments show first.
     */
    val comments: ArrayList<CommentListItem> = ArrayList()

    // 当前评论层级的纪录 ，用来判断是否是一级评论或回复评论
    var replyTarget: ReplyCommentBean? = null

    var currentMoment: MomentListItem? = null

    /**
     * Cursor for the next page, updated only when a page returns items, so an empty page keeps the
     * previous cursor.
     */
    var lastId: String? = null

    /**
     * Only null means a first-page load; any non-null cursor appends to the existing list.
     */
    private fun isRefresh(lastId: String?): Boolean {
        return isNullString(lastId)
    }

    private fun isNullString(str: String?): Boolean {
        return null == str
    }

    /**
     * 评论点赞/取消点赞
     */
    fun likeComment(item: CommentListItem, position: Int) {
        val commentIt = item
        val request = MomentLikeRequest()
        request.moment_id = momentId
        request.comment_id = commentIt.comment_id

        val isLiked = item.is_liked

        // Asks for the opposite of the current state; a null is_liked counts as not liked, so the
        // request likes.
        request.is_like = (isLiked != true)
        MomentRepository.likeMoment(request) { isOk, data ->
            if (isOk == true) {
                // Server values overwrite the local ones even when they are null, and the row
                // index tells the screen which item to redraw.
                commentIt.is_liked = (data?.is_liked)
                commentIt.liked_count = (data?.liked_count)
                scrollPositionLiveData.value = position
            }
            return@likeMoment
        }
    }

    /**
     * 删除动态
     */
    fun deleteMoment() {
        val request = MomentDeleteRequest()
        request.moment_id = momentId
        MomentRepository.deleteMoment(request) { isOk, msg->
            if (isOk) {
                this.deleteSuccessLiveData.value = true
            } else {
                // On failure the repository message is shown; the moment stays in place.
                ToastUtils.showTextToast(msg)
            }
        }
    }

    /**
     * 点赞动态
     */
    fun likeMoment(momentListItem: MomentListItem) {
        val request = MomentLikeRequest()
        request.moment_id = momentId

        val isLiked = momentListItem.is_liked
        // Same toggle as likeComment, but on the moment itself, without comment_id.
        request.is_like = (isLiked != true)
        MomentRepository.likeMoment(request) { isOk, data ->
            if (isOk == true) {
                momentListItem.is_liked = (data?.is_liked)
                momentListItem.liked_count = (data?.liked_count)
                this.commentSuccessLiveData.value = true
            }
            return@likeMoment
        }
    }

    /**
     * 发布评论
     */
    fun sendComment(comment: String?) {
        // Loading is turned on here and cleared first thing in the callback, whatever the outcome.
        this.loading().value = true
        val request = PushCommentRequest()
        request.moment_id = momentId
        request.comment = comment

        MomentRepository.pushComment(request) { isOk, data, msg ->
            this.loading().value = false
            if (isOk) {
                if (data != null) {
                    val commentInfo = data.comment_info
                    if (commentInfo != null) {
                        // The new top-level comment goes first, and the list is now non-empty, so
                        // hasComments can safely be true.
                        comments.add(0, commentInfo)
                        commentsChangedLiveData.value = true
                        hasCommentsLiveData.value = true
                    }
                }

                // commentSent and the success toast fire even when the response has no comment to
                // insert.
                commentSentLiveData.value = true

                ToastUtils.showTextToast(AppContextHolder.getContext().getString(StringRes.comment_success))
                commentAddedLiveData.value = true

                // 发送评论数刷新事件
                if (data != null) {
                    val commentCount = data.comment_count
                    if (commentCount != null) {
                        // The count event is posted only when the server returned a count.
                        EventBusHelper.post(EventRefreshComment(momentId, commentCount))
                    }
                }
            } else {
                // The server message is shown unless it fails the isNullLiteral check, in which
                // case the generic failure string is used.
                if (!isNullLiteral(msg)) {
                    ToastUtils.showTextToast(msg)
                } else {
                    ToastUtils.showResToast(StringRes.comment_failed)
                }
            }
            return@pushComment
        }
    }

    /**
     * 回复评论
     */
    fun replyToComment(comment: String?) {
        this.loading().value = true
        val request = PushCommentRequest()
        request.moment_id = momentId
        // With replyTarget null, both ids are sent as null.
        request.comment_id = (replyTarget?.commentId)
        request.reply_id = (replyTarget?.replyId)
        request.comment = comment

        MomentRepository.pushComment(request) { isOk, data, msg ->
            this.loading().value = false
            if (isOk) {
                if (data != null) {
                    val commentInfo = data.comment_info
                    if (commentInfo != null) {
                        // pos indexes comments; if it is null or out of range, nothing changes
                        // locally, yet success is still reported.
                        val pos = replyTarget?.pos
                        if (pos != null) {
                            val position = pos
                            val commentIt = ListUtils.getOrNull(comments, position)

                            // 如果回复评论一级评论没有展开，需要重新请求次列表
                            val isNeedmodify =
                                replyTarget?.replyId == null && (commentIt != null && !commentIt.hasExpand)
                            // Replying to a top-level comment (replyId null) whose replies are
                            // collapsed reloads its whole reply list instead of inserting.
                            // Example: pos 3, replyId null, hasExpand false leads to
                            // loadSecondComments(3).
                            if (isNeedmodify) {
                                loadSecondComments(position)
                            } else {
                                var subCommentList: MutableList<CommentListItem.CommentSecondItem>? =
                                    commentIt?.second_items

                                // Makes sure a list exists before inserting; a non-empty list is
                                // left as it is.
                                if (subCommentList.isNullOrEmpty() && commentIt != null) {
                                    commentIt.second_items = ArrayList()
                                }

                                // 新回复插入到二级列表头部
                                val newReplies = commentInfo.second_items
                                // Only the first reply in the response is used, placed at the head
                                // of the row's replies.
                                if (newReplies != null && newReplies.size > 0 && commentIt != null) {
                                    subCommentList = commentIt.second_items
                                    subCommentList?.let {
                                        it.add(0, newReplies.get(0))
                                    }
                                }

                                // The reply count comes from the server, and the row is marked
                                // expanded so the inserted reply is visible.
                                commentIt?.reply_count = (commentInfo.reply_count)
                                commentIt?.hasExpand = (true)
                                scrollPositionLiveData.value = position
                            }
                        }
                    }
                }

                commentSentLiveData.value = true
                ToastUtils.showTextToast(
                    AppContextHolder.getContext().getString(
                        StringRes.comment_success
                    )
                )
            } else {
                if (!isNullLiteral(msg)) {
                    ToastUtils.showTextToast(msg)
                } else {
                    ToastUtils.showResToast(StringRes.comment_failed)
                }
            }
            return@pushComment
        }
    }

    /**
     * 直接插入评论
     * 一级评论不存在时插入头部；已有的一级评论则把新回复插入其二级列表
     */
    fun insertComment(msgBean: CommentListItem) {
        // Any exception is swallowed, leaving comments as they were at the point of failure.
        try {
            var innerNo = false
            // The loop does not stop at the first match, so every comment with the same comment_id
            // is updated.
            for ((index,ojData) in comments.withIndex()) {
                val commentIt = ojData
                if (commentIt.comment_id == (msgBean.comment_id)) {
                    val subCommentList = msgBean.second_items
                    if (subCommentList != null && subCommentList.size > 0) {
                        val oldSubCommentList = commentIt.second_items

                        // With no earlier replies, the row gets a fresh list holding just the new
                        // reply, and reply_count is set to 1.
                        if ((oldSubCommentList.isNullOrEmpty())) {
                            // 旧有二级评论为空，直接作为第一条
                            commentIt.second_items = ArrayList()
                            commentIt.second_items?.add(0, subCommentList.get(0))
                            commentIt.reply_count = (1)
                            scrollPositionLiveData.setValue(index)
                        } else {
                            // 二级评论中没有相同id时插入到第一条
                            val newSub = subCommentList.get(0)
                            // Skips a reply whose comment_id is already present, so the same reply
                            // delivered twice is not duplicated; reply_count is not changed in
                            // this branch.
                            if (commentIt.second_items?.none { it.comment_id == newSub.comment_id } == true) {
                                commentIt.second_items?.add(0, newSub)
                                scrollPositionLiveData.setValue(index)
                            }
                        }
                    }

                    // Set even when msgBean has no replies, so a known top-level comment is never
                    // re-added at the head.
                    innerNo = true
                }
            }

            // Only a comment_id not already in the list is inserted as a new top-level comment.
            if (!innerNo) {
                // 不是已有的一级评论，插入头部
                comments.add(0, msgBean)
                commentsChangedLiveData.setValue(true)
                hasCommentsLiveData.setValue(true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 关注
     */
    fun followAuthor(item: MomentListItem) {
        val member = item.member_info
        // Any non-empty message is toasted whatever the outcome; on success the follow toast
        // follows it.
        MomentRepository.follow(member?.id) { isOk, msg, data ->
            val isEmpty = TextUtils.isEmpty(msg)
            if (!isEmpty) {
                ToastUtils.showTextToast(msg)
            }

            if (isOk) {
                ToastUtils.showResToast(StringRes.follow_success)
                // Marks the item followed locally and posts the member id so other screens can
                // update.
                item.is_follow = true

                val memberInfo = item.member_info
                val memberId = memberInfo?.id

                // 发送关注状态事件
                EventBusHelper.post(EventFollowBean(memberId, true))
            }
            return@follow
        }
    }

    fun loadSecondComments(position: Int?) {
        // A null position does nothing. An out-of-range one leaves commentIt null, so the request
        // carries a null id and its result is not stored, though scrollPosition still fires.
        if (position == null) return
        val commentIt: CommentListItem? = ListUtils.getOrNull(comments, position)
        val subCommentIt = commentIt?.second_items
        if (subCommentIt.isNullOrEmpty()) {
            commentIt?.second_items = ArrayList()
        }

        this.loading().value = true
        MomentRepository
            .getCommentList(commentIt?.comment_id, "") { isOk, data ->
                this.loading().value = false
                if (isOk) {
                    if (data != null) {
                        // showExpand is true only when is_over is explicitly false; a null is_over
                        // hides it.
                        commentIt?.showExpand = (data.is_over == false)
                        commentIt?.last_id = (data.last_id)
                        commentIt?.reply_count = (data.reply_count)
                        val subCommentList = data.second_items
                        if (subCommentList != null) {
                            // Clear then addAll on the same list object, so anything holding that
                            // list sees the replacement.
                            commentIt?.second_items?.clear()
                            commentIt?.second_items?.addAll(subCommentList)
                        }
                        commentIt?.hasExpand = (true)
                        scrollPositionLiveData.value = position
                    }
                }
                return@getCommentList
            }
    }

    fun loadMoments(lastId: String? = null) {
        // Only a first-page load shows loading, so paging in more comments does not block the
        // screen.
        val isNullString = this.isNullString(lastId)
        if (isNullString) {
            this.loading().value = true
        }
        MomentRepository.getMomentList(momentId, lastId) { isOk, data ->
            this.loading().value = false
            if (isOk) {
                // currentMoment is replaced on every successful page, even with null data.
                currentMoment = data
                firstPageLoadedLiveData.value = true
                // A refresh empties the list before adding, so the first page is never appended to
                // stale items.
                if (this.isRefresh(lastId)) {
                    comments.clear()
                }
                val commentItems = data?.comment_items
                if (!commentItems.isNullOrEmpty()) {
                    comments.addAll(commentItems)
                    commentsChangedLiveData.value = true
                    this@MomentCommentViewModel.lastId = data?.last_id
                    // hasMore is true only when is_over is explicitly false.
                    hasMoreLiveData.value = data?.is_over == false
                } else {
                    hasMoreLiveData.value = false
                }
                // Judged on the whole list, not just this page, so an empty later page keeps
                // hasComments true.
                if (comments.isNullOrEmpty()) {
                    hasCommentsLiveData.value = (false)
                } else {
                    hasCommentsLiveData.value = (true)
                }
            }
            // Fires on both success and failure, so observers can always end a pending load.
            loadFinishedLiveData.value = true
        }
    }

    companion object
}
