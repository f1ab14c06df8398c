/*
 * Describes the live feature to the module system: getMeta builds a fresh ModuleMeta with four
 * fragment routes, an injection entry for each of those four classes, and four consumers
 * registered by class rather than instance. Route keys repeat the path stored in their
 * RouteDestination, and injection keys repeat the target class's qualified name, so both literals
 * must change together with the code they name.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.quararo.iwee.live.ui.invite.TextHintDialog
import com.quararo.iwee.live.ui.invite.TextHintDialogInjection
import com.quararo.iwee.live.ui.live.LivePreviewFragment
import com.quararo.iwee.live.ui.live.LivePreviewFragmentInjection
import com.quararo.iwee.live.ui.match.MatchLiveFragment
import com.quararo.iwee.live.ui.match.MatchLiveFragmentInjection
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragmentInjection
import com.fendarel.core.apt.consumers.LiveFlowRouterStartConsumer
import com.fendarel.core.apt.consumers.MatchLiveRouterPauseConsumer
import com.fendarel.core.apt.consumers.MatchLiveRouterStartConsumer
import com.fendarel.core.apt.consumers.MatchLiveRouterStopConsumer
import route.RouteType
import meta.ConsumerEntry
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class LiveModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    // Every module in this document sets priority to -1.
    meta.priority = -1

    // Dialog classes are registered with RouteType.FRAGMENT here, as in the other modules.
    meta.routes.put("/live/hintDialog",
        RouteDestination("/live/hintDialog", RouteType.FRAGMENT, TextHintDialog::class.java))
    meta.routes.put("/live/match",
        RouteDestination("/live/match", RouteType.FRAGMENT, MatchLiveFragment::class.java))
    meta.routes.put("/live/preview",
        RouteDestination("/live/preview", RouteType.FRAGMENT, LivePreviewFragment::class.java))
    meta.routes.put("/live/waiting",
        RouteDestination("/live/waiting", RouteType.FRAGMENT, WaitingForLiveFragment::class.java))
    // Each routed class in this module also gets an injection entry, pairing it with the class of
    // the same name plus an Injection suffix.
    meta.injections.put("com.quararo.iwee.live.ui.invite.TextHintDialog",
        InjectionEntry(TextHintDialog::class.java, TextHintDialogInjection::class.java))
    meta.injections.put("com.quararo.iwee.live.ui.live.LivePreviewFragment",
        InjectionEntry(LivePreviewFragment::class.java, LivePreviewFragmentInjection::class.java))
    meta.injections.put("com.quararo.iwee.live.ui.match.MatchLiveFragment",
        InjectionEntry(MatchLiveFragment::class.java, MatchLiveFragmentInjection::class.java))
    meta.injections.put("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment",
        InjectionEntry(WaitingForLiveFragment::class.java,
        WaitingForLiveFragmentInjection::class.java))
    // Only the consumer Class objects are stored; creating instances is left to whatever reads
    // meta.consumers.
    meta.consumers.add(ConsumerEntry(LiveFlowRouterStartConsumer::class.java))
    meta.consumers.add(ConsumerEntry(MatchLiveRouterPauseConsumer::class.java))
    meta.consumers.add(ConsumerEntry(MatchLiveRouterStartConsumer::class.java))
    meta.consumers.add(ConsumerEntry(MatchLiveRouterStopConsumer::class.java))
    return meta
  }
}
