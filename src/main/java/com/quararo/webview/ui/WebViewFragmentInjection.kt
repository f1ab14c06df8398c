/*
 * Copies the routed parameters "url", "no_title" and "check_recharge" into a WebViewFragment. Each
 * is resolved through the Injector with its Gson type token and ParamType.AUTO, and a field is
 * overwritten only when a value resolved and the target is a WebViewFragment, so the fragment's
 * defaults survive missing parameters.
 */
package com.quararo.webview.ui

import androidx.annotation.Keep
import app.injection.TypedInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType
import injector.Injector

@Keep
public class WebViewFragmentInjection : TypedInjector<WebViewFragment>() {
  override fun getType(): RouteType = RouteType.FRAGMENT

  override fun inject(target: Any, injector: Injector): Unit {
    // A target of another type becomes null; resolution still runs, but nothing is assigned.
    val fragment = target as? WebViewFragment
    var tempWebFragmentUrl: String? = injector.resolve<String>(this, fragment, "url",
        object : TypeToken<String>() {}.getType(), String::class, ParamType.AUTO)
    if (tempWebFragmentUrl != null && fragment != null) {
      fragment.url = tempWebFragmentUrl
    }
    var tempWebFragmentNoTitle: Boolean? = injector.resolve<Boolean>(this, fragment, "no_title",
        object : TypeToken<Boolean>() {}.getType(), Boolean::class, ParamType.AUTO)
    if (tempWebFragmentNoTitle != null && fragment != null) {
      fragment.noTitle = tempWebFragmentNoTitle
    }
    var tempWebFragmentCheckRecharge: Boolean? = injector.resolve<Boolean>(this, fragment,
        "check_recharge", object : TypeToken<Boolean>() {}.getType(), Boolean::class, ParamType.AUTO)
    if (tempWebFragmentCheckRecharge != null && fragment != null) {
      fragment.checkRecharge = tempWebFragmentCheckRecharge
    }
  }
}
