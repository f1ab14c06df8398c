package app.permission

import android.content.Context
import com.core.common.utils.AppContextHolder

/**
 * The permission kit's hold on the application context (for its preset titles and descriptions).
 */
object PermissionModule {
    val context: Context get() = AppContextHolder.getContext()
}
