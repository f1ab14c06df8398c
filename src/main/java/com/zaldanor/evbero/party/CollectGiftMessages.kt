/*
 * Collects the room view model's flying-gift flow into GiftMessageCollector, suspending while it
 * runs.
 */
package com.zaldanor.evbero.party

/**
 * 礼物飘屏
 */
internal suspend fun NorviTraFragment.collectGiftMessages() {
    roomViewModel?.flyGiftLive?.collect(GiftMessageCollector(this@collectGiftMessages))
}
