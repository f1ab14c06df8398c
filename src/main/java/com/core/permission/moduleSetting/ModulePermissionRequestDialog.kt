/*
 * Bottom sheet asking the user to grant one module permission, showing its icon, its hint and a
 * title built from the app name and the permission title. Each of the two buttons reports the
 * choice through onGrantOrDenied, true for grant and false for deny, and then dismisses. The
 * dialog itself stores nothing, leaving the caller to act on the answer.
 */
package com.core.permission.moduleSetting

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.core.permission.R
import com.core.permission.ui.CustomBottomDialog
import com.core.uikit.R as UiKitR

internal class ModulePermissionRequestDialog(
    context: Context,
    private val modulePermission: ModulePermission,
    val onGrantOrDenied: (Boolean) -> Unit
) :
    CustomBottomDialog(context) {
    override fun onBindContentLayout(): Int = R.layout.dialog_module_permission_request
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(UiKitR.style.uikit_dialog_anim_bottom)
        window?.attributes?.dimAmount = 0.5f

        findViewById<ImageView>(R.id.ivPermissionIcon).setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                modulePermission.getInfo().getIconRes(),
                context.theme
            )
        )
        findViewById<TextView>(R.id.tvModulePermissionTitle).text =
            spanTitle(
                modulePermission.getInfo().getAppName(),
                modulePermission.getInfo().getTitle()
            )
        findViewById<TextView>(R.id.tvModulePermissionHint).text =
            modulePermission.getInfo().getHint()

        // Only these two buttons call onGrantOrDenied; closing the dialog any other way reports
        // nothing.
        findViewById<TextView>(R.id.btnDeny).setOnClickListener {
            onGrantOrDenied(false)
            dismiss()
        }

        findViewById<TextView>(R.id.btnGrant).setOnClickListener {
            onGrantOrDenied(true)
            dismiss()
        }
    }

    /**
     * Puts the app name in corner brackets ahead of the permission title, inside a fixed request
     * sentence.
     */
    private fun spanTitle(appName: String, status: String): String {
        return "「${appName}」申请获取${status}权限"
    }
}
