/*
 * Configures a navigation builder, when invoked, to show the close screen for the captured room.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlin.jvm.functions.Function1
import navigation.NavigationBuilder

/**
 * Navigation setup that shows [PartyCloseFragment] for the given room.
 */
internal class NorviTraCloseNavigation(
    private val bean: NorviTraRoomInfoBean
) : Function1<NavigationBuilder, Unit> {
    override fun invoke(navigate: NavigationBuilder) {
        navigateToCloseFragment(navigate)
    }

    fun navigateToCloseFragment(navigate: NavigationBuilder) {
        // Each call builds a fresh close fragment from the same captured room bean.
        navigate.setFragment(PartyCloseFragment.newInstance(bean))
        navigate.setReplace(false)
    }
}
