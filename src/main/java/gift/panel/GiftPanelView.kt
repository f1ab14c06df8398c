/*
 * Contract for a gift panel that shows, hides and takes a nullable member list.
 */
package gift.panel

import com.core.common.bean.member.Member

/**
 * 礼物面板视图接口
 */
interface GiftPanelView {
    interface PanelMarker {
    }
    
    /**
     * 显示面板
     */
    fun show()
    
    /**
     * 隐藏面板
     */
    fun hide()
    
    /**
     * 设置数据
     */
    fun <T : List<Member?>?> setData(data: T)
}
