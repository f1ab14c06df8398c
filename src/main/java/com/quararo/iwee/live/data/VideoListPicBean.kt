/*
 * Describes one picture; every property must be passed, though each may be null.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

data class VideoListPicBean(
    val id: Int?,
    val path:String?,
    val status: Int?,
    val face_status: Int?,
    val preview: String?
): BaseBean()
