package com.core.uikit.component

import com.google.gson.reflect.TypeToken

/**
 * Captures the String type for Gson; the injector uses it to resolve the "videoImageBgUrl"
 * parameter.
 */
class VideoImageBgUrlTypeToken : TypeToken<String>()
