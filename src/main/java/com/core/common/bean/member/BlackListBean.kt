package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * A page of the block list (`v1/relations/blocks`); an entry whose member is missing is skipped.
 */
class BlackListBean : BaseBean() {
    var member_list: ArrayList<BlackListItem>? = null
    var is_over: Boolean? = null
    var total: Int? = null

    class BlackListItem : BaseBean() {
        var member: BlockMember? = null
    }
}
