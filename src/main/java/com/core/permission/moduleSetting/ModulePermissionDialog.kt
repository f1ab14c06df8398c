/*
 * Bottom sheet that shows one module permission's title and hint and lets the user flip its grant
 * state with a switch. onCreate fills the texts from modulePermission.getInfo(), sets the switch
 * from isGranted(), then listens for toggles. In either direction the new state is written through
 * isGranted(Boolean) and the dialog closes.
 */
package com.core.permission.moduleSetting

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.core.permission.R
import com.core.permission.ui.CustomBottomDialog
import com.core.uikit.R as UiKitR
import com.core.uikit.view.UiKitSwitchButton

internal class ModulePermissionDialog(context: Context, private val modulePermission: ModulePermission) :
    CustomBottomDialog(context) {
    override fun onBindContentLayout(): Int = R.layout.dialog_module_permission_layout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(UiKitR.style.uikit_dialog_anim_bottom)
        window?.attributes?.dimAmount = 0.5f

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvModulePermissionTitle).text =
            modulePermission.getInfo().getTitle()

        findViewById<TextView>(R.id.tvModulePermissionHint).text =
            modulePermission.getInfo().getHint()

        findViewById<TextView>(R.id.tvModulePmsTips).text =
            spanTitle(modulePermission.getInfo().getTitle())

        // The switch starts from the stored grant state, so opening the dialog shows the current
        // value.
        findViewById<UiKitSwitchButton>(R.id.btnSwitchModulePermission).toggleSwitch(modulePermission.run {
            isGranted()
        })
        findViewById<UiKitSwitchButton>(R.id.btnSwitchModulePermission).setOnStateChangedListener(
            object : UiKitSwitchButton.OnStateChangedListener {
                override fun toggleToOn(view: UiKitSwitchButton) {
                    modulePermission.isGranted(true)
                    dismiss()
                }

                override fun toggleToOff(view: UiKitSwitchButton) {
                    modulePermission.isGranted(false)
                    // After false is written, the switch is set again from the read-back state, so
                    // it shows whatever isGranted() now returns rather than simply the toggled
                    // position.
                    findViewById<UiKitSwitchButton>(R.id.btnSwitchModulePermission)
                        .toggleSwitch(modulePermission.run {
                            isGranted()
                        })
                    dismiss()
                }
            }
        )
    }

    /**
     * Puts the title inside corner brackets within a fixed sentence, which fills the tips line.
     */
    private fun spanTitle(status: String): String {
        return "允许使用「${status}」"
    }
}
