package com.core.uikit.emoji.bean

import com.core.common.bean.BaseBean

/**
 * A GIF found by search: the full animation (origin) and a still thumbnail (thumb).
 */
class EmojiGif : BaseBean() {
    var origin: Image? = null
    var thumb: Image? = null

    class Image : BaseBean() {
        var gif: String? = null
        var gif_still: String? = null
    }
}
