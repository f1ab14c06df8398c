/*
 * Copies route parameters into a FullGameWebViewFragment. url, game_id, room_id and the boolean
 * online_mode are each resolved by key with ParamType.AUTO. Each one is written to its property
 * only when it is not null, so absent parameters leave the fragment's defaults in place, such as
 * onLineMode false.
 */
package com.quararo.webview.ui

import androidx.annotation.Keep

import app.injection.TypedInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType
import injector.Injector

@Keep
class FullGameWebViewFragmentInjection : TypedInjector<FullGameWebViewFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target of any other type becomes null; resolve is still called with that null, and
        // every assignment below is skipped.
        val targetTyped = target as? FullGameWebViewFragment
        val url: String? = injector.resolve(
            this,
            targetTyped,
            "url",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?

        url?.let {
            targetTyped?.url = it
        }

        val game_id: String? = injector.resolve(
            this,
            targetTyped,
            "game_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?

        game_id?.let {
            targetTyped?.game_id = it
        }

        val room_id: String? = injector.resolve(
            this,
            targetTyped,
            "room_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?

        room_id?.let {
            targetTyped?.room_id = it
        }

        // The parameter key online_mode differs from the property name onLineMode it fills.
        val onLineMode: Boolean? = injector.resolve(
            this,
            targetTyped,
            "online_mode",
            object : TypeToken<Boolean>() {}.getType(),
            Boolean::class,
            ParamType.AUTO
        ) as Boolean?

        onLineMode?.let {
            targetTyped?.onLineMode = it
        }
    }
}
