/*
 * Holds one stall report: the thresholds in effect, the cost, the culprit frame, optional ANR
 * details, the message id, the main-thread stack and the visible activity and fragment names.
 */
package com.ralnevan.core.tools.monitor.jobs.block

import com.ralnevan.core.tools.monitor.base.BaseData

class BlockData : BaseData() {
    //卡顿阈值
    var checkInterval: Long = 0

    //卡顿次数
    var checkTimes: Long = 0

    //卡顿耗时
    var blockCost: Long = 0

    //卡顿原因
    var reason: String? = null

    //anr 附加信息
    var anrInfo: String? = null

    var msgId: String? = null

    //调用栈
    var stackInfo: String? = null

    var currentActivityName: String? = null
    var currentFragmentName: String? = null
}
