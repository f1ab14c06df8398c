/*
 * Applies faceunity face beautification and sticker props to camera frames. init loads extra AI
 * bundles named in the config and sets up the render kit's FaceBeauty from the config's beauty
 * model, or from a built-in default. It then subscribes to the BeautyController, so
 * onBeautyParamChanged pushes later changes into the same FaceBeauty. renderNv21Image renders each
 * NV21 buffer with its OES texture and falls back to the input texture when there is no output.
 * loadItem and unloadAllItems change props on a background thread under renderLock. Call init
 * before rendering, and destroy last, since destroy releases the kit and unsubscribes.
 */
package face.beauty

import app.ai.processor.AiProcessorType
import beauty.BeautyController
import beauty.BeautyListener
import com.base.media.processor.beauty.BeautyModel
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.entity.FURenderOutputData
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.prop.sticker.Sticker
import com.faceunity.wrapper.faceunity
import app.video.pipeline.ProcessorOutput
import processor.ProcessorConfig
import taskqueue.MainThread
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class FuProcessor(
  private val config: ProcessorConfig,
  override val mBeautyController: BeautyController
) : FaceProcessor,
  BeautyListener {

  private val tag = "FuProcessor(${hashCode()})"

  /**
   * Frame counter used only in log messages. It starts at 1, rises once per rendered frame, and
   * destroy resets it to 0.
   */
  @Volatile
  private var index: Int = 1

  /**
   * Only read by init. Later changes arrive as the parameter of onBeautyParamChanged, which
   * shadows this field.
   */
  private val beautyModel = config.defaultBeautyModel ?: BeautyModel(
    beautyLevel = 0.4,
    enableHeavyBlur = false,
    blurLevel = 1.0,
    faceShape = 2,
    foreHeadLevel = 0.7,
    faceShapeLevel = 0.7,
    eyeEnlargingLevel = 0.7,
    chinLevel = 0.7
  )

  companion object {
    private val TAG = "FuProcessor::companion"

    // Runs once, when the companion is first initialized, so these detection settings are applied
    // once for all instances.
    init {
      // 设置提高精度
      FUAIKit.getInstance().faceProcessorSetFaceLandmarkQuality(1)

      //The maximum number of supported detection faces
      FUAIKit.getInstance().maxFaces = 4
    }

    private fun initConfig(config: ProcessorConfig) {
      loadBundles(config)
    }

    private fun loadBundles(config: ProcessorConfig) {
      // Only face and human processor types are loaded; any other entry is skipped.
      for ((processorType, path) in config.extraResources) {
        when (processorType) {
          AiProcessorType.AI_FACE_PROCESSOR -> loadExtraBundle(
            path,
            FUAITypeEnum.FUAITYPE_FACEPROCESSOR,
            config.ai_face_bundle_md5
          )
          AiProcessorType.AI_HUMAN_PROCESSOR -> loadExtraBundle(
            path,
            FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR,
            config.ai_human_bundle_md5
          )
          else -> {}
        }
      }
    }

    private fun loadExtraBundle(path: String, type: FUAITypeEnum, md5: String?) {
      try {
        // A bundle is loaded only if it is not loaded yet, its path either has no "/" or exists as
        // a file, and no md5 is given. For example, "ai_face.bundle" with a null md5 loads in the
        // background without any file check, while any non-empty md5 only logs a warning.
        if (!FUAIKit.getInstance().isAIProcessorLoaded(type)) {
          if (path.contains("/") && !File(path).exists()) {
            LoggerHolder.logger.warnRemote(TAG, "loadExtraBundle :: type = $type, bundle not downloaded yet! path = $path", true)
          } else if (md5 == null || md5.isEmpty()) {
            MainThread.runInBackground {
              FUAIKit.getInstance().loadAIProcessor(path, type)
            }
          } else {
            LoggerHolder.logger.warnRemote(TAG, "loadExtraBundle :: type = $type,  md5 = $md5 ,  not verifyMd5 yet!", true)
          }
        } else {
          LoggerHolder.logger.info(TAG, "loadExtraBundle :: type = $type, bundle already loaded")
        }
      } catch (e: Exception) {
        // The failure is logged and swallowed, so init carries on with the remaining bundles and
        // the render setup.
        LoggerHolder.logger.errorRemote(TAG, "loadExtraBundle :: type = $type failed, exp = ${e.message}", true)
        e.printStackTrace()
      }
    }

  }

  private fun getSystemStatus(): String {
    val sysError = faceunity.fuGetSystemError()
    // The GL error code is printed in hex; for example, 1280 shows as "0x500".
    val glError = faceunity.fuCheckGLError().toString(16)
    return "sys($sysError), gl(0x$glError), tracking(${faceunity.fuIsTracking()})"
  }

  /**
   * Null before init and after destroy; the safe calls then turn prop changes and rendering into
   * no-ops.
   */
  private var renderKit: FURenderKit? = null

  /**
   * Serializes the background prop additions and removals against each other.
   */
  private val renderLock = Any()

  private val loadLock = Any()

  private val initialized = AtomicBoolean(false)

  override fun init() {
    LoggerHolder.logger.debug(tag, "init ::")
    initConfig(config)

    // If getInstance returns null, renderKit stays null and every frame logs the "not init"
    // warning.
    renderKit = FURenderKit.getInstance()?.apply {
      faceBeauty = FaceBeauty(
        FUBundleData("graphics/face_beautification.bundle", "face_beautification.bundle")
      ).apply {
        enable = true

        filterName = beautyModel.filterName
        filterIntensity = beautyModel.filterLevel
        enableHeavyBlur = beautyModel.enableHeavyBlur
        blurType = 3
        // Scaled by 6 here, as in onBeautyParamChanged, so the same model blurs the same before
        // and after its first change.
        blurIntensity = beautyModel.blurLevel.times(6)
        colorIntensity = beautyModel.colorLevel
        redIntensity = 0.5

        faceShape = beautyModel.faceShape
        faceShapeIntensity = beautyModel.faceShapeLevel

        forHeadIntensity = beautyModel.foreHeadLevel
        eyeEnlargingIntensity = beautyModel.eyeEnlargingLevel
        canthusIntensity = 0.0
        eyeSpaceIntensity = 0.5
        eyeRotateIntensity = 0.5
        removePouchIntensity = 0.0
        eyeBrightIntensity = 0.0

        cheekThinningIntensity = beautyModel.cheekThinLevel
        cheekSmallIntensity = 0.0
        cheekVIntensity = 0.0
        cheekNarrowIntensity = 0.0

        philtrumIntensity = 0.5
        noseIntensity = 0.5
        longNoseIntensity = 0.5

        toothIntensity = 0.7
        smileIntensity = 0.0
        mouthIntensity = 0.5
        chinIntensity = beautyModel.chinLevel
        nonSkinBlurIntensity = 0.5
      }
    }

    // The listener is registered last, so the first change notification finds faceBeauty already
    // configured.
    mBeautyController.addListener(this)
  }

  override fun unloadAllItems() {
    LoggerHolder.logger.debug(tag, "unLoadAllItem ::")
    MainThread.runInBackground {
      synchronized(renderLock) {
        renderKit?.propContainer?.removeAllProp()
      }
    }
  }

  override fun renderNv21Image(
    bytes: ByteArray, width: Int, height: Int, rotation: Int, inTexId: Int, timestamp: Long, flag: Boolean
  ): ProcessorOutput {
    // This only warns; the render still goes on and yields the input texture as a passthrough.
    if (renderKit == null) {
      LoggerHolder.logger.warn(tag, "renderNv21Image :: render is not init!")
    }
    // Any exception during rendering becomes null frame data, which the output below treats as
    // having no texture.
    val frameData: FURenderOutputData? = try {
      renderKit?.renderWithInput(FURenderInputData(width, height).apply {
        imageBuffer = FURenderInputData.FUImageBuffer(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER, bytes)
        texture = FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE, inTexId)
        renderConfig.needBufferReturn = true
        with(renderConfig) {

          externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA
          inputOrientation = rotation

          deviceOrientation = 90
          cameraFacing = CameraFacingEnum.CAMERA_FRONT

          inputTextureMatrix = FUTransformMatrixEnum.CCROT90_FLIPVERTICAL
          inputBufferMatrix = FUTransformMatrixEnum.CCROT90_FLIPVERTICAL
          outputMatrix = FUTransformMatrixEnum.CCROT90
          outputMatrixEnable = true
        }
      })

    } catch (e: Exception) {
      null
    }

    // 渲染结果存在但输出纹理无效时按错误级别记录
    val hashMsg = if (frameData != null && (frameData.texture?.texId ?: 0) <= 0) {
      "[Error]"
    } else {
      ""
    }
    // A null frameData leaves hashMsg empty, so a thrown render logs at notice level. Only frame
    // data with a texture id of 0 or less, or a missing texture, logs as a warning.
    val msg = "renderNv21Image[${Thread.currentThread().name}] :: " +
        "index = $index, " +
        "size = $width x $height, " +
        "in-texId = $inTexId, " +
        "out-texId = ${frameData?.texture?.texId}, " +
        "rotation = $rotation, " +
        "status = ${getSystemStatus()}"
    if (hashMsg.isNotEmpty()) {
      LoggerHolder.logger.warn(tag, "$msg")
    } else {
      LoggerHolder.logger.notice(tag, "$msg")
    }

    // The counter is incremented after logging, so the first frame after init logs index = 1.
    ++index
    // A missing output texture returns inTexId with the second flag true; for example, null
    // frameData gives (inTexId, true, null, rotation). An output texId of 0 is returned as 0 with
    // the flag false.
    return ProcessorOutput(
      frameData?.texture?.texId ?: inTexId,
      frameData?.texture?.texId == null,
      frameData?.image?.buffer,
      rotation
    )
  }

  /**
   * The id, as a string, becomes the bundle name. 100 is returned at once, before the background
   * block has added the prop.
   */
  override fun loadItem(id: Int, url: String): Int {
    MainThread.runInBackground {
      synchronized(renderLock) {
        val item = Sticker(FUBundleData(url, id.toString()))
        renderKit?.propContainer?.addProp(item)
        LoggerHolder.logger.verbose(tag, "loadItem :: id = $id, url = $url, current = ${renderKit?.propContainer?.allProp?.joinToString { it.controlBundle.path }}")
      }
    }
    return 100
  }

  override fun destroy() {
    LoggerHolder.logger.debug(tag, "destroy ::")
    initialized.set(false)
    // After destroy, a render call would log index = 0, not 1.
    index = 0
    renderKit?.release()
    renderKit = null
    mBeautyController.removeListener(this)
  }

  /**
   * Updates only the model-driven fields that init set. Fields init fixed to constants, such as
   * redIntensity or eyeSpaceIntensity, stay unchanged. Each line is a no-op while renderKit or its
   * faceBeauty is null.
   */
  override fun onBeautyParamChanged(beautyModel: BeautyModel) {
    LoggerHolder.logger.info(tag, "onBeautyParamChanged :: params = $beautyModel")
    renderKit?.faceBeauty?.filterName = beautyModel.filterName
    renderKit?.faceBeauty?.filterIntensity = beautyModel.filterLevel
    renderKit?.faceBeauty?.enableHeavyBlur = beautyModel.enableHeavyBlur
    // Uses the same ×6 scale as init, so a blurLevel of 0.5 becomes 3.0.
    renderKit?.faceBeauty?.blurIntensity = beautyModel.blurLevel.times(6)
    renderKit?.faceBeauty?.colorIntensity = beautyModel.colorLevel
    renderKit?.faceBeauty?.faceShape = beautyModel.faceShape
    renderKit?.faceBeauty?.faceShapeIntensity = beautyModel.faceShapeLevel
    renderKit?.faceBeauty?.cheekThinningIntensity = beautyModel.cheekThinLevel
    renderKit?.faceBeauty?.eyeEnlargingIntensity = beautyModel.eyeEnlargingLevel
    renderKit?.faceBeauty?.chinIntensity = beautyModel.chinLevel
    renderKit?.faceBeauty?.forHeadIntensity = beautyModel.foreHeadLevel
  }
}
