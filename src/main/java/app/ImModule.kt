/*
 * Wraps the IM SDK. init configures the SDK at startup, and setUserId passes the uid to the SDK
 * and also to Crashlytics, but only in the main process.
 */
package app

import android.content.Context
import app.crashlytics.crashlytics
import com.google.firebase.Firebase
import app.log.SharedLogger
import app.util.ContextUtils
import com.core.common.utils.AppContextHolder
import imsdk.ImSdk

class ImModule {

    fun setUserId(uid: String) {
        ImSdk.setUserId(uid)
        if(ContextUtils.isMainProcess(AppContextHolder.context)){
            SharedLogger.warn(TAG, "setUserId=$uid  isMainProcess")
            Firebase.crashlytics.setUserId(uid)
        }
    }
    companion object {
        fun init(context: Context) {
            SharedLogger.debug(TAG, "init()")
            ImSdk.init(context) {
                appId= "ixlazo-3.9.4"
                debug= false
            }
        }
        /**
         * instance must be declared before TAG, because TAG reads instance's class and companion
         * properties initialize in order.
         */
        val instance   = ImModule()
        val TAG = instance.javaClass.simpleName
    }



}
