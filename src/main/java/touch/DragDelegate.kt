/*
 * Lets a list owner decide how RecyclerView items may be dragged or swiped; TouchCallback forwards
 * ItemTouchHelper events here, and only onMove has no default.
 */
package touch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

interface DragDelegate {

    /**
     * Returns drag flags then swipe flags: a grid gets all four drag directions, other layouts get
     * 0, and swipe stays 0.
     */
    fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Array<Int>? {
        var dragFlags = 0
        var swipeFlags = 0
        // 只有网格布局支持上下左右的拖动，其他布局不支持拖动
        if (recyclerView.layoutManager is GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }
        return arrayOf(dragFlags, swipeFlags)
    }


    /**
     * Receives adapter positions; returning true tells ItemTouchHelper the item has moved to the
     * target position.
     */
    fun onMove(fromPosition: Int, toPosition: Int): Boolean


    fun onSwiped(position: Int, direction: Int) {

    }

    fun onSwipeStarted(viewHolder: RecyclerView.ViewHolder?) {

    }

    fun onDragStarted(viewHolder: RecyclerView.ViewHolder?) {

    }

    fun onClearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

    }
}
