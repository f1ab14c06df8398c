/*
 * Captures the Int type used to resolve the comefrom argument.
 */
package com.quararo.iwee.live.ui.waitlive

import com.google.gson.reflect.TypeToken

class InjectionComefromTypeToken : TypeToken<Int>()
