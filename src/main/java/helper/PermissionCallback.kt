package helper

/**
 * A permission request's answer as two calls; PermissionHelper takes it as its (granted, client) callback.
 */
interface PermissionCallback : (Boolean, Any?) -> Unit {
    fun onGranted()

    fun onDenied()

    override fun invoke(granted: Boolean, client: Any?) = if (granted) onGranted() else onDenied()
}
