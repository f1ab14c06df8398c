package app.view

/**
 * Queued actions for a view, run in reverse order of addition.
 */
class ViewActionHolder {
    val items: ArrayList<ViewActionItem> = ArrayList()

    // Runs the items from the last added to the first
    fun runAll() {
        for (idx in items.lastIndex downTo 0) {
            items[idx].run()
        }
    }
}
