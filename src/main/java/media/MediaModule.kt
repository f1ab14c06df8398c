package media

import beauty.BeautyController
import app.video.pipeline.VideoProcessor
import game.GameManager

/** The app's video processing: the running video processor and its beauty parameters. */
object MediaModule {
    fun getProcessor(): Processor? = GameManager.getVideoProcessor()?.let { Processor(it) }

    class Processor(private val processor: VideoProcessor) {
        fun getBeautyHelper(): BeautyController = processor.state
    }
}
