package itemtouch

import androidx.recyclerview.widget.RecyclerView

/**
 * Contract that DragSwipeCallback calls into. Implementers must supply onMove and getDirections;
 * the other hooks default to doing nothing.
 */
interface DragSwipeDelegate {

    /**
     * 交换位置
     */
    fun onMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * 滚动item时
     */
    fun onItemSwiped(position: Int, direction: Int) {}

    /**
     * 重置触摸,如动画恢复
     */
    fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {}

    /**
     * 获取滑动状态数组,0:move,1:swipe
     */
    fun getDirections(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Array<Int>

    /**
     * item左右滑动
     */
    fun onSwipeStart(viewHolder: RecyclerView.ViewHolder?) {}

    /**
     * Called when an item enters the drag state; the holder parameter is nullable.
     */
    fun onDragStart(viewHolder: RecyclerView.ViewHolder?) {}
}
