package app.log2

object LoggerFactory {

    private val androidLogger  = AndroidLogger()

    @JvmStatic
    fun createLogger(moduleName: String?): Logger {
        return AndroidLogger().also { it.moduleName = moduleName }
    }
}
