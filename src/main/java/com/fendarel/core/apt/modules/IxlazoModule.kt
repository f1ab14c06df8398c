/*
 * Builds a fresh ModuleMeta on each getMeta call, holding a root activity route, a home fragment
 * route, an injection entry for MainFragment and one consumer registered by class.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import com.zaldanor.home.MainFragmentInjection
import com.fendarel.core.apt.consumers.AppRouteNavigateConsumer
import route.RouteType
import meta.ConsumerEntry
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class IxlazoModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    meta.priority = -1

    meta.routes.put("/", RouteDestination("/", RouteType.ACTIVITY, MainActivity::class.java))
    meta.routes.put("/home", RouteDestination("/home", RouteType.FRAGMENT, MainFragment::class.java))
    // The key is MainFragment's fully qualified name written as a string literal, so it will not
    // follow a rename or package move.
    meta.injections.put("com.zaldanor.home.MainFragment",
        InjectionEntry(MainFragment::class.java, MainFragmentInjection::class.java))
    meta.consumers.add(ConsumerEntry(AppRouteNavigateConsumer::class.java))
    return meta
  }
}
