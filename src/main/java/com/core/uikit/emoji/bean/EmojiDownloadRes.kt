package com.core.uikit.emoji.bean

import com.core.common.bean.BaseBean

/**
 * The emoji packs on offer, one tab each.
 */
class EmojiDownloadRes : BaseBean() {
    var data: ArrayList<EmojiTab>? = null

    /**
     * A pack: its id, name and the url of its zip of gif and png files.
     */
    class EmojiTab : BaseBean() {
        var id: String? = null
        var name: String? = null
        var url: String? = null
    }
}
