/*
 * Shows a vertical feed of moments in a pull-to-refresh list, behaving as the follow or the
 * recommend page depending on the "type" argument. The view model owns the moments list and its
 * paging cursors; this fragment observes the view model's LiveData to switch loading, empty,
 * refreshing and load-more states and to notify the feed adapter after in-place edits. A
 * ConcatAdapter holds the feed adapter and, while shown, a header for new-interaction notices at
 * index 0, so list positions shift by one while the header is present. When scrolling stops, on
 * resume and when content arrives, visible moments with video are handed to the adapter to play,
 * otherwise all videos are released.
 */
package com.quararo.moment.fragment

import app.session.UserManager
import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ContextUtils
import com.core.common.bean.commom.EventFollowBean
import com.core.common.event.EventClearMomentNotification
import com.core.common.event.EventMomentNotification
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.core.common.utils.ListUtils
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.moment.adapter.MomentListAdapter
import com.quararo.moment.adapter.MomentListHeaderAdapter
import com.quararo.moment.data.EventRefreshComment
import com.quararo.moment.data.MomentListItem
import com.quararo.moment.dialog.BottomSelectDialog
import com.quararo.moment.dialog.MomentCommentDialog
import com.member.common.base.MemberVMFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import databinding.RefreshListBinding
import app.event.EventBusHelper
import app.member.MemberCommonModule
import app.moment.DrawableRes
import app.moment.MomentModule
import app.moment.StringRes
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import router.Router
import eventbus.EventSubscribe
import taskqueue.MainThread
import app.moment.notification.MomentFeedViewModel

class MomentListFragment : MemberVMFragment<RefreshListBinding, MomentFeedViewModel>() {

    companion object {
        const val TAG = "MomentListFragment"

        //关注页
        const val MOMENT_LIST_FOLLOW = "follow"

        //推荐页
        const val MOMENT_LIST_RECOMMEND = "recommend"

        /**
         * The type travels in the arguments bundle and is read back in initViews, while the
         * callback is only kept in a field on this instance.
         */
        fun create(type: String, callback: (feedType: Int)->Unit): MomentListFragment {
            val fragment = MomentListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Stays null or empty until initViews runs; name and cnTitle treat any value other than the
     * recommend type as the follow page.
     */
    private var type: String? = ""

    var adapter: MomentListAdapter? = null

    private var headerAdapter: MomentListHeaderAdapter? = null

    /**
     * Holds the optional header adapter at index 0 followed by the single feed adapter added in
     * initViews.
     */
    private val mConcatAdapter: ConcatAdapter by lazy {
        ConcatAdapter()
    }

    /**
     * Makes onResume trigger the first load only once per fragment instance.
     */
    private var hasInit: Boolean = false

    private var callback: ((feedType: Int)->Unit)? = null

    /**
     * Moment ids whose card exposure has already been reported, so each card is reported once;
     * refreshList clears it so cards count again after a reload.
     */
    private val exposeList = ArrayList<Int?>()

    /**
     * Maps each visible list position to an index in the moments list, subtracting one when the
     * header adapter is present. Example: header shown and positions 0..3 visible gives indexes
     * -1..2, and -1 is skipped. With no layout manager both ends are -1, so nothing is collected
     * and all videos are released.
     */
    private fun findOnUiItem(manager: androidx.recyclerview.widget.LinearLayoutManager?, list: List<MomentListItem>?) {
        val firstItemPosition = manager?.findFirstVisibleItemPosition() ?: -1
        val lastItemPosition = manager?.findLastVisibleItemPosition() ?: -1
        val playItemList = ArrayList<MomentListItem>()
        val concat = mConcatAdapter?.adapters
        val hasHeader = concat?.contains(headerAdapter) ?: false
        for (temp in firstItemPosition..lastItemPosition) {
            val index = if (hasHeader) temp - 1 else temp
            if (index >= 0 && index < (list?.size ?: 0)) {

                val item = if (list != null) ListUtils.getItem(list, index) else null
                if (item?.moment_video != null) {
                    playItemList.add(item)
                }
            }
        }
        val logger = MomentModule.getLogger()
        logger.e(TAG, "checkVideo :: findOnUiItem size = ${playItemList.size} hasHeader=$hasHeader type = $type")
        // Playing is delegated to the adapter with only the visible video moments; an empty result
        // stops every video, including ones scrolled out of view.
        if (playItemList.size > 0) {
            adapter?.playVideos(playItemList)
        } else {
            GSYVideoManager.releaseAllVideos()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventClearNotification(clearNotification: EventClearMomentNotification) {
        // Drops the header when a clear event arrives, which clearAction below posts after opening
        // the notification list.
        headerAdapter?.let { item ->
            val hasHeader = mConcatAdapter?.adapters?.contains(item) ?: false
            if (hasHeader) {
                mConcatAdapter?.removeAdapter(item)
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventFollow(followBean: EventFollowBean) {
        // Checks every moment rather than stopping at the first match, since one author can have
        // several moments in the feed; index is the feed adapter's own position, not the concat
        // position.
        mViewModel?.moments?.forEachIndexed { index, momentListItem ->
            val member = momentListItem?.member_info
            if (member?.id == followBean.id) {
                momentListItem?.is_follow = followBean.isFollow
                adapter?.notifyItemChanged(index)
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventNotification(event: EventMomentNotification) {
        // The follow page never shows the notification header.
        if (type == MOMENT_LIST_FOLLOW) {
            return
        }
        EventTracker.trackElementExpose(name, cnTitle, "new_message_notification", "新互动提醒")
        headerAdapter?.let { header ->
            if (mConcatAdapter?.adapters?.contains(header) == false) {
                // The header goes in front of the feed; if the list was at the top it scrolls to
                // position 0 so the newly inserted header is brought into view.
                mConcatAdapter?.addAdapter(0, header)
                if (layoutManager?.findFirstVisibleItemPosition() == 0) {
                    mBinding?.listView?.smoothScrollToPosition(0)
                }
            }
            // The header content is updated even when the header was already shown.
            header.updateMsgContent(event.msgContent)
        }
        val momentDetail = event.msgContent?.moment_detail
        if (momentDetail != null) {
            // The return inside this inline forEachIndexed leaves eventNotification itself, so
            // only the first moment with a matching id is updated.
            mViewModel?.moments?.forEachIndexed { index, momentListItem ->
                if (momentListItem?.moment_id == momentDetail.moment_id) {
                    momentListItem?.liked_count = momentDetail.liked_count
                    momentListItem?.comment_count = momentDetail.comment_count
                    adapter?.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventRefreshComment(event: EventRefreshComment) {
        // Like eventNotification, only the first moment with a matching id gets the new comment
        // count, because return exits the whole handler.
        mViewModel?.moments?.forEachIndexed { index, momentListItem ->
            if (event.momentId == momentListItem?.moment_id) {
                momentListItem?.comment_count = event.commentCount
                adapter?.notifyItemChanged(index)
                return
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The type must be read before setListType, page tracking and the name and cnTitle getters
        // use it.
        type = arguments?.getString("type")
        mViewModel?.setListType(type)
        EventTracker.trackPageView(name, cnTitle)

        mViewModel?.isLoading?.observe(this) { loading ->
            if (loading == true) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }
        mViewModel?.empty?.observe(this) { empty ->
            if (empty == true) {
                mBinding?.iconImage?.visibility = View.VISIBLE
                mBinding?.iconImage?.setImageResource(DrawableRes.emptyIcon)
                mBinding?.emptyText?.visibility = View.VISIBLE
                mBinding?.emptyText?.text = AppContextHolder.getContext().getString(StringRes.emptyHint)
                if (type == MOMENT_LIST_RECOMMEND) {
                    EventTracker.trackElementExpose(name, cnTitle, "no_data", "无数据")
                }
            } else {
                mBinding?.iconImage?.visibility = View.GONE
                mBinding?.emptyText?.visibility = View.GONE
            }
            // The footer hint is hidden on every change of the empty flag, whether true or false.
            mBinding?.footerText?.visibility = View.GONE
        }

        mViewModel?.refreshing?.observe(this) { refreshing ->
            if (refreshing == true) {
                mBinding?.iconImage?.visibility = View.VISIBLE
                mBinding?.footerText?.visibility = View.VISIBLE
                mBinding?.emptyText?.visibility = View.VISIBLE
                mBinding?.iconImage?.setImageResource(DrawableRes.refreshingIcon)
                mBinding?.footerText?.text = resources.getString(StringRes.refreshingFooterHint)
                mBinding?.emptyText?.text = resources.getString(StringRes.refreshingHint)
            } else {
                mBinding?.iconImage?.visibility = View.GONE
                mBinding?.footerText?.visibility = View.GONE
                mBinding?.emptyText?.visibility = View.GONE
            }

        }

        mViewModel?.loadCompleted?.observe(this) {
            // Any emission stops both the refresh and the load-more animations, whatever its
            // value.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }

        mViewModel?.hasMore?.observe(this) { it ->
            mBinding?.refreshLayout?.setEnableLoadMore(it == true)
            if (type == MOMENT_LIST_RECOMMEND && it == false) {
                EventTracker.trackElementExpose(name, cnTitle, "no_more_targets", "无其他对象")
            }
        }

        mViewModel?.likedPosition?.observe(this) {
            // A value of -1 asks for the whole list to be reloaded; any other value is a position,
            // notified only when it lies inside the current moments list.
            if (it != -1) {
                if (it < (mViewModel?.moments?.size ?: 0)) {
                    adapter?.notifyItemChanged(it)
                }
            } else {
                refreshList()
            }
        }

        mViewModel?.hasContent?.observe(this) { showPlayIfWorthy ->
            if (showPlayIfWorthy) {
                val manager = layoutManager
                findOnUiItem(manager, mViewModel?.moments)
            }
        }

        mViewModel?.pageInit?.observe(this) { it ->
            if (it) {
                refreshList()
            }
        }

        mViewModel?.chatInfo?.observe(this) { info ->
            if (info != null) {
                MainThread.runOnMainThread {
                    val paid_list_status = info.paid_list_status
                    // Status 2 unlocks chat in the adapter, then 800 ms later marks every moment
                    // by the target member with status 2; status 3 opens the conversation; other
                    // statuses do nothing.
                    if (paid_list_status == 2) {
                        adapter?.onChatUnlocked()
                        MainThread.runOnMainThread(800, {
                            mViewModel?.moments?.forEachIndexed { index, momentItem ->
                                if (momentItem.member_info?.id == info.targetId) {
                                    momentItem.chat_info?.paid_list_status = 2
                                    adapter?.notifyItemChanged(index)
                                }
                            }
                        })
                    } else if (paid_list_status == 3) {
                        Router.build("/msg/conversation_detail").withString("conversation_id", info.conversation_id).navigate()
                    }
                }
            }
        }

        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        mBinding?.listView?.layoutManager = layoutManager
        // With no item animator, notifyItemChanged redraws cards without change animations.
        mBinding?.listView?.itemAnimator = null
        // Keeps up to 10 recycled views for view type 0.
        mBinding?.listView?.recycledViewPool?.setMaxRecycledViews(0, 10)
        mBinding?.listView?.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling settles are videos re-evaluated and a match invite
                // requested, not on every scroll frame.
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = layoutManager
                    findOnUiItem(manager, mViewModel?.moments)
                    mViewModel?.showMatchInvite(name, cnTitle)
                }
            }
        })

        // Opens the notification list on top of the current page instead of replacing it, then
        // posts the clear event that removes the header from subscribed fragments.
        val clearAction: ()->Unit = {
            DefaultNavigator.navigateConfigured {
                setFragment(NotificationListFragment.create())
                setReplace(false)
            }
            EventBusHelper.post(EventClearMomentNotification())
        }
        headerAdapter = MomentListHeaderAdapter(context, clearAction)
        val moments = mViewModel?.moments
        val context = this.context
        // The feed adapter is created only when both the moments list and a context exist;
        // otherwise the list view gets no adapter.
        if (moments != null && context != null) {
            val pageName = name
            val pageTitle = cnTitle
            // Dispatches card actions by code: 1 like, 2 comment, 3 more options, 4 follow, 6
            // avatar, 10 message, 11 exposure; other codes are ignored.
            val itemAction: (type: Int, item: MomentListItem, position: Int)->Unit = itemAction@{ itemType, item, position ->
                // like
                if (itemType == 1) {
                    mViewModel?.toggleLike(item, position)
                // comment
                } else if (itemType == 2) {
                    val commentShowAction: (Boolean)->Unit = {

                    }
                    val dialog = MomentCommentDialog.newInstance(item.moment_id, name,
                        cnTitle, commentShowAction)
                    DefaultNavigator.showDialog(dialog)
                // more options
                } else if (itemType == 3) {
                    val options = ArrayList<String>()

                    val itemId = item.member_info?.id
                    // The author is compared with the signed-in member to offer exactly one
                    // option, delete for own moments and report for others.
                    val isMyself = itemId == UserManager.getInstance().getCurrentMember().id
                    if (isMyself) {
                        options.add(AppContextHolder.getContext().getString(StringRes.deleteOption))
                    } else {
                        options.add(AppContextHolder.getContext().getString(StringRes.reportOption))
                    }
                    // The selection callback receives no index, so choosing the only option runs
                    // delete confirmation or the report page according to isMyself.
                    val dialog = BottomSelectDialog.newInstance(
                        options,
                        {
                            MomentModule.getLogger().e(TAG, "BottomSelectDialog :: $isMyself")
                            if (isMyself) {
                                val dialog = ConfirmQuitDialog.newInstance(
                                    content = AppContextHolder.getContext().getString(StringRes.deleteConfirm),
                                    callback = { confirmed ->
                                        if (confirmed) {
                                            mViewModel?.deleteMoment(item)
                                        }
                                    })
                                DefaultNavigator.showDialog(dialog)
                            } else {
                                Router.build("/feedback/report_center")
                                    .withString("member_id", item.member_info?.id)
                                    .withString("report_source", "1")
                                    .withString("nick_name", item.member_info?.nickname)
                                    .withString("report_source_id", item.moment_id.toString())
                                    .navigate()
                            }
                        }
                    )
                    DefaultNavigator.showDialog(dialog)
                // follow
                } else if (itemType == 4) {
                    mViewModel?.followAuthor(item, position)
                // avatar
                } else if (itemType == 6) {
                    EventTracker.trackAppClick(name, cnTitle, "card_avatar", "资料卡头像")
                    val id = item.member_info?.id
                    MemberCommonModule.jumpToMemberDetail(id, false, "moment_list")
                // send message
                } else if (itemType == 10) {
                    // Status 1 on the adapter's item at this position means the say-hi flow; any
                    // other status opens the conversation directly.
                    val isSayHi = adapter?.items?.get(position)?.chat_info?.paid_list_status == 1

                    //打招呼
                    if (isSayHi) {
                        // A missing member id is passed as an empty string.
                        mViewModel?.sayHi(position, adapter?.items?.get(position)?.member_info?.id ?:"")
                    } else {
                        Router.build("/msg/conversation_detail")
                            .withString("conversation_id", ContextUtils.conversationId(UserManager.getInstance().getCurrentMember().id, adapter?.items?.get(position)?.member_info?.id)).navigate()
                    }
                    EventTracker.trackAppClick(
                        name,
                        cnTitle, if (isSayHi) "say_hi" else "send_msg",
                        if (isSayHi) "打招呼" else "发消息",
                        null,
                        item.member_info?.id,
                        item.member_info?.member_id,
                        IdHelper.combineIds(item.member_info?.id, UserManager.getInstance().getCurrentMember().id),
                        null,
                        {
                            it.put("moment_id", item.moment_id.toString())
                        }, null
                    )
                // card exposure, reported once per moment
                } else if (itemType == 11) {
                    // Moments without an id are never reported, and an id already in exposeList is
                    // skipped.
                    if (item.moment_id == null) return@itemAction
                    if (exposeList.any { it == item.moment_id }) return@itemAction
                    exposeList.add(item.moment_id)
                    EventTracker.trackElementExpose(name,
                        cnTitle, "moment_card", "动态卡片", item.member_info?.id, item.member_info?.member_id,
                        IdHelper.combineIds(item.member_info?.id, UserManager.getInstance().getCurrentMember().id)) {
                            it.put("moment_id", item.moment_id.toString())
                        }
                }
            }

            // The adapter gets the view model's own moments list, which is why view model edits
            // are followed by notify calls here.
            val adapter = MomentListAdapter(context, moments, pageName, pageTitle, false, itemAction)

            mConcatAdapter.addAdapter(adapter)
            this.adapter = adapter

            mBinding?.listView?.adapter = mConcatAdapter
        }

        mBinding?.refreshLayout?.setEnableFooterTranslationContent(true)
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        mBinding?.refreshLayout?.setFooterMaxDragRate(2f)
        mBinding?.refreshLayout?.setFooterHeight(70f)

        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {

            override fun onLoadMore() {
                // Load-more continues from the view model's premium and normal cursors without a
                // toast.
                mViewModel?.loadMoments(mViewModel?.lastPremiumId, mViewModel?.lastNormalId, false)
            }

            override fun onRefresh() {
                // The pull-down animation is stopped at once, and the reload runs with a toast.
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                refreshList(true)
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    override fun getName(): String = name

    override fun getCnTitle(): String = cnTitle

    /**
     * JvmName renames the generated getter so it does not clash with the overridden getName, which
     * returns this value.
     */
    @get:JvmName("pageName") val name: String
        get() {
            return if (this.type == MOMENT_LIST_RECOMMEND) {
                "moments_front_page"
            } else {
                "moments_follow_page"
            }
        }

    @get:JvmName("pageCnTitle") val cnTitle: String
        get() {
            return if (this.type == MOMENT_LIST_RECOMMEND) {
                "动态首页"
            } else {
                "动态关注页"
            }
        }


    /**
     * Registration here pairs with unregistering in onDestroy, and the view model is created
     * before initViews reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
        mViewModel = ViewModelProvider(this)[MomentFeedViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        val logger = MomentModule.getLogger()
        logger.e(TAG, "GSYVideoManager :: Pause $type")
        // Pauses video playback while the page is not in the foreground.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(false)

        // The visible-video check runs again 500 ms after resuming.
        MainThread.runOnMainThread(500, {
            val manager = layoutManager
            findOnUiItem(manager, mViewModel?.moments)
        })

        // Only the first resume loads data; later resumes keep the current list.
        if (!hasInit) {
            hasInit = true
            refreshList()
        }
    }

    /**
     * Resets the adapter, nulls both paging cursors and clears exposures before loading, so the
     * request starts from the first page.
     */
    fun refreshList(withToast: Boolean = false) {
        adapter?.reset()
        mViewModel?.lastPremiumId = null
        mViewModel?.lastNormalId = null
        exposeList.clear()
        mViewModel?.loadMoments(mViewModel?.lastPremiumId, mViewModel?.lastNormalId, withToast)
    }
}
