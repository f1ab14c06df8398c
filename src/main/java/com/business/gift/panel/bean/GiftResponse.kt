package com.business.gift.panel.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift

/**
 * The gift panel's boxes (one tab each) and the member's backpack gifts, from member-asset/v1/gift_boxes.
 */
class GiftResponse : BaseBean() {
    var boxes: MutableList<Box>? = null
    var package_gifts: List<Gift>? = null
    var coin: Long? = null

    /**
     * One tab of the panel: its id (the sub-panel mode), title, whether it holds lucky gifts or the backpack, and its gifts.
     */
    data class Box(
        val id: String? = null,
        val name: String? = null,
        val is_lucky: Boolean? = false,
        val is_package: Boolean? = false,
        val gifts: List<Gift>? = null
    ) : BaseBean()
}
