package gameres

import com.core.common.utils.AppContextHolder
import java.util.concurrent.TimeUnit
import zs.i_2

object GameResScheduler {
    private val helper = GameResDownloader()

    /**
     * 同步游戏资源
     */
    fun scheduleGameResSync() {
        // Resource sync only runs in debuggable builds; release builds never schedule the download
        // here.
        if (AppContextHolder.isDebuggable()) {
            // The one-second delay runs before the list request, so it does not start during app
            // startup itself.
            i_2.y("").j(1L, TimeUnit.SECONDS).F {
                helper.downGameResList()
            }
        }
    }
}
