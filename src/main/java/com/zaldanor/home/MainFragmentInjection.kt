/*
 * Fills MainFragment's tab index and tab tag from route parameters. Each key is resolved through
 * the injector with a TypeToken for the nullable target type, and a field is assigned only when
 * resolution returns a value, so the field keeps its current value when a parameter is missing.
 */
package com.zaldanor.home

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import route.RouteType
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType

@Keep
class MainFragmentInjection : TypedInjector<MainFragment>() {

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    private class TabIndexTypeToken : TypeToken<Int?>()
    private class TabTagTypeToken : TypeToken<String?>()

    override fun inject(target: Any, injector: Injector) {
        /**
         * A target of any other type makes fragment null, so resolution still runs but both
         * assignments do nothing.
         */
        val fragment = target as? MainFragment
        val mTabIndexResolved = injector.resolve(
            this,
            fragment,
            "tab_index",
            TabIndexTypeToken().getType(),
            Int::class,
            ParamType.AUTO
        )
        if (mTabIndexResolved != null) {
            fragment?.mTabIndex = mTabIndexResolved
        }
        val mTabTagResolved = injector.resolve(
            this,
            fragment,
            "tab_tag",
            TabTagTypeToken().getType(),
            String::class,
            ParamType.AUTO
        )
        if (mTabTagResolved != null) {
            fragment?.mTabTag = mTabTagResolved
        }
    }
}
