package beauty

import com.base.media.processor.beauty.BeautyModel

/**
 * Holds the current beauty parameters: the beauty panel changes them through the setters and the
 * renderer follows through its listener.
 */
interface BeautyController {

    fun addListener(listener: BeautyListener)

    fun removeListener(listener: BeautyListener)

    /** The current parameters, null when there are none yet. */
    fun getBeautyModel(): BeautyModel?

    /** The face shape. */
    fun setMode(mode: Int)

    /** The face shape's strength. */
    fun setIntensity(intensity: Double)

    fun setFilter(filterName: String)

    fun setWhitenLevel(level: Float)

    fun setSmoothLevel(level: Float)

    fun setSlimLevel(level: Float)

    fun setBlushLevel(level: Float)

    fun setEyebrowLevel(level: Float)

    fun setEyeLevel(level: Float)

    fun setLipLevel(level: Float)
}
