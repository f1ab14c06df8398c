/*
 * Forwards show and hide requests to a MemberSelector supplied through setMemberPanel.
 * setMemberPanel must run before showMemberPanel or hideMemberPanel has any effect.
 */
package app.gift.ui

import app.chat.type.PageType
import app.gift.GiftPanelFlags
import com.core.common.bean.member.Member
import gift.panel.MemberSelector

class GiftMemberPanel {

    private var listener: PageType? = null
    private val TAG = "GiftMemberPanel"

    private var memberPanel: MemberSelector? = null

    /**
     * With no selector set, a warning is logged and the ?. call skips setData. A null member is
     * passed through to setData unchanged.
     */
    fun <T : Member> showMemberPanel(member: T?) {
        if (memberPanel == null) {
            GiftPanelFlags.logger().w(TAG, "showMemberPanel:: member == null need setMemberPanel()")
        }
        memberPanel?.setData(member)
    }

    fun hideMemberPanel() {
        if (memberPanel == null) {
            GiftPanelFlags.logger().w(TAG, "hideMemberPanel:: member == null need setMemberPanel()")
        }
        memberPanel?.hide()
    }

    fun setMemberPanel(panel: MemberSelector?) {
        memberPanel = panel
    }

    fun setListener(listener: PageType?) {
        this.listener = listener
    }

}
