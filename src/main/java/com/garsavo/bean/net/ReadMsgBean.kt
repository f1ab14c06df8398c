/*
 * Event carrying a read time and a rank, which defaults to 1.
 */
package com.garsavo.bean.net

import com.core.common.event.BaseEvent

class ReadMsgBean : BaseEvent() {
    var target_read_at: String? = null
    var rank: Int = 1
}
