/*
 * Supplies the current session member. Used as a lazy initializer, it is read only once, on first
 * access.
 */
package com.quabevex.conversation

import app.session.UserManager
import com.core.common.bean.member.Member

internal class MemberProvider : () -> Member? {
    override fun invoke(): Member? {
        return UserManager.getInstance()?.getCurrentMember()
    }

    companion object {
        val instance = MemberProvider()
    }
}
