/*
 * Wraps a TouchCallback as an ItemTouchHelper and exposes its long-press drag and swipe switches.
 */
package touch

import androidx.recyclerview.widget.ItemTouchHelper

class DragHelper(val callback: TouchCallback): ItemTouchHelper(callback) {

    fun setLongPressDragEnabled(enabled: Boolean) {
        callback.setLongPressDragEnabled(enabled)
    }

    fun setSwipeEnabled(enabled: Boolean) {
        callback.setSwipeEnabled(enabled)
    }
}
