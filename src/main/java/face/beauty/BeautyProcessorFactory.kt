/*
 * Builds face-beauty video processors on top of the faceunity SDK. Constructing the factory reads
 * a license from the app assets, registers the renderer with it and turns on SDK logging to a
 * dated file. The registration result is only logged, so construction goes on either way. Callers
 * use create, which starts from a default beauty model and lets the init block adjust the config,
 * or createWithConfig with a ready config. createProcessor passes the config to each FuProcessor
 * along with one lazily built BeautyController, which every processor from this factory shares.
 */
package face.beauty

import android.content.Context
import beauty.BeautyController
import beauty.DefaultBeautyController
import com.base.media.processor.beauty.BeautyModel
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.faceunity.FURenderManager
import com.faceunity.core.utils.FULogger
import com.faceunity.wrapper.faceunity
import factory.ProcessorFactory
import app.video.pipeline.VideoProcessor
import processor.ProcessorConfig
import app.service.ServiceFiles
import app.util.DateUtils
import java.io.File
import java.util.Date

class BeautyProcessorFactory private constructor(context: Context, private val config: ProcessorConfig) :
  ProcessorFactory {

  private val tag = BeautyProcessorFactory::class.java.simpleName

  /**
   * 特效配置
   */
  @Volatile
  private var beautyController: BeautyController? = null

  init {
    // 读取授权证书并注册 faceunity sdk
    val license = context.assets.open("faceunity/faceunity_20210513.lic").use { it.readBytes() }
    FURenderManager.registerFURender(context, license, object : OperateCallback {
      override fun onSuccess(code: Int, msg: String) {
        LoggerHolder.logger.debug(tag, "faceunityOperate :: onSuccess : code = $code, msg = $msg")
      }

      override fun onFail(code: Int, errMsg: String) {
        LoggerHolder.logger.warn(tag, "faceunityOperate :: onFail : code = $code, msg = $errMsg")
      }
    })
    enableLog(context)
  }

  companion object {
    private fun defaultBeautyModel(): BeautyModel {
      return BeautyModel(
        beautyLevel = 0.4,
        enableHeavyBlur = false,
        blurLevel = 1.0,
        faceShape = 2,
        foreHeadLevel = 0.7,
        faceShapeLevel = 0.7,
        eyeEnlargingLevel = 0.7,
        chinLevel = 0.7
      )
    }

    /**
     * The config already holds the default model when init runs, so init can keep it, tweak it or
     * replace it.
     */
    fun create(context: Context, init: ProcessorConfig.() -> Unit): BeautyProcessorFactory {
      val config = ProcessorConfig(defaultBeautyModel = defaultBeautyModel())
      init(config)
      return createWithConfig(context, config)
    }

    fun createWithConfig(context: Context, config: ProcessorConfig): BeautyProcessorFactory {
      return BeautyProcessorFactory(context, config)
    }

    /**
     * Passed to the DefaultBeautyController as its namespace, and also used as the name of the SDK
     * log directory.
     */
    val namespace: String
      get() = "faceunity"
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : VideoProcessor> createProcessor(type: Class<T>): T? {
    // The controller is built here even when the requested type turns out to be unsupported and
    // null is returned.
    val beautyConfig = getBeautyController()
    // This matches FaceProcessor or any supertype of it. For example, VideoProcessor::class.java
    // gets a FuProcessor, while FuProcessor::class.java itself gets null.
    return if (type.isAssignableFrom(FaceProcessor::class.java)) {
      FuProcessor(config, beautyConfig)
    } else {
      null
    } as T?
  }

  fun getBeautyController(): BeautyController {
    // Double-checked creation, so concurrent callers get one controller. The field is
    // volatile, so the unsynchronized first read only sees a fully built controller.
    return beautyController ?: synchronized(this) {
      beautyController ?: DefaultBeautyController(
        recordToSp = config.saveBeautyParams,
        namespace = namespace,
        defaultBeautyModel = config.defaultBeautyModel
      ).also {
        beautyController = it
      }
    }
  }

  /**
   * 设置日志等级 并配置日志输出位置
   */
  private fun enableLog(context: Context) {
    val logLevel = FULogger.LogLevel.INFO
    /** 日志能力开关函数  */
    FURenderManager.setKitDebug(logLevel)
    /** 日志能力开关函数  */
    FURenderManager.setCoreDebug(logLevel)
    // The file is named by the current date in yyyy-MM-dd form plus ".log". It is chosen once,
    // when the factory is constructed.
    val dir = File(ServiceFiles.logFile(context, "faceunity"), "${DateUtils.formatDate(Date(),"yyyy-MM-dd")}.log")
    faceunity.fuOpenFileLog(dir.absolutePath, 20971520, 3)
    LoggerHolder.logger.debug(tag, "enableLog :: ${dir.absolutePath}")
  }
}
