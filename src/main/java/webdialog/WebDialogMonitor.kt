package webdialog

/** Whether a web pay dialog is open (opened by a coin item, closed on EventWebViewDialogClose). */
object WebDialogMonitor {

    @Volatile
    var isOpen: Boolean = false
        private set

    fun markOpened() {
        isOpen = true
    }

    fun markClosed() {
        isOpen = false
    }
}
