/*
 * Receives the loaded bitmap, or null when BitmapTarget's load fails.
 */
package app.image

import android.graphics.Bitmap

interface ReadyCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
