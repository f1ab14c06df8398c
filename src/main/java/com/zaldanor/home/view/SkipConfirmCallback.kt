/*
 * Runs when the skip dialog closes: only a confirmed choice hides and releases the view, then sets
 * isSkip.
 */
package com.zaldanor.home.view

import android.view.View

class SkipConfirmCallback(private val quickMatchView: QuickMatchView) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            quickMatchView!!.setVisibility(View.GONE)
            quickMatchView!!.release()
            quickMatchView!!.isSkip = true
        }
    }
}
