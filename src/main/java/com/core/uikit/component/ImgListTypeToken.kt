/*
 * Captures List<String> for Gson; the injector uses it to resolve the "imgList" parameter.
 */
package com.core.uikit.component

import com.google.gson.reflect.TypeToken

class ImgListTypeToken : TypeToken<List<String>>()
