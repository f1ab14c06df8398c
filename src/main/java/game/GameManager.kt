package game

import android.content.Context
import app.video.pipeline.VideoProcessor
import face.beauty.FaceProcessor
import factory.ProcessorFactory

/**
 * Holds the app's video-processor factory (the beauty and gift-effect engine set at start by
 * FaceUnityInitializer) and the one processor made from it, which the rooms, the preview and the
 * frame observer share.
 */
object GameManager {

    private var appContext: Context? = null
    private var factory: ProcessorFactory? = null
    private var processor: VideoProcessor? = null

    fun bind(context: Context) {
        appContext = context.applicationContext
    }

    /** A new factory drops the processor made by the old one. */
    fun setProcessor(factory: ProcessorFactory) {
        this.factory = factory
        processor = null
    }

    /** The shared processor when it is of [type], else a new one from the factory (kept as the shared one). */
    @Synchronized
    fun <T : VideoProcessor> get(type: Class<T>): T? {
        processor?.let { if (type.isInstance(it)) return type.cast(it) }
        return factory?.createProcessor(type)?.also { processor = it }
    }

    /** The shared processor; null until a factory is set. */
    fun getVideoProcessor(): VideoProcessor? = processor ?: get(FaceProcessor::class.java)

    fun getEngine(): VideoProcessor? = getVideoProcessor()

    fun videoProcessor(): VideoProcessor? = getVideoProcessor()

    /** The processor made so far, without making one. */
    fun current(): VideoProcessor? = processor
}
