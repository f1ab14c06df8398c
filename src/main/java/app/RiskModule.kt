/*
 * Configures two risk SDKs and refreshes the device risk token. initRiskSdk sets up RiskManager's
 * device settings, and initAuthSdk sets up RiskSdk's guard and signing settings; both run with
 * debug off. refreshRisk acts only in the main process. It tracks the action, installs a callback
 * that reports token, report and init results as APM events, and then starts device
 * initialization.
 */
package app

import android.app.Application
import android.content.Context
import app.auth.AuthType
import app.util.ContextUtils
import com.ralnevan.core.ApmService
import storage.ConfigStore
import risk.RiskManager
import risk.RiskSdk
import risk.RiskCallback

class RiskModule {

    fun initRiskSdk(application: Application) {
        RiskManager.configure(application){
            debug = false
            deviceConfig.aliKey = "YOUR_DEVICE_APP_KEY"
            deviceConfig.aliMaxTokenLen = 4096
            deviceConfig.aliInitInternal = 3000L
            deviceConfig.aliMaxInitCount = 10
            deviceConfig.aliDelayTime = 3000L
            deviceConfig.aliyunOptions = mapOf("Intl" to "1")
            deviceConfig.isPushToken = true
        }

    }


    fun initAuthSdk(application: Application) {
        RiskSdk.configure(application){
            debug = false
            guardConfig.enableSigningVerify = false
            guardConfig.enableProcessProtect = false
            guardConfig.enableSpamScan = false
            guardConfig.signKey = "YOUR_GUARD_SIGN_KEY"
            signingConfig.verifySign = false
            signingConfig.keyNew = "YOUR_SIGNING_KEY"
            signingConfig.versionNew = 4

        }

    }


    fun refreshRisk(context: Context, actionType: AuthType) {
        // Other processes return before any tracking, listener setup or initialization.
        if(!ContextUtils.isMainProcess(context)){
            return
        }
        RiskManager.device?.track(actionType)
        // The listener is set before initialize so that results from that call reach it. Every
        // call on device is a safe call, so a null device skips all of these steps.
        RiskManager.device?.sdkListener = object : RiskCallback {
            override fun onToken(umid: String) {
                ApmService.getEventService().track("/risky/session/onUmid"){
                    put("umid",umid)
                }
                // The umid is tracked even when empty, but only a non-empty one is stored, so an
                // empty result leaves any earlier stored value in place.
                if(umid.isNotEmpty()){
                    ConfigStore.getDefault().put("pref_risky_umid", umid)
                }
            }
            override fun onReport(
                success: Boolean,
                http_code: Int,
                http_message: String,
                engineToken: String,
                time: Int,
                traceId: String
            ) {
                ApmService.getEventService().track("/risky/session/refresh"){
                    put("success",success.toString())
                    put("code",http_code.toString())
                    put("error",http_message)
                    put("cost",time.toString())
                    // Only the engine token's length is sent, never the token itself.
                    put("token_len",engineToken.length.toString())
                    put("source",traceId)
                }
            }

            override fun onResult(
                success: Boolean,
                http_code: Int,
                sdk_code: Int,
                http_message: String,
                retry: Int,
                time: Int,
                event_code: Int,
                traceId: String
            ) {
                ApmService.getEventService().track("/risky/session/init"){
                    put("success",success.toString())
                    put("code",http_code.toString())
                    put("sdk_code",sdk_code.toString())
                    put("error",http_message)
                    put("try_count",retry.toString())
                    put("cost",time.toString())
                }
            }
        }
        // When a token is already present, userToken is set to "onRefresh" before initialize runs
        // again.
        if(RiskManager.device?.token!=null){
            RiskManager.device?.userToken = "onRefresh"
        }
        RiskManager.device?.initialize()
    }

    companion object {
        /**
         * A single shared instance; RiskModule holds no state of its own.
         */
        val instance = RiskModule()
    }

}
