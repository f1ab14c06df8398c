/*
 * Collects diagnostic logs, zips them with a snapshot of device and permission state, and uploads
 * the archive, reporting each outcome as a log_upload event. startUpload runs the work inside
 * MainThread.runInBackground. collectLogFiles picks the paths, packLogs writes the device snapshot
 * and builds the zip, and compressAndUpload applies the size limit and uploads. The shared enabled
 * flag gates this chain: startUpload clears it before starting and compressAndUpload sets it back
 * on each of its exits, so a call made while it is false does nothing.
 */
package app.upload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.service.ServiceFiles
import app.util.DateUtils
import app.util.DeviceInfo
import app.util.ZipUtils
import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.rtc.RtcService
import oss.upload.OssRepository
import rtc.RtcVendor
import taskqueue.MainThread
import java.io.File

// 日志文件上传工具类
object LogUploader {

    /**
     * True when no upload is running; cleared by startUpload and restored by compressAndUpload or
     * its upload callback.
     */
    var enabled: Boolean = true

    private val UPLOAD_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
    )

    /**
     * Sends one log_upload event. A null liveId or msgReason is sent as an empty string, and the
     * reason key is added only when reason is non-null.
     */
    private fun trackUpload(
        action: String,
        result: Boolean,
        logSize: Long = 0,
        reason: String? = null,
        liveId: String?,
        msgReason: String?
    ) {
        ApmService.getEventService().track("log_upload") {
            put("action", action)
            put("result", result.toString())
            put("log_size", logSize.toString())
            put("liveId", liveId.orEmpty())
            put("msgReason", msgReason.orEmpty())
            reason?.let { msg -> put("reason", msg) }
        }
    }


    /**
     * The Boolean in each pair is always false, and packLogs reads only the path. Database and
     * faceunity logs are included only when zipFilePath is null or empty, while the RTC log
     * directory is added whenever the service and its directory exist.
     */
    private fun collectLogFiles(zipFilePath: String?): List<Pair<String, Boolean>> {
        val fileList = mutableListOf<Pair<String, Boolean>>()
        // database
        if (TextUtils.isEmpty(zipFilePath)) {
            val dbFile = AppContextHolder.getApp().getDatabasePath("app_log")
            dbFile?.path?.let { fileList.add(Pair(it, false)) }
            // face unity. log
            val faceUnityLogPath = ServiceFiles.logFile(AppContextHolder.getApp(), "faceunity")
                .absolutePath
            faceUnityLogPath.let { fileList.add(Pair(it, false)) }
        }
        // agora
        val rtcService = RtcService.getInstance(AppContextHolder.getApp(), RtcVendor.AGORA.value)
        rtcService?.getLogDir()?.absolutePath?.let {
            fileList.add(Pair(it, false))
        }
        return fileList
    }


    @JvmStatic
    fun startUpload(context: Context, optSizeMb: Int, liveId: String, reason: String, type: Int?) {
        MainThread.runInBackground {
            if (enabled) {
                enabled = false
                // liveId is passed as the zipFilePath argument, so a non-empty liveId limits the
                // archive to the RTC logs and the preference snapshot.
                val logPaths: List<Pair<String, Boolean>> = collectLogFiles(liveId)
                val result = packLogs(context, logPaths)
                compressAndUpload(result.first, result.second, optSizeMb, liveId, reason, type)
            }

        }
    }


    private fun compressAndUpload(
        zipFile: File?,
        fileSize: Long,
        optSizeMb: Int,
        liveId: String?,
        msgReason: String?,
        type: Int?
    ) {
        // No archive means packLogs failed; a zip under 1024 bytes also counts as 0 KB. The gate
        // reopens without sending an event.
        if (zipFile == null || fileSize <= 0) {
            enabled = true
            return
        }
        // fileSize is in KB. With optSizeMb 5 the limit is 5 * 1024 = 5120 KB, so a 6000 KB
        // archive is reported as failed and not uploaded. An optSizeMb of 0 or less disables the
        // limit.
        if (optSizeMb > 0) {
            if (optSizeMb * 1024 < fileSize) {
                trackUpload(
                    action = "upload",
                    result = false,
                    reason = "local size  $fileSize kb opt size $optSizeMb mb",
                    liveId = liveId,
                    msgReason = msgReason
                )
                // enabled is reset before this return, so a later upload can still start.
                enabled = true
                return
            }
        }

        // 上传
        OssRepository.uploadFile(
            context = AppContextHolder.getApp(),
            path = zipFile.path,
            feedbackId = type
        ) { result, filePath ->
            if (result) {
                // A successful upload with an empty returned path sends no event, but the gate is
                // still reopened below.
                if(!TextUtils.isEmpty(filePath)){
                    trackUpload(
                        action = "upload",
                        result = true,
                        logSize = fileSize,
                        reason = filePath.toString(),
                        liveId = liveId,
                        msgReason = msgReason
                    )
                }


            } else {
                trackUpload(
                    action = "upload",
                    result = false,
                    liveId = liveId,
                    msgReason = msgReason
                )
            }
            // Runs after either result, so the next startUpload can proceed once this callback has
            // fired.
            enabled = true
        }
    }

    private fun packLogs(context: Context, pathList: List<Pair<String, Boolean>>?): Pair<File?, Long> {
        val fileList = arrayListOf<String>()
        try {
            pathList?.forEach { path ->
                fileList.add(path.first)
            }
            val sharedPreferences = context.getSharedPreferences("upload_log", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // checkSelfPermission needs API 23, so older devices store no permission entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in UPLOAD_PERMISSIONS) {
                    val permissionResult: Int = context.checkSelfPermission(permission)
                    //当permissionResult==PackageManager.PERMISSION_GRANTED表示成功获得权限
                    val micPro =
                        if (permissionResult == PackageManager.PERMISSION_GRANTED) "PackageManager.PERMISSION_GRANTED"
                        else "PackageManager.PERMISSION_DENIED"
                    editor.putString(permission, micPro)
                }
            }
            editor.putString("android.os.Build.BRAND", DeviceInfo.getBrand())
            editor.putString("android.os.Build.MODEL", DeviceInfo.getModel())
            editor.putString("android.os.Build.MANUFACTURER", DeviceInfo.getManufacturer())
            editor.putString("android.os.Build.VERSION", DeviceInfo.getAndroidVersion())
            editor.putBoolean(
                "areNotificationsEnable",
                NotificationManagerCompat.from(AppContextHolder.getApp()).areNotificationsEnabled()
            )
            editor.putString("upload_time", DateUtils.now())
            // commit writes synchronously, so upload_log.xml is on disk before the existence check
            // below.
            editor.commit()

            // Builds the shared-preferences file path by hand from the package name; the file is
            // zipped only if it exists there.
            val preferenceFilePath =
                File.separator + "data" + File.separator + "data" + File.separator + context.packageName + File.separator + "shared_prefs" + File.separator + "upload_log.xml"
            val preferenceFile = File(preferenceFilePath)
            if (preferenceFile.exists()) {
                val absolutePath = preferenceFile.absolutePath
                fileList.add(absolutePath)
            }
            val writeFilePath = AppContextHolder.getApp().filesDir?.absolutePath + File.separator + "upload_log"
            val writeFile = File(writeFilePath, "app_upload.zip")
            // An old archive is deleted first. Otherwise its parent folder and an empty file are
            // created before zipping.
            if (writeFile.exists()) {
                writeFile.delete()
            } else {
                val file = writeFile.parent?.let { File(it) }
                file?.mkdirs()
                writeFile.createNewFile()
            }
            val ret = ZipUtils.zipFiles(fileList, writeFile.absolutePath)
            if (!ret || !writeFile.exists()) return Pair(null, 0L)
            // Size is in whole kilobytes by integer division: 2,500,000 bytes gives 2441.
            return Pair(writeFile, (writeFile.length() / 1024L))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after any exception in writing preferences or zipping; compressAndUpload treats
        // the null archive as nothing to upload.
        return Pair(null, 0L)
    }
}
