/*
 * A callback that does nothing, passed by PropsFragment when it shows the content state.
 */
package com.member.ui.normaluser

import ui.statepage.StateViewFactory

object SuccessStateHandler : (StateViewFactory) -> Unit {
    override fun invoke(svf: StateViewFactory) {
    }
}
