/*
 * Shows one moment's comments in a bottom dialog sized to the screen, loading top-level comments
 * page by page and letting the user like, post, reply to and expand them. A single list feeds
 * CommentListAdapter, and MomentRepository callbacks and event-bus notifications both edit that
 * list in place before notifying the adapter. Adapter clicks set replyItem before opening the
 * input dialog, and whether replyItem is set decides if the sent text becomes a new top-level
 * comment or a reply. A successful post or reply calls the host's callback with true. The dialog
 * takes events only while its view exists.
 */
package com.quararo.moment.dialog

import text.isNullLiteral
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.common.bean.commom.CommentListItem
import com.core.common.event.EventMomentNotification
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import com.core.common.utils.SoftKeyboardHeightProvider
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.moment.adapter.CommentListAdapter
import com.quararo.moment.data.EventRefreshComment
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.data.PushCommentRequest
import com.quararo.moment.data.ReplyCommentBean
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import app.analytics.EventTracker
import eventbus.EventSubscribe
import app.session.UserManager
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.image.ImageLoader
import app.moment.StringRes
import app.moment.api.MomentRepository
import app.event.EventBusHelper
import com.quararo.moment.databinding.ProfileHeaderBinding

/**
 * The comment list, paging cursor and reply target live as long as the fragment instance, while
 * the binding lives only as long as the view.
 */
class MomentCommentDialog : BaseBottomDialogFragment() {

    companion object {

        const val TAG = "MomentCommentDialog"

        /**
         * A null momentId is stored as 0. Only the id and the two titles go into the arguments
         * bundle, while the callback is kept in a plain field.
         */
        fun newInstance(momentId: Int?, title: String?, titleCn: String?, callback: ((isRefresh: Boolean) -> Unit)): MomentCommentDialog {
            return MomentCommentDialog().apply {
                val args = Bundle().apply {
                    putInt("moment_id", momentId ?: 0)
                    putString("title", title)
                    putString("titleCn", titleCn)
                }
                arguments = args
                this.callback = callback
            }
        }
    }

    /**
     * Invoked with true after each successful post or reply. It stays null unless it is set
     * through newInstance.
     */
    private var callback: ((isRefresh: Boolean) -> Unit)? = null
    private var momentId: Int? = null
    private var title: String? = null
    private var titleCn: String? = null
    /**
     * Set only between onCreateView and onDestroyView. Every use goes through ?., so a network
     * callback that arrives after the view is gone touches no view.
     */
    private var mBinding: ProfileHeaderBinding? = null
    /**
     * Handed to the adapter when it is created. Code in this class edits it and then notifies the
     * adapter so the list on screen matches.
     */
    private val list: ArrayList<CommentListItem> = arrayListOf()
    private var layoutManager: LinearLayoutManager? = null
    var adapter: CommentListAdapter? = null
    /**
     * Paging cursor taken from last_id of the latest non-empty page. onLoadMore passes it back to
     * fetch the next page.
     */
    private var lastCommentId: String? = null
    /**
     * Target of the next sent text. Null means a new top-level comment; otherwise the text replies
     * to commentId, and replyId is also set when the user answers a second-level reply.
     */
    private var replyItem: ReplyCommentBean? = null

    /**
     * 键盘高度监听
     */
    private var softKeyboardHeightProvider: SoftKeyboardHeightProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt yields 0 for a missing key, so momentId is null only when the fragment has no
        // arguments.
        momentId = arguments?.getInt("moment_id")
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered with each view and unregistered in onDestroyView.
        EventBusHelper.register(this)
        // onDestroyView nulls the binding, so a recreated view is inflated afresh rather than
        // reused.
        if (mBinding == null) {
            mBinding = ProfileHeaderBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        EventBusHelper.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initTheme()
    }

    private fun initView() {
        ImageLoader.loadImageUrl(mBinding?.avatarImage, UserManager.getInstance().getCurrentUser().avatar)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding?.listView?.layoutManager = layoutManager
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        mBinding?.listView?.itemAnimator = null
        mBinding?.listView?.recycledViewPool?.setMaxRecycledViews(0, 10)
        context?.let {
            // The adapter reports each action as a numeric code: 1 like, 2 reply to a comment, 6
            // close, 7 reply to a reply, 8 load replies. Any other code is ignored.
            adapter = CommentListAdapter(it, list, momentId) { which: Int, item: CommentListItem, reply: CommentListItem.CommentSecondItem?, position: Int ->
                when (which) {
                    // 点赞
                    1 -> likeComment(item, position)
                    // 评论一级评论
                    2 -> {
                        // pos records the adapter position, which replyComment uses later to find
                        // the parent entry in list.
                        replyItem = ReplyCommentBean().apply {
                            commentId = item.comment_id
                            memberInfo = item.member_info
                            pos = position
                        }
                        showInputDialog()
                    }

                    6 -> {
                        safeDismiss()
                    }

                    // 展开更多回复
                    8 -> {
                        getCommentDetail(position)
                    }

                    // 回复二级评论
                    7 -> {
                        // The thread is still the top-level comment_id, while replyId and the
                        // nickname shown in the hint come from the reply being answered.
                        replyItem = ReplyCommentBean().apply {
                            commentId = item.comment_id
                            replyId = reply?.comment_id
                            memberInfo = reply?.member_info
                            pos = position
                        }
                        showInputDialog()
                    }
                }
            }
            mBinding?.listView?.adapter = adapter
        }


        // Pull-to-refresh is off, so further pages arrive only through the footer's load-more,
        // which uses lastCommentId.
        mBinding?.refreshLayout?.setRefreshEnable(false)
        mBinding?.refreshLayout?.setEnableFooterTranslationContent(true)
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        mBinding?.refreshLayout?.setFooterMaxDragRate(2f)
        mBinding?.refreshLayout?.setFooterHeight(70f)
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {

            override fun onRefresh() {
                //只允许使用loadMore加载下一页数据
            }

            override fun onLoadMore() {
                getMomentDetail(lastCommentId)
            }
        })

        // The first load passes no cursor, which shows the loading view and replaces the list on
        // success.
        getMomentDetail()
    }

    /**
     * A null cursor marks the first page.
     */
    private fun isPageOne(lastId: String?) = lastId == null

    /**
     * 获取评论列表
     */
    private fun getMomentDetail(lastId: String? = null) {
        if (isPageOne(lastId)) {
            mBinding?.loadingView?.show()
        }
        // On failure the list and cursor stay as they were, and only the loading and footer states
        // are reset.
        MomentRepository.getMomentList(momentId, lastId) { isSuccess, content ->
            mBinding?.loadingView?.hide()
            if (isSuccess) {
                if (isPageOne(lastId)) {
                    // The list is cleared only after a successful response, so a failed first-page
                    // request keeps the old entries on screen.
                    this@MomentCommentDialog.list.clear()
                }
                // An empty or missing page turns off load-more and leaves lastCommentId unchanged.
                if (content?.comment_items.isNullOrEmpty()) {
                    mBinding?.refreshLayout?.setEnableLoadMore(false)
                } else {
                    this@MomentCommentDialog.list.addAll(content?.comment_items!!)
                    adapter?.notifyDataSetChanged()
                    lastCommentId = content.last_id
                    // Load-more stays on only when is_over is exactly false, so a null is_over
                    // also stops paging.
                    mBinding?.refreshLayout?.setEnableLoadMore(content.is_over == false)
                }
                if (this@MomentCommentDialog.list.isEmpty()) {
                    mBinding?.iconImage?.visibility = View.VISIBLE
                    mBinding?.descText?.visibility = View.VISIBLE
                    mBinding?.descText?.text = AppContextHolder.getAppContext().getString(StringRes.moment_comment_empty)
                } else {
                    mBinding?.iconImage?.visibility = View.GONE
                    mBinding?.descText?.visibility = View.GONE
                }
            }
            // This runs on failure too, so the footer never stays stuck in its loading state.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
    }

    /**
     * 获取评论二级详情
     */
    private fun getCommentDetail(pos: Int?) {
        // A null position does nothing.
        if (pos != null) {
            val item = ListUtils.getOrNull(list, pos)
            if (item?.second_items.isNullOrEmpty()) {
                item?.second_items = arrayListOf()
            }
            mBinding?.loadingView?.show()
            // Always asks for the first page of replies with an empty cursor. On success it
            // replaces the loaded replies instead of appending to them.
            MomentRepository.getCommentList(item?.comment_id, "") { isSuccess, content ->
                mBinding?.loadingView?.hide()
                if (isSuccess && content != null) {
                    // showExpand stays true while more replies remain. hasExpand marks that
                    // replies have been fetched, and replyComment checks it.
                    item?.showExpand = content.is_over == false
                    item?.last_id = content.last_id
                    item?.reply_count = content.reply_count
                    val second = content.second_items
                    // A null second_items in the response leaves the replies already loaded in
                    // place.
                    if (second != null) {
                        item?.second_items?.clear()
                        item?.second_items?.addAll(second)
                    }
                    item?.hasExpand = true
                    adapter?.notifyItemChanged(pos)
                }
            }
        }
    }

    /**
     * 点赞评论
     */
    private fun likeComment(item: CommentListItem, pos: Int) {
        val req = MomentLikeRequest()
        req.moment_id = momentId
        req.comment_id = item.comment_id
        // Requests the opposite of the current state. A null is_liked counts as not liked, so the
        // request becomes a like.
        req.is_like = !(item.is_liked == true)
        MomentRepository.likeMoment(req) { isSuccess, content ->
            if (isSuccess) {
                // The like state and count come from the server instead of being flipped locally,
                // so nothing changes when the request fails.
                item.is_liked = content?.is_liked
                item.liked_count = content?.liked_count
                adapter?.notifyItemChanged(pos)
            }
        }
    }

    /**
     * 一级评论，发布评论
     */
    private fun pushComment(comment: String) {
        mBinding?.loadingView?.show()
        val req = PushCommentRequest()
        req.moment_id = momentId
        req.comment = comment
        MomentRepository.pushComment(req) { isSuccess, content, msg ->
            mBinding?.loadingView?.hide()
            if (isSuccess) {
                content?.comment_info?.let {
                    // The new comment goes to the top, matching the scroll to position 0 below,
                    // and the empty-state views are hidden.
                    list.add(0, it)
                    adapter?.notifyDataSetChanged()

                    mBinding?.iconImage?.visibility = View.GONE
                    mBinding?.descText?.visibility = View.GONE
                }
                replyItem = null
                callback?.invoke(true)
                ToastUtils.showTextToast(AppContextHolder.getAppContext().getString(StringRes.moment_comment_success))
                mBinding?.listView?.smoothScrollToPosition(0)

                // Other screens learn the new total only when the response carries comment_count.
                content?.comment_count?.let {
                    EventBusHelper.post(EventRefreshComment(momentId, it))
                }
            } else {
                // Shows the server message unless msg.isNullLiteral() holds; in that case it shows
                // the generic failure text.
                if (!msg.isNullLiteral()) {
                    ToastUtils.showTextToast(msg)
                } else {
                    ToastUtils.showResToast(StringRes.moment_comment_failed)
                }
            }
        }
    }

    /**
     * 回复评论
     */
    private fun replyComment(comment: String) {
        mBinding?.loadingView?.show()
        val req = PushCommentRequest()
        req.moment_id = momentId
        // commentId names the top-level thread, and replyId is null for a direct reply to it.
        req.comment_id = replyItem?.commentId
        req.reply_id = replyItem?.replyId
        req.comment = comment
        MomentRepository.pushComment(req) { isSuccess, content, msg ->
            mBinding?.loadingView?.hide()
            if (isSuccess) {
                content?.comment_info?.let {
                    replyItem?.pos?.let { pos ->
                        val item = ListUtils.getOrNull(list, pos)
                        // A direct reply to a comment whose replies were never fetched triggers a
                        // fetch of the first page of replies, which contains the new one.
                        // Otherwise only the first child in comment_info is placed at the top of
                        // the loaded replies.
                        if (replyItem?.replyId == null && item != null && (item.hasExpand == false)) {
                            getCommentDetail(pos)
                        } else {
                            if (item?.second_items.isNullOrEmpty()) item?.second_items = arrayListOf()
                            it.second_items?.let { children ->
                                if (children.isNotEmpty()) {
                                    item?.second_items?.add(0, children[0])
                                }
                            }
                            // The count is overwritten with the response's value exactly as
                            // returned.
                            item?.reply_count = it.reply_count
                            item?.hasExpand = true
                            adapter?.notifyItemChanged(pos)
                        }
                    }
                }
                // The target is cleared on any success, even without comment_info, so the next
                // send is top-level unless a reply is chosen again.
                replyItem = null
                callback?.invoke(true)
                ToastUtils.showTextToast(AppContextHolder.getAppContext().getString(StringRes.moment_comment_success))
            } else {
                if (!msg.isNullLiteral()) {
                    ToastUtils.showTextToast(msg)
                } else {
                    ToastUtils.showResToast(StringRes.moment_comment_failed)
                }
            }
        }
    }

    private fun safeDismiss() {
        // Dismisses only while the dialog is attached and FragmentBackHelper accepts its state.
        // Allowing state loss avoids the exception that a dismiss after the state is saved would
        // raise.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun initTheme() {
        mBinding?.root?.layoutParams?.width = activity?.let { ScreenUtils.getScreenWidth(it) }!!
        mBinding?.root?.layoutParams?.height = activity?.let { ScreenUtils.getScreenHeight(it) }!!
    }

    private fun initListener() {
        // Tapping the header area closes the dialog.
        mBinding?.headerLayout?.setOnClickListener {
            safeDismiss()
        }

        // 拦截点击，避免穿透
        mBinding?.bodyLayout?.setOnClickListener {

        }

        // Opening the input from the footer keeps whatever replyItem is currently set.
        mBinding?.footerLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showInputDialog()
            }
        })
    }

    private fun showInputDialog() {
        // The hint names the reply target's nickname, or falls back to the plain comment hint when
        // replyItem is null.
        var str = AppContextHolder.getAppContext().getString(StringRes.moment_comment_hint)
        replyItem?.let {
            str = AppContextHolder.getAppContext().getString(StringRes.moment_reply_hint, it.memberInfo?.nickname.orEmpty())
        }

        // A null msg means the input closed without sending, which resets the target. A non-null
        // msg is sent and tracked.
        DefaultNavigator.showDialog(CommentInputDialog.create(str) { msg ->
            if (msg != null) {
                if (replyItem == null) {
                    pushComment(msg)
                } else {
                    replyComment(msg)
                }

                EventTracker.trackAppClick(title, titleCn, "send_msg", "发送消息")
            } else {
                replyItem = null
            }
        })
    }

    /**
     * Merges a pushed comment into the list. A known comment_id gets the first pushed reply added
     * to its replies, and an unknown one is inserted at the top as a new comment.
     */
    private fun handleNotification(it: CommentListItem) {
        try {
            var isParent = false
            list.forEachIndexed { index, item ->
                if (item.comment_id == it.comment_id) {
                    // Only the first pushed reply is used. A push with no replies for a known
                    // comment changes nothing.
                    if (it.second_items?.size ?: 0 > 0) {
                        if (item.second_items?.isEmpty() != false) {
                            item.second_items = arrayListOf()
                            item.second_items?.add(0, it.second_items!![0])
                            // A parent with no loaded replies starts a fresh list holding only the
                            // pushed reply, with its count taken from the notification when present,
                            // else one more than before.
                            item.reply_count = it.reply_count ?: (item.reply_count ?: 0) + 1

                            adapter?.notifyItemChanged(index)
                        } else {
                            // The reply is skipped when one with the same comment_id is already
                            // loaded, so a reply already added locally or pushed twice is not
                            // listed twice.
                            if (item.second_items?.none { second -> second.comment_id == it.second_items!![0].comment_id } == true) {
                                item.second_items?.add(0, it.second_items!![0])
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    // Once a match is found, isParent stays true, and the loop still checks the
                    // rest of the list.
                    isParent = true
                }
            }
            if (!isParent) {
                list.add(0, it)
                adapter?.notifyDataSetChanged()

                mBinding?.iconImage?.visibility = View.GONE
                mBinding?.descText?.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception ends the merge, and the whole list is redrawn from its current
            // contents.
            e.printStackTrace()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 新评论，回复 收到推送通知
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventNotification(event: EventMomentNotification) {
        // Only notifications for this dialog's moment are merged. ThreadMode.MAIN delivers them on
        // the main thread, so the list is edited there just like in the network callbacks.
        event.msgContent.comment_detail?.let {
            if (it.moment_id == momentId) {
                handleNotification(it)
            }
        }
    }
}
