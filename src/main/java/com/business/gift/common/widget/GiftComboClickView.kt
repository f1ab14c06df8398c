/*
 * Shows the running total of a repeated gift send, with a ring that fills until the view hides
 * itself. Each showComboClick adds to the total, replaces any pending hide on the Handler with a
 * new one delayMill later, restarts a ComboCountDownTimer that drives the ring, and replays the
 * click animation. hideComboClick, reached either directly or through that delayed post, clears
 * the total, stops the timer, hides the view and notifies the HideListener. refreshComboType only
 * restyles the badge, icon and count for a tier number and leaves the count and timer alone.
 */
package com.business.gift.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.gift.common.GiftAnim
import app.gift.common.GiftColor
import app.gift.common.GiftDrawable
import app.util.ContextUtils
import com.business.gift.common.databinding.GiftComboClickBinding

/**
 * @description 连击礼物显示
 */
class GiftComboClickView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * This is internal so ComboCountDownTimer can reach the progress bar.
     */
    internal var binding : GiftComboClickBinding? = null
    private var listener: HideListener? = null
    private var mTimer: CountDownTimer? = null
    private var mHandler : Handler? = null
    private var repeatClickAnim: Animation? = null
    /**
     * The total accumulates across showComboClick calls and is cleared only by hideComboClick.
     */
    private var currentGiftCounts = 0

    private fun init() {

        // The guards make inflation and Handler creation happen once per view.
        if (binding == null) {
            binding = GiftComboClickBinding.inflate(LayoutInflater.from(context), this,true)
            repeatClickAnim = AnimationUtils.loadAnimation(context, GiftAnim.repeat_click)
        }

        if (mHandler == null) {
            // The no-argument Handler binds to the looper of the thread that builds the view, and
            // the delayed hide runs there.
            mHandler = Handler()
        }
    }

    fun setListener(listener: HideListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    fun showComboClick(giftCombo: Int, delayMill: Long) {
        if (!ContextUtils.isValid(context)) {
            return
        }
        // A zero combo does nothing: the view stays as it is and the hide deadline is not pushed
        // back.
        if (giftCombo == 0) {
            return
        }
        visibility = View.VISIBLE
        currentGiftCounts += giftCombo
        // Dropping the pending hide makes each call extend the window; with delayMill 3000 and
        // calls at 0 ms and 2000 ms, the view hides at 5000 ms.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.postDelayed({ hideComboClick() }, delayMill)

        binding?.progressBar?.setProgress(0)
        // Cancelling first lets start() restart the countdown from zero, keeping the ring in step
        // with the new hide deadline.
        if (mTimer != null) {
            mTimer?.cancel()
        }
        if (mTimer == null) {
            mTimer = ComboCountDownTimer(delayMill, this)
        }
        mTimer?.start()
        // Cancelling the running animation makes rapid taps restart it instead of ignoring it.
        repeatClickAnim?.cancel()
        binding?.comboClick?.startAnimation(repeatClickAnim)
        // The label shows the total so far; combos of 3 then 2 show "x5".
        binding?.comboCount?.text = "x$currentGiftCounts"
    }

    fun getGiftCounts(): Int {
        return currentGiftCounts
    }

    fun hideComboClick() {
        // With an invalid context this returns early, so the total is not reset and the listener
        // is not called.
        if (!ContextUtils.isValid(context)) {
            return
        }
        mHandler?.removeCallbacksAndMessages(null)
        currentGiftCounts = 0
        mTimer?.cancel()
        binding?.progressBar?.setProgress(0)
        visibility = View.GONE
        // The listener fires on every completed hide, whether it was called directly or came from
        // the delayed post.
        listener?.onHidden()
    }

    /**
     * 刷新连击类型
     */
    fun refreshComboType(desk: Int) {

        // Tiers 1 to 5 show a badge and their own icon and count style. Any other value hides the
        // badge and restores the default look.
        when (desk) {
            1 -> {
                binding?.comboBadge?.visibility = View.VISIBLE
                binding?.comboBadge?.setImageResource(GiftDrawable.combo_badge_type1)
                binding?.comboIcon?.setImageResource(GiftDrawable.combo_icon_default)
                binding?.comboCount?.setBackgroundResource(GiftDrawable.combo_count_bg_default)
                binding?.comboCount?.setTextColor(ContextCompat.getColor(context, GiftColor.combo_count_default))
            }
            2 -> {
                binding?.comboBadge?.visibility = View.VISIBLE
                binding?.comboBadge?.setImageResource(GiftDrawable.combo_badge_type2)
                binding?.comboIcon?.setImageResource(GiftDrawable.combo_icon_type2)
                binding?.comboCount?.setBackgroundResource(GiftDrawable.combo_count_bg_default)
                binding?.comboCount?.setTextColor(ContextCompat.getColor(context, GiftColor.combo_count_type2))
            }
            3 -> {
                binding?.comboBadge?.visibility = View.VISIBLE
                binding?.comboBadge?.setImageResource(GiftDrawable.combo_badge_type3)
                binding?.comboIcon?.setImageResource(GiftDrawable.combo_icon_type3)
                binding?.comboCount?.setBackgroundResource(GiftDrawable.combo_count_bg_type3)
                binding?.comboCount?.setTextColor(ContextCompat.getColor(context, GiftColor.combo_count_type3))
            }
            4 -> {
                binding?.comboBadge?.visibility = View.VISIBLE
                binding?.comboBadge?.setImageResource(GiftDrawable.combo_badge_type4)
                binding?.comboIcon?.setImageResource(GiftDrawable.combo_icon_type4)
                binding?.comboCount?.setBackgroundResource(GiftDrawable.combo_count_bg_type4)
                binding?.comboCount?.setTextColor(ContextCompat.getColor(context, GiftColor.combo_count_type3))
            }
            5 -> {
                binding?.comboBadge?.visibility = View.VISIBLE
                binding?.comboBadge?.setImageResource(GiftDrawable.combo_badge_type5)
                binding?.comboIcon?.setImageResource(GiftDrawable.combo_icon_type5)
                binding?.comboCount?.setBackgroundResource(GiftDrawable.combo_count_bg_type5)
                binding?.comboCount?.setTextColor(ContextCompat.getColor(context, GiftColor.combo_count_type5))
            }
            else -> {
                binding?.comboBadge?.visibility = View.GONE
                binding?.comboIcon?.setImageResource(GiftDrawable.combo_icon_default)
                binding?.comboCount?.setBackgroundResource(GiftDrawable.combo_count_bg_default)
                binding?.comboCount?.setTextColor(ContextCompat.getColor(context, GiftColor.combo_count_default))
            }
        }
    }

    /**
     * This is called after the view has hidden itself and reset its count.
     */
    interface HideListener {
        fun onHidden()
    }
}
