/*
 * Sends app analytics events and user data to the Sensors Analytics SDK, and keeps a DataStore of
 * the last event and page titles used to fill referrer fields. track first records the event in
 * the store, then sends install events through trackInstallation and all others through
 * validateEvent, which adds default title, refer page and refer event properties before
 * SensorsDataAPI.track. initialize starts the SDK once per instance, later only re-enabling it,
 * and can also start Sensors Focus popups. Several entry points return early in a non-main process
 * unless the config allows multi-process use.
 */
package app.analytics

import android.content.Context
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analysis.logger
import app.analysis.appKey
import app.install.AppInstallTracker
import app.util.ContextUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.sf.core.SFConfigOptions
import com.sensorsdata.sf.core.SensorsFocusAPI
import com.sensorsdata.sf.ui.listener.PopupListener
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel
import history.DataStore
import net.obderia.TransferMode
import org.json.JSONObject
import text.isNullLiteral

class SensorsTracker : AnalyticsApi {
    internal companion object {
        /**
         * Log tag, the class's simple name "SensorsTracker".
         */
        val TAG: String = SensorsTracker::class.java.simpleName
    }

    /**
     * Starts at 0, becomes 2 when initialize gets a null context and 1 when initialize completes.
     */
    internal var initState: Int = 0

    /**
     * True once initializeSensorsSdk has started the SDK; initialize then calls enableSDK instead
     * of starting it again.
     */
    internal var sdkInitialized: Boolean = false

    /**
     * Single mutable store of the last event and titles; updateDataStore blocks edit this object
     * in place.
     */
    private var dataStore: DataStore = DataStore()

    /**
     * The last recorded event as it was before the event currently being tracked.
     */
    private var referEvent = dataStore.lastEvent

    /**
     * Receives the store after each updateDataStore or applyDataStore call made with
     * valueMaterialPreview true that passes the process guard.
     */
    internal var updateCallback: ((DataStore) -> Unit)? = null

    override fun setProfile(properties: Map<String, Any?>?) {
        // Skipped when multi-process use is off and this is not the main process; the same guard
        // appears in applyDataStore, track, initialize and setGlobalProperties.
        if (!BaseAnalysisSdk.config.isMultiProcess() && !ContextUtils.isMainProcess(
                BaseAnalysisSdk.context
            )
        ) {
            logger.debug(TAG, "setProfile :: multi-process is disabled, skip non-main process")
            return
        }

        val profile: JSONObject = JSONObject()
        // A null map still sends an empty profile.
        properties?.forEach { entry: Map.Entry<String, Any?> ->
            profile.put(entry.key, entry.value)
        }

        SensorsDataAPI.sharedInstance().profileSet(profile)
    }

    override fun updateDataStore(
        valueMaterialPreview: Boolean,
        init: DataStore.() -> Unit,
    ) {
        val store = dataStore
        // The block runs on the held store before applyDataStore's process check, so in a skipped
        // process the store is still edited and only the callback is left out.
        store.init()
        this.applyDataStore(valueMaterialPreview = valueMaterialPreview, data = store)
    }

    fun applyDataStore(valueMaterialPreview: Boolean, data: DataStore?) {
        if (!BaseAnalysisSdk.config.isMultiProcess() && !ContextUtils.isMainProcess(
                BaseAnalysisSdk.context
            )
        ) {
            logger.debug(TAG, "updateDataStore :: multi-process is disabled, skip non-main process")
            return
        }

        // A null data keeps the current store; either way the callback, if requested, sees
        // dataStore.
        if (data != null) {
            dataStore = data
        }

        if (valueMaterialPreview) {
            updateCallback?.invoke(dataStore)
        }
    }

    fun updateDataStoreWithEvent(event: AnalyticsEvent) {
        // Captured before the block overwrites lastEvent, so validateEvent's common_refer_event
        // names the previous event: with lastEvent "A", tracking "B" sets referEvent to "A" and
        // lastEvent to "B".
        referEvent = dataStore.lastEvent
        this.updateDataStore {
            val eventName = event.name

            // Disabled or nameless events leave lastEvent unchanged and so never become a refer
            // event.
            if (event.enabled && eventName != null && !eventName.isBlank()) {
                lastEvent = eventName
            }

            val eventTitle = event.params.optString("\$title")

            // Only persistent AppPageView or common_popup_expose events with a non-blank $title
            // shift titles: with currentTitle "Home", a page view titled "Detail" gives lastTitle
            // "Home" and currentTitle "Detail".
            if (eventTitle != null && !eventTitle.isBlank() && event.persistent && (event.name == "AppPageView" || event.name == "common_popup_expose")) {
                lastTitle = currentTitle
                currentTitle = eventTitle
            }
        }
    }

    override fun track(event: AnalyticsEvent?) {
        if (!BaseAnalysisSdk.config.isMultiProcess() && !ContextUtils.isMainProcess(
                BaseAnalysisSdk.context
            )
        ) {
            logger.debug(TAG, "track :: multi-process is disabled, skip non-main process")
            return
        }

        if (event != null) {
            // Runs before sending so validateEvent reads the store already updated by this event,
            // while referEvent still holds the prior event.
            updateDataStoreWithEvent(event)

            // Install events skip validateEvent and are sent with their own property set.
            if (event is AppInstallTracker) {
                trackInstallEvent(event)
            } else {
                trackCommonEvent(event)
            }
        } else {
            logger.warn(TAG, "TRACK_SENSORS :: event is null or not valid, name = ${null}")
        }
    }

    fun validateEvent(event: AnalyticsEvent) {
        // Each default below is added only when its key is absent, so values the caller set are
        // kept.
        if (!event.params.has("\$is_first_time")) {
            logger.info(
                TAG,
                "validateEvent :: event = ${event.name} : is_first_time(true)"
            )
            event.putBoolean("\$is_first_time", true)
        }

        val currentTitle = dataStore.currentTitle

        // After updateDataStoreWithEvent, a page view with its own title already has $title; other
        // events get the title of the latest recorded page.
        if (!event.params.has("\$title") && !isNullLiteral(currentTitle)) {
            logger.info(
                TAG,
                "validateEvent :: event = ${event.name} : add title($currentTitle)"
            )
            event.putString("\$title", dataStore.currentTitle)
        }

        val lastTitle = dataStore.lastTitle

        if (!event.params.has("common_refer_page") && !isNullLiteral(lastTitle)) {
            logger.info(
                TAG,
                "validateEvent :: event = ${event.name} : add refer title($lastTitle)"
            )
            event.putString("common_refer_page", lastTitle)
        }

        val lastEvent = referEvent

        if (!event.params.has("common_refer_event") && !isNullLiteral(lastEvent)) {
            logger.info(
                TAG,
                "validateEvent :: event = ${event.name} : add refer event($lastEvent))"
            )
            event.putString("common_refer_event", lastEvent)
        }
    }

    override fun getDistinctId(): String {
        // Null from the SDK becomes an empty string.
        return SensorsDataAPI.sharedInstance().getDistinctId() ?: ""
    }

    override fun initialize(context: Context?): Boolean {
        logger.debug(TAG, "initialize()")

        if (!BaseAnalysisSdk.config.isMultiProcess() && !ContextUtils.isMainProcess(
                context
            )
        ) {
            logger.info(
                TAG,
                    "initialize :: multi-process is disabled, skip non-main process"
            )
            return false
        }

        // A null context sets initState to 2 and reports failure.
        if (context == null) {
            logger.warn(TAG, "initialize :: failed : context is null")
            initState = 2
            return false
        }

        // Only FULL transfer mode touches the SDK; any other mode still ends with initState 1 and
        // returns true.
        if (BaseAnalysisSdk.config.transferMode() == TransferMode.FULL) {
            logger.debug(TAG, "initialize :: running in full mode")

            if (!sdkInitialized) {
                // The result is not used; if start returns false, sdkInitialized stays false and
                // the next initialize call tries again.
                initializeSensorsSdk(context, false)
            } else {
                SensorsDataAPI.enableSDK()
            }

            // Focus is started on every FULL-mode initialize call while enabled, not only the
            // first.
            if (BaseAnalysisSdk.config.isSensorsFocusEnabled()) {
                initializeSensorsFocus(context)
            }
        } else {
            logger.debug(
                TAG,
                "initialize :: running is compat mode, skip sensors init"
            )
        }

        initState = 1

        return true
    }

    fun initializeSensorsFocus(context: Context) {
        logger.debug(TAG, "initializeSensorsFocus()")

        val serverUrl = BaseAnalysisSdk.config.focusServerUrl()
        // Skipped when isNullLiteral(serverUrl) holds.
        if (isNullLiteral(serverUrl)) {
            logger.debug(TAG, "initializeSensorsFocus :: server url is empty")
            return
        }

        logger.debug(TAG, "initializeSensorsFocus :: server url = $serverUrl")

        // Each listener callback writes its arguments to the debug log.
        SensorsFocusAPI.startWithConfigOptions(context, SFConfigOptions(serverUrl).setPopupListener(object : PopupListener {
            override fun onPopupLoadSuccess(planId: String?) {
                logger.debug(TAG, "onPopupLoadSuccess(planId = $planId)")
            }

            override fun onPopupClick(planId: String?, model: SensorsFocusActionModel?) {
                logger.debug(TAG, "onPopupClick(planId = $planId, actionModel = [name=${model?.name}, value=${model?.extra}])")

                when (model) {
                    SensorsFocusActionModel.OPEN_LINK -> {
                    }

                    SensorsFocusActionModel.CLOSE -> {
                    }

                    SensorsFocusActionModel.COPY -> {
                    }

                    SensorsFocusActionModel.CUSTOMIZE -> {
                    }

                    else -> {}
                }
            }

            override fun onPopupClose(planId: String?) {
                logger.debug(TAG, "onPopupClose(planId = $planId)")
            }

            override fun onPopupLoadFailed(planId: String?, errorCode: Int, errorMessage: String?) {
                logger.debug(TAG, "onPopupLoadFailed(planId = $planId, errorCode = $errorCode, errorMessage = $errorMessage)")
            }
        }))
    }

    fun initializeSensorsSdk(context: Context, disableSdk: Boolean): Boolean {
        // The SDK server URL is read from the config's appKey.
        val serverUrl = BaseAnalysisSdk.config.appKey

        if (serverUrl == null || isNullLiteral(serverUrl)) {
            logger.warn(
                TAG,
                "initializeSensorsSdk :: server url is invalid"
            )
            return false
        }

        logger.debug(
            TAG,
            "initializeSensorsSdk :: CONFIG : server_url = $serverUrl"
        )

        val enableH5 = BaseAnalysisSdk.config.isH5Enabled()

        if (enableH5) {
            logger.debug(
                TAG,
                "initializeSensorsSdk :: CONFIG : enabled H5"
            )
        }

        val enableLog = BaseAnalysisSdk.config.isLogEnabled

        if (enableLog) {
            logger.debug(
                TAG,
                                "initializeSensorsSdk :: CONFIG : enabled log"
            )
        }

        // The H5 bridge and SDK logging follow the config flags read above.
        val options: SAConfigOptions =
            SAConfigOptions(serverUrl).enableJavaScriptBridge(enableH5).enableLog(enableLog)

        if (BaseAnalysisSdk.config.isAutoTrackEnabled()) {
            logger.debug(
                TAG,
                "initializeSensorsSdk :: CONFIG : enabled auto event [APP_CLICK, APP_START, APP_END]"
            )
            options.setAutoTrackEventType(15)
        }

        if (BaseAnalysisSdk.config.isCrashTrackEnabled()) {
            options.enableTrackAppCrash()
            logger.debug(
                TAG,
                                "initializeSensorsSdk :: CONFIG : enabled crash track"
            )
        }

        // isPatchVersion and customAppVersion only produce log lines here; neither changes the
        // options.
        if (BaseAnalysisSdk.config.isPatchVersion()) {
            logger.debug(
                TAG,
                                "initializeSensorsSdk :: CONFIG : current version is Patch"
            )
        }

        val customAppVersion = BaseAnalysisSdk.config.customAppVersion()
        if (!(customAppVersion == null || customAppVersion.isBlank())) {
            logger.debug(
                TAG,
                "initializeSensorsSdk :: CONFIG : use custom app version = $customAppVersion"
            )
        }

        // With disableSdk true the SDK is started disabled; initialize passes false.
        if (disableSdk) {
            options.disableSDK(true)
        }

        // Fragment tracking, super properties and login follow the start call so they act on the
        // SDK just configured.
        SensorsDataAPI.startWithConfigOptions(context, options)

        if (BaseAnalysisSdk.config.isFragmentTrackEnabled()) {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        }

        setGlobalProperties()

        // login skips the SDK call when isNullLiteral holds for the member id.
        login(BaseAnalysisSdk.config.memberId())

        logger.info(
            TAG,
            "initializeSensorsSdk :: distinctId = ${getDistinctId()}"
        )

        // Set only after every step runs; the early return above leaves it false.
        sdkInitialized = true

        return true
    }

    override fun setGlobalProperties() {
        if (!BaseAnalysisSdk.config.isMultiProcess() && !ContextUtils.isMainProcess(
                BaseAnalysisSdk.context
            )
        ) {
            logger.debug(
                TAG,
                "setGlobalProperties :: multi-process is disabled, skip non-main process"
            )
            return
        }

        // Keys whose value fails isNullLiteral are left out, except user_type, which is always
        // registered.
        val globalProps: JSONObject = JSONObject()

        val codeVersion: String = BaseAnalysisSdk.config.codeTag()

        if (!isNullLiteral(codeVersion)) {
            globalProps.put("code_tag", codeVersion)
        }

        val channelId: String = BaseAnalysisSdk.config.channel()

        if (!isNullLiteral(channelId)) {
            globalProps.put("channel", channelId)
        }

        globalProps.put("user_type", BaseAnalysisSdk.config.userType())

        val osLanguage: String = BaseAnalysisSdk.config.osLanguage()

        if (!isNullLiteral(osLanguage)) {
            globalProps.put("os_language", osLanguage)
        }

        val appLanguage: String = BaseAnalysisSdk.config.appLanguage()

        if (!isNullLiteral(BaseAnalysisSdk.config.appLanguage())) {
            globalProps.put("app_language", appLanguage)
        }

        // Registered as super properties, so these keys go with later events without being added
        // to each one.
        SensorsDataAPI.sharedInstance().registerSuperProperties(globalProps)
    }

    fun trackCommonEvent(event: AnalyticsEvent) {
        val eventName = event.name

        // Blank or null names are dropped with an error log and nothing is sent.
        if (eventName == null || eventName.isBlank()) {
            logger.error(TAG, "trackCommonEvent :: event is empty")
            return
        }

        validateEvent(event)

        // Recommend tags are read from config at send time and put without checking for an
        // existing key.
        if (!isNullLiteral(BaseAnalysisSdk.config.anchorRecommendTag())) {
            event.putString(
                "anchor_recommend_tag",
                BaseAnalysisSdk.config.anchorRecommendTag()
            )
        }

        if (!isNullLiteral(BaseAnalysisSdk.config.userRecommendTag())) {
            event.putString(
                "user_recommend_tag",
                BaseAnalysisSdk.config.userRecommendTag()
            )
        }

        if (BaseAnalysisSdk.config.isTrackLogEnabled()) {
            logger.debug(
                TAG,
                "TRACK_SENSORS :: event = ${event.name}, props = ${event.params}"
            )
        }

        // Sent with event.params after the defaults and tags have been added to it.
        SensorsDataAPI.sharedInstance().track(eventName, event.params)
    }

    fun trackInstallEvent(event: AppInstallTracker) {
        // Reports the missing name through errorReport and sends nothing.
        if (isNullLiteral(event.name)) {
            logger.errorReport(
                TAG,
                "trackInstallEvent :: event name is null",
                true
            )
            return
        }

        // Properties are built fresh; event.params are not sent with the install event.
        val eventProperties = JSONObject()
        // channel is always put, while gaid is added only when isNullLiteral does not hold.
        eventProperties.put(
            "channel",
            BaseAnalysisSdk.config.channel()
        )

        if (!isNullLiteral(BaseAnalysisSdk.config.gaid())) {
            eventProperties.put(
                "\$gaid",
                BaseAnalysisSdk.config.gaid()
            )
        }

        val context = BaseAnalysisSdk.context

        if (context != null) {
            // Install and update times come from this package's PackageInfo, read with flags 0.
            val packageManager = context.applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            eventProperties.put("firstInstallTime", packageInfo.firstInstallTime)
            eventProperties.put("lastUpdateTime", packageInfo.lastUpdateTime)?.let {
                runCatching { }
            }
        }

        if (BaseAnalysisSdk.config.isTrackLogEnabled()) {
            logger.debug(
                TAG,
                "TRACK_SENSORS :: event = AppInstall(内置事件：App激活), props = ${eventProperties}"
            )
        }

        // Sent through trackInstallation rather than track, under the event's name.
        SensorsDataAPI.sharedInstance().trackInstallation(event.name, eventProperties)
    }

    override fun login(loginId: String?) {
        // The id passed to the SDK and logged is memberId() from config; loginId is only checked
        // with isNullLiteral to decide whether to make the call.
        if (!isNullLiteral(loginId)) {
            SensorsDataAPI.sharedInstance().login(BaseAnalysisSdk.config.memberId())

            logger.debug(
                TAG,
                "login :: login success, member id = ${BaseAnalysisSdk.config.memberId()}"
            )
        } else {
            logger.debug(
                TAG,
                "login :: login skipped, member id is empty"
            )
        }
    }

    override fun logout() {
        logger.debug(TAG, "logout :: logout")

        // Runs without any process guard.
        SensorsDataAPI.sharedInstance().logout()
    }
}
