/*
 * Contract for a gift list that a panel shows, hides, fills and refreshes. Data arrives through
 * setData together with a type key, and choices flow back through the GiftItemListener given to
 * setListener. GiftListAdapter is the RecyclerView side: it takes the same listener, gets context,
 * gifts, page type and orientation through bind, and can be switched between enabled and disabled
 * display.
 */
package gift.panel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.type.PageType
import com.core.common.bean.gift.Gift

/**
 * 礼物列表视图接口
 */
interface GiftListView {
    
    /**
     * HORIZONTAL_LINE is a third layout besides the two plain directions, and adapters receive it
     * through bind.
     */
    enum class ListOrientation {
        HORIZONTAL, VERTICAL, HORIZONTAL_LINE
    }
    
    /**
     * 显示列表
     */
    fun show()
    
    /**
     * 隐藏列表
     */
    fun hide()
    
    /**
     * 设置列表方向
     */
    var mOrientation: ListOrientation
    
    /**
     * 设置列表类型
     */
    var mPanelType: PageType
    
    /**
     * 设置列表数据
     */
    fun <T : Gift?> setData(type: String?, data: List<T>?)
    
    /**
     * 设置列表项监听器
     */
    fun setListener(listener: GiftItemListener?)
    
    /**
     * 刷新列表
     */
    fun refreshData()
    
    /**
     * 礼物项监听器
     */
    interface GiftItemListener {
        // Reports the chosen gift together with its position in the adapter.
        fun <G : Gift> onGiftSelected(gift: G, position: Int)
        fun onItemClick(item: View)
    }
    
    /**
     * 礼物列表适配器
     */
    abstract class GiftListAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
        
        /**
         * 设置列表项监听器
         */
        abstract fun setItemListener(listener: GiftItemListener?)
        
        /**
         * 绑定视图和数据
         */
        abstract fun bind(context: Context, data: List<Gift>, panelType: PageType, orientation: ListOrientation)
        
        /**
         * 设置启用状态
         */
        abstract fun setDisplayEnabled(enabled: Boolean)
    }
}
