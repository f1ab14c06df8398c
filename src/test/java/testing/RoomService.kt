package testing

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Room's multi-instance invalidation service, which a phone binds and Robolectric doesn't: the APM database asks for it. */
object RoomService {
    fun bind() {
        // A connection asked for while App started (before this) was handed a null binder; Room's callback rejects it.
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: NullPointerException) {
        }
        val app = RuntimeEnvironment.getApplication()
        val invalidation = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), invalidation.onBind(Intent(app, MultiInstanceInvalidationService::class.java)))
    }
}
