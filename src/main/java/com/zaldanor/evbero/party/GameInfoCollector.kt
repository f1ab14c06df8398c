/*
 * Reacts to game-info events by opening the room's custom game whose id is 13. Each value goes
 * from emit into handleGameInfo. It first checks that the event has a game URL and that the room
 * supports games. It then checks that the fragment is added and operational and that no game
 * dialog, recharge or feedback state is active. Only after both checks does it navigate up and
 * walk the custom game list.
 */
package com.zaldanor.evbero.party

import app.media.FragmentBackHelper
import app.recharge.ChatRecharge
import app.resource.EvbeRoManager
import router.Router
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.msg.GameInfo
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator

class GameInfoCollector(private val fragment: NorviTraFragment) : FlowCollector<GameInfo?> {
    override suspend fun emit(value: GameInfo?) {
        handleGameInfo(value)
    }

    suspend fun handleGameInfo(info: GameInfo?) {
        if (info?.game_url != null
            && fragment.norviTraRoomInfoBean?.is_support_game == true
        ) {
            // 检查是否可以处理游戏事件
            if (fragment.isAdded &&
                FragmentBackHelper.isOperationalState(fragment) &&
                !EvbeRoManager.isGameDialogAvailable() &&
                !ChatRecharge.isRechargeActive() &&
                !ChatRecharge.isFeedbackVisible()
            ) {
                // Navigating up happens before the list is scanned, so it occurs even when no
                // entry has id 13.
                DefaultNavigator.navigateUp()
                val norviTraRoomInfoResponse = fragment.norviTraRoomInfoBean
                val customGameList =
                    norviTraRoomInfoResponse?.custom_game_list
                if (customGameList != null) {
                    for (gameItemBean in customGameList) {
                        // Each entry with id 13 triggers both the route call and a jump, so two
                        // such entries jump twice.
                        if (gameItemBean!!.custom_game_id == 13) {
                            Router.navigate("/pay/sensors_scene/game") {
                                putParam("title", "party_room_page")
                                putParam("titleCn", "语音房")
                            }
                            AppContextHolder.handleJump(
                                fragment.context,
                                gameItemBean.jump_type, gameItemBean.jump_url, gameItemBean.half_or_full
                            )
                        }
                    }
                }
            }
        }
    }
}
