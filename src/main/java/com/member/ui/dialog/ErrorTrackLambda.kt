/*
 * Puts a Throwable's message, or a fixed fallback text, under "error" in a tracking map.
 */
package com.member.ui.dialog

import java.util.HashMap

internal class ErrorTrackLambda(private val error: Throwable) : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["error"] = error.message ?: "error message is null"
    }
}
