/*
 * Navigation-builder lambda that points the builder at a PartyCloseFragment created from the
 * stored room bean and sets replace to false.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.PartyCloseFragment
import navigation.NavigationBuilder

/**
 * 关闭房间导航
 */
class CloseNavigation(
    private val bean: NorviTraRoomInfoBean
) : (NavigationBuilder) -> Unit {
    /**
     * 导航至房间关闭页
     */
    fun navigateToPartyClose(navigate: NavigationBuilder) {
        navigate.fragment = PartyCloseFragment.Companion.newInstance(bean)
        navigate.replace = false
    }

    /**
     * invoke only delegates, so calling the lambda fills the builder exactly as
     * navigateToPartyClose does.
     */
    override fun invoke(navigate: NavigationBuilder) {
        navigateToPartyClose(navigate)
    }
}
