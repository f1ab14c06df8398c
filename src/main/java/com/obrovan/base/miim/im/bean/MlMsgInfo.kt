package com.obrovan.base.miim.im.bean

import proto.ImMessage

/**
 * A message handed to the IM listeners, with where it came from ("online" push or "offline" pull).
 */
class MlMsgInfo {
    @JvmField
    var msg: ImMessage? = null
    @JvmField
    var msgFromType: String? = null

    fun getMsg() = msg
    fun getMsgFromType() = msgFromType
}
