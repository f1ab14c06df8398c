/*
 * Classifies conversations by comparing a target user id with the reserved ids from
 * ReservedUserId, and picks conversations out of a RecyclerView list. Each is* check is a plain
 * equality test against one reserved encrypted id. The list helpers combine those checks with
 * LinearLayoutManager positions: one finds the next unread row below the first visible one, and
 * two drop reserved conversations and return at most 15 items.
 */
package conversation.filter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.messaging.ReservedUserId
import com.quabevex.conversation.viewmodel.ConversationUIBean

/**
 * 会话过滤 / 判断相关工具
 */
object ConversationFilter {
    private val tag = javaClass.simpleName

    /**
     * 判断是否是 系统消息
     */
    fun isSystem(userId: String?) = userId == ReservedUserId.USER_ID_SYSTEM.encryptUserId

    /**
     * 判断是否是 团队
     */
    fun isTeam(userId: String?) = userId == ReservedUserId.USER_ID_TEAM.encryptUserId

    /**
     * 判断是否是 互动
     */
    fun isInteraction(userId: String?) = userId == ReservedUserId.USER_ID_INTERACTION.encryptUserId

    /**
     * 判断是否是 客服
     */
    fun isCustomerService(userId: String?) = userId == ReservedUserId.USER_ID_CUSTOMER_SERVICE.encryptUserId

    /**
     * 判断是否是 打招呼
     */
    fun isSayHello(userId: String?) = userId == ReservedUserId.USER_ID_SAY_HELLO.encryptUserId

    /**
     * 遍历列表查找next
     */
    fun findNextUnreadIndex(layoutManager: LinearLayoutManager, mData: List<ConversationUIBean>?): Int {
        // Null or empty data leaves nothing to jump to, so NO_POSITION (-1) is returned.
        if (mData.isNullOrEmpty()) return RecyclerView.NO_POSITION

        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        // If nothing is visible, findFirstVisibleItemPosition gives NO_POSITION (-1) and the
        // search starts at row 0.
        val start = firstPosition + 1

        // 优先检查下一个
        if (start < mData.size && mData[start].unreadCount > 0) return start

        // 遍历检查后面的未读
        for (i in start until mData.size) {
            if (mData[i].unreadCount > 0) {
                return i
            }
        }
        // The scan does not wrap around, so with first visible row 3 and an unread row only at 1
        // this line is reached.
        return RecyclerView.NO_POSITION
    }

    /**
     * 筛选当前可见item
     */
    fun getVisibleConversations(manager: LinearLayoutManager?, list: List<ConversationUIBean>?): List<ConversationUIBean> {
        // A null manager makes both ends -1, and the range check below rejects -1, so the result
        // is empty.
        var start = manager?.findFirstVisibleItemPosition() ?: -1
        val end = manager?.findLastVisibleItemPosition() ?: -1

        var newList = mutableListOf<ConversationUIBean>()
        // The loop also stops at the first position outside the list, so a visible range larger
        // than the list ends early.
        while (start <= end && start in 0 until (list?.size ?: 0)) {
            val conversation = list?.get(start)
            if (!(isSystem(conversation?.rawBean?.target_uid)
                    || isCustomerService(conversation?.rawBean?.target_uid)
                    || isTeam(conversation?.rawBean?.target_uid)
                    || isSayHello(conversation?.rawBean?.target_uid)
                    || isInteraction(conversation?.rawBean?.target_uid))
            ) {
                conversation?.let { newList.add(it) }
                // Truncation keeps the first 15 qualifying rows in list order.
                if (newList.size > 15) newList = newList.subList(0, 15)
            }
            start++
        }
        return newList
    }


    /**
     * 过滤特殊会话
     */
    fun filterSpecialConversations(allList: List<ConversationUIBean>?): List<ConversationUIBean> {
        // Interaction conversations are kept here, unlike in getVisibleConversations; only the
        // other four reserved ids are removed.
        val listData = allList?.filter { conv ->
            !(isSystem(conv.rawBean?.target_uid)
                    || isCustomerService(conv.rawBean?.target_uid)
                    || isTeam(conv.rawBean?.target_uid)
                    || isSayHello(conv.rawBean?.target_uid))
        }?.toList()

        // Keeps the first 15 survivors, and a null input ends as an empty list.
        val finalList = listData?.let {
            if (it.size > 15) it.subList(0, 15) else it
        }?.toList() ?: mutableListOf() // 防止 null 对象

        return finalList
    }

    // 是否存在 rank 不为 0 的会话
    fun hasRankedConversation(mData: List<ConversationUIBean>): Boolean {
        return mData.any { it.rank != 0 }
    }

}
