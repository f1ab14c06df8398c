/*
 * Implements the FCM push service. isSupported checks Google Play services, sendToken fetches the
 * FCM registration token in the background and hands it to the dispatcher, and unregisterToken
 * deletes the token. Each step logs its failure and swallows it, so none of these calls throws to
 * its caller.
 */
package app.push

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import android.content.Context
import app.push.dispatch.PushService
import app.push.util.CoroutineUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.obrovan.base.push.constant.PushServiceType

class FcmPushService: PushService() {

    private val tag = FcmPushService::class.java.simpleName
    override val serviceType: PushServiceType
        get() = PushServiceType.FCM

    /**
     * Any throwable from the availability check counts as unsupported, as does every result other
     * than SUCCESS.
     */
    override fun isSupported(context: Context): Boolean {
        var isSupported = false
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                isSupported = true
            }
        } catch (t: Throwable) {
        }
        return isSupported
    }

    /**
     * FCM needs no setup here, so this override does nothing.
     */
    override fun initialize(context: Context) {
    }

    override fun sendToken(context: Context, uid: String?) {
        CoroutineUtils.runAsync {
            try {
                PushLogger.logger.debug(tag, "onLogin :: uid = $uid")
                val task = FirebaseMessaging.getInstance().token
                // The token arrives asynchronously, so the dispatch happens in this listener,
                // after sendToken's coroutine has already moved on.
                task.addOnCompleteListener { task ->
                    try {
                        if (!task.isSuccessful) {
                            PushLogger.logger.exception(
                                tag,
                                task.exception,
                                "OnCompleteListener :: Fetching FCM registration token failed"
                            )
                            // A failed token fetch is logged and dispatches nothing.
                            return@addOnCompleteListener
                        }

                        // Get new FCM registration token
                        PushLogger.logger.debug(tag, "OnCompleteListener :: token=${task.result}")
                        // Hands the token to the dispatcher tagged as FCM, with a label naming the
                        // Firebase listener as its source.
                        dispatcher.dispatchClientId(PushServiceType.FCM, task.result, "Firebase.Listener")

                    } catch (exp: Exception) {
                        PushLogger.logger.error(tag, "onLogin:: OnCompleteListener :: exp")
                    }

                }

            } catch (exp: Exception) {
                PushLogger.logger.exception(tag, exp, "onLogin :: exp")
            }
        }
    }

    /**
     * Deletes this device's FCM token in the background; the returned task is not awaited, so only
     * exceptions thrown while starting the call are logged.
     */
    override fun unregisterToken(context: Context, token: String?) {
        CoroutineUtils.runAsync{
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (exp: Exception) {
                PushLogger.logger.exception(tag, exp, "onLogout :: exp${exp.message}")
            }
        }
    }

}
