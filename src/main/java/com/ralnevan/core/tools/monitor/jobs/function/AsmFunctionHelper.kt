package com.ralnevan.core.tools.monitor.jobs.function

/**
 * Costs of the methods timed during start-up ("Class.method" to ms), added to the start-up record.
 * Nothing in the app times methods, so the map stays empty.
 */
object AsmFunctionHelper {
    private val startupFunctionMap = java.util.concurrent.ConcurrentHashMap<String, Long>()

    fun getStartupFunctionMap(): Map<String, Long> = HashMap(startupFunctionMap)
}
