/*
 * Registers a single fragment route, "/live/makeup", that points at LivePreviewUI, in module
 * metadata whose priority is set to -1.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.live.makeup.ui.LivePreviewUI
import meta.ModuleMeta
import meta.RouteDestination
import app.module.Module
import route.RouteType

@Keep
class LiveMakeupModule : Module {

    override fun getMeta(): ModuleMeta {
        val meta = ModuleMeta()
        meta.priority = -1
        // The map key and the destination path are the same string, so a change to one needs the
        // same change to the other.
        meta.routes.put("/live/makeup", RouteDestination("/live/makeup", RouteType.FRAGMENT, LivePreviewUI::class.java))
        return meta
    }
}
