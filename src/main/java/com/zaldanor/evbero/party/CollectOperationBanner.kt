/*
 * Collects the member view model's operation channel into BannerEmitter, suspending while it runs.
 */
package com.zaldanor.evbero.party

internal suspend fun NorviTraFragment.collectOperationBanner() {
    memberViewModel?.operationChannel?.collect(BannerEmitter(this@collectOperationBanner))
}
