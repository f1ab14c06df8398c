/*
 * Fills WebViewDialogFragment's url from the injector's "url" parameter. getType marks the target
 * as a fragment route.
 */
package com.quararo.webview.ui

import androidx.annotation.Keep

import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class WebViewDialogFragmentInjection : TypedInjector<WebViewDialogFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // A target of another type becomes null. url is set only when both the fragment and the
        // String value are non-null.
        val instance = target as? WebViewDialogFragment
        (injector.getParam(
            this,
            instance,
            "url",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let { if (instance != null) instance.url = it }
    }

}
