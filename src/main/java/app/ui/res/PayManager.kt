/*
 * Routes payment entry points to purchase popups. Each open method asks a new BillingPayService
 * for products with its own category and SKU type. In the asynchronous callback it either queues a
 * dialog on PopupQueue at priority 256 or navigates to a route. openPage branches on the server's
 * next_action and keeps the last action across calls in lastAction, while the other methods show
 * one fixed dialog when the fetch succeeds. The singleton also holds a Config that init lets the
 * caller fill before storing it.
 */
package app.ui.res

import android.annotation.SuppressLint
import android.content.Context
import app.log.SharedLogger
import app.pay.BillingPayService
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.zaldanor.business.pay.api.ui.dialog.PayDoubleDiscountDialog
import com.zaldanor.business.pay.api.ui.dialog.PayDoubleDiscountNewDialog
import com.zaldanor.business.pay.api.ui.dialog.PaySayHiRechargeRetainDialog
import com.zaldanor.business.pay.api.ui.dialog.PayVipDialog
import com.zaldanor.business.pay.api.ui.dialog.PayVipExpiredDialog
import com.zaldanor.business.pay.api.ui.dialog.PayVipGuideDialog
import com.zaldanor.business.pay.api.ui.dialog.PayVipNewDialog
import com.zaldanor.business.pay.api.ui.dialog.PayVoiceRoomSendGiftGuideDialog
import billing.Dialogs
import popup.PopupQueue
import router.Router
import route.model.Route
import storage.ConfigStore
import text.isNullLiteral
import java.text.SimpleDateFormat
import java.util.Date

object PayManager {
    /**
     * Starts as a default Config with debug false and null strings, and is replaced only by
     * setConfig with a non-null value.
     */
    private var config: Config = Config()

    val featureLogger = SharedLogger.createLogger("feature:pay-api")

    fun getConfig() = config

    var lastAction: String? = null

    /**
     * Dialogs.init runs first with an empty callback. The current Config instance then goes to the
     * caller's lambda, which can set its var fields in place, and that same instance is stored
     * back.
     */
    fun init(context: Context, init: (Config) -> Unit) {
        Dialogs.init(context) {

        }
        val config = this.config
        init(config)
        setConfig(config)
    }

    /**
     * A null argument is ignored, so the previous config stays in effect.
     */
    fun setConfig(config: Config?) {
        if (config != null) {
            this.config = config
        }
    }

    data class Config(
        var debug: Boolean = false,
        var apiKey: String? = null,
        // The pay source the custom-pay orders name (CustomPayRequest.api_key).
        var source: String? = null
    )

    @SuppressLint("SimpleDateFormat")
    fun openPage(route: Route) {
        // 没有传 action 时沿用上一次的 action
        val action = route.get("action")?.toString() ?: lastAction
        /**
         * Storing the resolved value lets a later route without an action reuse this one. If
         * neither value exists, action stays null.
         */
        lastAction = action

        val service: app.pay.PayManager = BillingPayService()
        service.getProducts(
            categoryType = "default",
            skuType = "3",
            pageName = route.get("pageName")?.toString(),
            action = action,
            beforeAction = route.get("before_action")?.toString(),
        ) { isSuccess, _, result: ProductWrapper? ->
            if (!isSuccess || result == null || result.products.isNullOrEmpty()) return@getProducts

            // Reached only when the fetch succeeded with a non-empty product list; otherwise
            // nothing is shown. The two diamond exchange actions do nothing, and any unlisted
            // next_action opens the SKU dialog with isNoCoin false.
            when (result.next_action) {
                "coin_half_screen_dialog",
                "coin_half_screen_method_dialog" -> {
                    // Uses the request action, not next_action. For example, call_not_enough gives
                    // true, while a null or unlisted action gives false.
                    val isNoCoin = when (action) {
                        "play_game_not_enough",
                        "say_hi_not_enough",
                        "send_gift_not_enough",
                        "call_not_enough",
                        "send_msg_not_enough",
                        "video_not_enough" -> true

                        else -> false
                    }
                    Router.navigate(
                        "/pay/pay_sku_dialog",
                        "isNoCoin" to isNoCoin
                    )
                }

                "vip_first_top_up_dialog" -> {
                    PopupQueue.show(PayVipDialog.newInstance(result), priority = 256)
                }

                "voice_room_send_gift_dialog" -> {
                    PopupQueue.show(PayVoiceRoomSendGiftGuideDialog.create(result) {
                        // Runs when the guide dialog calls back, and forwards before_action to the
                        // common dialog route only when isNullLiteral returns false for it.
                        if (!isNullLiteral(result.before_action)) {
                            Router.navigate(
                                "/pay/showCommonDialog",
                                "before_action" to result.before_action
                            )
                        }
                    }, priority = 256)
                }

                "coin_discount_dialog" -> {
                    PopupQueue.show(
                        PayDoubleDiscountNewDialog.create(
                            result,
                            false
                        ),
                        priority = 256
                    )
                }

                "coin_first_top_up_dialog" -> {
                    PopupQueue.show(PayDoubleDiscountDialog.newInstance(result), priority = 256)
                }

                "coin_first_top_up_new_dialog" -> {
                    PopupQueue.show((PayDoubleDiscountNewDialog.create(result)), priority = 256)
                }

                "say_hi_recharge_retain_dialog" -> {
                    // The not-remind flag is stored as a yyyy-MM-dd string. It matches only when
                    // it equals today's date formatted in the device's default time zone, so a
                    // value saved on an earlier day lets the dialog show again.
                    val hasShownToday = ConfigStore.instance()
                        .get("say_hi_recharge_retain_dialog_not_remind") == SimpleDateFormat(
                        "yyyy-MM-dd"
                    ).format(
                        Date()
                    )
                    // 当天已设置不再提醒
                    if (hasShownToday) {
                        // The retain dialog is skipped, but the before_action route still opens as
                        // it would after the dialog's callback.
                        if (!isNullLiteral(result.before_action)) {
                            Router.navigate(
                                "/pay/showCommonDialog",
                                "before_action" to result.before_action
                            )
                        }
                    } else {
                        // Falls back to 8 when the route has no costCoinPrice or holds it as a
                        // non-Int type such as Long or String.
                        val costCoinPrice: Int = route.get("costCoinPrice") as? Int ?: 8
                        PopupQueue.show(PaySayHiRechargeRetainDialog.create(costCoinPrice) {
                            if (!isNullLiteral(result.before_action)) {
                                Router.navigate(
                                    "/pay/showCommonDialog",
                                    "before_action" to result.before_action
                                )
                            }
                        }, priority = 256)
                    }

                }

                "diamond_exchange_dialog", "say_hi_diamond_exchange_dialog" -> {}

                "svip_guide_dialog" -> {
                    // The second argument is true here for the svip guide and false in the vip
                    // guide branch below.
                    PopupQueue.show(
                        PayVipGuideDialog.create(
                            result,
                            true
                        ),
                        priority = 256
                    )
                }

                "vip_guide_dialog" -> {
                    PopupQueue.show(
                        PayVipGuideDialog.create(
                            result,
                            false
                        ),
                        priority = 256
                    )
                }

                "vip_svip_mix_dialog" -> {
                    PopupQueue.show(PayVipNewDialog.newInstance(result), priority = 256)
                }

                else -> {
                    Router.navigate(
                        "/pay/pay_sku_dialog",
                        "isNoCoin" to false
                    )
                }
            }
        }
    }

    /**
     * Opens the common dialog route with the fixed action open_banner.
     */
    fun showBanner(route: Route) {
        Router.navigate(
            "/pay/showCommonDialog",
            "action" to "open_banner"
        )
    }

    /**
     * Shows the first-pay VIP dialog only when the response flags first_pay as true. A null or
     * false flag or a failed fetch shows nothing, and the product list is not checked.
     */
    fun openFirstPay(route: Route) {
        val service: app.pay.PayManager = BillingPayService()
        // 首充
        service.getProducts(
            categoryType = "first_pay",
            skuType = "1"
        ) { isSuccess, _, result: ProductWrapper? ->
            if (isSuccess && result != null && result.first_pay == true) {
                PopupQueue.show(PayVipDialog.newInstance(result), priority = 256)
            }
        }
    }

    fun openVipExpired(route: Route) {
        val service: app.pay.PayManager = BillingPayService()
        service.getProducts(
            categoryType = "default",
            skuType = "11"
        ) { isSuccess, _, result: ProductWrapper? ->
            if (isSuccess && result != null && !result.products.isNullOrEmpty()) {
                // sky_type is passed as null when it is missing or not stored as an Int.
                val skyType = route.get("sky_type") as? Int
                PopupQueue.show(
                    PayVipExpiredDialog.create(
                        skyType,
                        result
                    ),
                    priority = 256
                )
            }
        }
    }

    fun openScene(route: Route) {
        val service: app.pay.PayManager = BillingPayService()
        // Same request as openVipExpired plus the route's scene, sent in string form or as null.
        service.getProducts(
            categoryType = "default",
            skuType = "11",
            scene = route.get("scene")?.toString()
        ) { isSuccess, _, result: ProductWrapper? ->
            if (isSuccess && result != null && !result.products.isNullOrEmpty()) {
                // isSvip is passed through as null when the route lacks it or holds a non-Boolean
                // value.
                PopupQueue.show(
                    PayVipGuideDialog.create(
                        result,
                        route.get("isSvip") as? Boolean
                    ),
                    priority = 256
                )
            }
        }
    }
}
