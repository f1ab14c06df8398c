/*
 * Adapts RecyclerView's ItemTouchHelper callbacks onto a DragSwipeDelegate. Drag and swipe starts,
 * moves, finished swipes and view resets are all forwarded to the delegate, and the delegate also
 * supplies the movement flags. Whether swipe and long-press drag are enabled is kept here in
 * nullable flags that DragSwipeHelper sets. A null flag counts as disabled, the same as false.
 */
package itemtouch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragSwipeCallback(helperDelegate: DragSwipeDelegate) : ItemTouchHelper.Callback() {

    /**
     * 滑动功能
     */
    private var swipeEnabled: Boolean? = null

    /**
     * 长按拖拽
     */
    private var longPressDragEnabled: Boolean? = null


    private var delegate: DragSwipeDelegate = helperDelegate

    /**
     * 拖动或滑动状态改变
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the swipe and drag states reach the delegate. The idle state, reported when a
        // gesture ends, is ignored.
        when(actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> delegate.onSwipeStart(viewHolder)
            ItemTouchHelper.ACTION_STATE_DRAG -> delegate.onDragStart(viewHolder)
        }
    }

    /**
     * 交换位置
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The delegate's Boolean becomes ItemTouchHelper's answer to whether the item moved. Both
        // positions are bindingAdapterPosition values, so they are relative to the item's own
        // adapter.
        return delegate.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    /**
     * 滑动完成
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        delegate.onItemSwiped(viewHolder.bindingAdapterPosition, direction)
    }

    /**
     * 滑动处理
     */
    fun setSwipeEnabled(state: Boolean?) {
        this.swipeEnabled = state
    }

    /**
     * 长按拖拽处理
     */
    fun setLongPressDragEnabled(state: Boolean?) {
        this.longPressDragEnabled = state
    }

    /**
     * 清除状态还原
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // super runs first, so ItemTouchHelper's default view reset happens before the delegate
        // restores its own state.
        delegate.onItemClear(recyclerView, viewHolder)
    }

    /**
     * 设置滑动方向
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Element 0 holds the drag directions and element 1 the swipe directions. With fewer than
        // two elements both are disabled; for example, a single-element array yields
        // makeMovementFlags(0, 0).
        val integers = delegate.getDirections(recyclerView, viewHolder)
        return if (integers.size >= 2) {
            //方向
            makeMovementFlags(integers[0], integers[1])
        } else {
            makeMovementFlags(0, 0)
        }
    }

    /**
     * 长按拖拽
     */
    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled ?: false
    }

    /**
     * 滑动默认不开启
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled == true
    }

}
