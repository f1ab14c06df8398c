/*
 * Wraps an Android Bundle that putString fills with string entries.
 */
package analytics

import android.os.Bundle

class AnalyticsParams {

    val bundle = Bundle()
    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }
}
