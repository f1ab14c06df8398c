/*
 * Shows a swipeable card deck of Member profiles that FemaleViewModel loads, along with a
 * random-match banner, a rotating text ticker and an animated avatar effect. One mutable list,
 * items, is shared by the adapter and the CardSwipeCallback, so the list observer changes it in
 * place and then notifies the adapter. Swipes and button taps both end in the CardListener's
 * onSwiped, which sends a Like event to the view model and resets the button visuals. A refresh
 * event from the event bus reloads the list, but only if the last load is more than 30 seconds old
 * or the deck is empty.
 */
package com.quararo.iwee.live.ui.liveSwipe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import bf.CardConfig
import bf.CardListener
import com.core.common.bean.member.Member
import com.core.common.event.home.EventRefreshFemaleList
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.UiKitSVGAImageView
import com.quararo.iwee.live.live.R
import com.quararo.iwee.live.ui.liveSwipe.cardv2.CardLayoutManager
import com.quararo.iwee.live.ui.liveSwipe.cardv2.CardRecyclerView
import com.quararo.iwee.live.ui.liveSwipe.cardv2.CardSwipeCallback
import com.quararo.iwee.live.ui.liveSwipe.cardv2.utils.ReItemTouchHelper
import com.member.common.base.MemberVMFragment
import com.quararo.iwee.live.live.databinding.YeLiveFragmentBinding
import app.image.ImageLoader
import com.core.common.utils.getAppContext
import log.DebugLog
import app.analytics.AnalyticsTracker
import preference.PreferenceStore
import jq.LoginModel
import jq.LoginType
import ka.UserCache
import l4.TaskUtil
import app.util.ScreenUtils as DpUtils
import app.util.ScreenUtils as ScreenSize
import pc.ErrorState
import pc.SuccessState
import qe.ActivityTracker
import app.event.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class TabFemaleFragment : MemberVMFragment<YeLiveFragmentBinding, FemaleViewModel>(true) {

    /**
     * Created in initViews and bound to the same items instance, so it sees every change made to
     * items once it is notified.
     */
    private var mFemaleAdapter: FemaleAdapter? = null

    /**
     * Backing list shared by reference with the adapter and the CardSwipeCallback. It is cleared
     * on a fresh load, on an empty result and on a "limit" swipe result, and appended to on
     * load-more.
     */
    private var items: MutableList<Member> = ArrayList()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): YeLiveFragmentBinding {
        // The inflater and container arguments are ignored; the fragment's own layoutInflater is
        // used and nothing is attached to a parent.
        return YeLiveFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Placeholder keys for the SVGA effect, paired by index with avatar URLs. The avatar lists
     * built elsewhere are capped at this size (10), so take(n) always yields exactly one key per
     * avatar.
     */
    private val svgaKeys = arrayListOf<String>(
        "img_26",
        "img_25",
        "img_24",
        "img_568",
        "img_570",
        "img_572",
        "img_581",
        "img_583",
        "img_585",
        "img_587"
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created here rather than in initViews because initViews and its
        // observers read mViewModel as soon as they run.
        mViewModel = ViewModelProvider(this).get(
            FemaleViewModel::class.java
        )
        // Registration is paired with the unregister in onDestroy; refreshDataEvent only receives
        // events between the two.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun getCnTitle(): String = "划卡发现页"

    override fun getName(): String = "discover_card_page"

    private var cardCallback: CardSwipeCallback<Member>? = null

    /**
     * Appends one bold 12sp line with a leading icon to the view flipper. Nothing happens if the
     * fragment has no context. Views are only added here, so each call adds another page to the
     * rotation.
     */
    private fun addFlipperView(matchNo: String, dDrawable: Int) {
        context?.let { context ->
            val textView = TextView(context)
            textView.setText(matchNo)
            textView.setTextColor(Color.parseColor("#000000"))
            textView.setTextSize(12f)
            textView.setPadding(DpUtils.dpToPx(20), 0, 0, 0)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.compoundDrawablePadding = DpUtils.dpToPx(2)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, dDrawable),
                null,
                null,
                null
            )
            mBinding?.viewFlipper?.addView(textView)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()
        // Init is sent before the observers below are attached, so the first result reaches them
        // when LiveData delivers the current value on observe.
        mViewModel?.onEvent(FemaleViewModel.Event.Init)
        mBinding?.emptyLayout?.visibility = View.GONE

        mBinding?.matchLayout?.visibility = View.GONE

        // Auto play is turned off before the wave is configured, and start() is called only after
        // every property is set.
        mBinding?.waveView?.setAutoPlay(false)
        mBinding?.waveView?.setColor(Color.parseColor("#71ca6b"))
        mBinding?.waveView?.setSpeed(500)
        mBinding?.waveView?.alpha = 0.2f
        mBinding?.waveView?.setInitialRadius(DpUtils.dpToPx(60))
        mBinding?.waveView?.setAlphaDiffValue(50)
        mBinding?.waveView?.setStyle(Paint.Style.FILL)
        mBinding?.waveView?.start()

        ImageLoader.load(
            mBinding?.avatarImage,
            UserCache.getInstance().getCurrentMember().avatar,
            R.drawable.live_swipe_empty
        )

        // Screen height is captured once. It is the unit for every swipe-distance ratio below and
        // for the swipeOut distance of the buttons.
        val screenHeight: Int = ScreenSize.height

        this.mFemaleAdapter = FemaleAdapter(name, cnTitle, items)
        mBinding?.recyclerView?.apply {

            // View type 0 may keep up to 10 recycled holders. The item animator is removed so card
            // transforms are not mixed with RecyclerView change animations.
            recycledViewPool.setMaxRecycledViews(0, 10)
            itemAnimator = null
            adapter = mFemaleAdapter.apply {
                // Stable ids are enabled before the adapter is attached to the RecyclerView.
                this?.setHasStableIds(true)
            }

            val config = CardConfig<Member>()
            config.setOnSwipeListener(object : CardListener<Member> {
                @SuppressLint("SetTextI18n")
                override fun onSwipedClear() {
                    DebugLog.logClick()

                    mBinding?.likeButton?.visibility = View.GONE
                    mBinding?.dislikeButton?.visibility = View.GONE
                    mBinding?.emptyLayout?.visibility = View.VISIBLE
                    mBinding?.emptyText?.text = "${mViewModel?.getEmptyContent() ?: ""}"
                }

                override fun onSwiping(
                    viewHolder: RecyclerView.ViewHolder?,
                    dX: Float,
                    dY: Float,
                    direction: Int
                ) {
                    // -1 is the reset signal, for example when a card returns to rest. LEFT and
                    // RIGHT drive the matching overlay on the card and the matching button, while
                    // the opposite button is restored to its default look.
                    when (direction) {

                        // 滑动结束，恢复初始状态
                        -1 -> {
                            (viewHolder as FemaleAdapter.ItemViewHolder).binding.let {
                                it.likeImage.visibility = View.GONE
                                it.dislikeImage.visibility = View.GONE
                            }

                            mBinding?.dislikeButton?.setBackgroundResource(R.drawable.live_swipe_left_bg)
                            mBinding?.dislikeButton?.setImageResource(R.drawable.live_swipe_left)

                            mBinding?.likeButton?.setBackgroundResource(R.drawable.live_swipe_right_bg)
                            mBinding?.likeButton?.setImageResource(R.drawable.live_swipe_right)
                            mBinding?.likeButton?.scaleX = 1.0f
                            mBinding?.likeButton?.scaleY = 1.0f

                            mBinding?.dislikeButton?.scaleX = 1.0f
                            mBinding?.dislikeButton?.scaleY = 1.0f
                        }

                        ItemTouchHelper.LEFT -> { // 4
                            mBinding?.likeButton?.setBackgroundResource(R.drawable.live_swipe_right_bg)
                            mBinding?.likeButton?.setImageResource(R.drawable.live_swipe_right)

                            // The default drawables are kept only when dX equals exactly
                            // -screenHeight. Any other offset shows the v2 variant while the drag
                            // is in progress.
                            if (dX == -screenHeight.toFloat()) {
                                mBinding?.dislikeButton?.setBackgroundResource(R.drawable.live_swipe_left_bg)
                                mBinding?.dislikeButton?.setImageResource(R.drawable.live_swipe_left)
                            } else {
                                mBinding?.dislikeButton?.setBackgroundResource(R.drawable.live_swipe_left_bg_v2)
                                mBinding?.dislikeButton?.setImageResource(R.drawable.live_swipe_left_v2)
                            }
                            // The button grows slowly with distance. For example, with
                            // screenHeight 2000 and dX -500, the scale is 500/20000 + 1 = 1.025,
                            // and a full screen of travel gives 1.1.
                            mBinding?.dislikeButton?.scaleX = (abs(dX) / (screenHeight * 10)) + 1f
                            mBinding?.dislikeButton?.scaleY = (abs(dX) / (screenHeight * 10)) + 1f

                            (viewHolder as FemaleAdapter.ItemViewHolder).binding.let {
                                it.likeImage.visibility = View.GONE
                                it.dislikeImage.visibility = View.VISIBLE
                                // screenHeight / 3 is integer division, so the card starts partly
                                // visible. With screenHeight 2000 the offset is 666. At dX -500
                                // the alpha is (500+666)/2000 = 0.583, and it reaches 1 once |dX|
                                // is at least 1334.
                                it.dislikeImage.alpha =
                                    if (((abs(dX) + screenHeight / 3) / screenHeight) >= 1) 1f else
                                        ((abs(dX) + screenHeight / 3) / screenHeight)

                                // The card scales from 0.5 at zero offset to 1 at half a screen.
                                // With screenHeight 2000 and |dX| 500 the scale is (500+1000)/2000
                                // = 0.75.
                                it.dislikeImage.scaleX =
                                    if (((abs(dX) + screenHeight / 2) / screenHeight) >= 1) 1f else
                                        ((abs(dX) + screenHeight / 2) / screenHeight)


                                it.dislikeImage.scaleY =
                                    if (((abs(dX) + screenHeight / 2) / screenHeight) >= 1) 1f else
                                        ((abs(dX) + screenHeight / 2) / screenHeight)
                            }
                        }

                        // This mirrors the LEFT branch, with the like button and the like overlay
                        // in place of the dislike ones.
                        ItemTouchHelper.RIGHT -> { // 8
                            mBinding?.dislikeButton?.setBackgroundResource(R.drawable.live_swipe_left_bg)
                            mBinding?.dislikeButton?.setImageResource(R.drawable.live_swipe_left)

                            // The exact-equality test mirrors the LEFT branch: the default
                            // drawables are kept only at dX == screenHeight.
                            if (dX == screenHeight.toFloat()) {
                                mBinding?.likeButton?.setBackgroundResource(R.drawable.live_swipe_right_bg)
                                mBinding?.likeButton?.setImageResource(R.drawable.live_swipe_right)
                            } else {
                                mBinding?.likeButton?.setBackgroundResource(R.drawable.live_swipe_right_bg_v2)
                                mBinding?.likeButton?.setImageResource(R.drawable.live_swipe_right_v2)
                            }
                            mBinding?.likeButton?.scaleX = (abs(dX) / (screenHeight * 10)) + 1f
                            mBinding?.likeButton?.scaleY = (abs(dX) / (screenHeight * 10)) + 1f

                            (viewHolder as FemaleAdapter.ItemViewHolder).binding.let {

                                it.likeImage.visibility = View.VISIBLE
                                it.likeImage.alpha =
                                    if (((abs(dX) + screenHeight / 3) / screenHeight) >= 1) 1f else
                                        ((abs(dX) + screenHeight / 3) / screenHeight)
                                it.likeImage.scaleX =
                                    if (((abs(dX) + screenHeight / 2) / screenHeight) >= 1) 1f else
                                        ((abs(dX) + screenHeight / 2) / screenHeight)
                                it.likeImage.scaleY =
                                    if (((abs(dX) + screenHeight / 2) / screenHeight) >= 1) 1f else
                                        ((abs(dX) + screenHeight / 2) / screenHeight)
                                it.dislikeImage.visibility = View.GONE
                            }
                        }
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder?,
                    t: Member,
                    direction: Int,
                    action: Int
                ) {
                    // This re-enables the buttons that the click handlers disable, so a button tap
                    // cannot start a second swipeOut until this callback runs.
                    mBinding?.dislikeButton?.isEnabled = true
                    mBinding?.likeButton?.isEnabled = true

                    DebugLog.logClick()

                    // No Like event and no tracking are sent for a member with a null id, but the
                    // buttons below are still reset.
                    t.id?.let {
                        // Direction RIGHT maps to "like" and every other direction to "unlike".
                        // Action 1 is reported as "swipe" and every other action as "click".
                        mViewModel?.onEvent(
                            FemaleViewModel.Event.Like(
                                it,
                                if (direction == ItemTouchHelper.RIGHT) "like" else "unlike",
                                if (action == 1) "swipe" else "click"
                            )
                        )
                        if (action == 1) {
                            // The tracking event name follows the same split as the Like event.
                            // For example, a swipe to the right logs right_slide_like, and a
                            // button tap to the left logs click_dislike.
                            AnalyticsTracker.trackEvent(
                                name,
                                cnTitle,
                                if (direction == ItemTouchHelper.RIGHT) "right_slide_like" else "left_slide_dislike",
                                if (direction == ItemTouchHelper.RIGHT) "右滑喜欢" else "左滑不喜欢",
                                null,
                                match = t.member_id
                            )

                        } else {
                            AnalyticsTracker.trackEvent(
                                name,
                                cnTitle,
                                if (direction == ItemTouchHelper.RIGHT) "click_like" else "click_dislike",
                                if (direction == ItemTouchHelper.RIGHT) "点击喜欢" else "点击不喜欢",
                                null,
                                match = t.member_id
                            )
                        }
                    }

                    // Restores both buttons to their resting drawables and scale, undoing whatever
                    // onSwiping last applied.
                    mBinding?.dislikeButton?.setBackgroundResource(R.drawable.live_swipe_left_bg)
                    mBinding?.dislikeButton?.setImageResource(R.drawable.live_swipe_left)
                    mBinding?.dislikeButton?.scaleX = 1.0f
                    mBinding?.dislikeButton?.scaleY = 1.0f

                    mBinding?.likeButton?.setBackgroundResource(R.drawable.live_swipe_right_bg)
                    mBinding?.likeButton?.setImageResource(R.drawable.live_swipe_right)
                    mBinding?.likeButton?.scaleX = 1.0f
                    mBinding?.likeButton?.scaleY = 1.0f
                }
            })

            // The callback gets the same items list and config, so the swipe logic works on the
            // exact data the adapter shows.
            val mCallback = CardSwipeCallback<Member>(
                this, items, config
            )
            cardCallback = mCallback
            val touchHelper = ReItemTouchHelper(mCallback)
            // The layout manager receives the touch helper built from the callback, which ties
            // drag handling to card layout.
            layoutManager = CardLayoutManager(touchHelper, config)

            mBinding?.dislikeButton?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Both buttons are disabled before the swipe starts and are re-enabled only in
                    // onSwiped.
                    mBinding?.dislikeButton?.isEnabled = false
                    mBinding?.likeButton?.isEnabled = false
                    DebugLog.logClick()
                    // The swipe goes left, with a distance of the screen height plus 200dp, and is
                    // applied to the binding's RecyclerView cast to CardRecyclerView.
                    cardCallback?.swipeOut(
                        ItemTouchHelper.LEFT,
                        300,
                        screenHeight + DpUtils.dpToPx(200), mBinding?.recyclerView as CardRecyclerView
                    )
                }
            })

            mBinding?.likeButton?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mBinding?.dislikeButton?.isEnabled = false
                    mBinding?.likeButton?.isEnabled = false
                    DebugLog.logClick()
                    // Same as the dislike button, but the swipe goes to the right.
                    cardCallback?.swipeOut(
                        ItemTouchHelper.RIGHT,
                        300,
                        screenHeight + DpUtils.dpToPx(200), mBinding?.recyclerView as CardRecyclerView
                    )
                }
            })

            mBinding?.matchLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // randomMatch runs only if the login call reports success. The tracking event
                    // below is sent on every tap, whatever the login result.
                    LoginModel.login(
                        ActivityTracker.getTopActivity(), LoginType.getType(), 2
                    ) { isSuccess, _ ->
                        if (isSuccess)
                            mViewModel?.randomMatch()
                    }
                    AnalyticsTracker.trackEvent(
                        name,
                        cnTitle,
                        "random_match",
                        "随机匹配",
                        null,
                        null
                    )
                }
            })

            mBinding?.guideImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Dismisses the one-time swipe guide shown by the list observer.
                    mBinding?.guideImage?.visibility = View.GONE
                    mBinding?.guideText?.visibility = View.GONE
                }
            })
        }

        // The observer ignores null values and values that are still loading. A loaded value fills
        // or replaces the deck. A value that is not loaded shows either the empty state or, with
        // error set, the error state with a retry.
        mViewModel?.getListData()?.observe(this) {
            if (it != null && !it.loading) {
                if (it.loaded) {

                    // The guide appears at most once, and the stored flag is set only when the
                    // loaded list has at least one member. An empty first load therefore leaves
                    // the guide pending.
                    val b = PreferenceStore.getInstance().getBoolean("swipe_guide", false)
                    if (!b) {
                        val list = it.list
                        if ((list?.size ?: 0) > 0) {
                            mBinding?.guideImage?.visibility = View.VISIBLE
                            mBinding?.guideText?.visibility = View.VISIBLE

                            PreferenceStore.getInstance().put("swipe_guide", true)
                        }
                    }

                    // A fresh load replaces the deck, and a load-more appends to it.
                    if (!it.loadMore)
                        items.clear()

                    // Marks this load time for the 30-second refresh throttle in refreshDataEvent.
                    clickRefreshTime = System.currentTimeMillis()

                    mBinding?.stateView?.show<SuccessState>(false)

                    // Avatars come only from the newly loaded page, skipping null ones and
                    // stopping at svgaKeys.size. For example, 12 members with avatars give 10
                    // entries.
                    val svgaImageNameList: java.util.ArrayList<String> = java.util.ArrayList<String>()
                    it.list?.forEach {
                        it.avatar?.let { avatar ->
                            if (svgaImageNameList.size < svgaKeys.size) {
                                svgaImageNameList.add(avatar)
                            }
                        }
                    }

                    it.list?.let {
                        items.addAll(it)
                    }
                    mFemaleAdapter?.notifyDataSetChanged()

                    // 首张卡片未归位时，用动画恢复其位置和缩放
                    if (!it.loadMore && items.size > 0)
                        TaskUtil.postDelayed(10L) {
                            val viewHolder = mBinding?.recyclerView?.findViewHolderForAdapterPosition(0)
                            // If the top card is still displaced, its translationY and both scales
                            // are animated back to 0 and 1 over 100 ms. play() on each animator
                            // makes all three run together.
                            if (viewHolder?.itemView?.translationY != 0f) {
                                val translationY = viewHolder?.itemView?.translationY ?: 0f
                                val scaleY = viewHolder?.itemView?.scaleY ?: 0f
                                val scaleX = viewHolder?.itemView?.scaleX ?: 0f

                                val animationTY = ObjectAnimator.ofFloat(
                                    viewHolder?.itemView,
                                    "translationY",
                                    translationY,
                                    0f
                                ).setDuration(100)
                                val animationSX =
                                    ObjectAnimator.ofFloat(
                                        viewHolder?.itemView,
                                        "scaleX",
                                        scaleX,
                                        1f
                                    ).setDuration(
                                        100
                                    )
                                val animationSY =
                                    ObjectAnimator.ofFloat(
                                        viewHolder?.itemView,
                                        "scaleY",
                                        scaleY,
                                        1f
                                    ).setDuration(
                                        100
                                    )

                                with(AnimatorSet()) {
                                    play(animationTY)
                                    play(animationSX)
                                    play(animationSY)
                                    start()
                                }
                            }
                        }


                    mBinding?.matchLayout?.visibility = View.VISIBLE

                    mBinding?.svgaImage?.post {
                        mBinding?.svgaImage?.let { img ->
                            img.stopEffect()
                            // The effect is stopped and then replayed with the new avatars.
                            // mapKeys has the same length as the avatar list, so they pair index
                            // by index. setmLoops(-1) is passed for the loop count.
                            val assetsPath = "msg_call_record_avatars.svga"
                            val mapKeys = svgaKeys.take(svgaImageNameList.size)
                            img.visibility = View.VISIBLE
                            img.setmLoops(-1)
                            img.showEffectTo(
                                assetsPath,
                                mapKeys.toTypedArray(),
                                svgaImageNameList.toTypedArray(),
                                true,
                                null
                            )
                        }
                    }


                    // items now holds the final deck. If it is empty, the stack is hidden and the
                    // empty text is shown; otherwise the buttons and the stack become visible.
                    if (items.isEmpty()) {
                        mBinding?.stateView?.show<SuccessState>(false)
                        mBinding?.likeButton?.visibility = View.GONE
                        mBinding?.dislikeButton?.visibility = View.GONE
                        mBinding?.emptyLayout?.visibility = View.VISIBLE
                        mBinding?.emptyText?.text = "${mViewModel?.getEmptyContent() ?: ""}"

                        mBinding?.recyclerView?.visibility = View.GONE


                    } else {
                        mBinding?.likeButton?.visibility = View.VISIBLE
                        mBinding?.dislikeButton?.visibility = View.VISIBLE

                        mBinding?.recyclerView?.visibility = View.VISIBLE
                    }
                    mBinding?.placeholderLayout?.visibility = View.GONE
                } else {
                    // When the load finished with no data, the deck is cleared and the adapter
                    // notified. The avatar effect is then played with no key or avatar arrays.
                    if (it.isEmpty) {
                        DebugLog.logClick()
                        items.clear()
                        mFemaleAdapter?.notifyDataSetChanged()
                        mBinding?.stateView?.show<SuccessState>(false)
                        mBinding?.likeButton?.visibility = View.GONE
                        mBinding?.dislikeButton?.visibility = View.GONE
                        mBinding?.emptyLayout?.visibility = View.VISIBLE
                        mBinding?.emptyText?.text = "${mViewModel?.getEmptyContent() ?: ""}"

                        mBinding?.placeholderLayout?.visibility = View.GONE
                        mBinding?.matchLayout?.visibility = View.VISIBLE
                        mBinding?.svgaImage?.post {
                            mBinding?.svgaImage?.let { img ->
                                val assetsPath = "msg_call_record_avatars.svga"
                                img.visibility = View.VISIBLE
                                img.setmLoops(-1)
                                img.showEffectTo(assetsPath, null, null, true, null)
                            }
                        }
                    } else if (it.error) {

                        // On error, the match banner stays available and the avatar effect plays
                        // without avatars, using a listener whose callbacks do nothing.
                        mBinding?.matchLayout?.visibility = View.VISIBLE
                        mBinding?.svgaImage?.post {
                            mBinding?.svgaImage?.let { img ->
                                val assetsPath = "msg_call_record_avatars.svga"
                                img.visibility = View.VISIBLE
                                img.setmLoops(-1)
                                img.showEffectTo(
                                    assetsPath,
                                    null,
                                    null,
                                    true,
                                    object : UiKitSVGAImageView.EffectListener {
                                        override fun onStart(view: UiKitSVGAImageView) {}
                                        override fun onError() {}
                                    })
                            }
                        }

                        // Retry sends Event.Retry back to the view model, which restarts the load
                        // and feeds this same observer.
                        mBinding?.stateView?.show<ErrorState>(true) { errorState ->
                            errorState.retry {
                                mViewModel?.onEvent(FemaleViewModel.Event.Retry)
                            }
                        }
                        mBinding?.placeholderLayout?.visibility = View.GONE

                        mBinding?.likeButton?.visibility = View.GONE
                        mBinding?.dislikeButton?.visibility = View.GONE
                        mBinding?.emptyLayout?.visibility = View.GONE
                    }
                }
            }
        }


        mViewModel?.getSwipeResult()?.observe(this) {
            // A "limit" result empties the deck and shows the server-provided content, or "", in
            // the empty layout.
            if (it?.result == "limit") {
                DebugLog.logClick()
                items.clear()
                mFemaleAdapter?.notifyDataSetChanged()
                mBinding?.likeButton?.visibility = View.GONE
                mBinding?.dislikeButton?.visibility = View.GONE
                mBinding?.emptyLayout?.visibility = View.VISIBLE
                mBinding?.emptyText?.text = "${it?.content ?: ""}"
            }
            // This is checked on every swipe result. When exactly four cards remain, the Limit
            // event is sent, unless the view model reports a load-more already in progress.
            if (items.size == 4) {
                mViewModel?.let { vm ->
                    if (!vm.isLoadingMore()) {
                        vm.onEvent(FemaleViewModel.Event.Limit)
                    }
                }
            }
        }

        // Mirrors the view model's loading flag on the loading view.
        mViewModel?.getLoading()?.observe(this) {
            if (it) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }


        // The flipper is cleared before any page is added, so the fixed random-match entry is
        // always the first page.
        mBinding?.viewFlipper?.setFlipInterval(5000) //设置动画间隔
        mBinding?.viewFlipper?.removeAllViews()
        mBinding?.viewFlipper?.startFlipping()

        // 固定—>随机匹配
        val string = getAppContext().getString(R.string.live_random_match)
        addFlipperView(string, R.drawable.common_ic_black_lightning)

        // Each live-rule emission appends one more page showing match_female per time, using 9
        // when the value is null. No earlier pages are removed.
        mViewModel?.getLiveRule()?.observe(this) {
            it?.let {
                addFlipperView(
                    matchNo = "${it.live_rule?.match_female ?: 9}/time",
                    R.drawable.common_icon_diamond_36_v1
                )
            }

        }

    }

    override fun onResume() {
        super.onResume()

        // The light status bar is applied only while this fragment is actually visible.
        if (isFragmentVisible(this)) {
            setLightStatus(true)
        }

        // The avatar list is rebuilt from the whole current deck, not just the last page, and
        // capped at svgaKeys.size. Then the effect is replayed when the fragment returns.
        var svgaImageNameList: java.util.ArrayList<String> = java.util.ArrayList<String>()
        items.forEach {
            it.avatar?.let { avatar ->
                if (svgaImageNameList.size < svgaKeys.size) {
                    svgaImageNameList.add(avatar)
                }
            }
        }

        val mapKeys = svgaKeys.take(svgaImageNameList.size)

        mBinding?.svgaImage?.post {
            mBinding?.svgaImage?.let { img ->
                val assetsPath = "msg_call_record_avatars.svga"
                img.visibility = View.VISIBLE
                img.setmLoops(-1)
                img.showEffectTo(
                    assetsPath,
                    mapKeys.toTypedArray(),
                    svgaImageNameList.toTypedArray(),
                    true,
                    null
                )
            }
        }


    }

    /**
     * The time of the last list load or accepted refresh, in epoch milliseconds. It is written by
     * the list observer and by refreshDataEvent.
     */
    private var clickRefreshTime = 0L

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDataEvent(event: EventRefreshFemaleList) {
        // The refresh is skipped if less than 30 s have passed and the deck is not empty. For
        // example, an event 20 s after a load with cards is dropped, but one arriving on an empty
        // deck always triggers Refresh.
        if (System.currentTimeMillis() - clickRefreshTime < 30 * 1000 && !items.isEmpty()) return
        clickRefreshTime = System.currentTimeMillis()
        mViewModel?.onEvent(FemaleViewModel.Event.Refresh)
    }
}
