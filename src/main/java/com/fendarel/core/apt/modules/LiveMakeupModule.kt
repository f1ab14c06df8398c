package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.live.makeup.ui.LivePreviewUI
import meta.ModuleMeta
import meta.RouteDestination as RouteMeta
import app.module.Module as RouterModule
import route.RouteType

@Keep
class LiveMakeupModule : RouterModule {

    override fun getMeta(): ModuleMeta {
        val meta = ModuleMeta()
        // Priority -1 orders this module after modules with priority 0 or higher when metadata is
        // merged.
        meta.priority = -1
        meta.routes.put("/live/makeup", RouteMeta("/live/makeup", RouteType.FRAGMENT, LivePreviewUI::class.java))
        return meta
    }
}
