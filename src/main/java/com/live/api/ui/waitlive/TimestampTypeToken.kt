package com.live.api.ui.waitlive

import reflect.TypeToken

/**
 * Subclassed so the String type argument survives erasure for timestamp lookups.
 */
internal class TimestampTypeToken : TypeToken<String>() {
}
