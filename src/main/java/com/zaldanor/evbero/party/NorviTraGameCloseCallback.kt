package com.zaldanor.evbero.party

import app.resource.EvbeRoManager
import com.zaldanor.evbero.data.bean.NorviTraGame
import kotlin.jvm.functions.Function1

/**
 * Game-close confirm dialog callback: closes the room and hands the captured game
 * to [EvbeRoManager] once confirmed.
 */
internal class NorviTraGameCloseCallback(
    private val fragment: NorviTraFragment,
    private val finish: Boolean,
    private val reason: Int,
    private val extra: Any?,
    private val game: NorviTraGame
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        onGameCloseConfirmed(confirmed)
    }

    /**
     * The room is closed first and the game is stored afterwards, so the close path never sees the
     * new game. Declining the dialog does neither.
     */
    fun onGameCloseConfirmed(confirmed: Boolean) {
        if (confirmed) {
            fragment.closeEvbeRo(finish, reason, extra)
            EvbeRoManager.setCurrentGame(game)
        }
    }
}
