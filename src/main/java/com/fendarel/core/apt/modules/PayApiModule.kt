/*
 * Fills a ModuleMeta with the pay module's wiring. It maps six /pay/ route paths to fragment
 * classes and adds one injection entry. It also registers seven PayApiModule consumers and thirty
 * PaySensorsScene consumers. Every value is fixed in this code. Each string key has to be kept in
 * step by hand with the class or path it sits beside.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import com.zaldanor.business.pay.api.ui.coin.BuyCoinFragment
import com.zaldanor.business.pay.api.ui.coin.BuyVipFragment
import com.zaldanor.business.pay.api.ui.coin.BuyVipNewFragment
import com.zaldanor.business.pay.api.ui.dialog.PayAgentCoinDialog
import com.zaldanor.business.pay.api.ui.dialog.PayAgentCoinDialogInjection
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import com.zaldanor.business.pay.api.ui.payDialog.PaySkuDialog
import com.fendarel.core.apt.consumers.PayApiModuleShowCommonDialogConsumer
import com.fendarel.core.apt.consumers.PayApiModuleShowDiscountProductDialogConsumer
import com.fendarel.core.apt.consumers.PayApiModuleShowFirstPayDialogConsumer
import com.fendarel.core.apt.consumers.PayApiModuleShowPayDialogConsumer
import com.fendarel.core.apt.consumers.PayApiModuleShowVipDialogOnlyConsumer
import com.fendarel.core.apt.consumers.PayApiModuleShowVipExpiredDialogConsumer
import com.fendarel.core.apt.consumers.PayApiModuleShowVipGuideDialogConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneBecomeCoupleConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneChatGiftBoxConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneChooseGenderConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneCommonConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneDailySignConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneFriendRequestConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneGameConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneHintInviteVideoConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneInsufficientConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneInviteVideoConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneLiveCamMatchConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneLiveCamPrivateCallConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneMyPageConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneMyPageVipConsumer
import com.fendarel.core.apt.consumers.PaySensorsScenePartyBottomCoinsConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneTalvoRioBoxConsumer
import com.fendarel.core.apt.consumers.PaySensorsScenePayActivityConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneRandomVideoConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneRenewCoupleConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneSayHiConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneSendMsgConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneSuperCallPopConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneTopRightCoinsConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVideoBottomCoinsConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVideoGiftBoxConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVideoListConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVideoNoCoinPopConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVoiceBottomCoinsConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVoiceGameConsumer
import com.fendarel.core.apt.consumers.PaySensorsSceneVoiceGiftBoxConsumer
import meta.ConsumerEntry
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination
import app.module.Module
import route.RouteType

@Keep
class PayApiModule : Module {
    /**
     * A new ModuleMeta is built and returned on every call, so repeated calls give separate
     * objects holding the same entries.
     */
    override fun getMeta(): ModuleMeta {
        return ModuleMeta().apply {
            // This is the same -1 priority that the other module classes in this package set.
            setPriority(-1)
            // This path leads to a class named as a dialog, yet it is typed FRAGMENT like every
            // route here. It is also the only routed class in this module that gets an injection
            // entry below.
            routes().put("/pay/agent_coin", RouteDestination("/pay/agent_coin", RouteType.FRAGMENT, PayAgentCoinDialog::class.java))
            routes().put("/pay/buy_coin_new", RouteDestination("/pay/buy_coin_new", RouteType.FRAGMENT, BuyCoinFragment::class.java))
            // "/pay/buy_vip" and "/pay/buy_vip_new" point at two distinct classes, so both stay
            // reachable and the caller's path decides which one opens.
            routes().put("/pay/buy_vip", RouteDestination("/pay/buy_vip", RouteType.FRAGMENT, BuyVipFragment::class.java))
            routes().put("/pay/buy_vip_new", RouteDestination("/pay/buy_vip_new", RouteType.FRAGMENT, BuyVipNewFragment::class.java))
            // The method and sku dialogs are routed as fragments and have no injection entries.
            routes().put("/pay/pay_method_dialog", RouteDestination("/pay/pay_method_dialog", RouteType.FRAGMENT, PayMethodDialog::class.java))
            routes().put("/pay/pay_sku_dialog", RouteDestination("/pay/pay_sku_dialog", RouteType.FRAGMENT, PaySkuDialog::class.java))
            // The key spells out PayAgentCoinDialog's package and name exactly as in its import. A
            // moved or renamed class needs this literal edited to match.
            injections().put("com.zaldanor.business.pay.api.ui.dialog.PayAgentCoinDialog", InjectionEntry(PayAgentCoinDialog::class.java, PayAgentCoinDialogInjection::class.java))
            // Consumers carry only their class, with no path or key passed here. Deleting a line
            // stops that one consumer from being registered and leaves the others untouched.
            consumers().add(ConsumerEntry(PayApiModuleShowCommonDialogConsumer::class.java))
            consumers().add(ConsumerEntry(PayApiModuleShowDiscountProductDialogConsumer::class.java))
            // /pay/showPayDialog (the live no-coin bar's top-up) and /pay/showDiscountDialog.
            consumers().add(ConsumerEntry(PayApiModuleShowPayDialogConsumer::class.java))
            consumers().add(ConsumerEntry(PayApiModuleShowFirstPayDialogConsumer::class.java))
            // The three VIP dialog consumers are separate classes, each added once, so they can be
            // removed or reordered independently.
            consumers().add(ConsumerEntry(PayApiModuleShowVipDialogOnlyConsumer::class.java))
            consumers().add(ConsumerEntry(PayApiModuleShowVipExpiredDialogConsumer::class.java))
            consumers().add(ConsumerEntry(PayApiModuleShowVipGuideDialogConsumer::class.java))
            // Every entry from here to the end is a PaySensorsScene consumer, registered the same
            // way as the dialog consumers above. A new scene needs both its import and one add
            // line.
            consumers().add(ConsumerEntry(PaySensorsSceneBecomeCoupleConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneChatGiftBoxConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneChooseGenderConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneCommonConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneDailySignConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneFriendRequestConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneGameConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneHintInviteVideoConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneInsufficientConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneInviteVideoConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneLiveCamMatchConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneLiveCamPrivateCallConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneMyPageConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneMyPageVipConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsScenePartyBottomCoinsConsumer::class.java))
            // Each scene class appears exactly once in this list, so a scene added twice would be
            // a new duplicate entry rather than a replacement.
            consumers().add(ConsumerEntry(PaySensorsSceneTalvoRioBoxConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsScenePayActivityConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneRandomVideoConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneRenewCoupleConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneSayHiConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneSendMsgConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneSuperCallPopConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneTopRightCoinsConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneVideoBottomCoinsConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneVideoGiftBoxConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneVideoListConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneVideoNoCoinPopConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneVoiceBottomCoinsConsumer::class.java))
            consumers().add(ConsumerEntry(PaySensorsSceneVoiceGameConsumer::class.java))
            // This is the last entry; apply then returns the filled ModuleMeta to getMeta's
            // caller.
            consumers().add(ConsumerEntry(PaySensorsSceneVoiceGiftBoxConsumer::class.java))
        }
    }
}
