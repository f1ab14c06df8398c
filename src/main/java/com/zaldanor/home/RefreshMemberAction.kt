/*
 * Asks the user session to update the current member each time it is invoked.
 */
package com.zaldanor.home

import app.session.UserManager

object RefreshMemberAction : () -> Unit {
    override fun invoke() {
        UserManager.get().updateMember()
    }
}
