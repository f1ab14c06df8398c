/*
 * Pages call records from ConversationRepository into a CallRecordView with a cursor, and starts a
 * video call when a record is clicked. refresh resets the cursor and the hasMore flag. loadMore
 * then keeps requesting from lastId, the id of the last record of the previous page, until the
 * server reports is_over. Clicking a record asks LiveRepository.requestAnchorLimit for the target.
 * The callback then builds a Member from the record on the main thread and uses it to jump to the
 * call, store the member or track the result.
 */
package app.chat

import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.garsavo.bean.net.CallRecordBean
import app.message.repository.ConversationRepository
import chat.view.CallRecordView
import live.LiveRepository
import live.room.LiveRoomState
import invite.MemberBuilder
import taskqueue.MainThread

class CallRecordPresenter(private val mView:CallRecordView) {
    companion object

    /**
     * Cursor passed as the third argument of fetchCallRecords, where 0 asks for the first page. It
     * keeps its old value if a page is empty or its last record or that record's id is null.
     */
    private var lastId = 0
    private var hasMore = true

    fun refresh(limit: Int) {
        lastId = 0
        hasMore = true
        ConversationRepository.fetchCallRecords(limit, 0, {
            it.call_records?.let {
                if(it.isNotEmpty()){
                    it[it.size-1]?.let {
                        lastId = it.id ?: lastId
                    }
                }
                mView.refreshData(it)
            }
            // is_over is checked even when call_records is null, so the view always gets either a
            // no-data or a finish signal on success.
            if (it.is_over) {
                mView.loadMoreNoData(true)
                hasMore = false
            }else{
                mView.loadDataFinish(true)
            }
        },{
            mView.loadDataFinish(false)
        })
    }

    fun loadMore(limit:Int){
        // After is_over has been seen, no request is sent until refresh sets hasMore back to true.
        if(!hasMore){
            mView.loadMoreFinish(true)
            return
        }
        ConversationRepository.fetchCallRecords(limit, lastId, {
            it.call_records?.let {
                if(it.isNotEmpty()){
                    it[it.size-1]?.let {
                        lastId = it.id ?: lastId
                    }
                }
                mView.loadMoreData(it)
            }
            if (it.is_over) {
                hasMore = false
                mView.loadMoreNoData(true)
            }else{
                mView.loadMoreFinish(true)
            }
        },{
            mView.loadMoreFinish(false)
        })
    }

    fun onCallRecordClick(callRecord : CallRecordBean.CallRecord) {
        // A record without target_uid is ignored, and no loading indicator is shown.
        val targetUid = callRecord.target_uid?:return
        mView.loading(true)
        // All view work in this callback is posted through runOnMainThread, so the UI calls run on
        // the main thread whichever thread delivers the result.
        val callback = { isSuccess: Boolean, room: VideoRoom?, resultCode: String? ->
            MainThread.runOnMainThread {
                mView.loading(false)
                val newMember = Member().apply {
                    id = targetUid
                    member_id = callRecord.target_id
                    avatar = callRecord.avatar
                    nickname = callRecord.nickname
                    jumpType = LiveRoomState.getMonitorSourceName(10)
                }
                if (isSuccess){
                    mView.jumpVideoCall(MemberBuilder.build(newMember), room)
                }
                if (resultCode == "10004"){
                    LiveRoomState.setCurrentMember(newMember)
                }
                // Tracking runs whether or not the request succeeded, with whatever resultCode
                // came back, which may be null.
                mView.trackVideoCall(callRecord,resultCode)
            }
        }
        LiveRepository.requestAnchorLimit(System.currentTimeMillis().toString(), 1, 0, 10, targetUid, targetId = callRecord.target_id, callback = callback)
    }
}
