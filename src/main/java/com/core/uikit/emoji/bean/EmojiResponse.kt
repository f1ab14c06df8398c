package com.core.uikit.emoji.bean

import com.core.common.bean.BaseBean

/**
 * The emojis of one pack, as the expression detail call answers.
 */
class EmojiResponse : BaseBean() {
    var data: ArrayList<EmojiCustom>? = null
}
