/*
 * Holds the gift feature's logger and a weak reference to the application context. initialize sets
 * up the context reference, moves a stored "gift_res_url" value from ConfigStore.prefs to
 * ConfigStore.editor, and schedules a GiftDownloadTracker flush. contextRef stays null until
 * initialize has run.
 */
package gift.feature

import android.app.Application
import android.content.Context
import storage.ConfigStore
import app.gift.GiftDownloadTracker
import app.log.Logger
import app.log.SharedLogger
import java.lang.ref.WeakReference

object GiftModule {

    val logger: Logger = SharedLogger.createLogger("feature:gift")

    /**
     * The logger property already creates a Java getter named getLogger, so JvmName gives this
     * function a different JVM name to avoid the clash.
     */
    @JvmName("loggerFn") fun getLogger() = logger

    val tag: String = GiftModule::class.java.simpleName

    var contextRef: WeakReference<Context>? = null

    fun initialize(context: Context, source: String) {
        logger.log(tag, "initialize ::")

        // Storing the Application context, or the applicationContext of any other context, means
        // an Activity passed in is never held.
        contextRef = WeakReference(
            if (context is Application) {
                context
            } else {
                context.applicationContext
            }
        )
        // Move a stored gift resource URL over to the editor store and drop the old entry
        if (ConfigStore.prefs.getString("gift_res_url", "") != "") {
            ConfigStore.editor.putString(
                "gift_res_url",
                ConfigStore.prefs.getString("gift_res_url", "")
            )
            // The old entry is removed only after its value has been copied.
            ConfigStore.prefs.remove("gift_res_url")
        }

        GiftDownloadTracker.scheduleFlush(3, source)
    }
}
