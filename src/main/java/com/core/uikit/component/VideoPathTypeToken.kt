package com.core.uikit.component

import reflect.TypeToken

/**
 * Type token describing the String route parameter "video_path".
 */
class VideoPathTypeToken : TypeToken<String>()
