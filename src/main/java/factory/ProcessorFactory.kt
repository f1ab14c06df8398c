package factory

import app.video.pipeline.VideoProcessor

/**
 * Makes the video processor of a given kind, or null when this factory has none of that kind.
 */
interface ProcessorFactory {
    fun <T : VideoProcessor> createProcessor(type: Class<T>): T?
}
