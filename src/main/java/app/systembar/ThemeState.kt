/*
 * Holds the bar settings a SystemBarController works from. The translucency flags are val and
 * fixed at construction, while the colors and other flags can change.
 */
package app.systembar

import android.graphics.Color

data class ThemeState(
    var navigationBarColor: Int = Color.WHITE,
    val isTranslucentNavigation: Boolean = false,
    var isLightNavigation: Boolean = false,
    var statusBarColor: Int = Color.WHITE,
    val isTranslucentStatus: Boolean = false,
    var isLightStatus: Boolean = false,
    var enableImmersive: Boolean = false,
    var systemUiVisibility: Int = -1,
    var layoutNoLimit: Boolean = false
)
