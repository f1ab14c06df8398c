/*
 * Supplies a Runnable that picks a native call from the clock, and forwards state codes to
 * RiskSdk.guard when one is set.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import risk.RiskSdk
import java.util.Calendar

@Keep
object Nsi3 {
    init {
        System.loadLibrary("app")
    }

    @JvmStatic
    fun createTask(): Runnable = Runnable {
        val calendar = Calendar.getInstance()
        val second = calendar.get(Calendar.SECOND)
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        // From second 9 onward, days of the year ending in digits 0 to 4 call generateMemberId(1),
        // and other days call getMemberId(0).
        if (second > 8) {
            if (dayOfYear % 10 < 5) {
                generateMemberId(1)
            } else {
                getMemberId(0)
            }
        } else {
            val month = calendar.get(Calendar.MONTH)
            // Calendar.MONTH counts from 0, so this matches March, June, September and December,
            // where month % 3 is always 2.
            if ((month + 1) % 3 == 0) {
                generateMemberId(month % 3)
            } else {
                getMemberId(0)
            }
        }
    }

    @JvmStatic
    fun updateState(type: Int) {
        "updateState :: type = $type"
        RiskSdk.guard?.onError(type)
    }

    external fun getMemberId(type: Int): Int

    external fun generateMemberId(type: Int): Int
}
