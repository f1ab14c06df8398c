/*
 * Captures the Int type used when reading the pos parameter.
 */
package com.member.detail

import com.google.gson.reflect.TypeToken

internal class PosTypeToken : TypeToken<Int>()
