/*
 * Shows a full-screen confirmation dialog with an optional title, two buttons and an optional
 * countdown that closes it on its own. newInstance packs the texts and numbers into the arguments
 * bundle and sets the callback directly on the instance. onCreate reads the arguments back into
 * fields, and onViewCreated then sizes the root, fills the views, starts the timer and wires the
 * clicks, in that order. The positive button reports true and the negative button false, each
 * after dismissing. The close button, back press and timer only dismiss, and every dismissal goes
 * through safeDismiss.
 */
package com.live.api.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import guard.FragmentGuard
import com.live.api.databinding.DialogConfirmQuitBinding
import app.util.ScreenUtils
import kotlin.math.roundToInt

class ConfirmQuitDialog : DialogFragment() {

    /**
     * Kept so onDestroy can stop ticks once the fragment is gone.
     */
    private var countDownTimer: CountDownTimer? = null;

    companion object {

        /**
         * Null arguments fall back to empty text, false or 0, so the bundle never holds null flags
         * or counts.
         */
        @JvmStatic
        fun newInstance(
            title: String? = "",
            content: String? = "",
            negativeText: String? = "",
            positiveText: String? = "",
            hideNegativeText: Boolean? = false,
            countdown: Int? = 0,
            showTime: Int? = 0,
            message: String? = null,
            cancelable: Boolean? = null,
            callback: (Boolean) -> kotlin.Unit,
        ): ConfirmQuitDialog {
            val fragment = ConfirmQuitDialog()
            // message is another name for content; cancelable false keeps back and outside taps from
            // closing the dialog.
            cancelable?.let { fragment.isCancelable = it }
            // The callback is not a bundle value, so it lives only on this instance.
            val args = Bundle().apply {
                putString("contentText", message ?: content)
                putString("negativeText", negativeText)
                putString("positiveText", positiveText)
                putString("titleText", title)
                putBoolean("hideNegativeText", hideNegativeText ?: false)
                putInt("countdown", countdown ?: 0)
                putInt("showTime", showTime ?: 0)
            }
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }

    private var mBinding: DialogConfirmQuitBinding? = null
    private var contentText: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var titleText: String? = null
    /**
     * Nullable because onCreate assigns through arguments?, which yields null when no arguments
     * were set.
     */
    private var hideNegativeText: Boolean? = false
    private var countdown: Int? = 0
    private var showTime: Int? = 0
    /**
     * Countdown length in seconds, copied from countdown only when it is positive.
     */
    private var endTime: Int = 0;
    private var callback: ((Boolean) -> kotlin.Unit)? = null

    /**
     * Both buttons dismiss first and then report, so the callback runs after the dismissal has
     * been requested.
     */
    private fun initListener() {
        mBinding?.let {
            it.btnClose.setOnClickListener {
                safeDismiss()
            }
            it.tvNegative.setOnClickListener (object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v:View) {
                    safeDismiss()
                    callback?.invoke(false)
                }
            })
            it.tvPositive.setOnClickListener (object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v:View) {
                    safeDismiss()
                    callback?.invoke(true)
                }
            })
        }
    }

    /**
     * If the inflated root has no layout params, the ?. chain skips both sizes and the layout
     * keeps its own.
     */
    private fun initTheme() {
        val width = (ScreenUtils.screenWidth)
        val height = (ScreenUtils.getScreenHeight())
        mBinding?.root?.layoutParams?.width = width
        mBinding?.root?.layoutParams?.height = height
    }

    private fun initView() {
        mBinding?.let {
            // Null or empty strings leave the layout's default text, and the title is only made
            // visible when it has text.
            if (!TextUtils.isEmpty(contentText)) {
                it.tvContent.text = contentText
            }
            if (!TextUtils.isEmpty(negativeText)) {
                it.tvNegative.text = negativeText
            }
            if (!TextUtils.isEmpty(positiveText)) {
                it.tvPositive.text = positiveText
            }
            if (!TextUtils.isEmpty(titleText)) {
                it.tvTitle.visibility = View.VISIBLE
                it.tvTitle.text = titleText
            }
            if(hideNegativeText == true) {
                it.tvNegative.visibility = View.GONE
            }
            // A countdown of zero or less leaves tvCountdown untouched and starts no timer.
            if (countdown != null  && countdown!! > 0) {
                endTime = countdown as Int
                it.tvCountdown.visibility = View.VISIBLE
                startTime()
            }
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception that dismiss throws after state is saved; the
     * checks skip dismissing a detached fragment.
     */
    private fun safeDismiss() {
        if (isAdded && FragmentGuard.isFragmentAlive(this)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Example: countdown 90 and showTime 10 run a 90000 ms timer with one-second ticks. Each tick
     * rounds the remaining time to whole seconds, so about 89500 ms shows 00:01:30. Once the
     * rounded value is 10 or less, the tick dismisses instead of updating.
     */
    private fun startTime() {
        val time = endTime * 1000L
        val timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounding instead of truncating keeps the first tick at the full count, since
                // ticks arrive slightly under whole seconds.
                var times = (millisUntilFinished / 1000.toDouble()).roundToInt()
                // With showTime 0, a tick only dismisses below 500 ms left, so onFinish usually
                // does the closing.
                if (times > (showTime ?: 0)) {
                    val second = times % 60
                    val minute = times % 3600 / 60
                    val hour = times / 3600
                    // Example: 3725 seconds gives hour 1, minute 2, second 5, shown as 01:02:05.
                    mBinding?.tvCountdown?.text = String.format("%02d:%02d:%02d", hour, minute, second)
                } else {
                    safeDismiss()
                }
            }

            override fun onFinish() {
                safeDismiss()
            }
        }
        // tvCountdown is read with ?. so ticks after onDestroyView just skip the text update.
        countDownTimer = timer.start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentText = arguments?.getString("contentText")
        negativeText = arguments?.getString("negativeText")
        positiveText = arguments?.getString("positiveText")
        titleText = arguments?.getString("titleText")
        // getBoolean and getInt return false and 0 for missing keys.
        hideNegativeText = arguments?.getBoolean("hideNegativeText")
        countdown = arguments?.getInt("countdown")
        showTime = arguments?.getInt("showTime")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back press only dismisses when cancelable; with cancelable false it is ignored.
             */
            override fun onBackPressed() {
                if (this@ConfirmQuitDialog.isCancelable) {
                    safeDismiss()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // A transparent window lets the layout's own background show instead of the
                // default dialog frame.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onDestroyView clears the binding, so a recreated view always gets a freshly inflated
        // one.
        if (mBinding == null) {
            mBinding = DialogConfirmQuitBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }
}
