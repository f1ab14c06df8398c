package video

import android.view.View
import android.view.ViewGroup

/**
 * Moves the call's video views between containers: a view is taken out of its current parent
 * before it is added elsewhere. It holds no views itself, so releasing leaves nothing behind.
 */
object VideoViewManager {
    @JvmStatic
    fun detach(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun release() {
    }
}
