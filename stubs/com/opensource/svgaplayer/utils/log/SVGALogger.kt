// Stand-in for SVGAPlayer's SVGALogger (com.opensource.svgaplayer.utils.log): the switch for the player's debug logging.
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        enabled = isEnabled
        return this
    }

    @JvmStatic
    fun isLogEnabled(): Boolean = enabled
}
