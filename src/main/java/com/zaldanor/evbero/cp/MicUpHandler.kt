/*
 * Handles the result of a mic-up request for one seat. When chain is true and the room connection
 * is up, it either sends the mic operation for that seat at once or shows a dialog first and sends
 * it from the dialog's callback.
 */
package com.zaldanor.evbero.cp

import app.resource.EvbeRoManager
import com.zaldanor.evbero.dialog.NorviTraMicUpDialog
import navigation.DefaultNavigator

class MicUpHandler(
    val fragment: CpLiveFragment,
    val seat: Int
) {
    /**
     * param is never read, and a false chain does nothing.
     */
    fun onResult(chain: Boolean, param: Any?) {
        if(chain){

            // Only an explicit false stops here; a null roomViewModel passes this check, and both
            // operateMicrophone calls below are then skipped by the safe call.
            if(fragment.roomViewModel?.isInRoom() == false){
                // Agora连接错误
                EvbeRoManager.ageoraError("mic_up_error", fragment.liveId.toString(), reason = "agora_not_connected", mode = fragment.mode)
                return
            }
            val condition =
                    fragment.norviTraRoomInfoBean?.is_auto_on_mic == true
            // 不需要展示弹窗，那么直接
            if(condition){
                fragment.roomViewModel?.operateMicrophone(
                    fragment.norviTraRoomInfoBean?.room_id,
                    fragment.norviTraRoomInfoBean?.live_id ?:  null, seat, 1,
                    0,1
                )
            }else{
                val mode = fragment.norviTraRoomInfoBean?.mode ?: null
                val dialog = NorviTraMicUpDialog.newInstance(
                    fragment.roomId,
                    fragment.liveId,
                    null,
                    fragment.norviTraRoomInfoBean?.self_member?.cam_status,
                    mode
                ) { state: Boolean, level: Int ->
                    if (state) {
                        EvbeRoManager.trackClickEvent(
                            "apply",
                            "申请",
                            fragment.liveId,
                            fragment.roomId.toString(),
                            mode = fragment.mode )

                        fragment.roomViewModel?.operateMicrophone(
                            fragment.norviTraRoomInfoBean?.room_id,
                            fragment.norviTraRoomInfoBean?.live_id, seat, 1,
                            level,1
                        )
                    }

                }
                DefaultNavigator.showDialog(dialog)
            }
        }

    }
}
