/*
 * Carries visitor summary data and picks the avatars to show.
 */
package com.garsavo.bean.net

import com.core.common.bean.BaseBean

data class VisitorsBean(
    val content: String? = null,
    val default_avatar: String? = null,
    val visitor_unread_count: Int = 0,
    val visitor_avatar_list: MutableList<String>? = null
) : BaseBean() {
    // 没有访客头像列表时退回默认头像，都没有则返回空列表
    fun getAvatarList(): List<String> {
        // Only a null list falls back, so an empty list is returned as is; a null list with
        // default "a" gives ["a"].
        return visitor_avatar_list ?: let {
            default_avatar?.let {
                listOf(default_avatar)
            } ?: emptyList()
        }
    }
}
