/*
 * Shows one wish in a bottom panel: the owner's avatar, the wished gift and its price, received
 * versus wished counts on a progress bar, up to three patron avatars, a list of answers and a live
 * countdown to the wish's end. newInstance packs the inputs into the arguments Bundle.
 * onCreateView inflates once, then initView copies those arguments into fields before initData
 * binds them to views. A NorviTraWishRefreshEvent swaps in a new wish and rebinds everything,
 * which restarts the countdown. Viewers who are not the owner get a pulsing sidebar that hands the
 * gift to the caller's callback.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import collection.safeGetItem
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean
import com.zaldanor.evbero.data.event.NorviTraWishRefreshEvent
import com.zaldanor.evbero.dialog.adapter.WishAnswerAdapter
import com.zaldanor.evbero.databinding.PanelListBinding
import app.media.FragmentBackHelper
import app.event.EventBusHelper
import image.loadUrl
import org.greenrobot.eventbus.ThreadMode
import app.resource.EvbeRoManager
import app.resource.StringRes
import router.Router
import eventbus.EventSubscribe

class NorviTraWishDetailsDialog : LiveBaseBottomDialogFragment() {
    private var binding: PanelListBinding? = null
    /**
     * Filled from the arguments in initView; only true hides the sidebar.
     */
    private var isOwner: Boolean? = false
    private var isSet = false
    private var countDownTimer: CountDownTimer? = null
    private var ownerMember: Member? = null
    private var wishInfoBean: NorviTraWishInfoBean? = null
    private var liveId: Int? = null
    private var mode: Int? = null
    private var callback: ((data: Gift?) -> Unit)? = null
    /**
     * Scales a view from 100% to 110% around its own center (pivot type 1 at 0.5), 500 ms each
     * way, reversing endlessly; onDestroyView cancels it.
     */
    private val scaleAnimation: ScaleAnimation by lazy {
        ScaleAnimation(1f, 1.1f, 1f, 1.1f, 1, 0.5f, 1, 0.5f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    companion object {
        const val TAG = "NorviTraWeeklyDialog"
        const val PARAM_IS_OWNER = "isOwner"
        const val PARAM_MEMBER = "ownerMember"
        const val PARAM_WISH_INFO = "wishInfoBean"
        const val PARAM_LIVE_ID = "liveId"

        fun newInstance(
            isOwner: Boolean,
            ownerMember: Member?,
            liveId: Int?,
            wishInfoBean: NorviTraWishInfoBean?,
            mode: Int?,
            callback: ((data: Gift?) -> Unit)?,
        ) = NorviTraWishDetailsDialog().apply {
            // The callback lives only in this field, not in the Bundle, so it is tied to this
            // instance.
            this.callback = callback
            arguments = Bundle().apply {
                putBoolean(PARAM_IS_OWNER, isOwner)
                putSerializable(PARAM_MEMBER, ownerMember)
                putSerializable(PARAM_WISH_INFO, wishInfoBean)
                // A null liveId or mode is stored as 0.
                putInt(PARAM_LIVE_ID, liveId ?: 0)
                putInt("mode", mode ?: 0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router.inject(this)
        // Paired with the unregister in onDestroyView, so events arrive only while a view exists.
        EventBusHelper.register(this)
        // initView must run before initData, because initData reads the fields that initView
        // fills.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = PanelListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        scaleAnimation.cancel()
        countDownTimer?.cancel()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenGiftPanel(event: NorviTraWishRefreshEvent?) {
        // A null event or bean leaves wishInfoBean null, so initData then refreshes only the owner
        // avatar.
        wishInfoBean = event?.wishInfoBean
        initData()
    }

    private fun initData() {
        binding?.run {
            avatarImage.loadUrl(ownerMember?.avatar)
            wishInfoBean?.run {
                // Patron entries 0 to 2 fill the three thumbnails in order.
                thumbnailOne.loadUrl(wish_patrons?.safeGetItem(0)?.avatar)
                thumbnailTwo.loadUrl(wish_patrons?.safeGetItem(1)?.avatar)
                thumbnailThree.loadUrl(wish_patrons?.safeGetItem(2)?.avatar)
                coverImage.loadUrl(gift?.icon_url)
                timeText.text = String.format("%s: %s", getString(StringRes.today_wish_done), today_wish_done_num)
                titleText.text = gift?.name ?: ""
                subtitleText.text = String.format("%s", gift?.price)
                SpannableUtils.setLeftDrawable(subtitleText, SpannableUtils.degreesToOrientation(36))
                durationText.text = String.format("%s/%s", received_num, wish_num)
                // With wish_num 10 and received_num 4, the text reads 4/10 and the bar is 40%
                // full.
                progressBar.max = wish_num
                progressBar.progress = received_num
                // Every rebind restarts the countdown and builds a fresh adapter from the current
                // answers.
                startTime()
                WishAnswerAdapter(wish_answers).apply {
                    setHasStableIds(true)
                    recyclerView.adapter = this
                }
            }
        }
    }

    private fun startTime() {
        // wish_end_time counts seconds while the clock counts milliseconds. When there is no wish,
        // the total is 0.
        val total = wishInfoBean?.run {
            wish_end_time * 1000 - System.currentTimeMillis()
        } ?: 0L
        val countDownTimer = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For 3,661,000 ms left: 3661 % 60 = 1 second, 3661 % 3600 / 60 = 1 minute, 3661 /
                // 3600 = 1 hour, so it shows 01:01:01. Hours do not wrap, so 90,000 s shows
                // 25:00:00.
                val seconds = millisUntilFinished / 1000 % 60
                val minutes = millisUntilFinished / 1000 % 3600 / 60
                val hours = millisUntilFinished / 1000 / 3600
                binding?.countText?.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }

            // Left empty, so countText keeps its last tick. A total of zero or less comes straight
            // here without any tick.
            override fun onFinish() {
            }

        }
        // Each call cancels the previous timer, starts a new one and replaces the stored reference.
        this.countDownTimer?.cancel()
        countDownTimer.start()
        this.countDownTimer = countDownTimer
    }

    private fun initView() {
        // getBoolean and getInt give false and 0 for a missing key; only a missing Bundle yields
        // null.
        isOwner = arguments?.getBoolean(PARAM_IS_OWNER)
        ownerMember = arguments?.getSerializable(PARAM_MEMBER) as? Member
        wishInfoBean = arguments?.getSerializable(PARAM_WISH_INFO) as? NorviTraWishInfoBean
        liveId = arguments?.getInt(PARAM_LIVE_ID)
        mode = arguments?.getInt("mode")
        binding?.closeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The close and back buttons toggle between panel and footer, each showing one and
                // hiding the other.
                binding?.panel?.visibility = View.VISIBLE
                binding?.footer?.visibility = View.GONE
                EvbeRoManager.trackPopupClick(
                    "rules",
                    "规则",
                    liveId,
                    ownerMember?.member_id,
                    content_type = "wishlist_pop",
                    popup_type = mode,
                )
            }
        })
        binding?.backButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                binding?.footer?.visibility = View.VISIBLE
                binding?.panel?.visibility = View.GONE
            }
        })
        binding?.sidebar?.run {
            setOnClickListener {
                // Passes the wished gift to the callback given to newInstance; nothing is invoked
                // if none was given.
                callback?.invoke(wishInfoBean?.gift)
                EvbeRoManager.trackPopupClick(
                    "Fulfill wishes",
                    "满足心愿",
                    liveId,
                    ownerMember?.member_id,
                    content_type = "wishlist_pop",
                    popup_type = mode,
                )
            }
            if (isOwner == true) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                startAnimation(scaleAnimation)
            }
        }
    }

    override fun onStart() {
        // isSet limits the window setup to the first onStart, while the exposure below is tracked
        // on every start.
        if (!isSet) {
            isSet = true
            // Anchors the dialog at the bottom at full width, with no background, no dim and no
            // decor padding.
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0.0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
        EvbeRoManager.trackPopupExpose(
            "wishlist_pop",
            liveId,
            ownerMember?.member_id,
            roomMode = mode,
        )
    }

    private fun exit() {
        // Dismisses only while attached and in an operational state. Allowing state loss avoids
        // the exception a plain dismiss throws after state is saved.
        if (!isAdded || !FragmentBackHelper.isOperationalState(this)) return
        dismissAllowingStateLoss()
    }
}
