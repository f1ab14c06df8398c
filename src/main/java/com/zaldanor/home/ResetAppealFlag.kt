/*
 * Sets the given fragment's isShowingAppeal flag to false. UserBannedDialog runs this on dismiss.
 */
package com.zaldanor.home

class ResetAppealFlag(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.isShowingAppeal = false
    }
}
