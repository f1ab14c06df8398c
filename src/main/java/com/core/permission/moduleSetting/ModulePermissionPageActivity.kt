/*
 * Full-screen page listing the system permissions behind one module permission, with its icon, its
 * title and a description whose links can be tapped. The module does not arrive through the
 * intent. It comes through the companion's systemPermission, which createIntent assigns before it
 * builds the intent, so callers must launch the page with createIntent's result. If that field was
 * never set, onCreate closes the page at once; otherwise it fills the header and a
 * SystemPermissionAdapter list. onPause marks the page as left, and the next onResume reloads the
 * list so changes made elsewhere show.
 */
package com.core.permission.moduleSetting

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.permission.R

internal class ModulePermissionPageActivity : AppCompatActivity() {
    /**
     * Set when the page pauses and cleared after the list reloads. The first onResume after
     * onCreate sees false and skips a second load.
     */
    var leavePageFlag = false

    private fun initImmersiveBar() {
        // Runs only above O, so Android 8.0 itself keeps the default bars. The light flags ask for
        // dark bar icons over the now transparent status and navigation bars.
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
        // If createIntent never ran in this process, the lateinit field would throw on its first
        // read below, so the page finishes instead.
        if (!isSystemPermissionSet()) {
            finish()
            return
        }
        initImmersiveBar()
        setContentView(R.layout.activity_module_permission)
        // Reads the shared companion field, which createIntent sets; the page closes above when
        // it is not set.
        requireViewById<ImageView>(R.id.ivPermissionIcon).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                systemPermission.getInfo().getIconRes()
            )
        )
        requireViewById<TextView>(R.id.tvPermissionTitle).text =
            systemPermission.getInfo().getTitle()

        //使全文支持连接点击
        requireViewById<TextView>(R.id.tvModulePermissionDes).apply {
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = ModulePermission.getManager().buildDescription(systemPermission.getInfo().getDescription())
        }

        requireViewById<RecyclerView>(R.id.rvPermissionList).let {
            it.layoutManager = LinearLayoutManager(this)
            val adapter = SystemPermissionAdapter()
            // The same call is used again on resume.
            adapter.setData(systemPermission.getPermissions().toMutableList())
            it.adapter = adapter
        }

        requireViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        leavePageFlag = true
    }

    override fun onResume() {
        super.onResume()
        if (leavePageFlag) {
            (requireViewById<RecyclerView>(R.id.rvPermissionList).adapter as SystemPermissionAdapter).let {
                it.setData(systemPermission.getPermissions().toMutableList())
            }
            leavePageFlag = false
        }
    }

    companion object {
        // 页面展示的模块权限，由 createIntent 在启动前设置
        lateinit var systemPermission: ModulePermission

        private fun isSystemPermissionSet(): Boolean = ::systemPermission.isInitialized

        fun createIntent(
            activity: AppCompatActivity,
            modulePermission: ModulePermission
        ): Intent {
            // Stored in a shared static field rather than in intent extras. A later call replaces
            // the module for any page already open, which reads the field again when it resumes.
            systemPermission = modulePermission
            return Intent(activity, ModulePermissionPageActivity::class.java)
        }
    }
}
