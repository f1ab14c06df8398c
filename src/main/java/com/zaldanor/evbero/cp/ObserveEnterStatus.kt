/*
 * Feeds the enter-status flow into CpLiveEventCollector; nothing is collected if the view model or
 * flow is null.
 */
package com.zaldanor.evbero.cp

suspend fun observeEnterStatus(fragment: CpLiveFragment) {
    fragment.roomViewModel?.enterStatusLive?.collect(CpLiveEventCollector(fragment))
}
