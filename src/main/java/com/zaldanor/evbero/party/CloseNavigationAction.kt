/*
 * Navigation callback that, when given a builder, sets a close screen built from the stored room
 * info and leaves the current fragment in place instead of replacing it.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import navigation.NavigationBuilder

internal class CloseNavigationAction(
    private val bean: NorviTraRoomInfoBean
) : Function1<NavigationBuilder, Unit> {

    override operator fun invoke(navigate: NavigationBuilder) {
        navigateToClose(navigate)
    }

    private fun navigateToClose(navigate: NavigationBuilder) {
        navigate.setFragment(PartyCloseFragment.newInstance(bean))
        navigate.setReplace(false)
    }
}
