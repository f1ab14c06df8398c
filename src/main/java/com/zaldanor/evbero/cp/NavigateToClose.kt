/*
 * Fills a navigation builder so it shows PartyCloseFragment built from the given room bean, with
 * replace turned off.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.PartyCloseFragment
import navigation.NavigationBuilder

class NavigateToClose(
    private val bean: NorviTraRoomInfoBean
) {
    fun navigateToClose(chain: NavigationBuilder){
        chain.fragment = PartyCloseFragment.newInstance(bean)
        chain.setReplace(false)
    }
}
