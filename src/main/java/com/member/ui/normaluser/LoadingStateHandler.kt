/*
 * A callback that does nothing, passed by PropsFragment when it shows the loading state.
 */
package com.member.ui.normaluser

import ui.statepage.StateViewFactory

object LoadingStateHandler : (StateViewFactory) -> Unit {
    override fun invoke(svf: StateViewFactory) {
    }
}
