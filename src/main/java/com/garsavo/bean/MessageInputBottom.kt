/*
 * Describes one entry below the message input: visibility, type code, title, icon id and red flag.
 */
package com.garsavo.bean

import com.core.common.bean.BaseBean

class MessageInputBottom : BaseBean() {
    var show = true

    var type = -1
    var title: String? = null
    var iconId = 0
    var isRed = false

    companion object {
        const val BOTTOM_TYPE_PICTURE = 0 // 图片
        const val BOTTOM_TYPE_CAMERA = 1 // 拍照
    }
}
