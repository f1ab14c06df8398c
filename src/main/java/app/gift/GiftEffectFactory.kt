/*
 * Turns a gift send type into the effect view built for it with the given context. The single
 * method logs both inputs and refuses a context that ContextUtils reports as not existing.
 * Otherwise it maps each listed type to one view class and sends every other type to a default
 * view.
 */
package app.gift

import android.content.Context
import app.gift.GiftEffectLogs
import app.util.ContextUtils
import com.business.gift.effect.view.GiftBaseEffect
import com.business.gift.effect.view.GiftEffectAngelView
import com.business.gift.effect.view.GiftEffectBlindDateView
import com.business.gift.effect.view.GiftEffectFlowerView
import com.business.gift.effect.view.GiftEffectHighPriceView
import com.business.gift.effect.view.GiftEffectLowPriceView
import com.business.gift.effect.view.GiftEffectMp4View
import com.business.gift.effect.view.GiftEffectRoseView
import com.business.gift.effect.view.GiftEffectStarView
import com.business.gift.effect.view.GiftEffectSvgaView
import com.business.gift.effect.view.GiftEffectSweetheartsSuperView
import com.core.common.bean.gift.GiftSend.SendType

object GiftEffectFactory {

    @JvmStatic
    fun createEffect(
        context: Context?,
        type: SendType?
    ): GiftBaseEffect? {
        GiftEffectLogs.getLogger().info("GiftEffectFactory", "createEffect:: context.exist=${ContextUtils.exists(context)} type=${type?.name}")
        // A missing or no longer existing context yields null instead of a view, so callers must
        // handle a null effect.
        if(!ContextUtils.exists(context)) return null
        return when(type) {
            SendType.Flower -> context?.let { GiftEffectFlowerView(it) }
            SendType.Star -> context?.let { GiftEffectStarView(it) }
            SendType.BlindDate -> context?.let { GiftEffectBlindDateView(it) }
            SendType.HighPrice -> context?.let { GiftEffectHighPriceView(it) }
            SendType.LowPrice -> context?.let { GiftEffectLowPriceView(it) }
            SendType.Mp4 -> context?.let { GiftEffectMp4View(it) }
            SendType.SVGA -> context?.let { GiftEffectSvgaView(it) }
            SendType.ROSE -> context?.let { GiftEffectRoseView(it) }
            SendType.ANGLE -> context?.let { GiftEffectAngelView(it) }
            // SWEETHEARTS and the next case both build GiftEffectSweetheartsSuperView; a null type
            // or any type not listed falls to the last branch and gets a blind-date view.
            SendType.SWEETHEARTS -> context?.let { GiftEffectSweetheartsSuperView(it) }
            SendType.SWEETHEARTS_SUPER -> context?.let { GiftEffectSweetheartsSuperView(it) }
            else -> context?.let { GiftEffectBlindDateView(it) }
        }
    }

}
