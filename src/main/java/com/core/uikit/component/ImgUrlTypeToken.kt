package com.core.uikit.component

import reflect.TypeToken

/**
 * Type token describing the String route parameter "imgurl".
 */
class ImgUrlTypeToken : TypeToken<String>()
