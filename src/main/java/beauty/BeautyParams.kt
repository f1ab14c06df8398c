package beauty

import com.core.uikit.view.makeup.beautypanel.BeautyFilter

/** The face-beauty parameters the call room restores from the saved set (filter, its level per filter name, face levels). */
object BeautyParams {
    private var filter: BeautyFilter = BeautyFilter.Normal
    private val filterLevels = HashMap<String, Float>()
    private val levels = HashMap<String, Float>()

    fun setFilter(filter: BeautyFilter) {
        this.filter = filter
    }

    fun getFilter(): BeautyFilter = filter

    fun getFilterLevels(): MutableMap<String, Float> = filterLevels

    fun getLevel(name: String): Float = levels[name] ?: 0f

    fun setChinLevel(level: Float) { levels["chin"] = level }
    fun setEyeEnlargingLevel(level: Float) { levels["eye_enlarging"] = level }
    fun setCheekThinLevel(level: Float) { levels["cheek_thin"] = level }
    fun setColorLevel(level: Float) { levels["color"] = level }
    fun setForeHeadLevel(level: Float) { levels["forehead"] = level }
    fun setBlurLevel(level: Float) { levels["blur"] = level }
}
