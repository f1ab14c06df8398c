package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import meta.ModuleMeta
import app.module.Module
import route.RouteType

@Keep
class LiveApiModule : Module {

    override fun getMeta(): ModuleMeta {
        val meta = ModuleMeta()
        // Priority -1 orders this module after modules with priority 0 or higher when their
        // metadata is merged.
        meta.priority = -1
        // /live/hintDialog, /live/match and /live/waiting, their injections and the four live
        // consumers are registered once, by LiveModule (the com.quararo.iwee.live screens).
        return meta
    }
}
