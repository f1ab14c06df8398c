/*
 * Runs the page where the current user prepares and starts a live room in mode 4. The view binding
 * is inflated once, room info is loaded through EvbeRoViewModel and its tips are shown. Each
 * resume asks for the permission list and, on success, starts a LocalPreview camera preview inside
 * containerLayout; onStop clears the permission flags and stops the preview, so the next resume
 * goes through the request again. Tapping firstText asks again and calls openRoom; when
 * openRoomState emits, the page pops itself, records exposure and click events and routes to the
 * live room with the returned info. A beauty panel opens and closes through a 300 ms height and
 * alpha animation, and back closes the panel before leaving the page.
 */
package com.zaldanor.evbero.party

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.zaldanor.evbero.databinding.LiveStreamBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseFragment
import app.live.LocalPreview
import app.media.FragmentBackHelper
import app.pelvaza.EvbeRoViewModel
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.permission.ViewHeightHelper
import app.resource.EvbeRoManager
import router.Router
import app.session.UserManager
import app.util.ContextUtils

/**
 * 直播间开播页面
 * */
class CreateLiveStreamingFragment : BaseFragment(true) {

    companion object {
        private const val TAG = "CreateLiveStreamingFragment"
        /**
         * Open height given to ViewHeightHelper.setHeight for the beauty panel; both animations
         * scale it by the animation fraction.
         */
        private const val PANEL_HEIGHT = 300f
    }

    /**
     * Kept across view recreation, so onCreateView inflates, and runs initView and initData, only
     * while this is null; later calls return the same root.
     */
    private var mBinding: LiveStreamBinding? = null
    /**
     * Scoped to this fragment by ViewModelProvider(this) and created on first use in initData.
     */
    private val mEvbeRoViewModel: EvbeRoViewModel by lazy { ViewModelProvider(this).get(EvbeRoViewModel::class.java) }

    override fun getName(): String {
        return "start_live_room_page"
    }

    override fun getCnTitle(): String {
        return "直播间开播页"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = LiveStreamBinding.inflate(inflater, container, false)
            setLightStatus(false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraPreviewHelper = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the request inside is gated by hasRequestPermission, which
        // only onStop clears.
        initPreviewWithPermission()
    }

    override fun onStop() {
        super.onStop()
        // Clearing both flags makes the next onResume request permissions again and restart the
        // preview through initCameraPreview.
        hasRequestPermission = false
        hasCameraPermission = false
        cameraPreviewHelper?.stopLocalPreview()
    }

    private fun initView() {
        // The background resource comes from EvbeRoManager.getSeatIconAlt, keyed by the current
        // user's member_id converted to Int, or null when member_id is null.
        mBinding?.root?.setBackgroundResource(EvbeRoManager.getSeatIconAlt(UserManager.getInstance().userInfo.member_id?.toInt()))

        // The divider only closes the panel; while the panel is closed, taps on it do nothing.
        mBinding?.dividerView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (hasShowBeautyPanel) {
                    toggleBeautyPanel()
                }
            }
        })

        // This button toggles the panel in both directions.
        mBinding?.buttonView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toggleBeautyPanel()
            }
        })

        mBinding?.firstText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Permissions are requested again before opening, and openRoom(4) runs only when
                // success is exactly true; the opened room arrives through openRoomState in
                // initData.
                PermissionHelper.requestPermission(activity, PermissionLists.allPermissions) { success, first ->
                    if (success == true) {
                        mEvbeRoViewModel?.openRoom(4)
                    }
                }
            }
        })

        mBinding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                FragmentBackHelper.safePopBack(this@CreateLiveStreamingFragment)
            }
        })
        // The first back closes an open panel, a later back pops the page.
        setOnBackListener {
            if (hasShowBeautyPanel) {
                toggleBeautyPanel()
            } else {
                FragmentBackHelper.safePopBack(this)
            }
        }
    }

    /**
     * Observers follow the fragment lifecycle instead of the view's; since initData runs once per
     * instance, each observer is registered once.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun initData() {
        mEvbeRoViewModel?.loadRoom(4)
        // Null emissions are skipped, so secondText keeps its layout visibility until the first
        // non-null room info.
        mEvbeRoViewModel?.liveRoomInfoState?.observe(this) {
            it?.let {
                mBinding?.secondText?.visibility = View.VISIBLE
                mBinding?.secondText?.text = it.content_tips
            }
        }

        mEvbeRoViewModel?.loadingState?.observe(this) {
            if (it == true) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }

        // The page pops before tracking and routing; both tracking calls pass mode 4 and the live
        // and room ids of the emitted info.
        mEvbeRoViewModel?.openRoomState?.observe(this) {
            it?.let {
                FragmentBackHelper.safePopBack(this)
                EvbeRoManager.trackExposure("create_live_streaming", it.live_id.toString(), roomMode = 4)
                EvbeRoManager.trackClick("create_live_streaming", "开启直播间", it.live_id, it.room_id.toString(), mode = 4)
                Router.navigate("/evbeRo/live", "room_info" to it, "page" to "create_room")
            }
        }
    }

    private var cameraPreviewHelper: LocalPreview? = null
    /**
     * Set once a successful result has started the preview, so a repeated callback before onStop
     * does not start it twice.
     */
    private var hasCameraPermission = false
    /**
     * Set before the request is sent, so later resumes do not send another one until onStop clears
     * it.
     */
    private var hasRequestPermission = false

    private fun initCameraPreview() {
        val activity = activity
        val container = mBinding?.containerLayout
        // Proceeds only with a live activity and an inflated container; otherwise it only logs a
        // warning.
        if (activity != null && ContextUtils.isActivityAlive(activity) && container != null) {
            EvbeRoManager.logger.d(TAG, "initCameraPreview ::")
            // The helper and panel listener are wired once; later calls only restart the preview.
            // With a null context the helper stays null and a null listener is set.
            if (cameraPreviewHelper == null) {
                context?.let {
                    cameraPreviewHelper = LocalPreview(it, container)
                }
                mBinding?.beautyControlView?.setOnFUControlListener(cameraPreviewHelper?.beautyListener)
                // Consumes clicks on the beauty panel
                mBinding?.beautyControlView?.setOnClickListener {

                }
            }
            cameraPreviewHelper?.startLocalPreview()
        } else {
            EvbeRoManager.logger.warn(TAG, "initCameraPreview :: fragment or container not exist")
        }
    }

    private fun initPreviewWithPermission() {
        EvbeRoManager.logger.e(TAG, "initPreviewWithPermission :: hasRequestPermission = $hasRequestPermission, hasCameraPermission = $hasCameraPermission")
        mBinding?.buttonView?.visibility = View.VISIBLE
        if (!hasRequestPermission) {
            hasRequestPermission = true
            PermissionHelper.requestPermission(activity, PermissionLists.allPermissions) { success, first ->
                EvbeRoManager.logger.d(TAG, "initPreviewWithPermission :: request CAMERA permission ## success = $success")
                // success is nullable, so only a true value starts the preview.
                if (success == true && !hasCameraPermission) {
                    initCameraPreview()
                    mBinding?.beautyControlView?.onResume()
                    hasCameraPermission = true
                }
            }
        }
    }

    /**
     * hasShowBeautyPanel flips only when an animation ends, so isAnimating is what rejects taps
     * made mid-animation.
     */
    private var hasShowBeautyPanel = false
    private var isAnimating = false
    private fun toggleBeautyPanel() {
        EvbeRoManager.logger.e(TAG, "toggleBeautyPanel :: isAnimating = $isAnimating, hasShowBeautyPanel = $hasShowBeautyPanel")
        if (isAnimating) return
        if (!hasShowBeautyPanel) {
            mBinding?.beautyControlView?.alpha = 0f
            // Opening starts from a transparent panel one unit high.
            ViewHeightHelper.setHeight(mBinding?.beautyControlView, 1f)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                // Fraction 0 is skipped so the first frame keeps height 1; at fraction 0.5 height
                // is 150 and alpha 0.5.
                if (it.animatedFraction > 0) {
                    ViewHeightHelper.setHeight(mBinding?.beautyControlView, PANEL_HEIGHT * it.animatedFraction)
                }
                mBinding?.beautyControlView?.alpha = 1f * it.animatedFraction
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim start")
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim end")
                    isAnimating = false
                    hasShowBeautyPanel = true
                    // After opening, the panel is reset and resumed and the divider becomes
                    // tappable.
                    mBinding?.beautyControlView?.reset()
                    mBinding?.beautyControlView?.onResume()
                    mBinding?.dividerView?.visibility = View.VISIBLE
                }

                // Cancel clears only isAnimating, leaving hasShowBeautyPanel and the divider as
                // they were.
                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
        } else {
            // Closing runs the same 0 to 1 animator inverted: at fraction 0.25 height is 225 and
            // alpha 0.75.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                // Fraction 1 is skipped so height is never set to 0; onAnimationEnd sets it back
                // to 1 and alpha to 0.
                if (it.animatedFraction < 1) {
                    ViewHeightHelper.setHeight(mBinding?.beautyControlView, PANEL_HEIGHT * (1 - it.animatedFraction))
                }
                mBinding?.beautyControlView?.alpha = 1f * (1 - it.animatedFraction)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim start")
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    EvbeRoManager.logger.d(TAG, "toggleBeautyPanel :: anim end")
                    isAnimating = false
                    ViewHeightHelper.setHeight(mBinding?.beautyControlView, 1f)
                    mBinding?.beautyControlView?.alpha = 0f
                    hasShowBeautyPanel = false
                    // Hiding the divider stops its click listener from reaching toggleBeautyPanel
                    // while the panel is closed.
                    mBinding?.dividerView?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
        }
    }
}
