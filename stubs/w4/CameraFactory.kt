// Stand-in for the beauty SDK's camera factory (a camera device): it makes the plain camera controller stand-in.
package w4

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import x4.CameraController

object CameraFactory {
    fun buildCameraController(context: Context, owner: LifecycleOwner, processor: Any?): CameraController = CameraController()
}
