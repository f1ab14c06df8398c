package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import callback.PermissionCallbackBuilder
import com.core.common.utils.AppContextHolder
import com.core.permission.ui.PermissionActivity

/**
 * Entry of the permission kit: requests permissions through [PermissionActivity], names them for
 * the settings dialog, and is the strategy the activity's presenter asks.
 */
class PermissionConfig private constructor() : PermissionStrategy {

    companion object {
        @get:JvmName("sharedInstance") private val instance by lazy { PermissionConfig() }

        @JvmStatic
        fun get(): PermissionConfig = instance

        @JvmStatic
        fun getInstance(): PermissionConfig = instance
    }

    fun getString(resId: Int): String = AppContextHolder.getContext().getString(resId)

    /** Every permission not yet granted is asked for. */
    override fun shouldRequest(permission: String): Boolean = true

    /** A description is shown for the permissions that have one. */
    override fun shouldShowDesc(permission: String): Boolean =
        app.permission.PermissionConfig.fromPermission(permission) != null

    fun requestPermission(context: Context, permissions: Array<String>, init: PermissionCallbackBuilder.() -> Unit) {
        PermissionActivity.start(context, permissions, PermissionCallbackBuilder().apply(init))
    }

    fun request(context: Context, permissions: Array<String>, init: (PermissionCallbackBuilder) -> Unit) =
        requestPermission(context, permissions, init)

    /** The display names of the permissions that have one, in the given order. */
    fun getPermissionNames(permissions: List<String>): List<String> =
        permissions.mapNotNull { app.permission.PermissionConfig.fromPermission(it)?.title }.distinct()

    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
