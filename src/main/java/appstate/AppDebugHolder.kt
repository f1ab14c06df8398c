package appstate

/**
 * Whether a page that wants the app's debug behaviour is showing: the full-screen game page turns it on while it is
 * open and off when it closes.
 */
object AppDebugHolder {

    @Volatile
    private var debugMode = false

    @JvmStatic
    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    @JvmStatic
    fun isDebugMode(): Boolean = debugMode
}
