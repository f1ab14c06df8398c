/*
 * Sends a crash record to the APM upload service and cleans up its local log once the upload
 * succeeds. The record is parsed into a key-value map, narrowed to a fixed set of crash fields,
 * and sent with the member and code tags as common data under uploadKey and productName. The
 * asynchronous result callback decides the file's fate: it is deleted, or in rename mode kept
 * under an underscore-prefixed name. An exception while parsing or starting the upload is caught
 * and logged rather than propagated.
 */
package crash

import com.ralnevan.core.ApmService
import java.io.File
import crashcore.CrashConfig
import app.log.LogProvider
import crashupload.CrashUploadable
import crashreader.CrashLogReader

/**
 * 用于崩溃上报接口的实现
 */
open class CrashUploader : CrashUploadable {

    /**
     * Defaults to the runtime class's simple name, so a subclass logs under its own name.
     */
    var tag: String = javaClass.simpleName

    var uploadKey: String? = null;

    var productName: String = "demoapp-crash-android";

    override fun uploadCrashLog(
        file: String?,
        content: String?
    ) {

        try {
            val parseCrashRecord: MutableMap<String, String> =
                CrashLogReader.parseCrashRecord(file, content)

            val needData = listOf<String>(
                "crash_type",
                "record_time",
                "record_time",
                "start_at",
                "rooted",
                "foreground",
                "reason",
                "java_stack",
                "native_stack",
                "backtrace",
                "signal",
                "code",
                "instance_id"
            )

            // Keeps only the listed keys; for example, a record with crash_type, member_id and pid
            // yields just crash_type here, while member_id travels in commonData.
            val data = parseCrashRecord.filter { it.key in needData }

            // A missing tag becomes an empty string, so commonData always holds both keys.
            val memberId = parseCrashRecord["member_id"] ?: ""
            val codeTag = parseCrashRecord["code_tag"] ?: ""
            val commonData = mapOf(
                "member_id" to memberId,
                "code_tag" to codeTag,
            )

            LogProvider.logger().debug(tag, "onCrash :: uploading : file = $file, commonData = $commonData");
            ApmService.getUploadService().uploadData(uploadKey, productName, data, commonData) { success ->
                onUploadResult(file, success)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogProvider.logger().error(tag, e, "onCrash :: upload exception")
        }

    }

    /**
     * Only a successful upload touches the file; a failed one leaves it in place.
     */
    private fun onUploadResult(file: String?, success: Boolean) {

        if (success) {
            LogProvider.logger().info(
                tag,
                "onCrash :: upload success : file = $file"
            )
            // 删除
            deleteLogAfterUpload(file)
        } else {
            LogProvider.logger().warn(
                tag,
                "onCrash :: upload failed : file = $file"
            )
        }
    }

    fun deleteLogAfterUpload(path: String?) {

        if (path == null) {
            return
        }

        try {
            // Rename mode keeps the file but prefixes its name with an underscore in the same
            // directory, so crash.log becomes _crash.log; otherwise the file is deleted if
            // present.
            if (!CrashConfig.instance.isRenameMode) {
                // 删除本地文件
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    LogProvider.logger().verbose(
                        tag,
                        "onDeleteLogAfterUpload :: path = $path"
                    )
                }
            } else {
                val file = File(path)
                val parentFile = file.parentFile
                val name = "_" + file.name
                val targetFile = File(parentFile, name)
                file.renameTo(targetFile)
                LogProvider.logger().verbose(
                    tag,
                    "onDeleteLogAfterUpload :: rename to ${targetFile.absolutePath}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
