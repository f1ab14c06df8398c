package assertion

import android.util.Log

/**
 * Soft assertions: a failed check is logged, never thrown.
 */
object LogAssert {

    private const val TAG = "LogAssert"

    fun notEmpty(value: CharSequence?, message: String) {
        if (value.isNullOrEmpty()) Log.w(TAG, message)
    }

    fun notNull(value: Any?, message: String) {
        if (value == null) Log.w(TAG, message)
    }
}
