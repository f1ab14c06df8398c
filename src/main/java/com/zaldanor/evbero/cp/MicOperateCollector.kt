/*
 * Routes mic-operate emissions to a CpLiveMicOperateCollector; nothing happens if roomViewModel is
 * null.
 */
package com.zaldanor.evbero.cp

suspend fun CpLiveFragment.collectMicOperate() {
    roomViewModel?.micOperateLive?.collect(CpLiveMicOperateCollector<Any>(this))
}
