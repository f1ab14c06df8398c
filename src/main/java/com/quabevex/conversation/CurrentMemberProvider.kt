/*
 * Singleton supplier that returns UserManager's current member on every call.
 */
package com.quabevex.conversation

import com.core.common.bean.member.Member
import app.session.UserManager

object CurrentMemberProvider : () -> Member {
    override fun invoke(): Member {
        return UserManager.instance.currentMember
    }
}
