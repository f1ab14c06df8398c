/*
 * Fills a GameWebDialogFragment from route parameters. Three strings (url, game_id, room_id) and
 * two ints (game_screen, roomId) are resolved by key with ParamType.AUTO. Each is assigned only
 * when the resolved value is not null, so missing keys keep whatever value the fragment already
 * holds.
 */
package com.quararo.webview.ui

import androidx.annotation.Keep

import app.injection.TypedInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType
import injector.Injector

@Keep
class GameWebDialogFragmentInjection : TypedInjector<GameWebDialogFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target that is not a GameWebDialogFragment becomes null, so every write below is
        // skipped.
        val targetTyped = target as? GameWebDialogFragment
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

        val gameId: String? = injector.resolve(
            this,
            targetTyped,
            "game_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?

        gameId?.let {
            targetTyped?.game_id = it
        }

        val roomId: String? = injector.resolve(
            this,
            targetTyped,
            "room_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        ) as String?

        roomId?.let {
            targetTyped?.room_id = it
        }

        val gameScreen: Int? = injector.resolve(
            this,
            targetTyped,
            "game_screen",
            object : TypeToken<Int>() {}.getType(),
            Int::class,
            ParamType.AUTO
        ) as Int?

        gameScreen?.let {
            targetTyped?.game_screen = it
        }

        // This key is roomId, resolved as an Int into the roomId property, separate from room_id
        // above, which is resolved as a String; either can be set without the other.
        val texasRoomId: Int? = injector.resolve(
            this,
            targetTyped,
            "roomId",
            object : TypeToken<Int>() {}.getType(),
            Int::class,
            ParamType.AUTO
        ) as Int?

        texasRoomId?.let {
            targetTyped?.roomId = it
        }
    }
}
