package com.garsavo.bean

/**
 * Why a chat message was not sent: the server's error code (null when it gave none).
 */
data class SendMsgError(val code: Int? = null)
