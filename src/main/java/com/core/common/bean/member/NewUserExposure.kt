/*
 * Groups nullable counts of diamonds and cards, a text, a back-user flag and a Gift, all
 * defaulting to null.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift

data class NewUserExposure(
    var diamond_count: Int? = null,
    var card_count: Int? = null,
    var match_card_count: Int?=null,
    var chat_card_count: Int?=null,
    var content:String?=null,
    var isBackUser:Boolean?=null,
    var gift:Gift?=null,
) : BaseBean()
