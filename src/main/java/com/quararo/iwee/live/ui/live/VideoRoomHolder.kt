/*
 * Holds one mutable, nullable VideoRoom reference, which is null until set.
 */
package com.quararo.iwee.live.ui.live

import com.core.common.bean.live.VideoRoom

class VideoRoomHolder {

    var room: VideoRoom? = null

}
