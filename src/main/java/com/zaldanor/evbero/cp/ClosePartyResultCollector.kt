/*
 * Turns each non-null pair from the flow into a room close. The pair's first and second values go
 * to closeEvbeRo as its first two arguments, with null as the third. A null pair is ignored.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector

/**
 * 关闭房间结果收集器
 */
class ClosePartyResultCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<Pair<Boolean, Int>?> {
    override suspend fun emit(value: Pair<Boolean, Int>?) {
        onClosePartyResult(value)
    }
    
    suspend fun onClosePartyResult(snackType: Pair<Boolean, Int>?) {
        if (snackType != null) {
            fragment.closeEvbeRo(snackType.first, snackType.second, null)
        }
    }
}
