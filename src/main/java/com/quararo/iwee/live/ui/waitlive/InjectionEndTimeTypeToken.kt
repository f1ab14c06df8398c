/*
 * Captures the Long type used to resolve the endTime argument.
 */
package com.quararo.iwee.live.ui.waitlive

import com.google.gson.reflect.TypeToken

class InjectionEndTimeTypeToken : TypeToken<Long>()
