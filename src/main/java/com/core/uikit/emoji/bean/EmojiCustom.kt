package com.core.uikit.emoji.bean

import com.core.common.bean.BaseBean

/**
 * One emoji of a pack: its key and name, the server's gif and png urls, and the local gif and png
 * files once the pack is downloaded.
 */
class EmojiCustom : BaseBean() {
    /** The built-in emoji grid sets only [emoji_key], an unpacked emoji only its [name] ("[name]"); the panel reads key. */
    var key: String? = null
        get() = field ?: emoji_key ?: name?.let { "[$it]" }
    var emoji_key: String? = null
    var scene_id: String? = null
    var name: String? = null
    var gif: String? = null
    var png: String? = null
    var gifPath: String? = null
    var pngPath: String? = null
}
