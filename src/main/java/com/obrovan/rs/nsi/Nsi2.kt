/*
 * Passes the configured risk level to one routine in the safeenv native library and runs another
 * with no arguments.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import risk.RiskSdk

@Keep
object Nsi2 {
    init {
        System.loadLibrary("safeenv")
    }

    @JvmStatic
    fun detectRisk() {
        nDct(RiskSdk.config.signInfo.riskLevel)
    }

    @JvmStatic
    fun traceMe() {
        nTryTc()
    }

    private external fun nDct(level: Int)

    private external fun nTryTc()
}
