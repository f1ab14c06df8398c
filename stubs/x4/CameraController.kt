// Stand-in for the beauty SDK's camera controller (a camera device): it opens no camera and sends no frames.
package x4

import android.view.ViewGroup

/** The camera a beauty preview shows, drawn into the preview view it is bound to. */
class CameraController {
    var created = false
        private set
    var preview: ViewGroup? = null
        private set

    fun createCamera() {
        created = true
    }

    fun bindCamera(view: ViewGroup?) {
        preview = view
    }
}
