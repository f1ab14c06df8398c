/*
 * Records an exposure event the first time each game page is selected in the banner. The view's
 * gamePointList holds the ids already reported and persists across calls, so scrolling back to a
 * page does not report it again.
 */
package com.zaldanor.evbero.view

import app.resource.EvbeRoManager
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.youth.banner.listener.OnPageChangeListener
import java.util.ArrayList

class LiveRoomBarrageViewGamePageListener : OnPageChangeListener {
constructor(gameList: ArrayList<NorviTraGame>, view: LiveRoomBarrageView) {
    this.gameList = gameList
    this.view = view
}

private val gameList: ArrayList<NorviTraGame>
private val view: LiveRoomBarrageView

override fun onPageScrollStateChanged(state: Int) {

}

override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
) {
}

override fun onPageSelected(position: Int) {
    // The size check skips positions past the end of the list. An entry with a null id is tracked
    // but never added here, so it is reported on every selection.
    if (gameList.size > position && !view.gamePointList.contains(gameList[position].game_id)) {
        gameList[position].game_id?.let { view.gamePointList.add(it) }
        EvbeRoManager.trackElementExpose(
            gameList[position].game_name,
            gameList[position].game_name_zh,
            view.norviTraRoomInfoBean?.live_id,
            view.norviTraRoomInfoBean?.room_id.toString(),
            eventType = "live_element_expose",
            mode = view.norviTraRoomInfoBean?.mode,
            extra = null
        )
    }
}
}
