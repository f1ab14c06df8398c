package app.member3

/**
 * Reports a thrown error as a plain failure with null data.
 */
class GenericErrorRunnable(
    private val callback: (Boolean, Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
