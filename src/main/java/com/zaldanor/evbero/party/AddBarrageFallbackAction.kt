/*
 * A no-argument callback that pushes one chat message into the fragment's floating barrage view.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

// 弹幕添加回调
class AddBarrageFallbackAction(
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
