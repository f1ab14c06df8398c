package beauty

import com.base.media.processor.beauty.BeautyModel

/**
 * Told each time the beauty parameters change, with the whole new set.
 */
interface BeautyListener {
    fun onBeautyParamChanged(beautyModel: BeautyModel)
}
