/*
 * Shows a paged list of moment interaction notifications that can be filtered by type, answered
 * from an inline input bar, and acted on (like, reply, invite). `initViews` wires
 * `NotificationViewModel` LiveData to the loading, empty and error views, to the list adapter and
 * to the refresh layout. Taps from the two adapters come back through `ItemActionHandler` and
 * `SelectActionHandler`, which call the view model or the fragment. Keyboard height changes drive
 * `showKeyboard`, which sizes a divider under the input and clears the reply target when the
 * keyboard closes. Invites arrive on `inviteFlow` and are handled once each, then the flow is
 * reset to null.
 */
package com.quararo.moment.fragment

import app.session.UserManager
import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.live.VideoRoom
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SoftKeyboardHeightProvider
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.core.common.utils.getAppContext
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.moment.adapter.NotificationListAdapter
import com.quararo.moment.adapter.NotificationSelectAdapter
import com.quararo.moment.data.NotificationListItem
import com.quararo.moment.data.NotificationSelectBean
import com.quararo.moment.data.ReplyCommentBean
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.InviteMember
import com.quararo.moment.databinding.BasePageBinding
import app.image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import live.room.LiveRoomState
import app.live.LiveAppUtils
import app.moment.MomentModule
import moment.R
import app.media.FragmentBackHelper
import router.Router
import text.isNullLiteral
import taskqueue.MainThread
import app.permission.ViewHeightHelper
import app.util.KeyboardUtils
import app.util.ScreenUtils
import app.moment.notification.NotificationViewModel

class NotificationListFragment : MemberVMFragment<BasePageBinding, NotificationViewModel>() {

    companion object {
        /**
         * Log tag used by the keyboard logging calls below.
         */
        const val TAG = "NotificationListFragment"
        /**
         * These type strings are carried by the filter beans and written to the view model's `tab`
         * when a filter is picked.
         */
        const val NOTIFY_TYPE_SYSTEM = "system_notification"
        const val NOTIFY_TYPE_COMMENT = "comment"
        const val NOTIFY_TYPE_LIKE = "like"

        /**
         * Attaches an empty `Bundle`, so `arguments` is non-null for code that reads it.
         */
        fun create(): NotificationListFragment {
            val fragment = NotificationListFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        fun newInstance(): NotificationListFragment = create()
    }

    /**
     * Built in `initViews` only when both the view model items and the context exist; while it is
     * null, every notify call on it does nothing.
     */
    private var adapter: NotificationListAdapter? = null
    /**
     * Reply target set by event 2 in `ItemActionHandler` and passed to `pushComment` on send.
     * `showKeyboard` clears it when the keyboard height drops to zero or below.
     */
    private var replyItem: ReplyCommentBean? = null
    private var layoutManager: LinearLayoutManager? = null
    private var selectAdapter: NotificationSelectAdapter? = null
    private var showKeyBoard = false

    /**
     * Created lazily; the null check in `initKeyboardListener` keeps it to one instance per
     * fragment.
     */
    private var softKeyboardHeightProvider: SoftKeyboardHeightProvider? = null

    /**
     * Does nothing when the fragment has no activity. Repeated calls do not register a second
     * listener.
     */
    private fun initKeyboardListener() {
        activity?.let { activity ->
            if (softKeyboardHeightProvider == null) {
                softKeyboardHeightProvider = SoftKeyboardHeightProvider(activity).apply {
                    setListener(object : SoftKeyboardHeightProvider.HeightListener {
                        override fun onHeightChanged(height: Int) {
                            MomentModule.logger.d(TAG, "onHeightChanged :: height = $height")
                            // Hands the height to `showKeyboard` through a main-thread post, since
                            // that method changes views.
                            MainThread.post { showKeyboard(height) }
                        }
                    })
                }
                softKeyboardHeightProvider?.init()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BasePageBinding {
        return BasePageBinding.inflate(inflater, container, false)
    }

    /**
     * Used as the page id for both the page-view event and the send-click event.
     */
    override fun getName(): String {
        return "moments_notification_page"
    }

    override fun getCnTitle(): String {
        return "动态互动通知页"
    }

    override fun initViews() {
        super.initViews()

        EventTracker.trackPageView(getName(), getCnTitle())

        // Initial load: clears `lastId` and loads without the pull-to-refresh flag.
        refreshList(false)

        // Pushes the bottom layout below the status bar. If its layout params are not margin
        // params, the cast yields null and the margin is left as it was.
        val params =
            mBinding?.bottomLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin = ScreenUtils.getStatusBarHeight()
        ImageLoader.load(mBinding?.avatarImage,
            UserManager.getInstance().getCurrentMember().avatar
        )

        mViewModel?.loading()?.observe(this) { loading ->
            if (loading) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }

        // Empty state shows the icon and title and always hides the subtitle. The error observer
        // below writes the same views, so whichever state arrives last decides what is shown.
        mViewModel?.emptyState?.observe(this) { isEmptyResult ->
            if (isEmptyResult == true) {
                mBinding?.leftIconImage?.visibility = View.VISIBLE
                mBinding?.leftIconImage?.setImageResource(R.drawable.moment_icon_empty)
                mBinding?.titleText?.visibility = View.VISIBLE
                mBinding?.titleText?.text = getAppContext().getString(R.string.moment_notification_empty)
            } else {
                mBinding?.leftIconImage?.visibility = View.GONE
                mBinding?.titleText?.visibility = View.GONE
            }
            mBinding?.subtitleText?.visibility = View.GONE
        }
        mViewModel?.errorState?.observe(this) { error ->
            if (error == true) {
                mBinding?.leftIconImage?.visibility = View.VISIBLE
                mBinding?.subtitleText?.visibility = View.VISIBLE
                mBinding?.titleText?.visibility = View.VISIBLE
                mBinding?.leftIconImage?.setImageResource(R.drawable.moment_icon_error)
                mBinding?.subtitleText?.text = resources.getString(R.string.moment_error_subtitle)
                mBinding?.titleText?.text = resources.getString(R.string.moment_error_title)
            } else {
                mBinding?.leftIconImage?.visibility = View.GONE
                mBinding?.subtitleText?.visibility = View.GONE
                mBinding?.titleText?.visibility = View.GONE
            }
        }
        // Stops both the refresh and the load-more indicators on every emission, whatever its
        // value.
        mViewModel?.loadFinished?.observe(this) {
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
        // A null value counts as false and turns load-more off.
        mViewModel?.hasMore?.observe(this) { hasMore ->
            mBinding?.refreshLayout?.setEnableLoadMore(hasMore == true)
        }
        // -1 reloads the whole list. Any other position redraws one row only if it is inside the
        // list; for example, position 5 with 3 items is ignored.
        mViewModel?.likedPosition?.observe(this) { position ->
            if (position == -1) {
                refreshList(false)
            } else {
                if (position < (mViewModel?.items?.size ?: 0)) {
                    adapter?.notifyItemChanged(position)
                }
            }
        }
        // Only true triggers a reload from the first page; false is ignored.
        mViewModel?.refreshing?.observe(this) { refreshing ->
            if (refreshing) {
                refreshList(false)
            }
        }

        // Starts invite collection once the lifecycle reaches `CREATED` and cancels it when the
        // lifecycle falls below `CREATED` on destroy.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                LaunchCollectCoroutine(this@NotificationListFragment).run(this)
            }
        }

        // After a successful send, hides the keyboard and empties the input. Closing the keyboard
        // reaches `showKeyboard` with a non-positive height through the height listener, which
        // clears `replyItem`.
        mViewModel?.commentPushed?.observe(this) { pushed ->
            if (pushed) {
                // 发送成功后关闭软键盘
                KeyboardUtils.hideKeyboard(mBinding?.searchInput)
                mBinding?.searchInput?.setText("")
                ToastUtils.show(
                    getAppContext().getString(R.string.moment_send_success)
                )
            }
        }

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding?.contentList?.layoutManager = layoutManager
        // With no item animator, `notifyItemChanged` redraws a row in place without a change
        // animation.
        mBinding?.contentList?.itemAnimator = null
        // Keeps up to 10 recycled holders for view type 0.
        mBinding?.contentList?.recycledViewPool?.setMaxRecycledViews(0, 10)
        // The adapter receives the view model's `items` list itself, so changes the view model
        // makes to that list are what the adapter shows.
        mViewModel?.items?.let {
            context?.let { context ->
                adapter = NotificationListAdapter(context, it, ItemActionHandler(this))
                mBinding?.contentList?.adapter = adapter
            }
        }

        mBinding?.refreshLayout?.setEnableFooterTranslationContent(true)
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        mBinding?.refreshLayout?.setFooterMaxDragRate(2.0f)
        mBinding?.refreshLayout?.setFooterHeight(70.0f)
        // Load-more keeps `lastId` and continues paging. Pull-to-refresh stops the indicator at
        // once and reloads from the first page with `isRefresh` true.
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                mViewModel?.loadItems(false)
            }

            override fun onRefresh() {
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                refreshList(true)
            }

        })

        // Filter options in display order: all, like, comment, system. Only the first entry passes
        // the extra `true` argument.
        context?.let {
            val showTypes = ObservableArrayList<NotificationSelectBean>()
            showTypes.add(
                NotificationSelectBean(
                    R.drawable.moment_icon_all,
                    getAppContext().getString(R.string.moment_all),
                    "",
                    true
                )
            )
            showTypes.add(
                NotificationSelectBean(
                    R.drawable.moment_icon_like,
                    getAppContext().getString(R.string.moment_like),
                    NOTIFY_TYPE_LIKE
                )
            )
            showTypes.add(
                NotificationSelectBean(
                    R.drawable.moment_icon_comment,
                    getAppContext().getString(R.string.moment_comments),
                    NOTIFY_TYPE_COMMENT
                )
            )
            showTypes.add(
                NotificationSelectBean(
                    R.drawable.moment_icon_system,
                    getAppContext().getString(R.string.moment_system_message),
                    NOTIFY_TYPE_SYSTEM
                )
            )
            // Taps on a filter option are routed to `SelectActionHandler`.
            selectAdapter = NotificationSelectAdapter(it, showTypes, SelectActionHandler(this))
            mBinding?.listView?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            mBinding?.listView?.adapter = selectAdapter
        }

        initKeyboardListener()

        mBinding?.closeImage?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                FragmentBackHelper.safePopBack(this@NotificationListFragment)
            }
        })
        // The count text and the dropdown layout both toggle the dropdown through
        // `updateSelectView`.
        mBinding?.countText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                updateSelectView()
            }
        })
        mBinding?.searchInput?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Elvis binds tighter than `<=`, so this reads `(length ?: 0) <= 0`. The send icon
                // shows for any non-empty text, for example "a" gives length 1 and the icon
                // becomes visible.
                mBinding?.rightIconImage?.visibility = if (s?.length ?: 0 <= 0) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        mBinding?.rightIconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The text is trimmed first. When `isNullLiteral` reports true for it, a hint
                // toast is shown and nothing is sent.
                val str = mBinding?.searchInput?.text?.toString()?.trim()
                if (str.isNullLiteral()) {
                    ToastUtils.show(
                        getAppContext().getString(R.string.moment_comment_hint)
                    )
                    return
                }
                // The current `replyItem` goes with the comment. The result comes back through the
                // `commentPushed` observer.
                mViewModel?.pushComment(str, replyItem)
                EventTracker.trackClick(getName(), getCnTitle(), "send_msg", "发送消息")
            }
        })
        // Tapping the shade only hides the keyboard; the height listener then resets the input
        // state.
        mBinding?.shadowView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                KeyboardUtils.hideKeyboard(mBinding?.searchInput)
            }
        })
        mBinding?.middleLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                updateSelectView()
            }
        })
    }

    /**
     * Flips the dropdown's visibility and swaps the arrow drawable on the count text to match.
     */
    private fun updateSelectView() {
        if (mBinding?.middleLayout?.visibility == View.VISIBLE) {
            mBinding?.middleLayout?.visibility = View.GONE
            mBinding?.countText?.let { SpannableUtils.setRightDrawable(it, R.drawable.moment_arrow_collapsed) }
        } else {
            mBinding?.middleLayout?.visibility = View.VISIBLE
            mBinding?.countText?.let { SpannableUtils.setRightDrawable(it, R.drawable.moment_arrow_expanded) }
        }
    }

    /**
     * Callback object for the filter adapter; only event type 1 is acted on. It closes the
     * dropdown, stores the chosen type as the view model tab, sets the header, and reloads from
     * the first page. The header shows the generic notification title when the label equals the
     * "all" string, and the option's own label otherwise.
     */
    internal class SelectActionHandler(private val fragment: NotificationListFragment) : (Int, NotificationSelectBean, Int) -> Unit {
        override fun invoke(eventType: Int, item: NotificationSelectBean, position: Int) {
            when (eventType) {
                1 -> {
                    fragment.updateSelectView()
                    fragment.mViewModel?.tab = item.notificationType
                    fragment.mBinding?.countText?.text = if (item.showType == getAppContext().getString(
                            R.string.moment_all)) {
                        getAppContext().getString(R.string.moment_notification_title) } else item.showType
                    fragment.refreshList(false)
                }
            }
        }
    }

    /**
     * Callback object for the list adapter. Event 1 likes, 2 starts a reply, 3 invites; any other
     * event type is ignored.
     */
    internal class ItemActionHandler(private val fragment: NotificationListFragment) : (Int, NotificationListItem, Int) -> Unit {
        override fun invoke(eventType: Int, item: NotificationListItem, position: Int) {
            when (eventType) {
                1 -> {
                    // 点赞动态
                    fragment.mViewModel?.likeMoment(item, position)
                }
                2 -> {
                    // 评论回复
                    val replyComment = ReplyCommentBean()
                    replyComment.momentId = item.moment_id
                    replyComment.commentId = item.comment_id
                    replyComment.replyId = item.reply_id
                    replyComment.memberInfo = item.from_member_info
                    fragment.replyItem = replyComment

                    fragment.showEtMsgPanel()
                }
                3 -> {
                    // 邀请上麦
                    fragment.mViewModel?.inviteMember(item, position)
                }
            }
        }

    }

    /**
     * Launches inside the scope it is given, so the `repeatOnLifecycle` block cancels the
     * collection along with it.
     */
    private class LaunchCollectCoroutine(private val fragment: NotificationListFragment) {
        fun run(scope: CoroutineScope) {
            scope.launch {
                LiveWaitingCollectCoroutine(fragment).collectWaiting()
            }
        }
    }

    private class LiveWaitingCollectCoroutine(private val fragment: NotificationListFragment) {
        suspend fun collectWaiting() {
            // If the view model or its `inviteFlow` is null, nothing is collected.
            fragment.mViewModel?.inviteFlow?.let { flow ->
                flow.collect(LiveWaitingEmitter(fragment))
            }
        }
    }

    private class LiveWaitingEmitter(private val fragment: NotificationListFragment) : FlowCollector<Pair<InviteMember?, VideoRoom?>?> {
        override suspend fun emit(value: Pair<InviteMember?, VideoRoom?>?) {
            // Null values are skipped. After navigating, the flow is set back to null, so a
            // restarted collector does not navigate again for the same invite.
            value?.let {
                fragment.jumpToLiveWaiting(it)
                fragment.mViewModel?.inviteFlow?.value = null
            }
        }
    }

    /**
     * Navigates only when `isOutsideLiveFragment` is true; otherwise it records a monitor event
     * with the room's live id and the member id. A room with `join_directly` equal to 1 goes
     * straight to the live start route with waiting shown. Any other case opens the waiting page
     * with the member and room. `type` is passed both as the live source type and as `comefrom`.
     */
    internal fun jumpToLiveWaiting(pair: Pair<InviteMember?, VideoRoom?>) {
        val service = LiveRoomState
        val type = 25
        if (service.isOutsideLiveFragment()) {
            if (pair.second != null && pair.second?.join_directly == 1) {
                LiveAppUtils.setLiveSource(0, type, 0)
                Router.navigate("/live/live_service/start", Pair("videoroom", pair.second), Pair("showWaiting", true))
                return
            }
            Router.build("/live/waiting").withParam("source", 0)
                .withParam("member", pair.first)
                .withParam("comefrom", type)
                .withParam("userType", 0)
                .withParam("roomInfo", pair.second)
                .go()
        } else {
            service.trackMonitor("video_call_error", pair.second?.live_id, pair.first?.member_id, type)
        }
    }

    /**
     * When a reply target exists, the hint names its nickname, or an empty name if there is none.
     * The input is then focused and the keyboard opened.
     */
    private fun showEtMsgPanel() {
        if (replyItem != null) {
            mBinding?.searchInput?.hint =
                getAppContext().getString(R.string.moment_reply_hint, replyItem?.memberInfo?.nickname ?: "")
        }

        mBinding?.searchInput?.requestFocus()
        KeyboardUtils.showKeyboard(activity, mBinding?.searchInput)
    }

    /**
     * The view model is created here, scoped to this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this).get(
            NotificationViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Redraws every row each time the fragment becomes visible again.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clearing `lastId` makes the load start from the first page; `isRefresh` is passed through
     * unchanged.
     */
    private fun refreshList(isRefresh: Boolean) {
        mViewModel?.lastId = null
        mViewModel?.loadItems(isRefresh)
    }

    /**
     * A height of zero or below means the keyboard closed. The reply target is dropped, the hint
     * restored, `emptyGroup` hidden and the divider set back to 0.5. A positive height shows
     * `emptyGroup` and sets the divider to that many pixels; for example, 800 gives an 800px
     * divider under the input. Both size changes are posted so they run after the divider's
     * pending layout.
     */
    internal fun showKeyboard(height: Int) {
        if (height <= 0) {
            replyItem = null
            mBinding?.emptyGroup?.visibility = View.GONE
            mBinding?.searchInput?.hint = getAppContext().getString(R.string.moment_comment_hint)
            showKeyBoard = false
            mBinding?.dividerView?.let {
                it.post {
                    ViewHeightHelper.changeViewHeight(it, 0.5f)
                    MomentModule.logger.d(TAG, "showKeyboard :: changeViewHeight 0.5")
                    KeyboardUtils.hideKeyboard(mBinding?.searchInput)
                }
            }
        } else {
            mBinding?.emptyGroup?.visibility = View.VISIBLE
            showKeyBoard = true
            mBinding?.dividerView?.let {
                it.post {
                    ViewHeightHelper.changeViewHeightPx(it, height)
                    MomentModule.logger.d(TAG, "showKeyboard :: changeViewHeight px $height")
                }
            }
        }
    }
}
