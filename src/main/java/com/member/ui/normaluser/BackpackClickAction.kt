/*
 * Opens the member backpack route when a bound view is clicked.
 */
package com.member.ui.normaluser

import android.view.View
import router.Router

internal val BackpackClickAction: (View) -> Unit = { openBackpack(it) }

private fun openBackpack(view: View) {
    Router.navigate("/member/backpack_new")
}
