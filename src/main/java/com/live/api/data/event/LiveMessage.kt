/*
 * Message with remote and local language and text, a translation flag and an avatar, each
 * defaulting to null or false.
 */
package com.live.api.data.event

import message.BaseMessage

class LiveMessage(
    val remoteLang: String? = null,
    val localLang: String? = null,
    val remoteMsg: String? = null,
    val localMsg: String? = null,
    val isTranslation: Boolean = false,
    val avatar:String? = null
) : BaseMessage() {
}
