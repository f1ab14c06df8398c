/*
 * Contract for raising main-screen popups: an operational pop match, the buy-coin prompt and risk
 * status.
 */
package com.zaldanor.home

interface MainPopController {
    fun matchPop(tab: String = "", eventType: Int, pageFindId: Int = 0, id: Int = 0, time: Long? = null, extra: String? = null)
    fun showMainBuyCoin(style: Boolean = false)
    fun riskStatus(message: String? = null)
}
