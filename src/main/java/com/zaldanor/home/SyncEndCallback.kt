/*
 * Sets the fragment's syncEnd flag to true once message sync reports that it has ended.
 */
package com.zaldanor.home

import app.msg.Completion

class SyncEndCallback(
    private val fragment: MainFragment,
) : Completion {
    override fun end() {
        fragment.syncEnd.set(true)
    }
}
