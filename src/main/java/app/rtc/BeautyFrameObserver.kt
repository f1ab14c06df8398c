/*
 * Applies face beautification to front-camera capture frames in the RTC video pipeline. Each
 * captured texture frame is read back as I420, repacked into a reused NV12 byte array and passed
 * with the original texture to the processor on the texture helper's thread. A positive returned
 * texture id is wrapped as an RGB texture buffer and swapped into the frame. Processing needs
 * initProcessor or checkProcessor first, and disable stops it and releases the helper. Every
 * capture path returns true, so skipped frames go on unchanged.
 */
package app.rtc

import app.rtc.RtcLogHolder.rtcLog
import com.ralnevan.core.ApmService
import face.beauty.FaceProcessor
import app.video.pipeline.VideoProcessor
import game.GameManager
import io.agora.base.TextureBufferHelper
import io.agora.base.VideoFrame
import io.agora.base.internal.video.YuvHelper
import io.agora.rtc2.video.IVideoFrameObserver
import java.nio.ByteBuffer
import java.util.concurrent.Callable

class BeautyFrameObserver : IVideoFrameObserver {
    /**
     * When set, frames are still processed, but the result is released and the original buffer is
     * kept.
     */
    private var bypass = false
    /**
     * Set by disable and cleared only by initProcessor; while it is set, capture frames pass
     * straight through.
     */
    private var disabled = false
    private var faceProcessor: VideoProcessor? = null
    private var textureHelper: TextureBufferHelper? = null
    private var nv12Buffer: ByteBuffer? = null
    private lateinit var nv12Bytes: ByteArray

    fun setBypass(bypass: Boolean) {
        this.bypass = bypass
    }

    override fun getVideoFrameProcessMode(): Int {
        return 1
    }

    override fun getVideoFormatPreference(): Int {
        return 0
    }

    override fun getRotationApplied(): Boolean {
        return false
    }

    override fun getMirrorApplied(): Boolean {
        return false
    }

    override fun getObservedFramePosition(): Int {
        return 1
    }

    /**
     * 检查Processor是否被销毁了
     */
    fun checkProcessor() {
        rtcLog.e("MyVideoFrameObserver", "checkFaceProcessor :: $faceProcessor")
        // Reinitialising also clears the disabled flag; the tracking event is sent after the
        // attempt, whether or not it succeeds.
        if (faceProcessor == null) {
            initProcessor()
            ApmService.getEventService().track("face_processor_null") { }
        }
    }

    /**
     * 初始化美颜处理器
     */
    fun initProcessor() {
        try {
            disabled = false
            val processor = GameManager.get(FaceProcessor::class.java)
            // get may return null and init may throw; either way the processor ends up null and
            // frames go unprocessed.
            processor?.init()
            faceProcessor = processor
        } catch (e: Exception) {
            faceProcessor = null
            rtcLog.e("MyVideoFrameObserver", "initProcessor :: $e")
        }
    }

    /**
     * 销毁美颜处理器
     */
    fun disable() {
        disabled = true
        // Destruction runs through the helper, on its thread; if no helper exists yet, the
        // processor is kept and only the flag stops processing.
        textureHelper?.invoke {
            faceProcessor?.destroy()
            faceProcessor = null
        }
        textureHelper?.dispose()
        textureHelper = null
    }

    override fun onCaptureVideoFrame(type: Int, videoFrame: VideoFrame?): Boolean {
        if (disabled) return true
        if (faceProcessor == null) {
            return true
        }
        val frame = videoFrame ?: return true
        val buffer = frame.buffer ?: return true
        if (frame.sourceType != VideoFrame.SourceType.kFrontCamera) return true
        val textureBuffer = buffer as? VideoFrame.TextureBuffer ?: return true
        if (textureHelper == null) {
            textureHelper =
                TextureBufferHelper.create("RtcRender", textureBuffer.getEglBaseContext())
        }
        if (textureHelper == null) {
            return true
        }
        // Holds a full luma plane plus half as much chroma, rounded: 1280x720 gives 1382400 bytes,
        // and 641x481 gives 462481.5, rounded to 462482.
        val nv12BufSize = (textureBuffer.width * textureBuffer.height * 3.0f / 2.0f + 0.5f).toInt()
        // run yields Unit when the buffer exists, so the elvis branch allocates only on the first
        // frame; the direct buffer and the byte array always share one size.
        nv12Buffer?.run {
            if (capacity() != nv12BufSize) {
                clear()
                nv12Buffer = ByteBuffer.allocateDirect(nv12BufSize)
                nv12Bytes = ByteArray(nv12BufSize)
            }
        } ?: {
            nv12Buffer = ByteBuffer.allocateDirect(nv12BufSize)
            nv12Bytes = ByteArray(nv12BufSize)
        }()
        val i420buf = textureBuffer.toI420()
        YuvHelper.I420ToNV12(
            i420buf.dataY,
            i420buf.strideY,
            i420buf.dataV,
            i420buf.strideV,
            i420buf.dataU,
            i420buf.strideU,
            nv12Buffer,
            textureBuffer.width,
            textureBuffer.height
        )
        // Rewinds after the conversion so get copies from the start and fills nv12Bytes exactly.
        nv12Buffer?.position(0)
        nv12Buffer?.get(nv12Bytes)
        i420buf.release()
        // A null from a missing processor or a missing result skips the frame.
        val textureId = textureHelper?.invoke(Callable {
            faceProcessor?.process(
                nv12Bytes,
                textureBuffer.width,
                textureBuffer.height,
                frame.rotation,
                textureBuffer.textureId,
                frame.timestampNs,
                true
            )?.texId
        }) ?: return true
        // A non-positive texture id counts as no result and leaves the original frame in place.
        if (textureId <= 0) return true
        val newBuffer = textureHelper?.wrapTextureBuffer(
            textureBuffer.width,
            textureBuffer.height,
            VideoFrame.TextureBuffer.Type.RGB,
            textureId,
            textureBuffer.transformMatrix
        ) ?: return true
        if (bypass) {
            newBuffer.release()
            return true
        } else {
            frame.replaceBuffer(newBuffer, frame.rotation, frame.timestampNs)
            return true
        }
    }

    override fun onPreEncodeVideoFrame(type: Int, videoFrame: VideoFrame?): Boolean {
        return false
    }

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean {
        return false
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        return false
    }

    companion object
}
