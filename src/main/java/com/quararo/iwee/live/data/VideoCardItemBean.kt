/*
 * Nullable holder for one video card: id, nickname, age, background and video URLs.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

class VideoCardItemBean(
    var id: String? = null,
    var background_url: String? = null,
    var nickname: String? = null,
    var video_url: String? = null,
    var age: Int? = null,
) : BaseBean() {
}
