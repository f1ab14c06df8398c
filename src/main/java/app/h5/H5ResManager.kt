/*
 * Owns a single H5ResDownloader and schedules its work on RxJava timers, only once
 * AppContextHolder reports ready. It also supplies the resource directory and reads the stored
 * resource switch.
 */
package app.h5

import com.core.common.utils.AppContextHolder
import storage.ConfigStore
import offline.OfflinePackSwitch
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit

object H5ResManager {

    private val downloader = H5ResDownloader()

    fun scheduleDownload(url: String?) {
        if (AppContextHolder.instance.isReady()) {
            // Even a zero delay moves the download onto RxJava's computation scheduler instead of
            // the calling thread.
            Observable.just("")
                .delay(0, TimeUnit.SECONDS)
                .subscribe {
                    downloader.downloadRes(url, 10)
                }
        }
    }

    fun getResDir(): String {
        val filesDir = AppContextHolder.context.filesDir
        // This returns the app's files directory plus "h5_res". If filesDir is null, the path
        // begins with the text "null".
        return filesDir?.canonicalPath.toString() + File.separator + "h5_res"
    }

    fun scheduleUpdate() {
        if (AppContextHolder.instance.isReady()) {
            Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .subscribe {
                    downloader.updateH5ResList()
                }
        }
    }

    fun isSwitchOn(): Boolean {
        val localSwitch = ConfigStore.local().getString("h5_res_switch")
        // The switch is on only when the stored string equals OfflinePackSwitch.ON.value.
        return localSwitch == OfflinePackSwitch.ON.value
    }
}
