/*
 * Starts matching: marks the fragment as matching, starts the presenter, then calls startDuration.
 */
package com.quararo.iwee.live.ui.oioi

internal class MatchStartAction(private val fragment: OiOiVideoListFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateMatch(true)
        fragment.presenter.start()
        fragment.startDuration()
    }
}
