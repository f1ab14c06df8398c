/*
 * Nullable data for a video card: id, background, nickname, preview and age.
 */
package com.garsavo.bean

import com.core.common.bean.BaseBean

class VideoCardItemBean(
    var id: String? = null,
    var background_url: String? = null,
    var nickname: String? = null,
    var preview: String? = null,
    var age: Int? = null
) : BaseBean()
