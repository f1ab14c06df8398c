/*
 * Adapts ItemTouchHelper.Callback to a DragDelegate, forwarding movement flags, moves, swipes,
 * drag or swipe start and interaction end with adapter positions. Long-press drag and swipe stay
 * disabled until their setters turn them on.
 */
package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class TouchCallback(val delegate: DragDelegate) : ItemTouchHelper.Callback() {
    /**
     * null means never set and counts as false in the == true check, as does swipeEnabled.
     */
    private var longPressDragEnabled: Boolean? = null

    private var swipeEnabled: Boolean? = null

    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled == true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled == true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val flags = delegate.getMovementFlags(recyclerView, viewHolder)
        // Index 0 is drag and index 1 is swipe; null or a shorter array falls through to
        // makeMovementFlags(0, 0), so the item cannot move.
        if(flags?.isNotEmpty() == true && flags.size >= 2) {
            return makeMovementFlags(flags[0], flags[1])
        }
        return makeMovementFlags(0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is updating, and
        // the delegate receives it as is.
        return delegate.onMove(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        return delegate.onSwiped(viewHolder.adapterPosition, direction)
    }

    /**
     * 覆写下面这两个方法才能知道滑动或拖动什么时候开始及什么时候结束
     */

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // ACTION_STATE_IDLE reaches neither branch; the end of an interaction is reported through
        // clearView.
        when(actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                delegate.onDragStarted(viewHolder)
            }
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                delegate.onSwipeStarted(viewHolder)
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super runs first so ItemTouchHelper restores the view's default look before the delegate
        // is told.
        super.clearView(recyclerView, viewHolder)
        delegate.onClearView(recyclerView, viewHolder)
    }

    /**
     * Passing null returns the switch to disabled.
     */
    fun setLongPressDragEnabled(enabled: Boolean?) {
        this.longPressDragEnabled = enabled
    }

    fun setSwipeEnabled(enabled: Boolean?) {
        this.swipeEnabled = enabled
    }

}
