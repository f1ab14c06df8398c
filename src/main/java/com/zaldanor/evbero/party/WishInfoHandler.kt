/*
 * Applies each non-null wish bean in order: it is stored on the fragment's room info, shown on the
 * top view, then broadcast as a refresh event.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean
import com.zaldanor.evbero.data.event.NorviTraWishRefreshEvent
import app.event.EventBusHelper
import kotlinx.coroutines.flow.FlowCollector

class WishInfoHandler(private val fragment: NorviTraFragment) :
    FlowCollector<NorviTraWishInfoBean?> {
    override suspend fun emit(value: NorviTraWishInfoBean?) {
        applyWishInfo(value ?: return)
    }

    private suspend fun applyWishInfo(bean: NorviTraWishInfoBean) {
        // If norviTraRoomInfoBean is null the bean is not stored, but the view update and the
        // event still run.
        fragment.norviTraRoomInfoBean?.wish_info = bean
        fragment.mBinding?.topView?.setOwnerWish(bean)
        EventBusHelper.post(NorviTraWishRefreshEvent(bean))
    }
}
