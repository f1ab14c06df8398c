/*
 * Declares a post entry point that takes an operation name and any object.
 */
package com.ralnevan.core.tools.monitor.jobs.activity

object AsmConsumer {

    fun post(op: String, activity: Any?) {
    }
}
