/*
 * Runs a transparent, full-screen activity that asks the system for runtime permissions on behalf
 * of a caller and hands the outcome to a presenter. The static start() stores the caller's
 * listener in the companion and launches the activity with the permission array as an Intent
 * extra. onCreate then passes that array and listener to the presenter, which drives the screen
 * back through the PermissionView methods: requestPermissionsCompat, the rationale check and
 * close. The system's answer comes back through onRequestPermissionsResult and is forwarded to the
 * presenter only when it carries this activity's request code.
 */
package com.core.permission.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import com.ralnevan.core.tools.monitor.jobs.activity.AsmActivityHelper
import callback.PermissionListener
import com.core.permission.databinding.ActivityPermissionBinding
import com.core.permission.databinding.ItemDescBinding
import app.image.ImageLoader
import permission.PermissionPresenter
import permission.PermissionView
import permission.PermissionConfig
import permissionkit.PermissionLayoutIds
import app.permission.PermissionLogger

class PermissionActivity : AppCompatActivity(), PermissionView {
    private val TAG = PermissionActivity::class.java.simpleName
    private var binding: ActivityPermissionBinding? = null
    /**
     * Holds the companion listener as it was at creation, so onDestroy can tell whether a later
     * start() has since replaced it.
     */
    private var ownListener: PermissionListener? = null
    /**
     * Built at construction with this activity as the view, so the presenter can call back into it
     * as soon as onCreate hands it work.
     */
    private val presenter = PermissionPresenter(this, PermissionConfig.get())

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to be applied.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Zero animations make the screen appear and leave without a visible transition.
        overridePendingTransition(0, 0)
        val window = window
        // Layout-fullscreen plus a transparent status bar and fitsSystemWindows = false let the
        // content draw behind the status bar.
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.setFormat(PixelFormat.RGBA_8888)
        window.decorView.fitsSystemWindows = false
        window.statusBarColor = Color.TRANSPARENT
        binding = DataBindingUtil.setContentView(
            this, PermissionLayoutIds.activityPermission
        )

       // May be null when the extra is missing; the presenter receives it unchanged.
       val permissions = intent.getStringArrayExtra(PERMISSIONS)
        // Captured before the presenter runs, because the presenter may replace or use the shared
        // listener.
        ownListener = listener
        presenter.requestPermissions(permissions, listener)
        AsmActivityHelper.recordAtOnCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing skips configuration-change teardown, where the recreated activity still
        // needs the listener. The identity check keeps a listener that a newer start() installed.
        if (isFinishing && listener === ownListener) listener = null
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        AsmActivityHelper.recordAtOnResume(this)
    }

    @SuppressLint("ResourceAsColor")
    override fun showDesc(list: List<app.permission.PermissionConfig?>?) {
        window.decorView.setBackgroundColor(android.R.color.transparent)
        binding?.layoutContent?.visibility = View.GONE
    }



    private fun createDescView(desc: app.permission.PermissionConfig?): View? {
        var descView: View? = null
        if (desc != null) {
            descView =
                LayoutInflater.from(this).inflate(PermissionLayoutIds.itemDesc, null, false)

            val binding = ItemDescBinding.bind(descView)
            ImageLoader.loadResource(binding.ivIcon, desc.icon)
            binding.tvTitle.text = desc.title
            binding.tvDesc.text = desc.desc
        }

        return descView
    }

    override fun requestPermissionsCompat(permissions: Array<String>?) {
        if (permissions != null) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming Back keeps the user from dismissing the screen; it closes only through
        // close(), driven by the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun close() {
        PermissionLogger.getLogger().e(TAG, "close::")
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results of requests with other codes are ignored here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
           presenter.onRequestPermissionsResult(permissions, grantResults)
        }
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this context.
     */
    fun checkSelfPermissionCompat(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }

    override fun shouldShowRequestPermissionRationaleCompat(permission: String?): Boolean {
        // A null permission answers false without calling the framework.
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission ?: return false)
    }

    companion object {
        private const val PERMISSIONS = "permissions"
        private const val PERMISSION_REQUEST_CODE = 17
        /**
         * The listener cannot travel in an Intent, so it waits in this single static slot between
         * start() and onCreate. A second start() before that point overwrites the first listener.
         */
        private var listener: PermissionListener? = null

        fun start(
            context: Context,
            permissions: Array<String>?,
            permissionListener: PermissionListener?
        ) {
            // Set before startActivity so that onCreate reads the new value.
            listener = permissionListener
            val intent =
                Intent(context, PermissionActivity::class.java)
            intent.putExtra(PERMISSIONS, permissions)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
