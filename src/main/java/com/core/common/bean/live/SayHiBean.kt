package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * Result of a say-hi: how many greetings went out and to which conversations.
 */
class SayHiBean : BaseBean() {
    var count: Int? = null
    var conversation_ids: ArrayList<String>? = null
}
