/*
 * Declares what a controller offers for styling a fragment's status and navigation bars, with a
 * ThemeState as the shared record. attach takes the fragment together with its initial state.
 */
package app.systembar

import android.annotation.TargetApi
import androidx.fragment.app.Fragment

interface SystemBarController {

    var state: ThemeState

    fun attach(fragment: Fragment, state: ThemeState)

    @TargetApi(26)
    fun setNavbarColor(color: Int)

    @TargetApi(23)
    fun setStatusColor(color: Int)

    fun setImmersive(immersive: Boolean)

    fun setTranslucentStatus(translucentStatus: Boolean)

    fun setTranslucentNavbar(translucentNavbar: Boolean)

    fun restoreState()

    fun setLightStatus(lightStatus: Boolean)

    fun setLightNavbar(lightNavbar: Boolean)

    fun setLayoutNoLimit(layoutNoLimit: Boolean)
}
