package app.im.handler

import com.garsavo.bean.net.MemberExtendBean.MemberStatusBean
import com.garsavo.bean.net.RewardBean
import java.util.HashMap

/**
 * These are plain HashMaps with no locking, so callers must keep access on one thread.
 */
object ConversationStatusCache {

    private val memberStatusCache = HashMap<String, MemberStatusBean>()
    private val unreadCountCache = HashMap<String, Int>()
    private val rewardCache = HashMap<String, RewardBean>()
    private val booleanCache = HashMap<String, Boolean>()

    /**
     * 将成员状态列表转换为缓存中的键值对。
     *
     * @param data 成员状态列表，包含多个 MemberStatusBean 对象。
     */
    fun putMemberStatuses(data: List<MemberStatusBean>) {
        // Entries with a null id are stored under "". With duplicate ids, the last one in the list
        // wins and replaces any older cached value.
        data.associateBy { it.id ?: "" }.also {
            memberStatusCache.putAll(it)
        }
    }

    /**
     * 将奖励奖励列表转换为缓存中的映射关系。
     * @param data 奖励 RewardBean 列表，每个 RewardBean 对象包含会话 ID 和其他奖励相关信息。
     */
    fun putRewards(data: List<RewardBean>) {
        // A null con_id is stored under "". With duplicates, the last entry wins.
        data.associateBy { it.con_id ?: "" }.also {
            rewardCache.putAll(it)
        }
    }

    /**
     * 根据成员ID获取成员状态。
     *
     * @param id 成员ID，用于唯一标识一个成员。
     * @return 返回该成员的状态对象，如果未找到则返回 null。
     */
    fun getMemberStatus(id: String?): MemberStatusBean? = memberStatusCache[id]

    /**
     * 根据会话ID获取奖励信息。
     *
     * @param conversationId 会话ID，用于唯一标识一个奖励会话。
     * @return 返回该会话的奖励对象，如果未找到则返回 null。
     */
    fun getReward(conversationId: String): RewardBean? = rewardCache[conversationId]

    /**
     * 清除所有缓存数据，包括成员状态缓存、未读计数缓存、奖励缓存和布尔缓存。
     */
    fun clearCaches() {
        memberStatusCache.clear()
        unreadCountCache.clear()
        rewardCache.clear()
        booleanCache.clear()
    }
}
