/*
 * Fills a ModuleMeta for five web view screens. Each route path maps to a fragment class, and
 * every one of those five classes also gets an injection entry keyed by its fully qualified name.
 * Two consumer classes are added as well. All entries are fixed literals, so a renamed class or
 * path must be edited in both places.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.quararo.webview.ui.FullGameWebViewFragment
import com.quararo.webview.ui.FullGameWebViewFragmentInjection
import com.quararo.webview.ui.GameWebDialogFragment
import com.quararo.webview.ui.GameWebDialogFragmentInjection
import com.quararo.webview.ui.NorviTraWebDialogFragment
import com.quararo.webview.ui.NorviTraWebDialogFragmentInjection
import com.quararo.webview.ui.WebViewDialogFragment
import com.quararo.webview.ui.WebViewDialogFragmentInjection
import com.quararo.webview.ui.WebViewFragment
import com.quararo.webview.ui.WebViewFragmentInjection
import com.fendarel.core.apt.consumers.WebViewModuleCustomTabWebConsumer
import com.fendarel.core.apt.consumers.WebViewModuleReportChromeWebEventConsumer
import meta.ConsumerEntry
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination
import app.module.Module
import route.RouteType

@Keep
class WebviewModule : Module {
    override fun getMeta(): ModuleMeta {
        return ModuleMeta().apply {
            // Uses the same -1 priority as the other module classes in this package.
            setPriority(-1)
            // Paths here are flat with no module prefix. "/party_web_dialog", "/webview_dialog"
            // and "/webview_game" lead to three different classes, so the exact path chosen
            // decides which screen opens.
            routes().put("/party_web_dialog", RouteDestination("/party_web_dialog", RouteType.FRAGMENT, NorviTraWebDialogFragment::class.java))
            routes().put("/webview", RouteDestination("/webview", RouteType.FRAGMENT, WebViewFragment::class.java))
            routes().put("/webview_dialog", RouteDestination("/webview_dialog", RouteType.FRAGMENT, WebViewDialogFragment::class.java))
            routes().put("/webview_full_game", RouteDestination("/webview_full_game", RouteType.FRAGMENT, FullGameWebViewFragment::class.java))
            routes().put("/webview_game", RouteDestination("/webview_game", RouteType.FRAGMENT, GameWebDialogFragment::class.java))
            // Injection entries are listed in a different order from the routes. Each key still
            // matches the package and name of its own InjectionEntry's first class.
            injections().put("com.quararo.webview.ui.FullGameWebViewFragment", InjectionEntry(FullGameWebViewFragment::class.java, FullGameWebViewFragmentInjection::class.java))
            injections().put("com.quararo.webview.ui.GameWebDialogFragment", InjectionEntry(GameWebDialogFragment::class.java, GameWebDialogFragmentInjection::class.java))
            injections().put("com.quararo.webview.ui.NorviTraWebDialogFragment", InjectionEntry(NorviTraWebDialogFragment::class.java, NorviTraWebDialogFragmentInjection::class.java))
            injections().put("com.quararo.webview.ui.WebViewDialogFragment", InjectionEntry(WebViewDialogFragment::class.java, WebViewDialogFragmentInjection::class.java))
            injections().put("com.quararo.webview.ui.WebViewFragment", InjectionEntry(WebViewFragment::class.java, WebViewFragmentInjection::class.java))
            // Both consumers are registered by class alone, in the order written.
            consumers().add(ConsumerEntry(WebViewModuleCustomTabWebConsumer::class.java))
            consumers().add(ConsumerEntry(WebViewModuleReportChromeWebEventConsumer::class.java))
        }
    }
}
