/*
 * Captures List<Uri> for Gson; the injector uses it to resolve the "imgUriList" parameter.
 */
package com.core.uikit.component

import android.net.Uri
import com.google.gson.reflect.TypeToken

class ImgUriListTypeToken : TypeToken<List<Uri>>()
