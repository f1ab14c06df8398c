/*
 * Fills NorviTraWebDialogFragment's url and isWriteBg from the route parameters "url" and
 * "is_write", and declares itself a fragment route.
 */
package com.quararo.webview.ui

import androidx.annotation.Keep

import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class NorviTraWebDialogFragmentInjection : TypedInjector<NorviTraWebDialogFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // If the target is not this fragment, instance is null; the parameters are still fetched
        // but not assigned. A null parameter leaves the existing field value unchanged.
        val instance = target as? NorviTraWebDialogFragment
        (injector.getParam(
            this,
            instance,
            "url",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let { if (instance != null) instance.url = it }
        (injector.getParam(
            this,
            instance,
            "is_write",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?)?.let { if (instance != null) instance.isWriteBg = it }
    }

}
