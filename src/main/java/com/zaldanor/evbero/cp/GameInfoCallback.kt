/*
 * Int callback that opens the game info screen for the stored game. The received state value is
 * ignored.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraGame

/**
 * 显示游戏信息回调
 *
 * @property norviTraGame 游戏信息
 */
class GameInfoCallback(
    private val fragment: CpLiveFragment,
    private val norviTraGame: NorviTraGame
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // A null game_id becomes an empty string and a null keep_playing_after_close becomes
        // false. game_provider is passed on as it is and may be null.
        val gameId: String = norviTraGame.game_id ?: ""
        val provider: String? = norviTraGame.game_provider
        val keepPlayingAfterClose: Boolean = norviTraGame.keep_playing_after_close ?: false

        fragment.openGameInfo(gameId, provider, keepPlayingAfterClose)
    }
}
