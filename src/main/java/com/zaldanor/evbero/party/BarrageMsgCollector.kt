/*
 * Collects chat message beans from a flow and schedules barrage display on the main thread, chosen
 * by meta_type. Null beans and beans without a meta_type are dropped. Normal and show-message
 * barrages wait a random 0 to 999 ms. Plane barrages queue one fallback action per airplane, 500
 * ms apart. Week-box barrages queue one chat action per live member, 200 ms apart.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector
import taskqueue.MainThread
import java.util.Random

class BarrageMsgCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<NorviTraChatMsgBean?> {
    override suspend fun emit(value: NorviTraChatMsgBean?) {
        onBarrageMessage(value)
    }

    private fun onBarrageMessage(bean: NorviTraChatMsgBean?) {
        bean ?: return
        val metaType = bean.meta_type ?: return
        when (metaType) {
            "barrage_normal", "barrage_show_msg" -> {
                val delayMillis = Random().nextInt(1000).toLong()
                MainThread.runOnMainThread(delayMillis, AddBarrageAction(fragment, bean))
            }

            "barrage_plane" -> {
                // If airplane_num is 3, actions run at 0, 500 and 1000 ms. A missing airplane or
                // count gives a single action.
                val size = bean.airplane?.airplane_num ?: 1
                for (i in 0 until size) {
                    MainThread.runOnMainThread(i * 500L, AddBarrageFallbackAction(fragment, bean))
                }
            }

            "barrage_week_box" -> {
                val members = bean.live_members
                members?.let {
                    for (i in it.indices) {
                        MainThread.runOnMainThread(
                            i * 200L,
                            SendChatMessageAction(bean, it, i, fragment)
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
