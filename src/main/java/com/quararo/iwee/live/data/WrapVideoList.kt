/*
 * Wraps an optional list of video cards under the room_list field.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean
import java.util.ArrayList

class WrapVideoList : BaseBean() {
    var room_list: ArrayList<VideoCardItemBean>? = null
}
