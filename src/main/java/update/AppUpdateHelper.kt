/*
 * Checks the Play store for a newer app version and starts an immediate or flexible in-app update
 * from the given activity. Each public entry lazily creates one AppUpdateManager, fetches update
 * info asynchronously, logs it and sends it as a tracking event, and then branches on
 * availability. Flexible flows register one install-state listener, and its DOWNLOADED event shows
 * an install dialog that calls completeUpdate. onDestroy unregisters that listener;
 * onActivityResult calls it when the user cancels or the flow fails.
 */
package update

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.update.ui.UpdateImmediateDialog
import com.core.update.ui.UpdateInstallDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import navigation.DefaultNavigator
import updateservice.UpdateService
import updateres.R

/**
 * With a null activity no manager is ever created, so every check does nothing and no callback
 * passed in is invoked.
 */
class AppUpdateHelper(private val activity: Activity?) : UpdateService {

    companion object {
        private val TAG = AppUpdateHelper::class.java.simpleName
    }

    /**
     * Kept for the helper's lifetime so that registerListener, unregisterListener and
     * completeUpdate all act on the same instance.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * At most one listener exists at a time: startFlexibleUpdate creates it only while this is
     * null, and onDestroy clears it so a later flexible update registers a new one.
     */
    private var installStateListener: InstallStateUpdatedListener? = null

    /**
     * Only DOWNLOADING and DOWNLOADED are handled; any other status reported by the manager passes
     * through without effect.
     */
    private fun onInstallStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = state.bytesDownloaded()
            val totalBytesToDownload = state.totalBytesToDownload()
            UpdateLog.logger.debug(TAG, "startUpdateFlexible :: bytesDownloaded = $bytesDownloaded")
            UpdateLog.logger.debug(
                TAG,
                "startUpdateFlexible :: totalBytesToDownload = $totalBytesToDownload"
            )
        } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            UpdateLog.logger.debug(TAG, "startUpdateFlexible :: DOWNLOADED")
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            showInstallDialog()
        }
    }

    /**
     * A null priority counts as 1, so it never selects the immediate path: priority 5 with
     * IMMEDIATE allowed calls startUpdateFlow, while priority 4 or null falls back to flexible if
     * allowed. onDone runs only when a flow or dialog is started, never when no update exists,
     * neither type is allowed, or the task fails.
     */
    override fun checkAndStartUpdate(mode: Int, priority: Int?, onDone: (() -> Unit)?) {
        // The manager is created once and reused by later calls, so a listener registered earlier
        // stays on the same manager that onDestroy unregisters from.
        appUpdateManager = appUpdateManager ?: activity?.baseContext?.let { AppUpdateManagerFactory.create(it) }

        // The task resolves later, so this method returns before any decision is made and the code
        // below runs inside the success listener.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Checks whether the platform allows the specified type of update,
        // and current version staleness.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            UpdateLog.logger.debug(
                TAG,
                "checkAndStartUpdate :: availableVersionCode = ${appUpdateInfo.availableVersionCode()} updateAvailability = ${appUpdateInfo.updateAvailability()} clientVersionStalenessDays = ${appUpdateInfo.clientVersionStalenessDays()} updatePriority = ${appUpdateInfo.updatePriority()}"
            )
            // Sent for every successful check, whether or not an update flow follows.
            trackUpdateInfo(
                "checkAndStartUpdate",
                appUpdateInfo.availableVersionCode().toString(),
                appUpdateInfo.updateAvailability().toString(),
                appUpdateInfo.clientVersionStalenessDays().toString(),
                appUpdateInfo.updatePriority().toString()
            )
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if ((priority ?: 1) >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    UpdateLog.logger.debug(TAG, "允许立即更新")
                    // Request the update.
                    startUpdateFlow(appUpdateInfo, mode)
                    onDone?.invoke()
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    UpdateLog.logger.debug(TAG, "允许灵活更新")
                    startFlexibleUpdate(appUpdateInfo)
                    onDone?.invoke()
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An update started earlier is still pending; the install prompt appears only once
                // its download has finished, and otherwise nothing happens and onDone is not
                // called.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    UpdateLog.logger.debug(TAG, "checkAndStartUpdate :: DOWNLOADED")
                    showInstallDialog()
                    onDone?.invoke()
                }
            }
        }
    }

    /**
     * The request code must match the one passed to startUpdateFlowForResult in both start
     * methods, and other codes are ignored. RESULT_OK only logs; any other result unregisters the
     * install listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    UpdateLog.logger.debug(TAG, "onActivityResult :: 开始应用内更新")
                }

                Activity.RESULT_CANCELED -> {
                    UpdateLog.logger.info(TAG, "onActivityResult :: 应用内更新, 用户取消")
                    onDestroy()
                }

                else -> {
                    UpdateLog.logger.info(
                        TAG,
                        "onActivityResult :: Update flow failed! Result code: $resultCode"
                    )
                    onDestroy()
                }
            }
        }
    }

    /**
     * The callback gets true for an available update or one already in progress, and false
     * otherwise. It is never called if the task fails or the activity is null.
     */
    override fun checkUpdate(callback: (Boolean) -> Unit) {
        appUpdateManager = appUpdateManager ?: activity?.baseContext?.let { AppUpdateManagerFactory.create(it) }

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Checks whether the platform allows the specified type of update,
        // and current version staleness.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            UpdateLog.logger.debug(
                TAG,
                "checkUpdate :: availableVersionCode = ${appUpdateInfo.availableVersionCode()} updateAvailability = ${appUpdateInfo.updateAvailability()} clientVersionStalenessDays = ${appUpdateInfo.clientVersionStalenessDays()} updatePriority = ${appUpdateInfo.updatePriority()}"
            )
            trackUpdateInfo(
                "checkHasUpdate",
                appUpdateInfo.availableVersionCode().toString(),
                appUpdateInfo.updateAvailability().toString(),
                appUpdateInfo.clientVersionStalenessDays().toString(),
                appUpdateInfo.updatePriority().toString()
            )
            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                callback(false)
            } else {
                callback(true)
            }
        }
    }

    /**
     * A flexible-only variant that, unlike checkAndStartUpdate, reports the outcome through
     * toasts. onDone runs only when the flexible flow starts, not on the install-dialog or toast
     * paths.
     */
    override fun checkAndStartUpdateFlexible(onDone: (() -> Unit)?) {
        appUpdateManager = appUpdateManager ?: activity?.baseContext?.let { AppUpdateManagerFactory.create(it) }

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Checks whether the platform allows the specified type of update,
        // and current version staleness.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            UpdateLog.logger.debug(
                TAG,
                "checkAndStartUpdateFlexible :: availableVersionCode = ${appUpdateInfo.availableVersionCode()} updateAvailability = ${appUpdateInfo.updateAvailability()} clientVersionStalenessDays = ${appUpdateInfo.clientVersionStalenessDays()} updatePriority = ${appUpdateInfo.updatePriority()}"
            )
            trackUpdateInfo(
                "checkAndStartUpdateFlexible",
                appUpdateInfo.availableVersionCode().toString(),
                appUpdateInfo.updateAvailability().toString(),
                appUpdateInfo.clientVersionStalenessDays().toString(),
                appUpdateInfo.updatePriority().toString()
            )
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    UpdateLog.logger.debug(TAG, "允许灵活更新")
                    startFlexibleUpdate(appUpdateInfo)
                    onDone?.invoke()
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If the download is still running, the toast only reports it and no new flow is
                // started.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    UpdateLog.logger.debug(TAG, "checkAndStartUpdateFlexible :: DOWNLOADED")
                    showInstallDialog()
                } else {
                    ToastUtils.showTextToastDefault(AppContextHolder.context.getString(R.string.downloading))
                }
            } else {
                // Reached for every availability other than the two above, including an unknown
                // state.
                ToastUtils.showTextToastDefault(AppContextHolder.context.getString(R.string.no_update))
            }
        }
    }

    /**
     * The caller converts all values to strings first; each check sends one event, and funName
     * records which entry point made it.
     */
    private fun trackUpdateInfo(
        funName: String,
        availableVersionCode: String,
        updateAvailability: String,
        clientVersionStalenessDays: String,
        updatePriority: String
    ) {
        ApmService.getEventService().track("google_update_info") {
            this.put("funName", funName)
            this.put("availableVersionCode", availableVersionCode)
            this.put("updateAvailability", updateAvailability)
            this.put("clientVersionStalenessDays", clientVersionStalenessDays)
            this.put("updatePriority", updatePriority)
        }
    }

    /**
     * Unregisters from the same manager the listener was registered on. The manager itself is kept
     * for later checks. A second call with no listener only logs.
     */
    override fun onDestroy() {
        UpdateLog.logger.debug(TAG, "onDestroy ::")
        installStateListener?.let {
            appUpdateManager?.unregisterListener(it)
        }
        installStateListener = null
    }

    /**
     * The dialog passes a boolean, and only true calls completeUpdate to install the downloaded
     * update. With false the update stays downloaded, so a later check that sees DOWNLOADED shows
     * the dialog again.
     */
    private fun showInstallDialog() {
        DefaultNavigator.showDialog(
            UpdateInstallDialog.create {
                if (it) {
                    appUpdateManager?.completeUpdate()
                }
            }
        )
    }

    /**
     * 灵活升级安装。
     */
    private fun startFlexibleUpdate(
        appUpdateInfo: AppUpdateInfo,
    ) {
        // A null activity skips both listener registration and the flow start.
        if (activity != null) {
            // This guard stops a second listener from being added when a flexible update starts
            // again before onDestroy.
            if (installStateListener == null) {
                installStateListener = InstallStateUpdatedListener { state ->
                    onInstallStateUpdate(state)
                }
                // Before starting an update, register a listener for updates.
                installStateListener?.let {
                    appUpdateManager?.registerListener(it)
                }
            }
            // On SendIntentException the error is only printed and no activity result arrives, so
            // the registered listener stays until onDestroy.
            try {
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    9001
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 立即升级安装。
     */
    private fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        mode: Int
    ) {
        // Mode 1 shows a non-cancelable in-app dialog instead of launching the Play immediate
        // flow, and appUpdateInfo goes unused there. Any other mode launches the Play flow
        // directly.
        if (mode == 1) {
            DefaultNavigator.showDialog(
                UpdateImmediateDialog.create().apply { isCancelable = false }
            )
        } else {
            if (activity != null) {
                try {
                    // No install listener is registered for the immediate flow; its outcome comes
                    // back only through onActivityResult.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        // The current activity making the update request.
                        activity,
                        9001
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
