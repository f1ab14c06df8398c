package app.view

/**
 * One queued action of a view's ViewActionHolder.
 */
fun interface ViewActionItem {
    fun run()
}
