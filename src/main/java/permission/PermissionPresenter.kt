/*
 * Runs a permission request between the platform and a PermissionView, filtering through a
 * PermissionStrategy and reporting to one PermissionListener. requestPermissions must come first:
 * it stores the listener, finds the missing permissions, and either answers at once or shows
 * descriptions and asks the view to request them. onRequestPermissionsResult then takes the
 * platform's answer, reports granted or denied, and closes the view. deniedPermissions carries
 * state between these steps and showDeniedDescriptions.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.util.JsonUtils
import com.core.common.utils.AppContextHolder
import storage.ConfigStore
import app.permission.PermissionLogger
import callback.PermissionListener

/**
 * 权限请求代理类
 */
class PermissionPresenter internal constructor(
    private val view: PermissionView,
    private val strategy: PermissionStrategy
) {
    private val tag: String = PermissionPresenter::class.java.simpleName
    private var callback: PermissionListener? = null
    private var deniedPermissions: List<String>? = null
    /**
     * A null or empty array closes the view without calling the listener.
     */
    fun requestPermissions(
        permissions: Array<String>?,
        callback: PermissionListener?
    ) {
        this.callback = callback
        if (permissions.isNullOrEmpty()) {
            view.close()
            return
        }
        val deniedPermissions = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(AppContextHolder.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Missing permissions that the strategy declines are dropped; if every missing one
                // is declined, the listener is told that all requested permissions were granted.
                if (!strategy.shouldRequest(permission)) {
                    continue
                }
                deniedPermissions.add(permission)
            }
        }
        this.deniedPermissions = ArrayList(deniedPermissions)
        if (deniedPermissions.isNotEmpty()) {
            // Permissions that need no rationale and are stored as refused are reported as denied
            // at once, and nothing is requested.
            val permissionsNoTip = deniedPermissions.filter { permission ->
                !view.shouldShowRequestPermissionRationaleCompat(permission) && isRefused(permission)
            }
            if (permissionsNoTip.isNotEmpty()) {
                view.close()
                callback?.onDenied(permissionsNoTip)
                return
            }
            showDeniedDescriptions()
            if (deniedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ConfigStore.getNotClearStore().putLong("perf_permission_location_last_request_time", System.currentTimeMillis())
            }
            view.requestPermissionsCompat(deniedPermissions.toTypedArray())
        } else {
            view.close()
            callback?.onGranted(permissions.toList())
        }
    }

    fun onRequestPermissionsResult(
        permissions: Array<out String>, grantResults: IntArray
    ) {
        val startTime = System.currentTimeMillis()
        PermissionLogger.getLogger().e(tag, "onRequestPermissionsResult:: permissions=${JsonUtils.toJson(permissions)}, grantResults=${JsonUtils.toJson(grantResults)}")
        PermissionLogger.getLogger().e("DEBUG", "耗时  showDesc22 ${System.currentTimeMillis() - startTime}")
        val deniedPermissions = mutableListOf<String>()
        // grantResults is indexed in step with permissions, so it must be at least as long.
        permissions.asIterable().forEachIndexed { index, permission ->
            val isDenied = grantResults[index] != PackageManager.PERMISSION_GRANTED
            onPermissionDenied(permission)
            if (isDenied) {
                deniedPermissions.add(permission)
            }
        }
        this.deniedPermissions = deniedPermissions
        if (deniedPermissions.isEmpty()) {
            // The listener gets either the full permission list or only the denied ones, and the
            // view closes in both cases.
            callback?.onGranted(permissions.asIterable().toList())
        } else {
            PermissionLogger.getLogger().e("DEBUG", "耗时  showDesc444 ${System.currentTimeMillis() - startTime}")
            PermissionLogger.getLogger().e(tag, "onRequestPermissionsResult:: deniedPermissions =${JsonUtils.toJson(this.deniedPermissions)}")
            callback?.onDenied(deniedPermissions)
        }
        view.close()
        PermissionLogger.getLogger().e("DEBUG", "耗时  showDesc11 ${System.currentTimeMillis() - startTime}")
    }

    /** 每个权限结果的回调，目前不做处理 */
    fun onPermissionDenied(permission: String?) {
    }

    /** 根据策略获取权限拒绝的描述列表 */
    fun showDeniedDescriptions() {
        // Denied permissions are filtered by the strategy, mapped to configs, sorted by priority
        // and de-duplicated by equality, keeping the first occurrence.
        val deniedPermissions = deniedPermissions?.filter {
            strategy.shouldShowDesc(it)
        }?.map {
            app.permission.PermissionConfig.fromPermission(it)
        }?.sortedWith(PermissionOrderComparator())?.distinctBy { it }
        view.showDesc(deniedPermissions)
    }

    /** 是否再次拒绝了权限 */
    fun isRefused(permission: String): Boolean {
        // Reads the flag stored under the permission name plus "_refuse", which defaults to false
        // when it was never written.
        return ConfigStore.getNotClearStore().getBoolean("${permission}_refuse", false)
    }
}
