/*
 * Captures the String type for Gson; the injector uses it to resolve the "imgurl" parameter.
 */
package com.core.uikit.component

import com.google.gson.reflect.TypeToken

class ImgUrlTypeToken : TypeToken<String>()
