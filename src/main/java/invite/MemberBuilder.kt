package invite

import app.util.JsonUtils
import com.core.common.bean.member.Member
import com.garsavo.bean.InviteMember

/**
 * Makes the InviteMember a call page is opened with from a member: a copy of all its fields
 * (an empty one for a null member).
 */
object MemberBuilder {
    @JvmStatic
    fun build(member: Member?): InviteMember {
        if (member == null) return InviteMember()
        return JsonUtils.fromJson(JsonUtils.toJson(member), InviteMember::class.java) ?: InviteMember()
    }

    @JvmStatic
    fun toInviteMember(member: Member?): InviteMember = build(member)
}

fun Member?.toInviteMember(): InviteMember = MemberBuilder.build(this)
