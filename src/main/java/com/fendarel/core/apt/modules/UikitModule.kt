/*
 * Registers the media preview screen: "/media/preview" routes to UiKitMediaPreviewFragment as a
 * FRAGMENT. That same class is paired with UiKitMediaPreviewFragmentInjection under its fully
 * qualified name, with no consumers added.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.core.uikit.component.UiKitMediaPreviewFragment
import com.core.uikit.component.UiKitMediaPreviewFragmentInjection
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination
import app.module.Module
import route.RouteType

@Keep
class UikitModule : Module {
    override fun getMeta(): ModuleMeta {
        return ModuleMeta().apply {
            setPriority(-1)
            routes().put("/media/preview", RouteDestination("/media/preview", RouteType.FRAGMENT, UiKitMediaPreviewFragment::class.java))
            injections().put("com.core.uikit.component.UiKitMediaPreviewFragment", InjectionEntry(UiKitMediaPreviewFragment::class.java, UiKitMediaPreviewFragmentInjection::class.java))
        }
    }
}
