/*
 * Pairs an ActivityOps value with a Long time; NONE is the empty record.
 */
package com.ralnevan.core.recorder.activity

// 触发操作记录
data class OpRecord(val op: ActivityOps, val at: Long) {
    companion object {
        val NONE = OpRecord(ActivityOps.NONE, 0)
    }
}
