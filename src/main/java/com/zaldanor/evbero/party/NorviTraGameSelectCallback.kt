package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraGame
import kotlin.jvm.functions.Function1

/**
 * Opens the info of the captured game; the passed index is not used.
 */
internal class NorviTraGameSelectCallback(
    private val fragment: NorviTraFragment,
    private val game: NorviTraGame
) : Function1<Int, Unit> {
    /**
     * Keep-playing-after-close falls back to false when the game leaves it unset.
     */
    override fun invoke(index: Int) {
        fragment.openGameInfo(
            game.game_id,
            game.game_provider,
            game.keep_playing_after_close ?: false
        )
    }
}
