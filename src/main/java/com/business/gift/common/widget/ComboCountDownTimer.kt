/*
 * Fills a GiftComboClickView's progress bar from 0 to 360 as the countdown runs, ticking every 30
 * ms.
 */
package com.business.gift.common.widget

import android.os.CountDownTimer

class ComboCountDownTimer(
    val millis: Long,
    private val view: GiftComboClickView
) : CountDownTimer(millis, 30) {

    override fun onTick(millisUntilFinished: Long) {
        // This maps elapsed time to degrees in Long arithmetic, multiplying first; for millis 3000
        // with 1500 left, 360*1500/3000 = 180.
        val degree = 360 * (millis - millisUntilFinished) / millis
        view.binding?.progressBar?.setProgress(degree.toInt())
    }

    override fun onFinish() {
        view.binding?.progressBar?.setProgress(360)
    }
}
