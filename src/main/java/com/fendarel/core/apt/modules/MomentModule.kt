package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.quararo.moment.fragment.NotificationListFragment
import route.RouteType
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class MomentModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    // Same -1 priority as the other modules here.
    meta.priority = -1

    // Each map key repeats its destination path, so both must change together.
    // /moment/detail is not registered: its screen, MomentDetailFragment, is a class the tree lacks (see the README).
    meta.routes.put("/moment/notification",
        RouteDestination("/moment/notification", RouteType.FRAGMENT, NotificationListFragment::class.java))
    // /moment/publish is not registered while MomentPublishFragment (custom picture selector) stays out (see the README).
    return meta
  }
}
