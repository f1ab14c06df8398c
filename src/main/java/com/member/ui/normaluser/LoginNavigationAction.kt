/*
 * Configures a NavigationBuilder to push the login guide fragment onto the back stack without
 * clearing the entries above it.
 */
package com.member.ui.normaluser

import com.quararo.login.api.guide.LoginGuideFragment
import navigation.NavigationBuilder

internal val LoginNavigationAction: ((navigationBuilder: NavigationBuilder) -> Unit) = {
    it.navigateToLogin()
}

private fun NavigationBuilder.navigateToLogin() {
    this.clearTop = false
    this.fragment = LoginGuideFragment.create(true)
    this.addToBackStack = true
}
