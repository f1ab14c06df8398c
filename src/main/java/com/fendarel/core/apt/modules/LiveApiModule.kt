package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.live.api.ui.invite.TextHintDialog
import com.live.api.ui.invite.TextHintDialogInjection
import com.live.api.ui.match.MatchLiveFragment
import com.live.api.ui.match.MatchLiveFragmentInjection
import com.live.api.ui.waitlive.WaitingForLiveFragment
import com.live.api.ui.waitlive.WaitingForLiveFragmentInjection
import com.fendarel.core.apt.consumers.LiveFlowRouterStartConsumer
import com.fendarel.core.apt.consumers.MatchLiveRouterPauseConsumer
import com.fendarel.core.apt.consumers.MatchLiveRouterStartConsumer
import com.fendarel.core.apt.consumers.MatchLiveRouterStopConsumer
import meta.ConsumerEntry as ConsumerMeta
import meta.InjectionEntry as InjectionMeta
import meta.ModuleMeta
import meta.RouteDestination as RouteMeta
import app.module.Module as RouterModule
import route.RouteType

@Keep
class LiveApiModule : RouterModule {

    override fun getMeta(): ModuleMeta {
        val meta = ModuleMeta()
        // Priority -1 orders this module after modules with priority 0 or higher when their
        // metadata is merged.
        meta.priority = -1
        // Each route key must equal the path inside its RouteMeta; a mismatch would register the
        // class under the wrong path.
        meta.routes.put("/live/hintDialog", RouteMeta("/live/hintDialog", RouteType.FRAGMENT, TextHintDialog::class.java))
        meta.routes.put("/live/match", RouteMeta("/live/match", RouteType.FRAGMENT, MatchLiveFragment::class.java))
        meta.routes.put("/live/waiting", RouteMeta("/live/waiting", RouteType.FRAGMENT, WaitingForLiveFragment::class.java))
        // Injection keys are fully qualified class names and must match the class given as the
        // first InjectionMeta argument, or injection lookup for that class fails.
        meta.injections.put("com.live.api.ui.invite.TextHintDialog", InjectionMeta(TextHintDialog::class.java, TextHintDialogInjection::class.java))
        meta.injections.put("com.live.api.ui.match.MatchLiveFragment", InjectionMeta(MatchLiveFragment::class.java, MatchLiveFragmentInjection::class.java))
        meta.injections.put("com.live.api.ui.waitlive.WaitingForLiveFragment", InjectionMeta(WaitingForLiveFragment::class.java, WaitingForLiveFragmentInjection::class.java))
        // Consumers are listed by class only; their paths and priorities come from each consumer's
        // own constructor and getPriority.
        meta.consumers.add(ConsumerMeta(LiveFlowRouterStartConsumer::class.java))
        meta.consumers.add(ConsumerMeta(MatchLiveRouterPauseConsumer::class.java))
        meta.consumers.add(ConsumerMeta(MatchLiveRouterStartConsumer::class.java))
        meta.consumers.add(ConsumerMeta(MatchLiveRouterStopConsumer::class.java))
        return meta
    }
}
