/*
 * createLogger returns a new module-tagged AndroidLogger on each call, while logger, getLogger and
 * get return one shared untagged instance.
 */
package app.log

object LoggerFactory {

    private val androidLogger  = AndroidLogger()

    @JvmStatic
    fun createLogger(moduleName: String?): Logger {
        return AndroidLogger().also { it.moduleName = moduleName }
    }

    /** The shared untagged logger. */
    @JvmStatic
    fun logger(): Logger = androidLogger

    @JvmStatic
    fun getLogger(): Logger = androidLogger

    @JvmStatic
    fun get(): Logger = androidLogger
}
