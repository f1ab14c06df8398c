/*
 * Reads the "comefrom" route parameter as an Int through the shared Injector, with automatic
 * parameter typing, and writes it into a MatchLiveFragment target. It registers itself as a
 * fragment route.
 */
package com.quararo.iwee.live.ui.match

import androidx.annotation.Keep
import app.injection.TypedInjector
import com.google.gson.reflect.TypeToken
import route.RouteType
import injector.Injector
import app.param.ParamType

@Keep
class MatchLiveFragmentInjection : TypedInjector<MatchLiveFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val fragment = target as? MatchLiveFragment
        val type = object : TypeToken<Int>() {}.getType()
        val value =
            injector.getParam<Int>(this, fragment, "comefrom", type, Int::class, ParamType.AUTO)
        // A missing parameter, or a target that is not a MatchLiveFragment, leaves the fragment's
        // current comefrom unchanged.
        if (value != null && fragment != null) {
            fragment.comefrom = value
        }
    }
}
