/*
 * A party-list entry, category or game per item_type; all four fields are nullable and default to
 * null.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.response.GameListBean

data class PartyListGameBean(
    var item_type: String? = null,//category  game
    var text: String? = null,
    var hot: List<GameListBean.GameBean>? = null,
    var gameBean: GameListBean.GameBean? = null
) : BaseBean()
