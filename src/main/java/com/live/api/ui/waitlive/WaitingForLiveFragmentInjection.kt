/*
 * Copies nine values from an Injector into a WaitingForLiveFragment's fields. For each key, inject
 * calls getVariable with the key name, the Type from the matching TypeToken subclass, the Kotlin
 * class and the AUTO strategy, then casts the result to the field's nullable type. A field is
 * written only when the lookup returns non-null and the target really is the fragment, so an
 * absent value leaves the fragment's current value untouched. getType reports the target kind as a
 * fragment.
 */
package com.live.api.ui.waitlive

import androidx.annotation.Keep
import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.IMCustomMsg
import com.garsavo.bean.InviteMember
import app.injection.TypedInjector as BaseInjection
import injector.Injector
import app.param.ParamType as InjectStrategy
import route.RouteType as TargetType

@Keep
class WaitingForLiveFragmentInjection : BaseInjection<WaitingForLiveFragment>() {

    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target of any other class becomes null; getVariable is still called for every key, but
        // no field is assigned.
        val ta: WaitingForLiveFragment? = if (target is WaitingForLiveFragment) {
            target
        } else {
            null
        }
        // Each key string must match the name under which the value was supplied; for example, a
        // null result for "member" keeps ta.member as it was.
        val member: InviteMember? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "member", MemberTypeToken().type, InviteMember::class, InjectStrategy.AUTO) as InviteMember?
        if (member != null && ta != null) {
            ta.member = member
        }
        // The as Int? cast lets a null result reach the null check, but a non-null value of
        // another type would throw ClassCastException here.
        val comefrom: Int? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "comefrom", ComeFromTypeToken().type, Int::class, InjectStrategy.AUTO) as Int?
        if (comefrom != null && ta != null) {
            ta.comefrom = comefrom
        }
        val source: Int? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "source", SourceTypeToken().type, Int::class, InjectStrategy.AUTO) as Int?
        if (source != null && ta != null) {
            ta.source = source
        }
        val userType: Int? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "userType", UserTypeTypeToken().type, Int::class, InjectStrategy.AUTO) as Int?
        if (userType != null && ta != null) {
            ta.userType = userType
        }
        val timestamp: String? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "timestamp", TimestampTypeToken().type, String::class, InjectStrategy.AUTO) as String?
        if (timestamp != null && ta != null) {
            ta.timestamp = timestamp
        }
        val traceId: String? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "traceId", TraceIdTypeToken().type, String::class, InjectStrategy.AUTO) as String?
        if (traceId != null && ta != null) {
            ta.traceId = traceId
        }
        val endTime: Long? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "endTime", EndTimeTypeToken().type, Long::class, InjectStrategy.AUTO) as Long?
        if (endTime != null && ta != null) {
            ta.endTime = endTime
        }
        val roomInfo: VideoRoom? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "roomInfo", RoomInfoTypeToken().type, VideoRoom::class, InjectStrategy.AUTO) as VideoRoom?
        if (roomInfo != null && ta != null) {
            ta.roomInfo = roomInfo
        }
        val msg: IMCustomMsg? = injector.getVariable(this@WaitingForLiveFragmentInjection, ta, "msg", MsgTypeToken().type, IMCustomMsg::class, InjectStrategy.AUTO) as IMCustomMsg?
        if (msg != null && ta != null) {
            ta.msg = msg
        }
    }
}
