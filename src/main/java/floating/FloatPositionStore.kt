package floating

/**
 * Where the user last let go of the waiting window (its x and y in the parent), kept for the
 * process so the next floating window can open at the same spot; cleared when the wait ends.
 */
object FloatPositionStore {
    var x: Float? = null
        private set
    var y: Float? = null
        private set

    fun saveX(value: Float) {
        x = value
    }

    fun saveY(value: Float) {
        y = value
    }

    fun clear() {
        x = null
        y = null
    }
}
