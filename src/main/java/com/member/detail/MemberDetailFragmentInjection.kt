/*
 * Copies four route parameters into a MemberDetailFragment. For each key, the injector is asked
 * for a value of the type captured by a Gson token. The field is assigned only when a non-null
 * value comes back, so a missing key leaves the fragment's current value in place.
 */
package com.member.detail

import androidx.annotation.Keep
import route.RouteType
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType

@Keep
class MemberDetailFragmentInjection : TypedInjector<MemberDetailFragment>() {
    override fun getType(): RouteType =
        RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // A target of any other type becomes null. The lookups below still run, but every
        // assignment is then skipped.
        val _target = (target as? MemberDetailFragment)
        injector.getVariable(this, _target, "member_id", MemberIdType().getType(),
            String::class, ParamType.AUTO)?.let { value ->
                _target?.memberId = value
            }
        injector.getVariable(this, _target, "private_chat", PrivateChatType().getType(),
            Boolean::class, ParamType.AUTO)?.let { value ->
                _target?.privateChat = value
            }
        injector.getVariable(this, _target, "jump_type", JumpTypeType().getType(),
            String::class, ParamType.AUTO)?.let { value ->
                _target?.jumpType = value
            }
        injector.getVariable(this, _target, "is_edit", IsEditType().getType(),
            Boolean::class, ParamType.AUTO)?.let { value ->
                _target?.isEdit = value
            }
    }
}
