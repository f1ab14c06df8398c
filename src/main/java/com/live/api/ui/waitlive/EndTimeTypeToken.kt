package com.live.api.ui.waitlive

import reflect.TypeToken

/**
 * Subclassed so the Long type argument survives erasure for endTime.
 */
internal class EndTimeTypeToken : TypeToken<Long>() {
}
