/*
 * ItemTouchHelper built on a DragSwipeCallback, whose setters pass the enable flags straight
 * through to that callback.
 */
package itemtouch

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * ItemTouchHelper
 */
class DragSwipeHelper(callback: DragSwipeCallback) : ItemTouchHelper(callback) {

    private var delegate = callback

    fun setSwipeEnabled(state: Boolean) {
        delegate.setSwipeEnabled(state)
    }

    /**
     * 设置item长按是否可以拖拽
     */
    fun setLongPressDragEnabled(state: Boolean) {
        delegate.setLongPressDragEnabled(state)
    }
}
