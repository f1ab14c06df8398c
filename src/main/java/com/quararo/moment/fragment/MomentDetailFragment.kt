/*
 * Loads one moment by momentId and shows it in a single RecyclerView, where a ConcatAdapter puts
 * the moment's card adapter above the comment adapter. The card list lives in
 * MomentFeedViewModel.moments and the comments in the MomentCommentViewModel's list, and load()
 * refills both from one repository call. Adapter callbacks pass an action code that is routed to a
 * view model or to a dialog. LiveData observers on likedPosition and scrollPosition refresh the
 * adapters.
 */
package com.quararo.moment.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararo.moment.databinding.FeedItemBinding
import app.media.FragmentBackHelper
import app.moment.StringRes
import app.moment.api.MomentRepository
import app.moment.notification.MomentCommentViewModel
import app.moment.notification.MomentFeedViewModel
import com.member.common.base.MemberVMFragment
import com.quararo.moment.adapter.CommentListAdapter
import com.quararo.moment.adapter.MomentListAdapter
import com.quararo.moment.data.ReplyCommentBean
import com.quararo.moment.dialog.CommentInputDialog
import com.quararo.moment.dialog.MomentCommentDialog
import navigation.DefaultNavigator
import router.Router

/**
 * One moment's page (route /moment/detail with moment_id; the chat's moment card opens it): the moment as a feed card,
 * with its comments below. The card's like and comment work as in the feed.
 */
class MomentDetailFragment : MemberVMFragment<FeedItemBinding, MomentFeedViewModel>(true) {

    /**
     * Read when initViews runs: it is copied into thread.momentId and into the comment adapter
     * there, and passed to every load; a later change reaches load but not those copies.
     */
    var momentId: Int? = null
    /** The comments' like, replies and reply, as the comment sheet does them. */
    private val thread = MomentCommentViewModel()
    /**
     * Taken once from thread, so load() and the comment adapter work on this same list reference.
     */
    private val comments = thread.comments
    private var cardAdapter: MomentListAdapter? = null
    private var commentAdapter: CommentListAdapter? = null

    override fun getName() = "moments_detail_page"

    override fun getCnTitle() = "动态详情页"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this)[MomentFeedViewModel::class.java]
        Router.bind(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedItemBinding =
        FeedItemBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        val context = context ?: return
        val moments = mViewModel?.moments ?: return
        // Card action codes: 1 toggles the like of the item at that position, and 2 opens the
        // comment sheet for the moment, whose callback reloads the whole page through load().
        cardAdapter = MomentListAdapter(context, moments, getName(), getCnTitle(), false) { type, item, position ->
            when (type) {
                1 -> mViewModel?.toggleLike(item, position)
                2 -> DefaultNavigator.showDialog(MomentCommentDialog.newInstance(item.moment_id, getName(), getCnTitle()) { load() })
            }
        }
        thread.momentId = momentId
        // Comment action codes: 1 likes the comment, 8 loads the replies under the comment at that
        // position, and 2 and 7 both start a reply.
        commentAdapter = CommentListAdapter(context, comments, momentId) { type, item, reply, position ->
            when (type) {
                1 -> thread.likeComment(item, position)
                8 -> thread.loadSecondComments(position)
                2, 7 -> {
                    // The target always keeps the top comment's id. replyId is set only when a
                    // reply is answered, and the addressed member is that reply's author, else the
                    // comment's author. Example: answering reply r under comment c gives commentId
                    // c, replyId r and r's member.
                    thread.replyTarget = ReplyCommentBean().apply {
                        commentId = item.comment_id
                        replyId = reply?.comment_id
                        memberInfo = reply?.member_info ?: item.member_info
                        pos = position
                    }
                    val hint = getString(StringRes.moment_reply_hint, thread.replyTarget?.memberInfo?.nickname.orEmpty())
                    DefaultNavigator.showDialog(CommentInputDialog.create(hint) { msg -> msg?.let { thread.replyToComment(it) } })
                }
            }
        }
        thread.scrollPosition.observe(this) { commentAdapter?.notifyItemChanged(it) }
        mViewModel?.likedPosition?.observe(this) { cardAdapter?.notifyDataSetChanged() }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = ConcatAdapter(cardAdapter, commentAdapter)
        mBinding?.imageClose?.setOnClickListener { FragmentBackHelper.safePopBack(this) }
        load()
    }

    /** Loads the moment with its first page of comments. */
    private fun load() {
        mBinding?.loadingView?.show()
        MomentRepository.getMomentList(momentId, null) { ok, item ->
            mBinding?.loadingView?.hide()
            // On failure or a null item, the loader is hidden but the old card and comments stay
            // as they were.
            if (ok && item != null) {
                // The card list is cut to just this moment; its comment_items seed the comment
                // list, which stays empty when that field is null.
                mViewModel?.moments?.run { clear(); add(item) }
                comments.clear()
                item.comment_items?.let { comments.addAll(it) }
                cardAdapter?.notifyDataSetChanged()
                commentAdapter?.notifyDataSetChanged()
            }
        }
    }
}
