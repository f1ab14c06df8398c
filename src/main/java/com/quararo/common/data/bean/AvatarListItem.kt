package com.quararo.common.data.bean

import com.core.common.bean.BaseBean

/**
 * One anchor of the video list as the match page shows it: avatar, nickname and ids.
 */
class AvatarListItem : BaseBean() {
    var avatar: String? = null
    var nickname: String? = null
    var member_id: String? = null
    var member_uid: String? = null
}
