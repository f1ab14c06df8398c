/*
 * Holds the gift settings read from a JSON string in ConfigStore. load falls back to "{}" when
 * nothing is stored, and to a default instance when parsing returns null, so callers always get an
 * object. Any section or field the JSON omits stays null, or false for paid.
 */
package com.business.gift.common.configuration

import app.util.JsonUtils
import com.core.common.bean.BaseBean
import storage.ConfigStore

class GiftConfiguration : BaseBean() {

    class NewRelationGifts : BaseBean() {
        var member_id_suffix: ArrayList<Int>? = null
        var white_list: ArrayList<String>? = null
    }

    class ProductConfig : BaseBean() {
        var paid = false
    }

    var new_relation_gifts: NewRelationGifts? = null

    var gift_panel_style_test: ArrayList<Int>? = null

    var product_config: ProductConfig? = null

    companion object {

        private const val PREF_KEY_V3CONFIGURATION = "v3configuration"

        fun load(): GiftConfiguration {
            val text = ConfigStore.getInstance().getString(PREF_KEY_V3CONFIGURATION) ?: "{}"
            // An empty "{}" parses to an instance whose nested sections are all null, so callers
            // must null-check new_relation_gifts and product_config.
            return JsonUtils.fromJson(text, GiftConfiguration::class.java) ?: GiftConfiguration()
        }
    }
}
