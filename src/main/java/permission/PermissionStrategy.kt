package permission

/**
 * Decides which missing permissions are asked for and which get a description shown first.
 */
interface PermissionStrategy {
    fun shouldRequest(permission: String): Boolean

    fun shouldShowDesc(permission: String): Boolean
}
