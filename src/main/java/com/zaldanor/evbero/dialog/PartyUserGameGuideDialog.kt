/*
 * Shows a bottom dialog that invites the user into a game, built from a serialized game object,
 * and closes itself after a countdown. newInstance puts the ids, mode and game into the arguments
 * bundle and keeps the callback in a field. onCreateView inflates the layout once and calls
 * initView, which fills the texts and icon, starts a pulsing animation and queues the first
 * countdown tick on a main-thread handler. Each tick updates the seconds label and queues the next
 * one until the count reaches zero, then closes the dialog. Button taps close it, and some of them
 * report to the callback and tracking; onDestroy stops the animation and any pending ticks.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.zaldanor.evbero.databinding.ProfileBinding
import app.image.ImageLoader
import app.media.FragmentBackHelper
import app.resource.EvbeRoManager
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraGame

class PartyUserGameGuideDialog : LiveBaseBottomDialogFragment() {

    private var remind: NorviTraGame? = null
    private var binding: ProfileBinding? = null
    private var callback: ((type: Int) -> Unit)? = null
    /**
     * Makes sure the window layout in onStart is applied only once per instance.
     */
    private var isSet = false
    /**
     * Seconds left on the countdown. initView replaces it with the game's show time, or 5 when
     * that field is null.
     */
    private var endTime = 30
    private var liveId: Int? = null
    private var roomId: Int? = null
    private var mode: Int? = null

    private fun initView() {
        setCancelable(false)
        // getInt returns 0 for a missing key, and newInstance stores 0 for null ids, so these hold
        // 0 rather than null when the arguments are present.
        liveId = arguments?.getInt("liveId")
        roomId = arguments?.getInt("roomId")
        remind = arguments?.getSerializable("game") as NorviTraGame?
        mode = arguments?.getInt("mode")
        // If there is no game in the arguments, nothing is filled in and no tick is queued, so the
        // dialog stays open until a tap closes it.
        remind?.let {
            endTime = it.game_guide_show_time ?: 5
            binding?.nickText?.text = it.game_guide_desc ?: ""
            binding?.followText?.text = it.game_guide_cancel_desc ?: ""
            binding?.fansText?.text = it.game_guide_confirm_desc ?: ""
            ImageLoader.loadUrl(binding?.avatarImage, it.icon_url)
            // The zero-delay tick runs only after this method returns on the main thread, so the
            // label set on the next line shows first and the tick then writes the same value.
            showTime(0)
            binding?.followFansRelation?.text = "${endTime}S"
            binding?.listLayout?.startAnimation(scaleAnimation)
        }

        // The cancel text closes the dialog without calling the callback and logs the "don't_play"
        // click.
        binding?.followText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                safeDismiss()
                EvbeRoManager.trackPopupClick("don't_play", "不玩了", liveId, roomId.toString(), null, null, "play_game", null, mode)
            }
        })

        // Tapping the main card passes SHOW_CLOSE_GAME_TIME (1) to the callback after closing.
        binding?.listLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                safeDismiss()
                callback?.invoke(SHOW_CLOSE_GAME_TIME)
                EvbeRoManager.trackPopupClick("start_playing", "开始游戏", liveId, roomId.toString(), null, null, "play_game", null, mode)
            }
        })

        // The settings icon only closes the dialog; it sends no callback and no tracking event.
        binding?.settingsIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                safeDismiss()
            }
        })
    }

    // 专门用于处理关闭时的安全判断
    private fun safeDismiss() {
        // Dismisses only while the fragment is attached and the helper reports an operational
        // state, and does nothing otherwise. Allowing state loss avoids the exception a normal
        // dismiss throws after state is saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    // 使用 Lazy 委托初始化动画
    private val scaleAnimation by lazy {
        // Pulses the card between 100% and 110% around its centre. Each half lasts 500 ms and
        // reverses without end, so one full pulse takes one second.
        ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            SHOW_CLOSE_GAME_TIME -> {
                // Example with endTime 5: ticks one second apart show 5S, 4S, 3S, 2S and 1S, and
                // the count reaches 0. The next tick, one second later, closes the dialog, about
                // five seconds in all.
                if (endTime > 0) {
                    binding?.followFansRelation?.text = "${endTime}S"
                    endTime--
                    showTime(1000L)
                } else {
                    safeDismiss()
                }
            }
        }
        // Returning true marks the message as handled.
        true
    }

    private fun showTime(time: Long) {
        mHandler.sendEmptyMessageDelayed(SHOW_CLOSE_GAME_TIME, time)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only the first time; later calls return the same root, so
        // listeners and the countdown are not set up twice.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = ProfileBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        scaleAnimation.cancel()
        // Removing queued ticks keeps the countdown from trying to dismiss after the fragment is
        // destroyed.
        mHandler.removeMessages(SHOW_CLOSE_GAME_TIME)
    }

    override fun onResume() {
        super.onResume()
        // The exposure event is sent on every resume, so coming back to the screen logs it again.
        EvbeRoManager.trackPlayGameExpose("play_game", liveId, roomId.toString(), null, null, "bottom", null, null, mode)
    }

    companion object {
        const val SHOW_CLOSE_GAME_TIME = 1
        const val TAG: String = "PartyUserGameGuideDialog"

        fun newInstance(
            liveId: Int?,
            roomId: Int?,
            remind: NorviTraGame,
            mode: Int? = null,
            callback: (type: Int) -> Unit
        ): PartyUserGameGuideDialog {
            // The ids and game go in the bundle, with null ids stored as 0, while the callback is
            // set directly on the instance.
            return PartyUserGameGuideDialog().apply {
                val args = Bundle()
                args.putSerializable("game", remind)
                args.putInt("liveId", liveId ?: 0)
                args.putInt("roomId", roomId ?: 0)
                args.putInt("mode", mode ?: 0)
                arguments = args
                this.callback = callback
            }
        }
    }

    override fun onStart() {
        // These settings are applied before super.onStart: bottom gravity, full width, no
        // background, no dim and no decor padding. Together they make the dialog sit flush at the
        // bottom with the screen behind it undimmed.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }
}
