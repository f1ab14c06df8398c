/*
 * On success opens the gift panel for the room owner; on failure shows param as a toast, or
 * nothing when param is null.
 */
package com.zaldanor.evbero.cp

import com.core.common.utils.ToastUtils

class OwnerGiftPanelHandler(
    val fragment: CpLiveFragment
) {
    fun onResult(ok: Boolean, param: String?){
        if(ok){
            fragment.openGiftPanel(fragment.norviTraRoomInfoBean?.owner_member, true)
        }else{
            // 失败时提示返回的文案
            if(param != null)
                ToastUtils.showTextToastDefault(param)
        }
    }
}
