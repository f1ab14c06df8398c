/*
 * Callbacks for the release and click events of a floating magnet view.
 */
package app.meldebex

import com.quararo.common.meldebex.FloatingMagnetView

interface MagnetViewListener {
    fun onRelease(magnetView: FloatingMagnetView?)

    fun onClick(magnetView: FloatingMagnetView?)
}
