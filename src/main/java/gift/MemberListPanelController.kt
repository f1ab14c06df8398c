/*
 * Forwards show, hide and data calls to one gift panel view. setMemberListPanel must run first;
 * with no panel set, each call only logs a warning and does nothing else.
 */
package gift

import com.core.common.bean.member.Member
import app.gift.GiftPanelFlags
import app.chat.type.PageType
import gift.panel.GiftPanelView

class MemberListPanelController {

    val tag = "GiftMemberListPanel"

    private var memberPanel: GiftPanelView? = null

    private var panelCallback: PageType? = null

    fun hideMemberPanel() {
        if (memberPanel == null) {
            GiftPanelFlags.logger().warn(
                tag,
                "hideMemberPanel:: member == null need setMemberListPanel()"
            )
        }
        memberPanel?.hide()
    }

    fun setMemberListPanel(panel: GiftPanelView?) {
        memberPanel = panel
    }

    fun setPanelCallback(callback: PageType?) {
        panelCallback = callback
    }

    fun <T : List<Member?>?> showMemberListPanel(data: T) {
        if (memberPanel == null) {
            GiftPanelFlags.logger().warn(
                tag,
                "showMemberListPanel:: member == null need setMemberListPanel()"
            )
        }
        // The data is set before show, so the panel appears with the new list.
        memberPanel?.setData(data)
        memberPanel?.show()
    }
}
