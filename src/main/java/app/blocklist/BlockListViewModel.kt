package app.blocklist

import android.text.TextUtils
import base.BaseViewModel
import com.core.common.bean.member.BlockMember
import com.core.common.utils.ToastUtils
import lifecycle.eventbus.VersionedLiveData
import profile.BlackListRepository
import taskqueue.runOnMainThread

class BlockListViewModel : BaseViewModel() {

    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh, and otherwise only
     * moves forward after a successful load.
     */
    private var page = 1
    val members = ArrayList<BlockMember>()
    val successEvent = VersionedLiveData<Boolean>()
    val removedPosition = VersionedLiveData<Int>()
    val emptyEvent = VersionedLiveData<Boolean>()

    override fun refresh() {
        super.refresh()
        page = 1
        loadMembers()
    }

    fun loadMembers() {
        // The repository answers on the network thread; the list and its LiveData change on the main thread.
        BlackListRepository.getBlackList(page) { success, data -> runOnMainThread {
            if (success && data?.member_list.isNullOrEmpty()) {
                if (page == 1) {
                    emptyEvent.value = true
                }
                return@runOnMainThread
            }

            // A failure keeps the same page so the next call retries it, and it marks the list
            // empty only on the first page.
            if (!success) {
                if (page == 1) {
                    emptyEvent.value = true
                }
                return@runOnMainThread
            }

            // 第一页清空旧数据
            if (page == 1) {
                members.clear()
            }

            // Entries without a member are dropped, so a page can add fewer rows than the server
            // returned.
            val mList = data?.member_list
                ?.mapNotNull { it.member }

            if (!mList.isNullOrEmpty()) {
                members.addAll(mList)
                emptyEvent.value = false
            }
            // The page advances even if every entry was dropped, so the next call asks for the
            // following page.
            page++
            successEvent.value = true
        } }
    }

    fun removeMember(position: Int, member: BlockMember) {
        BlackListRepository.setBlocked(member.id, false) { success, msg -> runOnMainThread {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showTextToastDefault(msg)
            }
            // The member is looked up again: the list may have shifted since its row was bound.
            val index = members.indexOf(member)
            if (success && index >= 0) {
                members.removeAt(index)
                removedPosition.value = index

                if (members.size == 0)
                    emptyEvent.value = true
            }
        } }

    }

}
