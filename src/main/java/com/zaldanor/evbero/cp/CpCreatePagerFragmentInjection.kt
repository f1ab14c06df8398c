package com.zaldanor.evbero.cp

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken

import route.RouteType

import app.injection.TypedInjector

import injector.Injector

import app.param.ParamType

/**
 * Kept by name so that shrinking does not remove or rename this injector class.
 */
@Keep
class CpCreatePagerFragmentInjection : TypedInjector<CpCreatePagerFragment>() {

    override fun getType(): RouteType =
        RouteType.FRAGMENT

    /**
     * Each value is written only when it resolves to non-null and the target is a
     * CpCreatePagerFragment, so missing params leave the fields null.
     */
    override fun inject(target: Any, injector: Injector) {
        val targetType = target as? CpCreatePagerFragment
        val enableCamTypetype = object : TypeToken<Boolean>() {}.type
        val enableCam = injector.resolve<Boolean?>(this, targetType, "enableCam", enableCamTypetype, Boolean::class, ParamType.AUTO)
        if (enableCam != null && targetType != null) {
            targetType.enableCam = enableCam
        }

        val evbeRoTypetype = object : TypeToken<Boolean>() {}.type
        // The route key is "evbeRo" but the field it fills is hasEvbeRo.
        val evbeRo = injector.resolve<Boolean?>(this, targetType, "evbeRo", evbeRoTypetype, Boolean::class, ParamType.AUTO)
        if (evbeRo != null && targetType != null) {
            targetType.hasEvbeRo = evbeRo
        }

        val cpRoomTypetype = object : TypeToken<Boolean>() {}.type
        // The route key is "cpRoom" but the field it fills is hasCpRoom.
        val cpRoom = injector.resolve<Boolean?>(this, targetType, "cpRoom", cpRoomTypetype, Boolean::class, ParamType.AUTO)
        if (cpRoom != null && targetType != null) {
            targetType.hasCpRoom = cpRoom
        }

        val lastModeTypetype = object : TypeToken<Int>() {}.type
        val lastMode = injector.resolve<Int?>(this, targetType, "lastMode", lastModeTypetype, Int::class, ParamType.AUTO)
        if (lastMode != null && targetType != null) {
            targetType.lastMode = lastMode
        }
    }
}
