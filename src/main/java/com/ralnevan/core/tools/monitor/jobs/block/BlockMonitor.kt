/*
 * Flags long main-thread messages through the Looper's dispatch logging. Each dispatch start
 * schedules runnable on a background HandlerThread after minBlockMills, and each finish cancels
 * it. The runnable therefore fires only when one message runs past the threshold, and it reports
 * the main stack and the current page.
 */
package com.ralnevan.core.tools.monitor.jobs.block

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Printer
import com.ralnevan.core.ApmService
import com.ralnevan.core.tools.base.utils.CommonUtils
import com.ralnevan.core.tools.monitor.MonitorManager
import com.ralnevan.core.tools.monitor.base.BaseMonitor
import com.ralnevan.core.tools.monitor.jobs.activity.AsmActivityHelper

/**
 * function： 卡顿或anr监控
 */
class BlockMonitor : BaseMonitor() {

    var mBlockHandler: Handler? = null
    var blockConfig = ApmService.config.collect.blockConfig

    override fun start() {
        super.start()
        val thread = HandlerThread("BlockMonitor")
        thread.start()
        mBlockHandler = Handler(thread.looper)
        //监听消息循环，dispatch 开始 消息和消息结束的时回调
        Looper.getMainLooper()
            .setMessageLogging(object : Printer {

                override fun println(s: String?) {
                    //如果当前不能工作，则不进行任何操作
                    if (s == null || !canWork) {
                        return
                    }

                    // 可以进行卡顿收集了
                    if (s.startsWith(">>>>> Dispatching to ")) {
                        // The delay is the threshold: a message that takes 300 ms against a 200 ms
                        // minimum lets the runnable run before removeCallbacks is reached.
                        mBlockHandler?.postDelayed(runnable, blockConfig.minBlockMills)
                    }
                    //取消卡顿收集
                    else if (s.startsWith("<<<<< Finished to ")) {
                        mBlockHandler?.removeCallbacks(runnable)
                    }
                }

            })
    }

    var runnable = Runnable {
        val data = BlockData()
        // The recorded cost is the threshold itself, not the measured duration of the message.
        data.blockCost = blockConfig.minBlockMills
        data.stackInfo = CommonUtils.mainStack
        //当前页面
        data.currentActivityName = AsmActivityHelper.currentShownActivityName
        data.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()
        MonitorManager.arrangeData(data)
    }
}
