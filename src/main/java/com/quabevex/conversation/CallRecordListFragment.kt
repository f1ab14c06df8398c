/*
 * Shows a paged list of call records of one type, with pull-to-refresh and automatic load-more.
 * onCreate reads the type from the arguments and builds a presenter with this fragment as its
 * view, and the first page is requested once from onResume. Results come back through the
 * CallRecordView overrides, which fill the adapter and settle the refresh layout and empty view. A
 * row tap either opens a member page or starts a permission-gated video call. The fragment is
 * registered on the event bus from onCreate to onDestroy, and a free-card change refetches the
 * first page.
 */
package com.quabevex.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import msg.msg_api.databinding.LoadingListBinding2
import app.chat.CallRecordPresenter
import app.event.EventBusHelper
import app.live.LiveAppUtils
import app.live.LiveStateHolder
import app.member.MemberCommonModule
import app.permission.PermissionHelper
import app.permission.PermissionLists
import router.Router
import com.core.common.bean.live.VideoRoom
import com.core.common.event.EventFreeCardChanged
import com.core.uikit.containers.BaseFragment
import com.core.uikit.view.UiKitRefreshLayout
import com.quabevex.conversation.adapter.CallRecordAdapter
import com.garsavo.bean.InviteMember
import com.garsavo.bean.net.CallRecordBean
import com.garsavo.event.EventDestroyPreview
import log.queue.LogManager
import chat.view.CallRecordView
import eventbus.EventSubscribe
import live.room.LiveRoomState
import org.greenrobot.eventbus.ThreadMode

class CallRecordListFragment : BaseFragment(true), UiKitRefreshLayout.RefreshListener, CallRecordView {

    private var binding: LoadingListBinding2? = null
    private var mAdapter: CallRecordAdapter? = null
    private var mPresenter: CallRecordPresenter? = null
    private var inflate: View? = null
    /**
     * Guards the first load in onResume; onDestroyView clears it so a recreated view loads again.
     */
    private var isLoaded = false
    /**
     * This default is always overwritten in onCreate, whose fallback is RECORD_ALL_READ (3), not
     * this RECORD_UN_READ (1).
     */
    var recordType = RECORD_UN_READ

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        // With no arguments or no stored key, the type becomes RECORD_ALL_READ.
        recordType = arguments?.getInt(RECORD_TYPE, RECORD_ALL_READ) ?: RECORD_ALL_READ
        mPresenter = CallRecordPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so initViews runs only once per fragment and later
        // onCreateView calls return the same root.
        if (binding == null) {
            binding =
                LoadingListBinding2.inflate(inflater, container, false)
            initViews()
        }
        return binding?.root
    }

    private fun initViews() {
        // The adapter is left null when there is no context, and every later adapter access is
        // null-safe.
        mAdapter = context?.let {
            CallRecordAdapter(it, recordType) { state, bean ->
                // 0 starts a video call, 2 opens the member's detail page
                when (state) {
                    0 -> {
                        videoCallWithPermissionReq(bean)
                    }
                    2 -> {
                        MemberCommonModule.jumpToMemberDetail(bean.target_uid, false, "call_record")
                    }
                }
            }
        }
        binding?.listView?.layoutManager = context?.let { LinearLayoutManager(it) }
        binding?.listView?.adapter = mAdapter
        binding?.refreshLayout?.setEnableFooterTranslationContent(true)
        binding?.refreshLayout?.setEnableAutoLoadMore(true)
        binding?.refreshLayout?.setFooterMaxDragRate(2f)
        binding?.refreshLayout?.setFooterHeight(70f)
        binding?.refreshLayout?.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshData(callRecords: List<CallRecordBean.CallRecord>) {
        // A refresh replaces the whole list, whereas loadMoreData appends.
        mAdapter?.records?.clear()
        mAdapter?.records?.addAll(callRecords)
        mAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadMoreData(callRecords: List<CallRecordBean.CallRecord>) {
        mAdapter?.records?.addAll(callRecords)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Load-more is switched back on here because loadMoreNoData turns it off after the last page.
     */
    override fun loadDataFinish(success: Boolean) {
        loading(false)
        binding?.refreshLayout?.finishRefresh(success)
        binding?.refreshLayout?.setLoadMoreEnable(true)
        changeEmptyLayout()
    }

    override fun loadMoreFinish(success: Boolean) {
        binding?.refreshLayout?.finishLoadMore(success)
        changeEmptyLayout()
    }

    /**
     * Ends both the refresh and load-more states and disables load-more until the next successful
     * loadDataFinish.
     */
    override fun loadMoreNoData(noMore: Boolean) {
        loading(false)
        binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.finishRefresh(true)
        binding?.refreshLayout?.setLoadMoreEnable(false)
        changeEmptyLayout()
    }

    private fun changeEmptyLayout() {
        // The inflated view is cached, so the stub is inflated only on the first call.
        if (inflate == null) inflate = binding?.loadingStub?.inflate()
        // The empty view shows only when the adapter exists and holds no records; a null adapter
        // hides it.
        val isVisible = mAdapter?.records?.isEmpty() == true
        val view = inflate
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun loading(show: Boolean) {
        LogManager.logger.e(TAG, "showLoading :: $show")
        if (show) binding?.loadingView?.show() else binding?.loadingView?.hide()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips loading here and loads on a later resume when it is visible.
        if (isLoaded || isHidden) return
        lazyInit()
        LogManager.logger.d(TAG, "lazyInit:!!!!!!!")
        isLoaded = true
    }

    private fun lazyInit() {
        loading(true)
        mPresenter?.refresh(recordType)
    }

    private fun videoCallWithPermissionReq(record: CallRecordBean.CallRecord) {
        PermissionHelper.showPermissionDialog(
            activity,
            PermissionLists.allPermissions(),
            10,
        ) { granted, _ ->
            if (granted) {
                // Navigation happens only after the permissions are granted, and the presenter is
                // told of the click afterwards.
                Router.navigate("/pay/sensors_scene/invite_video") {
                    param("targetId", record.target_uid)
                    // Any type other than RECORD_ALL_READ, including RECORD_MATCHES, is labelled
                    // as missed calls.
                    param("title", if (recordType == RECORD_ALL_READ) "all_calls" else "missed_calls")
                    param("titleCn", if (recordType == RECORD_ALL_READ) "所有通话" else "未接来电")
                }
                mPresenter?.onCallRecordClick(record)
            }
        }
    }

    override fun trackVideoCall(recordBean: CallRecordBean.CallRecord, showVideoTimeTips: String?) {
        // Types outside the three constants fall back to the matched-records labels.
        val pageName = when (recordType) {
            RECORD_UN_READ -> "missed_calls_page"
            RECORD_ALL_READ -> "all_calls_page"
            RECORD_MATCHES -> "matched_records_page"
            else -> "matched_records_page"
        }
        val pageTitle = when (recordType) {
            RECORD_UN_READ -> "未接来电页"
            RECORD_ALL_READ -> "所有来电页"
            RECORD_MATCHES -> "匹配记录页"
            else -> "匹配记录页"
        }
        // A null showVideoTimeTips is sent as the text "null", because toString is called on the
        // nullable value.
        EventTracker.trackAppClick(
            pageName, pageTitle, "video_call",
            "发起视频", targetUserId = recordBean.target_uid, targetMemberId = recordBean.target_id,
            extraInfo = { it["diff_time"] = showVideoTimeTips.toString() }
        )
    }

    override fun jumpVideoCall(member: InviteMember?, videoRoom: VideoRoom?) {
        jumpToLiveWaiting(member, videoRoom)
    }

    private fun jumpToLiveWaiting(member: InviteMember?, videoRoom: VideoRoom?) {
        // A call is launched only when the current screen is outside the live fragment; otherwise
        // an error event is tracked with the room and member ids.
        if (LiveRoomState.isOutsideLiveFragment()) {
            // A room flagged join_directly == 1 skips the waiting page and starts the live service
            // at once; a null room goes to the waiting page.
            if (videoRoom != null && videoRoom.join_directly == 1) {
                LiveAppUtils.updateVideoState(0, 10, 0)
                Router.start("/live/live_service/start",
                    "videoroom" to videoRoom, "showWaiting" to true)
            } else {
                // An active live mode has its preview destroyed before the waiting page opens.
                if (LiveStateHolder.isAnyModeActive()) {
                    EventBusHelper.post(EventDestroyPreview())
                }
                Router.build("/live/waiting")
                    .param("source", 0)
                    .param("member", member)
                    .param("comefrom", 10)
                    .param("userType", 0)
                    .param("roomInfo", videoRoom)
                    .go()
            }
        } else {
            LiveRoomState.trackVideoCallError(
                "video_call_error",
                videoRoom?.live_id, member?.member_id, 10
            )
        }
    }

    /**
     * Load-more asks the presenter for the next page of the same record type.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        mPresenter?.loadMore(recordType)
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter?.refresh(recordType)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventFreeCardChanged) {
        LogManager.logger.e(TAG,"recordType = $recordType")
        mPresenter?.refresh(recordType)
    }

    companion object {
        const val TAG = "CallRecordListFragment"
        const val RECORD_UN_READ = 1
        const val RECORD_ALL_READ = 3
        const val RECORD_MATCHES = 4
        private const val RECORD_TYPE = "record_type"
        /**
         * The type is stored in the arguments, so onCreate can read it back after the fragment is
         * recreated.
         */
        fun newInstance(type: Int): CallRecordListFragment {
            val fragment = CallRecordListFragment()
            val bundle = Bundle()
            bundle.putInt(RECORD_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
