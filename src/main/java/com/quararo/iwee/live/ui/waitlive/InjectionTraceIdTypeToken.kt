/*
 * Captures the String type used to resolve the traceId argument.
 */
package com.quararo.iwee.live.ui.waitlive

import com.google.gson.reflect.TypeToken

class InjectionTraceIdTypeToken : TypeToken<String>()
