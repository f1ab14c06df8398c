package face.beauty

import app.video.pipeline.ProcessorOutput
import app.video.pipeline.VideoProcessor
import beauty.BeautyController

/**
 * A face-beauty processor: renders camera frames with the beauty parameters of its controller and
 * loads gift stickers by id. The video-processor calls map onto these.
 */
interface FaceProcessor : VideoProcessor {

    val mBeautyController: BeautyController

    fun init()

    fun unloadAllItems()

    fun renderNv21Image(
        bytes: ByteArray, width: Int, height: Int, rotation: Int, inTexId: Int, timestamp: Long, flag: Boolean
    ): ProcessorOutput

    /** Loads the sticker at url under id; returns its handle. */
    fun loadItem(id: Int, url: String): Int

    /**
     * The frame observer passes the frame rotation fourth and the input texture fifth, which is the
     * order renderNv21Image takes them in.
     */
    override fun process(
        bytes: ByteArray?, w: Int, h: Int, format: Int, rotation: Int, timeStamp: Long, isOesTex: Boolean
    ): ProcessorOutput? = bytes?.let { renderNv21Image(it, w, h, format, rotation, timeStamp, isOesTex) }

    override fun release() = unloadAllItems()

    /** A gift effect: cmd is the gift id, value the sticker path. */
    override fun control(cmd: Int, value: String?): Int = if (value == null) -1 else loadItem(cmd, value)

    override val state: BeautyController get() = mBeautyController

    override fun flush() = unloadAllItems()
}
