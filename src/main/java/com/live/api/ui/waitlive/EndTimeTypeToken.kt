/*
 * Gson TypeToken capturing Long, passed as the Type for endTime injection.
 */
package com.live.api.ui.waitlive

import com.google.gson.reflect.TypeToken

internal class EndTimeTypeToken : TypeToken<Long>() {
}
