/*
 * Turns app links into in-app navigation and shares text to a single chosen messaging app.
 * handleUri accepts only links whose scheme is exactly iweetalk, picks a route by host and reads
 * query parameters into route arguments for Router.navigate. Links with another scheme or an
 * unrecognized host do nothing. The two share methods build the same plain-text send intent and
 * differ only in the target package and in the message shown when the launch fails.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import router.Router
import app.resources.R
import com.core.common.utils.ToastUtils

object DeepLinkHandler {
    fun handleUri(uriStr: String?) {
        // A null link is ignored; parse and number errors below are caught and logged.
        uriStr ?: return
        try {
            val uri = Uri.parse(uriStr)
            // The comparison is case-sensitive string equality. A link without a scheme gives null
            // here, so it also returns.
            if (uri.scheme != "iweetalk") return
            when (uri.host) {
                "evbero" -> {
                    val live_id = uri.getQueryParameter("live_id")?.let {
                        Integer.parseInt(it)
                    }
                    val room_id = uri.getQueryParameter("game_id")?.let {
                        Integer.parseInt(it)
                    }
                    Router.navigate("/evbeRo/live", "live_id" to live_id,
                        "room_id" to room_id,
                        "room_mode" to 0,
                        "source" to 17,
                        "page" to "banner"
                    )
                }
                "game" -> {
                    val gameId = uri.getQueryParameter("game_id")
                    // Only the exact value true selects the half room; any other value or a
                    // missing parameter opens the full room. game_id is passed on as the raw
                    // string, or null when absent.
                    val isHalf = uri.getQueryParameter("is_half") == "true"
                    if (isHalf) {
                        Router.navigate("/game/halfRoom",
                            "game_id" to gameId,
                            "room_id" to 0,
                            "from" to "banner"
                        )
                    } else {
                        Router.navigate("/game/fullRoom",
                            "game_id" to gameId,
                            "room_id" to 0,
                            "from" to "banner"
                        )
                    }
                }

                "gameweeklyrank" -> {
                    // room_id is forwarded as the raw string from the link, or null when absent.
                    Router.navigate("/party_room/game_weekly_rank",
                        "room_id" to uri.getQueryParameter("room_id"))
                }
            }
        } catch (e: Exception) {
            // Logs the failure; the link itself does not navigate.
            Log.w("DeepLinkHandler", "Failed to handle link", e)
        }
    }

    /**
     * Sends longMessenger as plain text to one app only, chosen by setPackage. With a null
     * activity nothing happens. If starting the intent throws, for example because no activity can
     * handle it, a toast asks the user to install the app.
     */
    fun shareToMessenger(activity: Activity?, longMessenger: String?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.setPackage("com.facebook.orca")
        shareIntent.putExtra(Intent.EXTRA_TEXT, longMessenger)
        if (activity != null) {
            try {
                activity.startActivity(shareIntent)
            } catch (ex: java.lang.Exception) {
                ToastUtils.showTextToast(activity.getString(R.string.please_install_messenger))
            }
        }
    }

    /**
     * Works like shareToMessenger except for the target package and the toast text.
     */
    fun shareToWhatsApp(activity: Activity?, longMessenger: String?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.setPackage("com.whatsapp")
        shareIntent.putExtra(Intent.EXTRA_TEXT, longMessenger)
        if (activity != null) {
            try {
                activity.startActivity(shareIntent)
            } catch (ex: java.lang.Exception) {
                ToastUtils.showTextToast(activity.getString(R.string.please_install_whatsapp))
            }
        }
    }
}
