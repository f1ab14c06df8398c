/*
 * Holds one chat room member's state. Flags default to false and times to 0, so an unset member
 * reads as offline, unmuted and not blacklisted.
 */
package com.core.im.common.bean

import com.core.common.bean.BaseBean

class ImChatRoomMember : BaseBean() {
    var roomId: String? = null
    var account: String? = null
    var nick: String? = null
    var type: String? = null
    var avatar: String? = null
    var isOnline: Boolean = false
    var isMuted: Boolean = false
    var isTempMuted: Boolean = false
    var isvarid: Boolean = false
    var tempMuteDuration: Long = 0
    var enterTime: Long = 0
    var updateTime: Long = 0
    var memberLevel: Int = 0
    var inBlackList: Boolean = false
    var extension: Map<String, Any?>? = null
}
