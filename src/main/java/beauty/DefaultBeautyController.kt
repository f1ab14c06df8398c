/*
 * Holds one BeautyModel for a beauty session. It starts from the JSON saved under the namespace
 * key when recording is on, and otherwise from a copy of the given default. Every setter goes
 * through change: copy, edit, save if recording, then notify each listener with the new model.
 */
package beauty

import com.base.media.processor.beauty.BeautyModel
import com.google.gson.Gson
import storage.ConfigStore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the beauty parameters in memory, starting from the saved set (when [recordToSp]) or from
 * [defaultBeautyModel]; every change is told to the listeners and, when [recordToSp], saved under
 * the [namespace] key.
 */
class DefaultBeautyController(
    private val recordToSp: Boolean,
    private val namespace: String,
    private val defaultBeautyModel: BeautyModel?
) : BeautyController {

    /**
     * Copy-on-write lets a listener remove itself during notification without disturbing the loop
     * in progress.
     */
    private val listeners = CopyOnWriteArrayList<BeautyListener>()

    /**
     * A namespace of "live" gives the key "live_beauty_model", so controllers with different
     * namespaces keep separate saved sets.
     */
    private val key get() = "${namespace}_beauty_model"

    /**
     * When recording, a saved set that parses wins over the default. The model is null only when
     * neither exists.
     */
    private var model: BeautyModel? = (if (recordToSp) load() else null) ?: defaultBeautyModel?.copy()

    /**
     * Unreadable JSON gives null, so a corrupt entry falls back to the default instead of failing
     * construction.
     */
    private fun load(): BeautyModel? = try {
        ConfigStore.getNotClearStore().getString(key)?.let { Gson().fromJson(it, BeautyModel::class.java) }
    } catch (e: Exception) {
        null
    }

    private fun change(block: BeautyModel.() -> Unit) {
        // Edits a copy() of the held model, or of a fresh BeautyModel when none is held, then
        // swaps it in.
        val changed = (model ?: BeautyModel()).copy().apply(block)
        model = changed
        // Saving comes before notifying, so a listener that throws still leaves the change stored.
        if (recordToSp) {
            ConfigStore.getNotClearStore().putString(key, Gson().toJson(changed))
        }
        listeners.forEach { it.onBeautyParamChanged(changed) }
    }

    override fun addListener(listener: BeautyListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: BeautyListener) {
        listeners.remove(listener)
    }

    override fun getBeautyModel(): BeautyModel? = model

    override fun setMode(mode: Int) = change { faceShape = mode }

    override fun setIntensity(intensity: Double) = change { faceShapeLevel = intensity }

    override fun setFilter(filterName: String) = change { this.filterName = filterName }

    /**
     * Float levels widen to Double here. For example, 0.1f is stored as 0.10000000149011612.
     */
    override fun setWhitenLevel(level: Float) = change { colorLevel = level.toDouble() }

    override fun setSmoothLevel(level: Float) = change { blurLevel = level.toDouble() }

    override fun setSlimLevel(level: Float) = change { cheekThinLevel = level.toDouble() }

    override fun setBlushLevel(level: Float) = change { blushLevel = level }

    override fun setEyebrowLevel(level: Float) = change { eyeBrowLevel = level }

    override fun setEyeLevel(level: Float) = change { eyeEnlargingLevel = level.toDouble() }

    override fun setLipLevel(level: Float) = change { lipLevel = level }
}
