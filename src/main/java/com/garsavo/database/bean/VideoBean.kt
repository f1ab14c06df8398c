/*
 * Record of one video's id, URL, play time and completion; only id can be reassigned.
 */
package com.garsavo.database.bean

import com.core.common.bean.BaseBean

data class VideoBean(
    var id: String = "",
    val videoUrl: String?,
    val videoPlayTime: Long = 0,
    val isPlayComplete: Boolean = false
) : BaseBean() {

    companion object {
        /**
         * Named-argument factory whose defaults mirror the constructor: play time 0, not complete.
         */
        fun create(id: String, videoUrl: String?, videoPlayTime: Long = 0, isPlayComplete: Boolean = false): VideoBean {
            return VideoBean(
                id = id,
                videoUrl = videoUrl,
                videoPlayTime = videoPlayTime,
                isPlayComplete = isPlayComplete
            )
        }
    }
}
