/*
 * Shows a full-screen bottom dialog that guides the user to grant the overlay permission and the
 * battery-optimization exemption, each in its own view group with a brand-specific guide image.
 * checkPermission runs on every onResume, so after the user returns from a settings screen both
 * groups are worked out again and the dialog closes itself once neither is needed. The isSetting
 * argument forces each group to show on API levels that support it, whatever the current grant
 * state. The state text opens the overlay or app-details settings screen, and the root area and
 * iconB dismiss the dialog.
 */
package com.quararo.common.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.common.databinding.DetailBinding
import com.ralnevan.core.ApmService
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseBottomDialogFragment
import live.room.PermissionIconRes
import app.log.SharedLogger
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import java.util.Locale

class PermissionGuideDialog : BaseBottomDialogFragment() {
    companion object {
        const val TAG = "PermissionGuideDialog"
    }

    /**
     * This is nullable so the view can be released in onDestroyView; a later onCreateView then
     * inflates a fresh binding.
     */
    private var mBinding: DetailBinding? = null
    private var showBattery = false
    private var showFloat = false
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * This is read from the arguments in onCreate. With no arguments it becomes null, which every
     * == true check treats as false.
     */
    private var isSetting: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DetailBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSetting = arguments?.getBoolean("isSetting")
    }

    override fun onResume() {
        super.onResume()
        // Checking again on each resume picks up any change the user made in system settings.
        checkPermission()
    }

    private fun checkPermission() {
        // Both flags are reset so each check reflects only the current state.
        showFloat = false
        showBattery = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With no activity this check is false and the overlay group stays hidden.
            if (activity?.let {
                    isSetting == true || !Settings.canDrawOverlays(it)
                } == true) {
                showFloat = true
                // The brand is lowercased before matching. Two listed brands share one image, and
                // any brand not listed gets the default image.
                when (Build.BRAND.lowercase(Locale.getDefault())) {
                    "xiaomi" -> {
                        mBinding?.iconC?.setImageResource(PermissionIconRes.floatGuideXiaomi)
                    }

                    "redmi" -> {
                        mBinding?.iconC?.setImageResource(PermissionIconRes.floatGuideXiaomi)
                    }

                    "motorola" -> {
                        mBinding?.iconC?.setImageResource(PermissionIconRes.floatGuideMotorola)
                    }

                    else -> {
                        mBinding?.iconC?.setImageResource(PermissionIconRes.floatGuideDefault)
                    }
                }
            }
        }

        // pm is null when the fragment has no activity, and then the battery group shows only if
        // isSetting is true.
        val pm = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedLogger.d(TAG, "checkPermission ignoreBattery = ${pm?.isIgnoringBatteryOptimizations(
                context?.packageName
            )}")

            if (isSetting == true || pm?.isIgnoringBatteryOptimizations(context?.packageName) == false) {
                showBattery = true
                when (Build.BRAND.lowercase(Locale.getDefault())) {
                    "xiaomi" -> {
                        mBinding?.iconA?.setImageResource(PermissionIconRes.batteryGuideXiaomi)
                    }

                    "redmi" -> {
                        mBinding?.iconA?.setImageResource(PermissionIconRes.batteryGuideXiaomi)
                    }

                    "motorola" -> {
                        mBinding?.iconA?.setImageResource(PermissionIconRes.batteryGuideMotorola)
                    }

                    else -> {
                        mBinding?.iconA?.setImageResource(PermissionIconRes.batteryGuideDefault)
                    }
                }

                // The event is tracked only when the exemption is really missing, not when the
                // group shows only because isSetting is true. Nothing is tracked without a
                // PowerManager.
                val ignoreBattery = pm?.let {
                    !it.isIgnoringBatteryOptimizations(context?.packageName)
                } ?: false
                if (ignoreBattery) {
                    ApmService.getEventService().track(
                        "ignore_battery_opt_false"
                    ) { }
                }
            }
        }

        mBinding?.groupB?.visibility = if (showFloat) View.VISIBLE else View.GONE
        mBinding?.groupA?.visibility = if (showBattery) View.VISIBLE else View.GONE
        // When neither group applies the dialog closes itself, and this already happens on the
        // first resume if both are granted.
        if (!showFloat && !showBattery) {
            safeDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }

    private fun initListener() {
        mBinding?.apply {
            rootLayout.setOnClickListener { safeDismiss() }
            contentLayout.setOnClickListener { }
            stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Without an activity the tap does nothing.
                    val activity = activity ?: return
                    try {
                        if (showFloat) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Settings open only when isSetting is true or the overlay
                                // permission is missing. A null context compares unequal to false,
                                // so in that case nothing opens unless isSetting is true.
                                if (isSetting == true || context?.let {
                                        Settings.canDrawOverlays(it)
                                    } == false) {
                                    when {
                                        // A manufacturer containing the matched string gets this
                                        // package's overlay-permission screen, falling back to the
                                        // app-details screen if that launch throws. Every other
                                        // manufacturer goes straight to app details.
                                        Build.MANUFACTURER.lowercase(
                                            Locale.getDefault()
                                        ).contains("samsung") -> {
                                            try {
                                                val intent = Intent(
                                                    android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                )
                                                intent.data = Uri.parse("package:${activity.packageName}")
                                                activity.startActivity(intent)
                                            } catch (e: Exception) {
                                                val intent = Intent(
                                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                )
                                                intent.data = Uri.fromParts("package", activity.packageName, null)
                                                activity.startActivity(intent)
                                            }
                                        }

                                        else -> {
                                            val intent = Intent(
                                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            )
                                            intent.data = Uri.fromParts("package", activity.packageName, null)
                                            activity.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        } else {
                            // When the overlay group is hidden, a visible dialog means only the
                            // battery group applies, so the app-details screen is opened.
                            val intent = Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            )
                            intent.data = Uri.fromParts("package", activity.packageName, null)
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        // no settings screen could be opened
                    }
                }
            })

            // iconB only dismisses the dialog and opens no settings screen.
            iconB.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    safeDismiss()
                }
            })
        }
    }

    private fun initTheme() {
        // Width and height apply only when the root already has layout params.
        mBinding?.root?.layoutParams?.width = ScreenUtils.getScreenWidth(activity)
        mBinding?.root?.layoutParams?.height = ScreenUtils.getScreenHeight(activity)
    }

    private fun initView() {
    }

    private fun safeDismiss() {
        // The same attach and state checks guard every dismissal, including the automatic one from
        // checkPermission.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }
}
