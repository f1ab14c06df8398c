package util

import android.app.Activity
import android.content.Context

/** Closes the screen this context belongs to; a context that is no activity is left alone. */
fun Context.goBack() {
    (this as? Activity)?.let { it.runOnUiThread { it.finish() } }
}
