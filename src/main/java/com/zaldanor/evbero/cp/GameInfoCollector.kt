/*
 * Reacts to each game info emitted by the room view model by leaving the current screen and
 * opening the room's matching custom game. This happens only when the room allows games and no
 * game, recharge or feedback view is already showing. The handler rechecks these conditions on
 * every emission, and a null emission is ignored.
 */
package com.zaldanor.evbero.cp

import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.msg.GameInfo
import app.media.FragmentBackHelper
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator
import app.recharge.ChatRecharge
import app.resource.EvbeRoManager
import router.Router

/** Opens the room's voice game (custom game id 13) when game info arrives and the room supports games. */
internal class GameInfoCollector(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        val gameInfoFlow = fragment.roomViewModel?.gameInfoFlow ?: return
        gameInfoFlow.collect(GameInfoHandler(fragment))
    }

    private class GameInfoHandler(
        private val fragment: CpLiveFragment
    ) : FlowCollector<GameInfo?> {
        override suspend fun emit(value: GameInfo?) {
            handleGameInfo(value)
        }

        private suspend fun handleGameInfo(gameInfo: GameInfo?) {
            gameInfo?.let {
                // A missing room info bean or a null flag counts as no game support.
                val isSupportGame = fragment.norviTraRoomInfoBean?.is_support_game ?: false
                // The fragment must still be added and operational. Any open game dialog, recharge
                // or feedback view blocks the jump.
                if (isSupportGame &&
                    fragment.isAdded &&
                    FragmentBackHelper.isOperationalState(fragment) &&
                    !EvbeRoManager.isGameDialogAvailable() &&
                    !ChatRecharge.isRechargeActive() &&
                    !ChatRecharge.isFeedbackVisible()
                ) {
                    // Navigates up once before the list is scanned, even when no listed game
                    // matches.
                    DefaultNavigator.navigateUp()
                    // Every matching entry fires a navigation and a jump, not just the first one,
                    // so a duplicated id opens twice.
                    fragment.norviTraRoomInfoBean?.custom_game_list?.forEach { game ->
                        if (game.custom_game_id == 13) {
                            Router.navigate("/pay/sensors_scene/voice_game") {
                                param("title", "honey_room_page")
                                param("titleCn", "甜心房")
                            }
                            AppContextHolder.openJump(
                                fragment.context,
                                game.jump_type,
                                game.jump_url,
                                game.half_or_full
                            )
                        }
                    }
                }
            }
        }
    }
}
