/*
 * Holds the display data attached to a message: text, icon and image URLs, and integer status
 * codes. coin_status takes the numeric values of the nested CoinStatus enum.
 */
package com.garsavo.msg.bean

import com.core.common.bean.BaseBean

data class Additional(
    /** 文案 */
    val text: String? = null,
    /** 图片url */
    val icon_url: String? = null,
    /** 图片url */
    val image_url: String? = null,
    val award_status: Int = 0,
    val risk_check_type: Int = 0,
    val icon_type: Int = 0,

    /**
     * 金币状态，取值见 CoinStatus
     */
    val coin_status: Int = 0,

) : BaseBean() {
    /**
     * Each constant's status is the raw integer stored in coin_status, which the bean keeps as an
     * Int.
     */
    enum class CoinStatus(val status: Int) {
        COIN_DEFAULT(0),
        COIN_SUCCESS(1),
        COIN_FAIL(2),
        COIN_OVERDUE(3),
        COIN_STRIPPED(4),
    }
}
