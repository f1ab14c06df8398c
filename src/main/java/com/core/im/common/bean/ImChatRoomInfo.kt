/*
 * Holds chat room details. mute, queueLevel and varidFlag are nullable Ints that stay null when
 * unset, while onlineUserCount defaults to 0.
 */
package com.core.im.common.bean

import com.core.common.bean.BaseBean

class ImChatRoomInfo : BaseBean() {
    var roomId: String? = null
    var name: String? = null
    var creator: String? = null
    var announcement: String? = null
    var broadcastUrl: String? = null
    var mute: Int? = null
    var onlineUserCount: Int = 0
    var queueLevel: Int? = null
    var extension: Map<String, Any?>? = null
    var varidFlag: Int? = null
}
