/*
 * Route-parameter injector for LivePreviewFragment: inject reads the "type" parameter as an Int
 * through the Injector and assigns it to the fragment's type field.
 */
package com.quararo.iwee.live.ui.live

import androidx.annotation.Keep
import injector.Injector
import app.injection.TypedInjector
import app.param.ParamType
import route.RouteType
import com.google.gson.reflect.TypeToken

/**
 * 为 [LivePreviewFragment] 注入路由参数 "type"。
 */
@Keep
class LivePreviewFragmentInjection : TypedInjector<LivePreviewFragment>() {

    override fun getType(): RouteType = RouteType.FRAGMENT

    /**
     * Wraps Int in a Gson TypeToken so that its reflective Type can be handed to injector.get.
     */
    private class IntTypeToken : TypeToken<Int>()

    override fun inject(target: Any, injector: Injector) {
        /**
         * A target that is not a LivePreviewFragment becomes null here; like a missing parameter,
         * that leaves type unchanged.
         */
        val ins = target as? LivePreviewFragment
        val paramValue = injector.get(
                this, ins, "type",
                IntTypeToken().type, Int::class, ParamType.AUTO
        ) as Int?
        if (null != paramValue && null != ins) {
            ins.type = paramValue
        }
    }
}
