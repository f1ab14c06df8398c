/*
 * Builds the registration data for one module: a ModuleMeta that maps four route paths to fragment
 * classes, pairs two of those classes with injection classes, and lists nine consumer classes.
 * getMeta only fills and returns this object. Whatever reads ModuleMeta decides how the entries
 * are used.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.zaldanor.evbero.cp.CpCreatePagerFragment
import com.zaldanor.evbero.cp.CpCreatePagerFragmentInjection
import com.zaldanor.evbero.dialog.PartyCpBecomePlaymateDialog
import com.zaldanor.evbero.dialog.NorviTraFootPrintDialog
import com.zaldanor.evbero.dialog.NorviTraWeeklyDialog
import com.zaldanor.evbero.dialog.NorviTraWeeklyDialogInjection
import com.fendarel.core.apt.consumers.PartyModuleCreateLiveStreamingConsumer
import com.fendarel.core.apt.consumers.PartyModuleGameDurationSensorsConsumer
import com.fendarel.core.apt.consumers.PartyModuleGameFullRoomConsumer
import com.fendarel.core.apt.consumers.PartyModuleGameHalfRoomConsumer
import com.fendarel.core.apt.consumers.PartyModuleGameLoadDurationSensorsConsumer
import com.fendarel.core.apt.consumers.PartyModuleJoinEvbeRoConsumer
import com.fendarel.core.apt.consumers.PartyModuleRewardGameConsumer
import com.fendarel.core.apt.consumers.PartyModuleRouterEnterEvbeRoConsumer
import com.fendarel.core.apt.consumers.PartyModuleUserTaskGoConsumer
import meta.ConsumerEntry
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination
import app.module.Module
import route.RouteType

@Keep
class EvberoModule : Module {
    /**
     * Each call builds a fresh ModuleMeta inside apply and returns it, so the result depends only
     * on the lines below and not on earlier calls.
     */
    override fun getMeta(): ModuleMeta {
        return ModuleMeta().apply {
            // The same value, -1, is set by every module class in this package.
            setPriority(-1)
            // The map key and the first RouteDestination argument carry the same path, so keep
            // them identical when changing either. All four routes use RouteType.FRAGMENT, even
            // where the class is named as a dialog.
            routes().put("/Room/create", RouteDestination("/Room/create", RouteType.FRAGMENT, CpCreatePagerFragment::class.java))
            routes().put("/cpRoom/becomeDialog", RouteDestination("/cpRoom/becomeDialog", RouteType.FRAGMENT, PartyCpBecomePlaymateDialog::class.java))
            routes().put("/party/FootPrintDialog", RouteDestination("/party/FootPrintDialog", RouteType.FRAGMENT, NorviTraFootPrintDialog::class.java))
            routes().put("/party_room/game_weekly_rank", RouteDestination("/party_room/game_weekly_rank", RouteType.FRAGMENT, NorviTraWeeklyDialog::class.java))
            // The key is the fully qualified name of InjectionEntry's first class, written as a
            // literal, so renaming or moving that class will not update it. Only two of the four
            // routed classes get an entry.
            injections().put("com.zaldanor.evbero.cp.CpCreatePagerFragment", InjectionEntry(CpCreatePagerFragment::class.java, CpCreatePagerFragmentInjection::class.java))
            injections().put("com.zaldanor.evbero.dialog.NorviTraWeeklyDialog", InjectionEntry(NorviTraWeeklyDialog::class.java, NorviTraWeeklyDialogInjection::class.java))
            // Each consumer is registered by class alone, with no path or key given here.
            consumers().add(ConsumerEntry(PartyModuleCreateLiveStreamingConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleGameDurationSensorsConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleGameFullRoomConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleGameHalfRoomConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleGameLoadDurationSensorsConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleJoinEvbeRoConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleRewardGameConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleRouterEnterEvbeRoConsumer::class.java))
            consumers().add(ConsumerEntry(PartyModuleUserTaskGoConsumer::class.java))
        }
    }
}
