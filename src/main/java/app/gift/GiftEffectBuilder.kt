/*
 * Turns a GiftSend into a playable effect. It looks for local SVGA, MP3 and MP4 files named after
 * the gift id and picks a SendType from the files that exist. It then writes that type and an
 * EffectData back onto the same send object. SVGA avatar-category gifts also get dynamic text and
 * image slots. When no local effect is found, the type falls back to a price-based one and a
 * download is started through GiftDownloadTracker's store.
 */
package app.gift

import android.graphics.Color
import android.text.TextPaint
import app.file.FenraRiaUtil
import app.gift.GiftDownloadTracker
import app.gift.GiftCommonUtil
import app.gift.GiftImageUtil
import app.media.DisplayUtils
import com.core.common.bean.gift.Gift
import com.core.common.bean.gift.GiftSend
import com.core.common.utils.AppContextHolder
import gift.feature.GiftModule
import text.isNullLiteral
import java.text.SimpleDateFormat
import java.util.Date

object GiftEffectBuilder {
    val tag: String = GiftEffectBuilder::class.java.simpleName

    @JvmStatic
    fun applyGiftEffect(giftSend: GiftSend?): GiftSend? {
        // Returns null without touching anything when either the send or its gift is missing.
        val send = giftSend ?: return null
        val gift = send.gift ?: return null

        // For a self-targeted send flagged as face, the face bundle is resolved first. If the send
        // still has no bundle, it is requested from the store, and the selection below does not
        // depend on that outcome.
        if (with(GiftCommonUtil) { send.isSelfTarget() } && send.special?.face == true) {
            GiftCommonUtil.resolveFaceBundle(gift, null)
            if (!with(GiftCommonUtil) { send.hasEffectBundle() }) {
                GiftDownloadTracker.getStore().downSingleFenraRia(gift.id.toString(), true, EffectCacheCallback)
            }
        }

        val effect = GiftSend.EffectData()
        val svgaRelativePath = "svga_res/gift_id_${gift.id}.svga"
        // The isNullLiteral checks below treat a null, blank or literal-null result as the file
        // being absent.
        val svgaAbsolutePath = FenraRiaUtil.resolveExistingFile(AppContextHolder.context, svgaRelativePath)
        val musicRelativePath = "svga_res/music_${gift.id}.mp3"
        val musicAbsolutePath = FenraRiaUtil.resolveExistingFile(AppContextHolder.context, musicRelativePath)
        val mp4RelativePath = "svga_res/gift_id_${gift.id}.mp4"
        val mp4AbsolutePath = FenraRiaUtil.resolveExistingFile(AppContextHolder.context, mp4RelativePath)

        GiftModule.logger.debug(
            tag,
            "setEffect :: svgaEffectPath = $svgaRelativePath, svgaEffectAbsPath = $svgaAbsolutePath" +
                    "soundEffectPath = $musicRelativePath, soundEffectAbsPath = $musicAbsolutePath" +
                    "mp4EffectPath = $mp4RelativePath, mp4EffectAbsPath = $mp4AbsolutePath"
        )

        val sendType = when {
            // MP4 is chosen only when its file exists and the store does not report this id as
            // cached. Otherwise an existing SVGA is used, and the music path is attached even if
            // it is absent.
            !isNullLiteral(mp4AbsolutePath) && !GiftDownloadTracker.getStore().isFenraRiaCached(gift.id.toString()) -> {
                effect.mp4EffectAbsPath = mp4AbsolutePath
                GiftSend.SendType.Mp4
            }
            !isNullLiteral(svgaAbsolutePath) -> {
                effect.svgaEffectAbsPath = svgaAbsolutePath
                effect.soundEffectAbsPath = musicAbsolutePath
                if (gift.category == Gift.getAvatarType()) {
                    setupDynamicContent(send, effect)
                }
                GiftSend.SendType.SVGA
            }
            else -> null
        }

        // .also binds to the fallback when, so the download starts only when no local effect was
        // chosen. For example, price 999 gives LowPrice and 1000 gives HighPrice.
        val finalType = sendType ?: when {
            gift.price < 1000 -> GiftSend.SendType.LowPrice
            else -> GiftSend.SendType.HighPrice
        }.also {
            GiftDownloadTracker.getStore().downSingleFenraRia(gift.id.toString(), true, EffectPriceCallback)
        }

        GiftModule.logger.debug(tag, "setEffect :: effectType = $finalType")
        // The effect is assigned even on the fallback path, where no path was set on it here.
        send.type = finalType
        send.effect = effect
        return send
    }

    fun setupDynamicContent(send: GiftSend, effect: GiftSend.EffectData) {
        // Fills parallel arrays by index: keys, values and dynamicSetups, where the three text
        // slots are 1 and the avatar slot is 0. It also adds three paints that match the three
        // text slots in order.
        effect.dynamicImageKeyList = arrayOf("HHMCtext", "SLNCtext", "YXQtext", "tx")

        val expireDate = send.gift?.avatar_frame_expire_at ?: 0L
        // The expiry is in seconds, so it is multiplied into milliseconds and formatted in the
        // device's default time zone. A missing value formats the epoch.
        val formattedDate = SimpleDateFormat("M月d日").format(Date(expireDate * 1000))
        val formattedTime = SimpleDateFormat("HH:mm").format(Date(expireDate * 1000))

        val recipient = buildString {
            append(send.member?.nickname ?: "")
            append(" 送给TA")
        }

        val avatarUrlRaw = send.target?.avatar_url ?: send.target?.avatar
        val target = GiftImageUtil.withCircleCrop(avatarUrlRaw) ?: ""
        if (!isNullLiteral(target)) {
            effect.dynamicImageKeyList = arrayOf("HHMCtext", "SLNCtext", "YXQtext", "tx")
        }

        effect.dynamicImageUrlList = arrayOf(
            send.gift?.name ?: "",
            recipient,
            "有效期至：$formattedDate $formattedTime",
            target
        )
        effect.dynamicSetups = intArrayOf(1, 1, 1, 0)

        val primaryPaint = TextPaint().apply {
            color = Color.parseColor("#84DCFF")
            textSize = DisplayUtils.toPx(15f)
            isFakeBoldText = true
        }
        val infoPaint = TextPaint().apply {
            color = Color.parseColor("#ffffff")
            textSize = DisplayUtils.toPx(9f)
        }
        val secondaryInfoPaint = TextPaint().apply {
            color = Color.parseColor("#ffffff")
            textSize = DisplayUtils.toPx(9f)
        }
        effect.dynamicTextPaintList = arrayListOf(
            primaryPaint,
            infoPaint,
            secondaryInfoPaint
        )
    }

    private object EffectCacheCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) = Unit
    }

    private object EffectPriceCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) = Unit
    }
}
