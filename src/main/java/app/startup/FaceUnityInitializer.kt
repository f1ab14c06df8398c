/*
 * Finds or downloads the AI resource bundles listed in the app configuration and builds the beauty
 * processor that GameManager uses. init walks each resource marked is_download. An already saved,
 * non-empty "ai_face" file sets bundlePath at once. Otherwise a download is started, and its
 * callbacks log the outcome, track a bundle_download event and, for "ai_face" with a matching MD5,
 * load the face processor in the background. Unless onlyDownload is set, initBeautyProcessor then
 * receives bundlePath as it stands when the loop ends.
 */
package app.startup

import android.content.Context
import app.ai.processor.AiProcessorType
import app.event.EventBusHelper
import app.live.DownloadConfig
import app.resources.FlagStore
import app.util.UrlKeyGenerator
import appconfig.AppConfig
import com.ralnevan.core.ApmService
import com.base.media.processor.beauty.BeautyModel
import com.core.common.event.EventFaceUnityReset
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.makeup.beautypanel.MakeupParams
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.faceunity.FUAIKit
import com.quararo.config.bean.AppConfiguration
import download.DownloadTask
import face.beauty.BeautyProcessorFactory
import java.io.File
import app.log.LoggerProvider
import media.GameManager
import taskqueue.MainThread
import app.session.UserManager

object FaceUnityInitializer {
    fun init(context: Context, needDownload: Boolean = true, onlyDownload: Boolean = false) {
        LoggerProvider.getLogger().log("FaceunityInitializer", "face unity :: init needDownload = $needDownload onlyDownload = $onlyDownload")
        var bundlePath: String? = null
        // Both callbacks measure elapsed time from this start mark; for example, a callback
        // running 2500 after it tracks time "2500".
        val current = System.currentTimeMillis()
        val conf: AppConfiguration? = AppConfig.getConfig().get()
        // A null configuration or missing resources skips the loop entirely, leaving bundlePath
        // null for initBeautyProcessor.
        conf?.face_bundle_config?.resources?.forEach {info ->
            if (!info.is_download) return@forEach
            val helper = DownloadConfig
            val extension: String? = helper.getFileExtension(helper.getFileName(info.url))
            val dstDir = "${AppContextHolder.getContext().filesDir?.absolutePath}${File.separator}ai_res"
            val file: File = helper.getFile(info.url, dstDir, null, extension.orEmpty())
            // Only "ai_face" counts as already saved. Any other resource is downloaded whenever
            // needDownload or onlyDownload is true, and skipped when both are false.
            if (file.exists() && file.length() > 0 && info.name == "ai_face") {
                LoggerProvider.getLogger().log("FaceunityInitializer", "face unity :: file")
                FlagStore.setSpeakerEnabled(true)
                bundlePath = file.absolutePath
            } else if (needDownload || onlyDownload){
                helper.download(info.url, dstDir, extension.orEmpty(), object : DownloadConfig.DownloadCallback{
                    override fun onStart(
                        config: DownloadTask?,
                        url: String?,
                        file: File?
                    ) {}

                    override fun onProgress(
                        config: DownloadTask?,
                        url: String?,
                        current: Int,
                        total: Int
                    ) {}

                    override fun onFailure(
                        config: DownloadTask?,
                        url: String?,
                        code: Int,
                        error: Throwable?
                    ) {
                        // A failure leaves bundlePath and the flags untouched; the tracked errMsg
                        // is the throwable's message, or "" when there is none.
                        LoggerProvider.getLogger().log("FaceunityInitializer", "face unity :: error")
                        ApmService.getEventService().track("bundle_download") {
                            put("result", info.name ?: "")
                            put("time", "${System.currentTimeMillis() - current}")
                            put("member", UserManager.getMemberId() ?: "")
                            put("state", "fail")
                            put("errMsg", error?.message ?: "")
                        }
                    }

                    override fun onPaused(
                        config: DownloadTask?,
                        url: String?,
                        current: Int,
                        total: Int
                    ) {}

                    override fun onSuccess(
                        config: DownloadTask?,
                        url: String?,
                        file: File
                    ) {
                        LoggerProvider.getLogger().log("FaceunityInitializer", "face unity :: completed")
                        if (info.name == "ai_face") {
                            bundlePath = file.absolutePath
                            bundlePath?.let {
                                // Only a downloaded file whose MD5 matches info.md5 is loaded. The
                                // processor load, the camera and speaker flags and the
                                // EventFaceUnityReset post all run together on a background task.
                                // On a mismatch the file is deleted, so a later init does not
                                // treat it as already saved.
                                if (UrlKeyGenerator.md5(file) == info.md5) {
                                    MainThread.runInBackground {
                                        FUAIKit.getInstance().loadAIProcessor(it, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
                                        FlagStore.setCameraEnabled(value = true)
                                        FlagStore.setSpeakerEnabled(value = true)
                                        EventBusHelper.post(EventFaceUnityReset())
                                    }
                                } else {
                                    if (file.exists() && file.length() > 0) {
                                        file.delete()
                                    }
                                }
                            }
                        }
                        // The success event is tracked for every downloaded resource, including an
                        // "ai_face" file that failed the MD5 check.
                        ApmService.getEventService().track("bundle_download") {
                            put("result", info.name ?: "")
                            put("time", "${System.currentTimeMillis() - current}")
                            put("member", UserManager.getMemberId() ?: "")
                            put("state", "success")
                        }
                    }
                })
            }
        }
        // With onlyDownload set, the files are only fetched and no processor is built.
        if (!onlyDownload) {
            initBeautyProcessor(context, bundlePath)
        }
    }

    /**
     * Binds GameManager to the context and builds a processor whose extra resources hold the face
     * bundle path when one is given; a null path leaves the map empty. It then sets a default
     * beauty model taken from MakeupParams, configures the controller's mode and intensity, and
     * finally installs the processor in GameManager.
     */
    fun initBeautyProcessor(context: Context, bundlePath: String?) {
        GameManager.bind(context)
        val resources: MutableMap<AiProcessorType, String> = mutableMapOf()
        bundlePath?.let {
            resources.put(AiProcessorType.AI_FACE_PROCESSOR, it)
        }
        val processor = BeautyProcessorFactory.createProcessor(context) {
            setExtraResources(resources)
            val key = MakeupParams
            // filterLevel looks up the default level for the current filter's name and converts it
            // to Double; a name missing from that map gives 0.0.
            val defaultBeautyModel = BeautyModel(
                filterName = key.getCurrentFilter().getFilterName(),
                filterLevel = key.getDefaultLevels()[key.getCurrentFilter().getFilterName()]?.toDouble() ?: 0.0,
                blushLevel = key.getBlushLevel(),
                faceShape = 4,
                faceShapeLevel = 1.0,
                blushMixLevel = key.getBlushMixA(),
                eyeShadowLevel = key.getEyeShadowLevelA(),
                eyeBrowLevel = key.getEyebrowLevel(),
                eyeLinerLevel = key.getEyeLinerLevel()
            )
            setDefaultBeautyModel(defaultBeautyModel)
            ensureSaveBeautyParams(true)
        }
        val controller = processor.getBeautyController()
        controller.setMode(4)
        controller.setIntensity(1.0)
        // The processor is handed to GameManager only after its controller is configured, so it
        // arrives with its mode and intensity already set.
        GameManager.setProcessor(processor)
    }
}
