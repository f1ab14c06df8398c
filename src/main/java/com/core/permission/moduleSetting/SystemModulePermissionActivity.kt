/*
 * Page listing the system permissions that the module manager reports for this app, with a button
 * that opens the app's system settings. onCreate fills a SystemPermissionAdapter from
 * getSystemPermissions(this). After the page stops, for example while the user is in system
 * settings, the next onResume queries again and replaces the list so any changes made there
 * appear.
 */
package com.core.permission.moduleSetting

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.permission.R
import permission.PermissionConfig

internal class SystemModulePermissionActivity : AppCompatActivity() {
    /**
     * Set in onStop rather than onPause, so a translucent activity that only pauses the page does
     * not cause a reload.
     */
    var leavePageFlag = false
    private fun initImmersiveBar() {
        // Same system-bar setup as the module page: applies only above API 26, with transparent
        // bars and dark icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            window.let {
                it.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
                it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                it.navigationBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersiveBar()
        setContentView(R.layout.activity_system_module_layout)
        // Leaving for system settings stops this page, so coming back passes through onResume with
        // the flag set and refreshes the list.
        requireViewById<TextView>(R.id.tvGotoSystemSetting).setOnClickListener {
            PermissionConfig.getInstance().openAppSettings(this)
        }
        requireViewById<RecyclerView>(R.id.rvPermissionList).let {
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = SystemPermissionAdapter()
            // Queried fresh here, and queried again on every return after a stop.
            adapter.setData(
                ModulePermission.getManager().getSystemPermissions(this)
            )
            it.adapter = adapter
        }

        requireViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (leavePageFlag) {
            (requireViewById<RecyclerView>(R.id.rvPermissionList).adapter as SystemPermissionAdapter).let {
                it.setData(
                    ModulePermission.getManager().getSystemPermissions(this)
                )
            }
            leavePageFlag = false
        }
    }

    override fun onStop() {
        super.onStop()
        leavePageFlag = true
    }
}
