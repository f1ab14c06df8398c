/*
 * Copies route arguments into a WaitingForLiveFragment. For each of eight named keys, it asks the
 * Injector to resolve a value of that key's type. When a value comes back, it is assigned to the
 * matching fragment property. The class reports itself as a fragment route, and @Keep stops code
 * shrinkers from removing it.
 */
package com.quararo.iwee.live.ui.waitlive

import androidx.annotation.Keep
import injector.Injector
import app.injection.TypedInjector
import app.param.ParamType
import route.RouteType
import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.IMCustomMsg
import com.garsavo.bean.InviteMember

@Keep
class WaitingForLiveFragmentInjection : TypedInjector<WaitingForLiveFragment>() {
    override fun getType(): RouteType =
        RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // A target of any other type becomes null, so every resolve call still runs but no
        // property is assigned.
        val fragment = target as? WaitingForLiveFragment

        (injector.resolve(this, fragment, "member", InjectionMemberTypeToken().type, InviteMember::class, ParamType.AUTO) as InviteMember?)?.let {
            fragment?.member = it
        }
        (injector.resolve(this, fragment, "comefrom", InjectionComefromTypeToken().type, Int::class, ParamType.AUTO) as Int?)?.let {
            fragment?.comefrom = it
        }
        (injector.resolve(this, fragment, "source", InjectionSourceTypeToken().type, Int::class, ParamType.AUTO) as Int?)?.let {
            fragment?.source = it
        }
        (injector.resolve(this, fragment, "userType", InjectionUserTypeTypeToken().type, Int::class, ParamType.AUTO) as Int?)?.let {
            fragment?.userType = it
        }
        (injector.resolve(this, fragment, "traceId", InjectionTraceIdTypeToken().type, String::class, ParamType.AUTO) as String?)?.let {
            fragment?.traceId = it
        }
        (injector.resolve(this, fragment, "endTime", InjectionEndTimeTypeToken().type, Long::class, ParamType.AUTO) as Long?)?.let {
            fragment?.endTime = it
        }
        (injector.resolve(this, fragment, "roomInfo", InjectionRoomInfoTypeToken().type, VideoRoom::class, ParamType.AUTO) as VideoRoom?)?.let {
            fragment?.roomInfo = it
        }
        (injector.resolve(this, fragment, "msg", InjectionMsgTypeToken().type, IMCustomMsg::class, ParamType.AUTO) as IMCustomMsg?)?.let {
            fragment?.msg = it
        }
    }
}
