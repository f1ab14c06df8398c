/*
 * Holds one swipe media entry: a picture or a video, a type code (1 video, 2 picture), an avatar
 * string and two flags.
 */
package com.quararo.swipe.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Picture
import com.core.common.bean.member.Video

class VideoPic : BaseBean() {
    var picture: Picture? = null
    var video: Video? = null
    var type: Int? = null
    var avatar: String? = null
    var isChecked = false
    var isLoad = false
}
