/*
 * Shows one member's moments as a paged, auto-loading list driven by MomentFeedViewModel LiveData,
 * with inline video playback for the cards on screen. initViews reads the arguments, wires the
 * observers that switch loading, empty and refreshing views, and builds the adapter whose callback
 * dispatches follow, comment, like, more and exposure actions by type code. refreshList resets the
 * adapter, the paging cursor and the exposure set before asking for the first page, while
 * load-more passes lastNormalId as the cursor. Event-bus handlers, registered in onAttach and
 * unregistered in onDestroy, patch follow state and comment counts in place. The visible video set
 * is recomputed when scrolling stops, when content arrives and after a later resume.
 */
package com.quararo.moment.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import com.quararo.moment.databinding.RefreshListBinding
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import moment.ColorRes
import app.moment.DrawableRes
import app.moment.MomentModule
import app.moment.StringRes
import app.moment.notification.MomentFeedViewModel
import router.Router
import com.core.common.bean.commom.EventFollowBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.moment.adapter.MomentListAdapter
import com.quararo.moment.data.EventRefreshComment
import com.quararo.moment.data.EventRefreshMoment
import com.quararo.moment.data.MomentListItem
import com.quararo.moment.dialog.BottomSelectDialog
import com.quararo.moment.dialog.MomentCommentDialog
import com.member.common.base.MemberVMFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import eventbus.EventSubscribe
import app.session.UserManager
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import taskqueue.MainThread

class MomentPersonalListFragment : MemberVMFragment<RefreshListBinding, MomentFeedViewModel>(true) {
    companion object {
        const val TAG: String = "MomentPersonalListFragment"
        const val GET_MOMENT_LIST_MSG: Int = 1
        /**
         * Both values go into the arguments Bundle that initViews reads back; a null memberId is
         * stored as is and later passed to loadUserMoments unchanged.
         */
        fun create(memberId: String?, noTitle: Boolean = true): MomentPersonalListFragment {
            val fragment = MomentPersonalListFragment()
            val arguments = Bundle()
            arguments.putString("memberId", memberId)
            arguments.putBoolean("noTitle", noTitle)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    private var memberId: String? = null
    private var adapter: MomentListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var noTitle: Boolean = true
    /**
     * Stays false until the first onResume, which performs the initial load; every later resume
     * resumes video and rescans visible items instead.
     */
    private var hasInit: Boolean = false
    private val title = "moments_personal_page"
    private val titleCn = "动态个人列表页"
    /**
     * Moment ids already reported as exposed, so each card is tracked at most once between
     * refreshes; refreshList clears it, so cards are reported again after a reload.
     */
    private var exposeList: ArrayList<Int> = ArrayList()

    /**
     * Walks the visible adapter positions and keeps the items with a moment_video. For example,
     * first=2, last=5 and a list of 4 items checks 2 and 3, then stops at 4. With no layout
     * manager both bounds are -1, the loop stops at once, and all videos are released.
     */
    private fun findOnUiItem(manager: LinearLayoutManager?, it: MutableList<MomentListItem>?) {
        val indexFirst = manager?.findFirstVisibleItemPosition() ?: -1
        val indexLast = manager?.findLastVisibleItemPosition() ?: -1

        //找出视频列表
        val videoList = ArrayList<MomentListItem>()
        for (index in indexFirst..indexLast) {
            // Positions outside the data, such as -1 or past the end, end the scan at the first
            // miss instead of being skipped.
            if (index in 0 until (it?.size ?: 0)) {

                val moment = it?.get(index)
                val video = moment?.moment_video
                if (moment != null && video != null) {
                    videoList.add(moment)
                }

                if (index == indexLast) {
                    break
                }
            } else {
                break
            }
        }

        MomentModule.logger.e(TAG, "checkVideo :: findOnUiItem size = ${videoList.size}")
        // An empty visible set goes to GSYVideoManager.releaseAllVideos() instead of the adapter, so the adapter's video list
        // is never set to an empty list.
        if (videoList.size > 0) {
            adapter?.setVideoList(videoList)
        } else {
            GSYVideoManager.releaseAllVideos()
        }
    }


    override fun initViews() {
        super.initViews()
        // Arguments are read here, so create must have been used. The ?: true fallback applies
        // only when the whole Bundle is null; a Bundle without the key yields false from
        // getBoolean.
        memberId = arguments?.getString("memberId")
        noTitle = arguments?.getBoolean("noTitle") ?: true
        mBinding?.titleBar?.visibility = if (noTitle) View.GONE else View.VISIBLE

        // 观察加载状态
        mViewModel?.loading()?.observe(this) { loading ->
            if (loading) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }
        // 观察空状态
        mViewModel?.empty?.observe(this){ isEmpty ->
            if (isEmpty == true) {
                mBinding?.emptyImage?.visibility = View.VISIBLE
                mBinding?.emptyImage?.setImageResource(DrawableRes.moment_empty)
                mBinding?.countText?.visibility = View.VISIBLE
                mBinding?.countText?.text = AppContextHolder.getContext().getString(StringRes.moment_empty)
            } else {
                mBinding?.emptyImage?.visibility = View.GONE
                mBinding?.countText?.visibility = View.GONE
            }

            mBinding?.hintText?.visibility = View.GONE
        }

        // While refreshing, the same empty-state views are reused to show the refreshing image,
        // hint and tip; when it ends, all three are hidden, including any empty message.
        mViewModel?.refreshing?.observe(this) {
            if (it == true) {
                mBinding?.emptyImage?.visibility = View.VISIBLE
                mBinding?.hintText?.visibility = View.VISIBLE
                mBinding?.countText?.visibility = View.VISIBLE
                mBinding?.emptyImage?.setImageResource(DrawableRes.refreshing_image)
                mBinding?.hintText?.text = this.resources.getString(StringRes.refreshing_hint)
                mBinding?.countText?.text = this.resources.getString(StringRes.refreshing_tip)
            } else {
                mBinding?.emptyImage?.visibility = View.GONE
                mBinding?.hintText?.visibility = View.GONE
                mBinding?.countText?.visibility = View.GONE
            }
        }

        // 观察加载完成状态
        mViewModel?.loadCompleted?.observe(this) {
            // 停止刷新和加载更多状态
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }

        // 观察是否还有更多数据
        mViewModel?.hasMore?.observe(this) { hasMore ->
            // 更新刷新布局的启用状态
            mBinding?.refreshLayout?.setEnableLoadMore(hasMore == true)
        }

        // 观察点赞位置
        mViewModel?.likedPosition?.observe(this) { position ->
            // 如果位置不为-1，更新对应位置的列表项
            if (position != -1) {
                // A position of -1 means "reload everything". Any other position is applied only
                // if it is below the current moments size, so a stale index after the list shrinks
                // does not notify a missing row.
                val itemCount = mViewModel?.moments?.size ?: 0
                if (position < itemCount) {
                    adapter?.notifyItemChanged(position)
                }
            } else {
                // 否则刷新整个列表
                refreshList()
            }
        }

        // 观察视频内容
        mViewModel?.hasContent?.observe(this) { hasContent ->
            if (hasContent) {
                // Rescans visible video items once new content reports true, using whatever
                // layoutManager holds at that time.
                findOnUiItem(layoutManager, mViewModel?.moments)
            }
        }

        mViewModel?.pageInit?.observe(this) { init ->
            if (init) {
                refreshList()
            }
        }

        // 设置RecyclerView布局管理器和其他配置
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding?.listView?.layoutManager = layoutManager
        // With no item animator, notifyItemChanged from like, follow or comment updates rebinds
        // the row in place without a change animation.
        mBinding?.listView?.itemAnimator=null
        // Keeps up to 10 recycled rows of view type 0 in the pool.
        mBinding?.listView?.recycledViewPool?.setMaxRecycledViews(0, 10)
        // 添加滚动监听器
        mBinding?.listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scanning only when scrolling settles avoids switching videos for every frame of
                // a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 查找当前可见的项目
                    findOnUiItem(layoutManager, mViewModel?.moments)
                }
            }
        })


        // 创建适配器并设置点击监听器
        mViewModel?.moments?.let { momentList ->
            context?.let { ctx ->
                adapter =
                    MomentListAdapter(ctx, momentList, title, titleCn, noTitle) { type, item, pos ->
                        when (type) {
                            // 关注
                            1 -> {
                                mViewModel?.followAuthor(item, pos)
                            }

                            // 评论
                            2 -> {
                                val bottomSheetDialog = MomentCommentDialog.newInstance(item.moment_id, title, titleCn){}
                                DefaultNavigator.showDialog(bottomSheetDialog)
                            }
                            // 点赞
                            4 -> {
                                mViewModel?.toggleLike(item, pos)
                            }
                            // 更多
                            3 -> {
                                // 构建底部选择对话框选项
                                val items = ArrayList<String>()
                                // Decides the single menu entry: delete for the viewer's own
                                // moment, report for anyone else's.
                                val isMine = item.member_info?.id == UserManager.instance.user.id
                                if (isMine) {
                                    items.add(AppContextHolder.getContext().getString(StringRes.delete_moment))
                                } else {
                                    items.add(AppContextHolder.getContext().getString(StringRes.report))
                                }

                                // The menu always has exactly one entry, so the selected index is
                                // not read; the branch uses isMine captured when the menu was
                                // built.
                                DefaultNavigator.showDialog(BottomSelectDialog.newInstance(list = items, onPrepared = { index->
                                    MomentModule.logger.e(TAG, "BottomSelectDialog :: $isMine")
                                    if(isMine){
                                        DefaultNavigator.showDialog(
                                            ConfirmQuitDialog.newInstance(content = AppContextHolder.getContext().getString(StringRes.delete_moment_confirm)) {
                                                // A true result is the confirmation; a cancelled
                                                // dialog deletes nothing.
                                                if (it) {
                                                    mViewModel?.deleteMoment(item)
                                                }
                                            }
                                        )
                                    }else{
                                        // The report center gets the author's ids and nickname. A
                                        // null moment_id becomes the text "null" through toString.
                                        Router.build("/feedback/report_center")
                                            .addParam("member_id", item.member_info?.id)
                                            .addParam("report_source", "1")
                                            .addParam("nick_name", item.member_info?.nickname)
                                            .addParam("report_source_id", item.moment_id.toString())
                                            .navigate()
                                    }
                                }))
                            }

                            // 曝光
                            11 -> {
                                // Items without a moment_id are never tracked; an id already in
                                // exposeList is skipped.
                                item.moment_id?.let { momentId ->
                                    if (!exposeList.contains(momentId)) {
                                        exposeList.add(momentId)
                                        EventTracker.trackElementExpose(title,titleCn, "moment_card", "动态卡片", item.member_info?.id, item.member_info?.member_id, IdHelper.generateId(item.member_info?.id, UserManager.instance.user.id)) {
                                            it.put("moment_id", item.moment_id.toString())
                                        }
                                    }
                                }
                            }
                        }
                    }
                mBinding?.listView?.adapter = adapter
            }
        }


        // 设置下拉刷新和上拉加载更多的配置
        mBinding?.refreshLayout?.setRefreshEnable(false)
        mBinding?.refreshLayout?.setEnableFooterTranslationContent(true)
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        mBinding?.refreshLayout?.setFooterMaxDragRate(2f)
        mBinding?.refreshLayout?.setFooterHeight(70f)

        // 设置刷新监听器
        mBinding?.refreshLayout?.setOnRefreshListener(object :
            UiKitRefreshLayout.RefreshListener {
            /**
             * 加载更多数据
             */
            override fun onLoadMore() {
                // Passes the view model's lastNormalId as the paging cursor; after refreshList it
                // is null, so this requests the first page again.
                mViewModel?.loadUserMoments(memberId, mViewModel?.lastNormalId)
            }

            /**
             * 刷新数据
             */
            override fun onRefresh() {
                // Clears any running indicator before the reload starts.
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                refreshList()
            }

        })
    }


    /**
     * 刷新列表数据
     */
    private fun refreshList() {
        // 刷新前清空现有数据，以便重新加载
        adapter?.clearData()
        // Order matters: the cursor is cleared before the load so the request starts from the
        // first page, and exposures are cleared so reloaded cards are reported again.
        mViewModel?.lastNormalId = null
        exposeList.clear()
        mViewModel?.loadUserMoments(memberId)
    }

    /**
     * 关注事件回调
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventFollow(event: EventFollowBean) {
        // Every card by the followed or unfollowed author is updated, because one member can
        // appear in many rows.
        mViewModel?.moments?.forEachIndexed { index, item ->
            if (item.member_info?.id == event.id) {
                item.is_follow = event.isFollow
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * 更新评论事件回调
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventRefreshComment(event: EventRefreshComment) {
        // Only the first item with the matching moment_id is updated.
        mViewModel?.moments?.forEachIndexed { index, item ->
            if (event.momentId == item.moment_id) {
                item.comment_count = event.commentCount
                adapter?.notifyItemChanged(index)
                // This is a non-local return out of eventRefreshComment, because forEachIndexed is
                // inline, so the scan stops at the first match.
                return
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 注册事件总线监听器，以便接收其他组件的事件通知
        EventBusHelper.register(this)

        // The view model is scoped to this fragment and is obtained before initViews reads
        // mViewModel.
        mViewModel = ViewModelProvider(this).get(MomentFeedViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Calls GSYVideoManager.onPause() when the page is paused.
        GSYVideoManager.onPause()
    }

    /**
     * 当页面可见时，启动视频管理器，以便在用户与页面交互时自动播放视频
     */
    override fun onResume() {
        super.onResume()
        // 设置状态栏颜色为浅色
        setLightStatus(true)

        // The first resume does the initial load. Later resumes restart paused playback and rescan
        // visible items after a 500 ms delay on the main thread.
        if (!hasInit) {
            hasInit = true
            refreshList()
        } else {
            GSYVideoManager.onResume(false)
            MainThread.runOnMainThread(500) {
                findOnUiItem(layoutManager, mViewModel?.moments)
            }
        }
    }


    /**
     * 当页面开始时，通知适配器数据集发生变化，以便更新UI
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        // 通知适配器数据集发生变化，以触发列表项的更新
        adapter?.notifyDataSetChanged()
        // The title bar is styled on every start, even when noTitle has hidden it.
        initTitleBar()
    }



    /**
     * 刷新动态
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshMoment(event: EventRefreshMoment) {
        // Any EventRefreshMoment reloads from the first page, whatever the event holds.
        refreshList()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    /**
     * setMiddleTitle and setBottomDivideWithVisibility are chained through safe calls, so the back
     * button is wired only if each step returns a non-null title bar with a leftImg.
     */
    private fun initTitleBar() {
        // 设置标题栏中间的标题
        mBinding?.titleBar?.setMiddleTitle(AppContextHolder.getContext().resources.getString(StringRes.moment_personal_title))
            // 隐藏底部的分隔线
            ?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.let {
                // 设置返回按钮的点击事件
                FragmentBackHelper.setupBackButton(it, this@MomentPersonalListFragment)
            }

        // 设置标题文本的样式
        context?.let {
            // 设置标题文本的颜色和字体
            val textColor = ContextCompat.getColor(it, ColorRes.title_text)
            // 应用颜色
            mBinding?.titleBar?.middleTxt?.setTextColor(textColor)
            // Color and bold typeface are applied only while a context is attached.
            mBinding?.titleBar?.middleTxt?.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }
}
