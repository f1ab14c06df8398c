package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/members/v1/video/delete`: the profile video to delete. */
data class VideoDeleteRequest(
    var video_id: Int? = null,
) : BaseBean()
