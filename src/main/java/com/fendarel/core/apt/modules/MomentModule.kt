/*
 * Builds the moment feature's routing data: three fragment routes for the detail, notification
 * list and publish screens, and injection entries for the detail and publish fragments only.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.quararo.moment.fragment.MomentDetailFragment
import com.quararo.moment.fragment.MomentDetailFragmentInjection
import com.quararo.moment.fragment.MomentPublishFragment
import com.quararo.moment.fragment.MomentPublishFragmentInjection
import com.quararo.moment.fragment.NotificationListFragment
import route.RouteType
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class MomentModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    meta.priority = -1

    meta.routes.put("/moment/detail",
        RouteDestination("/moment/detail", RouteType.FRAGMENT, MomentDetailFragment::class.java))
    // NotificationListFragment has a route but no injection entry, unlike the two other fragments
    // in this module.
    meta.routes.put("/moment/notification",
        RouteDestination("/moment/notification", RouteType.FRAGMENT, NotificationListFragment::class.java))
    meta.routes.put("/moment/publish",
        RouteDestination("/moment/publish", RouteType.FRAGMENT, MomentPublishFragment::class.java))
    // Injection keys are the target classes' qualified names written as literals, so they must be
    // edited if a class moves package.
    meta.injections.put("com.quararo.moment.fragment.MomentDetailFragment",
        InjectionEntry(MomentDetailFragment::class.java, MomentDetailFragmentInjection::class.java))
    meta.injections.put("com.quararo.moment.fragment.MomentPublishFragment",
        InjectionEntry(MomentPublishFragment::class.java,
        MomentPublishFragmentInjection::class.java))
    return meta
  }
}
