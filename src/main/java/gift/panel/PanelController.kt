/*
 * Common contract for gift panel controllers. They build the panel Fragment from either one member
 * or a member list, report whether they are showing, take configuration and pass sends on to the
 * host. Configuration runs as a receiver lambda on PanelConfig, and sends reach the host through
 * SendListener. configureSendListener turns a plain lambda into that listener: it fills a
 * SendCallbackHolder first and then registers a listener that reads the holder on each send.
 */
package gift.panel

import androidx.fragment.app.Fragment
import app.chat.type.AppChannel
import app.chat.type.GiftSource
import app.chat.type.PageType
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member

/**
 * 统一的接口，定义控制器的基本操作
 */
interface PanelController{
    /**
     * Fields are mutable so that setConfig blocks can assign them in place; notInRoom starts as
     * true and both numeric fields start at 0.
     */
    data class PanelConfig(
        var firstMode: String? = null,
        var panelType: PageType? = null,
        var recomId: String? = null,
        var roomMode: Int = 0,
        var presenterId: String? = null,
        var notInRoom: Boolean = true,
        var orientation: GiftListView.ListOrientation? = null,
        var rechargeType: Int = 0,
        var conversationId: String? = null,
    )
    
    /**
     * 通过fragment展示面板
     */
    fun getFragment(
        presenters: Member?,
        conversationId: String?,
        source: GiftSource?,
        channel: AppChannel?,
        recomId: String?,
        scene: String? = "gift_consume"
    ):Fragment
    
    /**
     * 通过成员列表展示面板
     */
    fun getFragment(
        presenters: List<Member>?,
        conversationId: String?,
        presenterId: String?,
        source: GiftSource?,
        channel: AppChannel?,
        recomId: String?,
        scene: String? = "gift_consume"
    ) : Fragment
    
    /**
     * 隐藏控制器
     */
    fun hide()
    
    /**
     * 默认不做任何处理
     */
    fun hideQuietly(inAnimation: Boolean = false) {
    }
    
    /**
     * 判断控制器是否正在显示
     */
    fun isShowing(): Boolean
    
    /**
     * 设置面板配置
     */
    fun setConfig(block: PanelConfig.() -> Unit)

    /**
     * 设置发送监听器
     */
    fun setSendListener(listener: SendListener?)
    
    /** Whether the panel's send button may send (set by the host). */
    interface SendEnable {
        fun isSendEnable(): Boolean
    }

    /**
     * 礼物发送回调监听器接口
     */
    interface SendListener {
        /**
         * 当礼物发送时触发
         */
        fun <G : Gift, T : Member> onSend(gift: G?, target: T?)
    }
    
    /**
     * 内部类，用于延迟绑定回调的Holder
     */
    class SendCallbackHolder {
        /**
         * Stays null unless the init block assigns it, and in that case every send is dropped
         * without error.
         */
        internal var callback: ((Gift?, Member?) -> Unit)? = null
    }
    
    /**
     * 使用Lambda表达式配置发送回调的便捷方法
     */
    fun configureSendListener(init: SendCallbackHolder.() -> Unit) {
        val holder = SendCallbackHolder()
        holder.init()
        
        // The listener reads holder.callback when a send happens, not when it is registered.
        setSendListener(object : SendListener {
            override fun <G : Gift, T : Member> onSend(gift: G?, target: T?) {
                holder.callback?.invoke(gift, target)
            }
        })
    }
    
    interface ControllerMarker
}
