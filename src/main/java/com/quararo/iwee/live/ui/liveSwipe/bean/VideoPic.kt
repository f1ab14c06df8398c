/*
 * Mutable holder for one media entry: an optional picture or video and an avatar string, with a
 * type code and checked and loaded flags.
 */
package com.quararo.iwee.live.ui.liveSwipe.bean

import com.core.common.bean.member.Picture
import com.core.common.bean.member.Video

import com.core.common.bean.BaseBean

class VideoPic : BaseBean() {
    var isChecked: Boolean = false
    var isLoad: Boolean = false
    var type: Int? = null
    var picture: Picture? = null
    var video: Video? = null
    var avatar: String? = null
}
