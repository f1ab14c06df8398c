package com.garsavo.database

import com.garsavo.database.bean.ConversationBean

/**
 * Data access for the conversation table, under the names the message screens and the sync call.
 * A "type" is the conversation_type; a window keeps the conversations whose last message is newer
 * than now - window (both in milliseconds).
 */
interface ConversationDao {
    fun insertAll(list: List<ConversationBean>)
    fun findById(id: String?): ConversationBean?
    fun findConversation(id: String?): ConversationBean? = findById(id)
    fun queryByUserId(id: String?): ConversationBean? = findById(id)
    fun queryByTargetIds(targetIds: List<String?>): List<ConversationBean>
    fun queryAll(): List<ConversationBean>
    fun queryAllInWindow(now: Long, window: Long): List<ConversationBean>
    fun queryByType(type: Int, limit: Int): List<ConversationBean>
    fun queryByTypeInWindow(now: Long, window: Long, type: Int, limit: Int): List<ConversationBean>
    fun queryRecent(now: Long, window: Long, type: Int, limit: Int) = queryByTypeInWindow(now, window, type, limit)
    fun queryPage(now: Long, window: Long, type: Int, limit: Int) = queryByTypeInWindow(now, window, type, limit)

    /** The last conversation page fetched from the server (lastPage table), 0 before any. */
    fun getPage(): Int
    fun getPageCount(): Int = getPage()

    fun update(id: String?, unreadCount: Int) = updateUnreadCount(id, unreadCount)
    fun updateUnreadCount(id: String?, unreadCount: Int)
    fun updateTargetInfo(id: String?, nickname: String?, avatar: String?, avatarMark: String?)
    fun updateMemberInfo(id: String?, nickname: String?, avatar: String?, avatarMark: String?) =
        updateTargetInfo(id, nickname, avatar, avatarMark)
    fun updateIntimacy(id: String?, intimacy: Long, level: Int)
    fun updateShowQuickMsg(id: String?, show: Boolean)
    fun deleteByConversationId(id: String?)
}

/** Watched-video play positions, one row per video id. */
interface VideoDao {
    fun insert(bean: com.garsavo.database.bean.VideoBean)
    fun updatePlayTime(id: String?, playTime: Long)

    /** The stored play position of the video, 0 when it was never played. */
    fun getPlayTime(id: String?): Long
}
