/*
 * Contract for picking a member: it is fed one member through setData, closed by hide, and reports
 * picks through MemberCallback.
 */
package gift.panel

import com.core.common.bean.member.Member

/**
 * 成员选择器接口
 */
interface MemberSelector {
    /**
     * 设置成员数据
     */
    fun <T : Member> setData(data: T?)
    
    /**
     * 成员选择回调
     */
    interface MemberCallback {
        fun <T : Member> onMemberSelected(member: T)
    }
    
    /**
     * 隐藏成员选择器
     */
    fun hide()
}
