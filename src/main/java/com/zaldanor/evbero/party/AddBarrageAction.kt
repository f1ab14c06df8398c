/*
 * A no-argument callback that shows one chat message as a barrage.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class AddBarrageAction(
    private val fragment: NorviTraFragment,
    private val bean: NorviTraChatMsgBean,
) : () -> Unit {
    override fun invoke() {
        addBarrage()
    }

    fun addBarrage() {
        // Does nothing when the binding or its float view is null.
        fragment.mBinding?.floatParentView?.addBarrage(bean)
    }
}
