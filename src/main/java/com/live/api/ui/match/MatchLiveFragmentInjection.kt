/*
 * Reads the "comefrom" value through the injector as an Int in AUTO mode and writes it into
 * MatchLiveFragment's comefrom field. getType marks this injection as a fragment one.
 */
package com.live.api.ui.match

import androidx.annotation.Keep
import app.injection.TypedInjector as BaseInjection
import app.param.ParamType as InjectionMode
import route.RouteType as InjectionType
import injector.Injector
import com.google.gson.reflect.TypeToken as TypeHolder

@Keep
class MatchLiveFragmentInjection : BaseInjection<MatchLiveFragment>() {

    override fun getType(): InjectionType? = InjectionType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        val targetCasting = target as? MatchLiveFragment
        val mComeFrom = injector.getVariable(this, targetCasting,
            "comefrom", object : TypeHolder<Int>(){}.type, Int::class, InjectionMode.AUTO) as Int?
        if (mComeFrom != null && targetCasting != null) {
            targetCasting.comefrom = mComeFrom
        }
    }
}
