package com.quararo.common.data.bean

import com.core.common.bean.BaseBean

/**
 * A page of the anchor video list (love_room/video_list_new) read for its avatars.
 */
class AvatarListBean : BaseBean() {
    var member_list: ArrayList<AvatarListItem>? = null
    var is_over: Boolean? = null
}
