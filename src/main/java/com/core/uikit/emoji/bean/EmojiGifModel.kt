package com.core.uikit.emoji.bean

import com.core.common.bean.BaseBean

/**
 * A page of GIF search results.
 */
class EmojiGifModel : BaseBean() {
    var data: ArrayList<EmojiGif>? = null
}
