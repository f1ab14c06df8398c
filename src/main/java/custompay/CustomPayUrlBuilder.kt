/*
 * Builds the custom pay page address by appending the purchase's fields as query parameters to the
 * configured base address, skipping each field that is null, and returns it as one string.
 */
package custompay

import android.net.Uri
import appconfig.AppConfig

/** The address of the custom (web) pay page for one coin product, with the purchase's context as query parameters. */
object CustomPayUrlBuilder {

    fun build(
        productId: String?,
        skuCount: Int?,
        currencyPrice: String?,
        currencyOriginPrice: String?,
        presentCount: Int?,
        presentCardCount: Int?,
        sourcePage: String,
        skuPage: String,
        sourceElement: String,
        isShowGesture: Boolean?,
        sourceExtra: String?,
        paymentDollar: Any?,
    ): String {
        val builder = Uri.parse(AppConfig.getCurrentConfig().payConstant.customH5).buildUpon()
        // Null values add no key at all, so a null productId gives no product_id parameter. Other
        // values go through toString and are encoded by appendQueryParameter, so skuCount 3 and
        // isShowGesture true become sku_count=3 and is_show_gesture=true.
        fun put(key: String, value: Any?) { if (value != null) builder.appendQueryParameter(key, value.toString()) }
        put("product_id", productId)
        put("sku_count", skuCount)
        put("currency_price", currencyPrice)
        put("currency_origin_price", currencyOriginPrice)
        put("present_count", presentCount)
        put("present_card_count", presentCardCount)
        put("source_page", sourcePage)
        put("sku_page", skuPage)
        put("source_element", sourceElement)
        put("is_show_gesture", isShowGesture)
        put("source_extra", sourceExtra)
        put("payment_dollar", paymentDollar)
        return builder.build().toString()
    }
}
