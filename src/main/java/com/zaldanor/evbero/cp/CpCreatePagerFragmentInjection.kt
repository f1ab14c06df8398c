/*
 * Copies route parameters into a CpCreatePagerFragment. For each of four keys, it asks the
 * Injector to resolve a value of the declared type. It writes the matching field only when both
 * the value and the cast fragment are non-null, so missing parameters leave the fields null.
 */
package com.zaldanor.evbero.cp

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken

import route.RouteType

import app.injection.TypedInjector

import injector.Injector

import app.param.ParamType

/**
 * Prevents shrinking tools from removing or renaming this class.
 */
@Keep
class CpCreatePagerFragmentInjection : TypedInjector<CpCreatePagerFragment>() {

    override fun getType(): RouteType =
        RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // A target of another type yields null; resolve is still called, but nothing is written.
        val fragment = target as? CpCreatePagerFragment
        // The TypeToken supplies the generic Type passed to resolve alongside the Kotlin class.
        val enableCamType = object : TypeToken<Boolean>() {}.type
        val enableCam = injector.resolve<Boolean?>(this, fragment, "enableCam", enableCamType, Boolean::class, ParamType.AUTO)
        if (enableCam != null && fragment != null) {
            fragment.enableCam = enableCam
        }

        val evbeRoType = object : TypeToken<Boolean>() {}.type
        // The route key is "evbeRo" but the field it fills is hasEvbeRo.
        val evbeRo = injector.resolve<Boolean?>(this, fragment, "evbeRo", evbeRoType, Boolean::class, ParamType.AUTO)
        if (evbeRo != null && fragment != null) {
            fragment.hasEvbeRo = evbeRo
        }

        val cpRoomType = object : TypeToken<Boolean>() {}.type
        val cpRoom = injector.resolve<Boolean?>(this, fragment, "cpRoom", cpRoomType, Boolean::class, ParamType.AUTO)
        if (cpRoom != null && fragment != null) {
            fragment.hasCpRoom = cpRoom
        }

        // The key lastMode maps to an Int, unlike the three Boolean keys above.
        val lastModeType = object : TypeToken<Int>() {}.type
        val lastMode = injector.resolve<Int?>(this, fragment, "lastMode", lastModeType, Int::class, ParamType.AUTO)
        if (lastMode != null && fragment != null) {
            fragment.lastMode = lastMode
        }
    }
}
