/*
 * Callbacks a call-record screen implements: loading flags, a full list, appended pages, a
 * no-more-data flag, and jumping to or tracking a video call.
 */
package chat.view

import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.InviteMember
import com.garsavo.bean.net.CallRecordBean

interface CallRecordView {

    fun loading(isShow: Boolean)

    fun loadDataFinish(isSuccess: Boolean)

    fun refreshData(dataList: List<CallRecordBean.CallRecord>)

    fun loadMoreFinish(isSuccess: Boolean)

    fun loadMoreNoData(noMore: Boolean)

    fun loadMoreData(dataList: List<CallRecordBean.CallRecord>)

    fun jumpVideoCall(inviteMember: InviteMember?, roomInfo: VideoRoom?)

    fun trackVideoCall(recordData: CallRecordBean.CallRecord, resultCode: String?)
}
