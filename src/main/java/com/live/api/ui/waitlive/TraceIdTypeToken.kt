/*
 * Gson TypeToken capturing String, passed as the Type for traceId injection.
 */
package com.live.api.ui.waitlive

import com.google.gson.reflect.TypeToken

internal class TraceIdTypeToken : TypeToken<String>() {
}
