package callback

/**
 * Told the outcome of a permission request: the granted permissions, or the ones refused.
 */
interface PermissionListener {
    fun onGranted(permissions: List<String>)

    fun onDenied(permissions: List<String>)
}
