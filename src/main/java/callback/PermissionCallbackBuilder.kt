package callback

/**
 * Collects the blocks a permission request runs on grant and on denial; either may be left unset.
 */
class PermissionCallbackBuilder : PermissionListener {

    private var granted: ((List<String>) -> Unit)? = null
    private var denied: ((List<String>) -> Unit)? = null

    fun onGranted(block: (List<String>) -> Unit) {
        granted = block
    }

    fun onDenied(block: (List<String>) -> Unit) {
        denied = block
    }

    override fun onGranted(permissions: List<String>) {
        granted?.invoke(permissions)
    }

    override fun onDenied(permissions: List<String>) {
        denied?.invoke(permissions)
    }
}
