/*
 * Mutable video settings bean whose numeric fields start at zero and whose video_type starts
 * empty.
 */
package com.core.common.bean.member

import androidx.annotation.Keep
import com.core.common.bean.BaseBean

@Keep
class VideoOption : BaseBean() {
    var frame_rate = 0
    var bitrate = 0
    var width = 0
    var video_type: String = ""
}
