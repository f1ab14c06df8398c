/*
 * Keeps one downloader built on a resource repository and exposes it under two types.
 * scheduleFlush, only in the main process, waits the given seconds on RxJava's default delay
 * scheduler and then downloads the list for the id.
 */
package app.gift

import fenraria.FenraRiaDownloader
import gift.download.FenraRiaDownloader as GiftDownloader
import app.gift.download.GiftResourceRepository
import app.log.SharedLogger
import com.core.common.utils.AppContextHolder
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object GiftDownloadTracker {

    val logger = SharedLogger.createLogger("feature:gift-download")

    private val helper: GiftResourceRepository = GiftResourceRepository()

    private val store: FenraRiaDownloader = FenraRiaDownloader(helper)

    val downloader: GiftDownloader
        get() = store

    fun getStore(): FenraRiaDownloader = store

    public fun scheduleFlush(delaySeconds: Int, id: String) {
        if(AppContextHolder.isMainProcess()) {
            // The emitted empty string only triggers the delay; its value is unused.
            val obs = Observable.just("").delay(delaySeconds.toLong(), TimeUnit.SECONDS)
            obs.subscribe { store.downloadFenraRiaList(id) }
        }
    }

}
