/*
 * Holds a decoded member list in which each entry carries an id, avatar and nickname; the list and
 * its entries may be null.
 */
package com.core.common.bean.game.response

import com.core.common.bean.BaseBean

//{"result":{"member_list":[{"id":"string","avatar":"string","nickname":"string"}]}}

data class MemberGameResponse(
    val member_list: List<MemberStatusBean?>? = null
): BaseBean(){
    data class MemberStatusBean(
        var id:String? = null,
        var avatar: String? = null,
        var nickname: String? = null
    ): BaseBean()
}
