package com.quabevex.conversation

import com.core.common.bean.member.Member
import app.session2.UserManager

/**
 * Reads the current member on every call rather than caching it.
 */
object CurrentMemberProvider : () -> Member {
    override fun invoke(): Member {
        return UserManager.instance.currentMember
    }
}
