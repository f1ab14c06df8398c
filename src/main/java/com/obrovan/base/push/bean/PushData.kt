package com.obrovan.base.push.bean

import java.io.Serializable

/**
 * A received push: its content as a JSON string, the id the push service gave it and any extra
 * text the service passed along.
 */
class PushData(val content: String?, val msgId: String?, val extra: String?) : Serializable {
    companion object {
        @JvmStatic
        fun create(content: String?, msgId: String?, extra: String?) = PushData(content, msgId, extra)
    }
}
