package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

/** A game guide sent as a room reminder: title, body, icon and the two button texts. */
class NorviTraRemind : BaseBean() {
    var title: String? = null
    var body: List<String>? = null
    var icon: String? = null
    var button: String? = null
    var confirm: String? = null
    var good_tips: String? = null
}
