package com.core.uikit.component

import reflect.TypeToken

/**
 * Type token describing the String route parameter "images".
 */
class ImagesTypeToken : TypeToken<String>()
