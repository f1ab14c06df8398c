/*
 * Looks up the session's current member on every call, with nothing cached here.
 */
package com.zaldanor.home

import com.core.common.bean.member.Member
import app.session.UserManager

object CurrentMemberProvider : () -> Member {
    override fun invoke(): Member = UserManager.get().currentMember()
}
