/*
 * Captures the VideoRoom type used to resolve the roomInfo argument.
 */
package com.quararo.iwee.live.ui.waitlive

import com.google.gson.reflect.TypeToken
import com.core.common.bean.live.VideoRoom

class InjectionRoomInfoTypeToken : TypeToken<VideoRoom>()
