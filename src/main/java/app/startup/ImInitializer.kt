/*
 * Sets up the ZyIm messaging client, logs the signed-in app user into it, and shuts it down on
 * logout, reporting login attempts and connection status changes to the APM uploader. initialize
 * runs first with the client configuration. login then reads the token and config JSON from
 * ConfigStore and either logs in directly or, when the token is missing, hands ReLoginAction to
 * ZyIm.fetchConfig. login also registers onlineStatusListener, which logout removes after release;
 * the listener turns server kicks into a LogoutEvent on the event bus.
 */
package app.startup

import android.content.Context
import app.event.EventBusHelper
import storage.ConfigStore
import imtypes.ImStatus
import app.im.ZyIm
import app.log.SharedLogger
import app.session.UserManager
import app.util.NetworkUtils
import callback.Callback
import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.im.common.bean.ImLoginBean
import com.core.member.event.LogoutEvent
import im.listener.ValueListener

object ImInitializer {
    private val TAG = this.javaClass.simpleName

    fun initialize(context: Context) {
        SharedLogger.warn(TAG, "ImInitializer initialize :: ZY")

        // The configuration is built inline, so the keys and flag passed to the client can only be
        // changed here.
        ZyIm.initialize(context, ZyIm.ImConfig(
                false,
                "ixlazo-3.9.4",
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET"
        ))
    }

    /**
     * A stateless Function0 given to ZyIm.fetchConfig. Each invoke rereads the token and config
     * from ConfigStore at call time, so values written after login's check are the ones used.
     */
    object ReLoginAction : Function0<Unit> {
        /**
         * Only logs the outcome; it changes no state and reports nothing to APM.
         */
        class ReLoginCallback : Callback<ImLoginBean> {
            override fun onSuccess(bean: ImLoginBean) {
                super.onSuccess(bean)
                SharedLogger.verbose(TAG, "syncZyLoginRunnable :: reLogin :: success")
            }

            override fun onProgress(current: Int) {
                SharedLogger.verbose(TAG, "syncZyLoginRunnable :: reLogin :: fail :: code = $current")
            }
        }

        /**
         * Makes the same call as login's direct path but with no token check and no APM report, so
         * an empty token is passed through unchanged.
         */
        override fun invoke() {
            val configJson = ConfigStore.instance.getString("zy_im_config")
            val zyToken = ConfigStore.instance.getString("zy_im_token")

            ZyIm.login(
                    UserManager.getUid(),
                    zyToken,
                    false,
                    true,
                    configJson,
                    UserManager.getUserInfo().nickname,
                    ReLoginCallback()
            )
        }
    }

    fun login() {
        SharedLogger.warn(TAG, "ImInitializer login ::")

        ZyIm.apply {
            // This is checked before status: when enableDebug(false) returns true, no login is
            // attempted and only the current status is logged, though the listener is still added
            // below.
            if (enableDebug(false)) {
                SharedLogger.verbose(TAG, "syncZyLoginRunnable :: isLoggedIn :: status = $status")
            } else if (status != ImStatus.LOGINED) {
                if (UserManager.isLoggedIn()) {
                    val configJson = ConfigStore.instance.getString("zy_im_config")
                    val zyToken = ConfigStore.instance.getString("zy_im_token")

                    // Both a null and an empty token count as missing and take the fetch-config
                    // path instead of logging in.
                    if (zyToken.isNullOrEmpty()) {
                        SharedLogger.verbose(TAG, "syncZyLoginRunnable :: isLoggedIn xxxx")

                        ZyIm.fetchConfig(ReLoginAction)

                        // The channel is "imtest" in debug builds and "im" otherwise. Null uid,
                        // member_id and country values are replaced with "" so that every map
                        // value is a non-null String.
                        ApmService.getMiddlePlatformUploader().uploadData(
                                if (AppContextHolder.isDebug()) "imtest" else "im",
                                "obrovan/zy_login_empty",
                                mapOf(
                                        "systemTime" to "${ZyIm.getTimestamp()}",
                                        "uid" to (UserManager.getUid() ?: ""),
                                        "isVisible" to if (AppContextHolder.isAppVisible()) "visible" else "noVisible",
                                        "nUid" to (UserManager.getUserInfo().member_id ?: ""),
                                        "network" to NetworkUtils.getNetworkType(AppContextHolder.context()).name,
                                        "countryCode" to (AppContextHolder.context().resources.configuration.locale.country ?: ""),
                                        "zyVersion" to ZyIm.getToken()
                                )
                        )
                    } else {
                        // The outcome is only logged by LoginCallback; the APM report below is
                        // sent right after the call, without waiting for the callback.
                        ZyIm.login(
                                UserManager.getUid(),
                                zyToken,
                                false,
                                true,
                                configJson,
                                UserManager.getUserInfo().nickname,
                                LoginCallback()
                        )

                        ApmService.getMiddlePlatformUploader().uploadData(
                                if (AppContextHolder.isDebug()) "imtest" else "im",
                                "obrovan/zy_login",
                                mapOf(
                                        "systemTime" to "${ZyIm.getTimestamp()}",
                                        "uid" to (UserManager.getUid() ?: ""),
                                        "isVisible" to if (AppContextHolder.isAppVisible()) "visible" else "noVisible",
                                        "nUid" to (UserManager.getUserInfo().member_id ?: ""),
                                        "network" to NetworkUtils.getNetworkType(AppContextHolder.context()).name,
                                        "countryCode" to (AppContextHolder.context().resources.configuration.locale.country ?: ""),
                                        "zyVersion" to ZyIm.getToken()
                                )
                        )
                    }
                }
            }
            // This runs on every path through login, including the debug and already-logged-in
            // ones, and is undone only by logout.
            addStateListener(onlineStatusListener)
        }
    }

    /**
     * release runs first, then the listener registered by login is detached.
     */
    fun logout(context: Context) {
        SharedLogger.warn(TAG, "zy logout ::")

        ZyIm.apply {
            release()
            removeStateListener(onlineStatusListener)
        }
    }

    /**
     * This has the same logging behaviour as ReLoginCallback and is used for the direct login
     * path.
     */
    private class LoginCallback : Callback<ImLoginBean> {
        override fun onSuccess(bean: ImLoginBean) {
            super.onSuccess(bean)
            SharedLogger.verbose(TAG, "syncZyLoginRunnable :: reLogin :: success")
        }

        override fun onProgress(current: Int) {
            SharedLogger.verbose(TAG, "syncZyLoginRunnable :: reLogin :: fail :: code = $current")
        }
    }

    /**
     * The status passed in may be null, as the safe calls in the else branch and the final upload
     * allow. A null status goes to the else branch.
     */
    private val onlineStatusListener = ValueListener<ImStatus> {
        when (it) {
            // Both kick statuses are treated alike: a logout is posted and a dedicated im_kickout
            // report is sent.
            ImStatus.KICK_BY_OTHER_CLIENT, ImStatus.KICKOUT -> {
                SharedLogger.warn(TAG, "onlineStatusListener :: received KickOut event zy: code = ${it.value}, desc = ${it.desc}")
                // originateFromServer marks the logout as caused by the server kick, not by the
                // user.
                EventBusHelper.post(LogoutEvent(originateFromServer = true))

                ApmService.getMiddlePlatformUploader().uploadData(
                        if (AppContextHolder.isDebug()) "imtest" else "im",
                        "obrovan/im_kickout",
                        mapOf(
                                "uid" to (UserManager.getUid() ?: ""),
                                "isVisible" to if (AppContextHolder.isAppVisible()) "visible" else "noVisible",
                                "network" to NetworkUtils.getNetworkType(AppContextHolder.context()).name,
                                "systemTime" to "${ZyIm.getTimestamp()}",
                                "zyVersion" to ZyIm.getToken()
                        )
                )
            }

            else -> {
                SharedLogger.warn(TAG, "onlineStatusListener :: received status change zy: code = ${it?.value}, desc = ${it?.desc}")
            }
        }

        // This runs for every status, so a kick produces two uploads, im_kickout and then
        // im_status_zy. A null status is reported with an empty name.
        ApmService.getMiddlePlatformUploader().uploadData(
                if (AppContextHolder.isDebug()) "imtest" else "im",
                "obrovan/im_status_zy",
                mapOf(
                        "uid" to (UserManager.getUid() ?: ""),
                        "status" to (it?.name ?: ""),
                        "isVisible" to if (AppContextHolder.isAppVisible()) "visible" else "noVisible",
                        "systemTime" to "${ZyIm.getTimestamp()}",
                        "zyVersion" to ZyIm.getToken()
                )
        )
    }
}
