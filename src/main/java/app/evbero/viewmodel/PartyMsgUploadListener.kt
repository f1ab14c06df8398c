/*
 * Listens for incoming IM chat-room messages and, for every custom message with a message type,
 * logs it and uploads a delivery record to the middle-platform uploader. Each record carries the
 * gap between the IM clock and the message's send stamp, plus user, network, visibility and locale
 * details; the channel is imtest in test environments and im otherwise.
 */
package app.evbero.viewmodel

import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.im.common.bean.IMMsg
import com.zaldanor.evbero.data.msg.ChatRoomCustomMsg
import app.im.ZyIm
import app.resource.EvbeRoManager
import app.util.NetworkUtils
import im.listener.ImMessageListener
import app.session.UserManager

class PartyMsgUploadListener : ImMessageListener<ChatRoomCustomMsg> {

    /**
     * Errors are ignored, and nothing is logged or uploaded for them.
     */
    override fun onError(s: String) {}

    override fun onEvent(messages: List<IMMsg<ChatRoomCustomMsg>>) {
        messages.forEach { msg ->
            if (msg.type == IMMsg.MessageType.CUSTOM) {
                // A null customMsg or msgType becomes an empty string, so the check below skips
                // that message.
                val msgType = msg.customMsg?.msgType ?: ""
                EvbeRoManager.logger.e("EvbeRoViewModel", "registerMessageListener  :: message $msgType")
                if (msgType != "") {
                    // time is the IM clock minus million_second, e.g. 1000500 minus 1000000 gives
                    // "500"; a missing stamp counts as 0. getTimestamp is read twice, so
                    // systemTime may differ slightly from the clock used for time.
                    ApmService.getMiddlePlatformUploader().uploadData(
                        if (AppContextHolder.isTestEnv()) "imtest" else "im",
                        "obrovan/zy_msg",
                        mapOf(
                            "time" to (ZyIm.getTimestamp() - (msg.customMsg?.million_second
                                ?: 0L)).toString(),
                            "msgId" to (msg.customMsg?.client_id ?: ""),
                            "msgType" to msg.customMsg?.msgType?.name.toString(),
                            "systemTime" to ZyIm.getTimestamp().toString(),
                            "uid" to UserManager.getUid().orEmpty(),
                            "nUid" to UserManager.getCurrentUser().member_id.orEmpty(),
                            "network" to NetworkUtils.getNetworkType(AppContextHolder.getAppContext()).name,
                            "msgFrom" to msg.msgFrom.orEmpty(),
                            "sendId" to msg.zySendId.orEmpty(),
                            "isUse" to "MsgNoUse",
                            "isFromRoom" to "fromRoom",
                            "isAnchor" to if (UserManager.getCurrentUser().isAnchor()) "anchor" else "user",
                            "isVisible" to if (AppContextHolder.isVisible()) "visible" else "noVisible",
                            "countryCode" to AppContextHolder.getAppContext().resources.configuration.locale.country.orEmpty(),
                            "zyVersion" to ZyIm.getToken()
                        )
                    )
                }
            }
        }
    }
}
