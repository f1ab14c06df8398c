/*
 * Handles a tap on a game entry: entries from the banner provider open their operation link
 * through AppContextHolder.jumpTo, and every other entry, including a null one, is passed to the
 * view's top listener as id, provider and keep-playing flag.
 */
package com.zaldanor.evbero.view

import com.core.common.bean.member.response.GameListBean
import com.core.common.utils.AppContextHolder

class LiveRoomBarrageViewGameClick : Function1<GameListBean.GameBean?, kotlin.Unit> {
constructor(view: LiveRoomBarrageView) {
    this.view = view
}

private val view: LiveRoomBarrageView

override fun invoke(gameBean: GameListBean.GameBean?) {
    if (gameBean?.game_provider == GameListBean.GameProvider.iWEE_BANNER.provider) AppContextHolder.jumpTo(view.context,gameBean?.operationBean?.jump_type,gameBean?.operationBean?.jump_url,gameBean?.operationBean?.half_or_full)
    else view.onTopViewLiveListener?.onNotify(
        gameBean?.game_id,
        gameBean?.game_provider,
        gameBean?.keep_playing_after_close
    )
}
}
