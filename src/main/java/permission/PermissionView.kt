/*
 * Platform-facing side of a permission request, which PermissionPresenter drives.
 */
package permission

import app.permission.PermissionConfig

/**
 * 权限请求代理类
 */
interface PermissionView {
    fun close()
    fun showDesc(list: List<PermissionConfig?>?)
    fun shouldShowRequestPermissionRationaleCompat(permission: String?): Boolean
    fun requestPermissionsCompat(permission: Array<String>?)
}
