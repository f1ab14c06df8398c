package com.ralnevan.core.tools.monitor.base

/**
 * A monitor ApmService starts in the main process when getCanWork() is true, and stops in stopAll.
 */
abstract class BaseMonitor {
    @JvmField
    protected var canWork: Boolean = true

    fun getCanWork(): Boolean = canWork

    open fun start() {
        canWork = true
    }

    open fun stop() {
    }
}
