package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlin.jvm.functions.Function0

/**
 * Shows the room's award gift, if any, marked as type 2.
 */
internal class NorviTraAwardGiftCallback(
    private val bean: NorviTraRoomInfoBean?,
    private val fragment: NorviTraFragment
) : Function0<Unit> {
    override fun invoke() {
        if (bean != null) {
            // This changes the shared award object in place by setting its type, so other holders
            // of it see type 2. Nothing is shown when the bean or its award is null.
            bean.award_info?.let {
                it.type = 2
                fragment.showAwardGift(it)
            }
        }
    }
}
