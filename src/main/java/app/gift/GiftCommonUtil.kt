/*
 * Decides what happens to a gift's face-tracking effect when the gift stops, based on the gift
 * that follows it, and finds or downloads the face bundle file the effect needs. dispatchGiftStop
 * sets the shared stopFlag and then takes one of four branches: no next gift, a price-tier match,
 * a child binding, or a plain timeout. The tier branch calls resolveFaceBundle before
 * preloadFaceBundle. If a bundle is found on disk, it fills faceTrackBundleFile and the download
 * is skipped. Ids held in longGiftIds make later stop calls for that gift skip destroyFace until
 * clearLongGiftFaces empties the list.
 */
package app.gift

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import app.file.FenraRiaUtil
import app.gift.common.GiftCommon
import app.gift.GiftDownloadTracker
import app.gift.GiftEffectLogs
import app.util.ContextUtils
import com.core.common.bean.gift.Gift
import com.core.common.bean.gift.GiftSend
import com.core.common.utils.AppContextHolder
import app.session.UserManager
import text.isNullLiteral

object GiftCommonUtil {
    /**
     * Every dispatchGiftStop call sets this, and preloadFaceBundle clears it when it starts a
     * download. A delayed destroy posted by that download is skipped if a stop has arrived in the
     * meantime.
     */
    private var stopFlag = false
    /**
     * Holds gift ids as strings. A null gift is stored as "null" because it goes through toString.
     */
    private val longGiftIds: MutableList<String> = mutableListOf()

    @JvmStatic fun isStopping(): Boolean = stopFlag
    /**
     * Returns the live list, so changes made by callers directly affect the stop checks.
     */
    fun getLongGiftIds(): MutableList<String> = longGiftIds

    fun clearLongGiftFaces() {
        GiftEffectLogs.getLogger().debug("GiftCommonUtil", "clearLongGiftFace:: ")
        longGiftIds.clear()
    }

    fun GiftSend.isSelfTarget(): Boolean =
        target?.id == UserManager.getInstance().currentUser?.id

    fun GiftSend.hasEffectBundle(): Boolean =
        !isNullLiteral(effect?.faceTrackBundleFile)

    private fun GiftSend.isBindingMatch(next: GiftSend?): Boolean =
        next != null && gift?.child_id == next.gift?.id

    fun GiftSend.dispatchGiftStop(
        nextGift: GiftSend?,
        context: Context?,
        handler: Handler?,
    ) {
        stopFlag = true
        when {
            nextGift == null -> {
                if (longGiftIds.contains(gift?.id.toString())) {
                    GiftEffectLogs.getLogger().info("GiftCommonUtil", "----stop :: abort stop id = ${gift?.id}" + ",not nextGift face fade----")
                } else {
                    destroyFace(gift?.id ?: 0)
                    GiftEffectLogs.getLogger().info("GiftCommonUtil", "----stop :: id = ${gift?.id}" + ",not nextGift face fade----")
                }
            }
            // This is tested before the binding case, so a next gift whose price falls in a tier
            // takes this path even if it is also the bound child.
            isFaceTrackGradeMode(nextGift) -> {
                // Only a gift aimed at the current user is remembered, and each id is added at
                // most once.
                if (isSelfTarget() && !longGiftIds.contains(gift?.id.toString())) {
                    longGiftIds.add(gift?.id.toString())
                }
                gift?.let { destroyFace(it.id) }
                // Uses the next gift's price to choose a tiered bundle from this gift's price_arr.
                // If that file resolves, faceTrackBundleFile is set and the preload below does
                // nothing.
                resolveFaceBundle(gift, nextGift.gift?.price)
                preloadFaceBundle(context, gift, handler)
                GiftEffectLogs.getLogger().info("GiftCommonUtil", "----stop-礼物分级:: nextGift name = ${gift?.name}" + ", gift_id = ${nextGift.gift?.id}" + ", price = ${nextGift.gift?.price}" + ", bundleFile =  ${nextGift.gift?.face?.faceTrackBundleFile}" + "----")
            }
            // Here the next gift is this gift's child_id, so the face is left alone and only a log
            // line is written.
            isBindingMatch(nextGift) -> {
                GiftEffectLogs.getLogger().info("GiftCommonUtil", "----stop-绑定模式:: nextGift name = ${gift?.name}" + ", gift id =  ${nextGift.gift?.id}" + "----")
            }
            else -> {
                if (longGiftIds.contains(gift?.id.toString())) {
                    GiftEffectLogs.getLogger().info("GiftCommonUtil", "----stop-时间到:: abort stop gift name = ${gift?.name}" + ", gift_id = ${gift?.id} face fade----")
                } else {
                    gift?.let { destroyFace(it.id) }
                    GiftEffectLogs.getLogger().info("GiftCommonUtil", "----stop-时间到:: gift name = ${gift?.name}" + ", gift_id = ${gift?.id} face fade----")
                }
            }
        }
    }

    /**
     * 判断下一个礼物的价格是否命中当前礼物的分级价格区间，nextGift 为空时返回 false
     */
    private fun GiftSend.isFaceTrackGradeMode(nextGift: GiftSend?): Boolean {
        if (nextGift == null) {
            return false
        }
        GiftEffectLogs.getLogger().debug("GiftCommonUtil", "isFaceTrackGradeMode:: price_arr =${GiftCommon.getGson().toJson(gift?.face?.price_arr)}" + ", nextGift price=${nextGift.gift?.price}")
        val priceArr = gift?.face?.price_arr
        // A missing next price counts as 0, so it matches only a tier whose lower bound is 0 or
        // less.
        val result = findPriceTierIndex(priceArr, nextGift.gift?.price ?: 0) >= 0
        GiftEffectLogs.getLogger().info("GiftCommonUtil", "isFaceTrackGradeMode:: nextGift null is false ,result = $result")
        return result
    }

    /**
     * Returns the index of the first row whose half-open range [row[0], row[1]) contains price, or
     * -1 if none does. Rows with fewer than two values are skipped, and a null array gives -1.
     * Example: [[0,100],[100,500]] with price 100 gives 1.
     */
    private fun findPriceTierIndex(priceArr: Array<IntArray>?, price: Int): Int {
        priceArr?.forEachIndexed { index, range ->
            if (range.size >= 2 && price >= range[0] && price < range[1]) {
                return index
            }
        }
        return -1
    }

    fun resolveFaceBundle(gift: Gift?, price: Int?) {
        val baseFile = buildBundlePath(gift?.id ?: 0, price, gift?.face?.price_arr, gift?.face?.faceTrackBundleFile)
        val existing = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), baseFile)
        // The result is kept only if it is non-null and fails isNullLiteral; otherwise the current
        // file name stays.
        if (existing?.let { isNullLiteral(it) } == false) {
            gift?.face?.faceTrackBundleFile = existing
        }
    }

    private fun destroyFace(id: Int) {
        // 空实现
    }

    fun preloadFaceBundle(
        context: Context?,
        gift: Gift?,
        handler: Handler?,
    ) {
        if (TextUtils.isEmpty(gift?.face?.faceTrackBundleFile)) {
            stopFlag = false
            val key = "svga_res/gift_id_${gift?.id}.bundle"
            val startTime = System.currentTimeMillis()
            GiftDownloadTracker.getStore().downSingleFenraRia("${gift?.id}", true) { success ->
                if (success && ContextUtils.isAlive(context) && System.currentTimeMillis() - startTime < 3000 && !TextUtils.isEmpty(FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), key))) {
                    handler?.postDelayed({
                        if (!stopFlag) {
                            destroyFace(gift?.id ?: 0)
                        }
                    },
                        gift?.face?.destroy_face_delay ?: 5000L
                    )
                }
            }
        }
    }

    /**
     * An empty face file gives the untiered path. A set file with tier 1 or more gives a tiered
     * path, for example gift 7 at tier 2 gives svga_res/gift_id_7_2.bundle. Any other case gives
     * an empty string.
     */
    private fun buildBundlePath(id: Int, price: Int?, priceArr: Array<IntArray>?, faceFile: String?): String {
        val tier = if (price != null) findPriceTierIndex(priceArr, price) else -1
        return when {
            TextUtils.isEmpty(faceFile) -> "svga_res/gift_id_$id.bundle"
            price != null && tier > 0 -> "svga_res/gift_id_${id}_$tier.bundle"
            else -> ""
        }
    }

    fun fromHtml(s: String?): CharSequence {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        // FROM_HTML_MODE_COMPACT needs API 24; older versions fall back to the one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(s)
        }
    }
}
