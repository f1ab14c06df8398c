/*
 * Starts a game resource sync one second after being called, only in debuggable builds, through
 * one shared GameResDownloader.
 */
package gameres

import com.core.common.utils.AppContextHolder
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

object GameResScheduler {
    private val helper = GameResDownloader()

    /**
     * 同步游戏资源
     */
    fun scheduleGameResSync() {
        if (AppContextHolder.isDebuggable()) {
            Observable.just("").delay(1L, TimeUnit.SECONDS).subscribe {
                helper.downGameResList()
            }
        }
    }
}
