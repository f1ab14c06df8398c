/*
 * Makes 32-character hex UUIDs without dashes; instanceId is fixed once, when the object is first
 * loaded.
 */
package com.ralnevan.core.reporter.utils

import java.util.UUID

object ApmUuid {
    val instanceId: String = nextUuid()

    fun nextUuid(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
