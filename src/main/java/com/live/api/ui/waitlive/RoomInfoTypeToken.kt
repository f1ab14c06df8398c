/*
 * Gson TypeToken capturing VideoRoom, passed as the Type for roomInfo injection.
 */
package com.live.api.ui.waitlive

import com.core.common.bean.live.VideoRoom
import com.google.gson.reflect.TypeToken

internal class RoomInfoTypeToken : TypeToken<VideoRoom>() {
}
