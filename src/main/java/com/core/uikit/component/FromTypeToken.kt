/*
 * Captures the Int type for Gson; the injector uses it to resolve the "from" parameter.
 */
package com.core.uikit.component

import com.google.gson.reflect.TypeToken

class FromTypeToken : TypeToken<Int>()
