/*
 * Drives the card-swipe discovery screen: a stack of Member cards that the user drags or taps left
 * and right, with a live preview of the top card and a random-match entry. Data comes from
 * SwipeViewModel through listState, swipeResult, liveRule and three flows. It is copied into the
 * items list, which is handed to both FemaleAdapter and CardTouchCallback; after each change the
 * adapter is notified and setAnchorPreview re-reads the top card. Completed swipes arrive in
 * onCardSwiped, which sends a Like intent and resets the button visuals. Between onResume and
 * onPause, a one-second Rx timer asks for the top anchor's status, and LiveStatusCollector applies
 * the answer to the preview.
 */
package com.quararo.swipe

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.quararo.swipe.databinding.SwipeMainBinding
import app.event.EventBusHelper
import com.ralnevan.core.ApmService
import com.base.network.legacy.auth.bean.AuthorizationBean
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.event.EventMatchCardChanged
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.event.home.EventRefreshFemaleList
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import collection.safeGetItem as getSafely
import com.quararo.config.bean.AppConfiguration
import com.quararo.swipe.adapter.FemaleAdapter
import com.quararo.swipe.cardv2.CardConfig
import com.quararo.swipe.cardv2.CardTouchCallback
import com.quararo.swipe.cardv2.CardLayoutManager
import com.quararo.swipe.cardv2.CardSwipeListener
import com.quararo.swipe.cardv2.CardRecyclerView
import com.quararo.swipe.cardv2.utils.ReItemTouchHelper
import com.member.common.base.MemberVMFragment
import com.garsavo.event.EventDestroyPreview
import appconfig.AppConfig
import app.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.live.LiveAppUtils
import app.live.LiveStateHolder
import appstate.AppStateManager
import invite.MemberBuilder
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.permission.PermissionLists
import live.room.LiveRoomState
import router.Router
import app.analytics.SensorsTracker
import stateview.EmptyStateView as EmptyState
import stateview.ErrorStateView as ErrorState
import com.core.common.utils.CurrencyIconUtils
import storage.ConfigStore
import text.isNullLiteral
import taskqueue.MainThread
import app.analytics.EventTracker
import app.util.JsonUtils
import app.util.ScreenUtils
import app.util.dpToPx
import app.recharge.CoinCountHolder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import com.core.common.bean.live.LiveAnchorStatus
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import router.RouteBuilder
import app.payment.FeatureEntry
import app.payment.PageSource
import ui.statepage.StateViewFactory

class TabFemaleFragment : MemberVMFragment<SwipeMainBinding, SwipeViewModel>(true) {
    
    companion object {
        /**
         * Log tag used by setAnchorPreview.
         */
        const val TAG = "TabFemaleFragment"
    }
    
    /**
     * One list instance serves as the card stack for the adapter and the touch callback alike. The
     * fragment only mutates it in place (clear/addAll) and then notifies the adapter, so the
     * reference must never be replaced.
     */
    private val items: MutableList<Member> = mutableListOf()
    private var mFemaleAdapter: FemaleAdapter? = null
    /**
     * Kept so the like/dislike buttons can start the same dismiss animation that a drag would.
     */
    private var cardCallback: CardTouchCallback<Member>? = null
    /**
     * Time of the last successful load or accepted refresh event; refreshDataEvent measures its
     * 30-second throttle from here.
     */
    private var clickRefreshTime: Long = 0

    // 当前选中的女性
    var curMember: Member? = null
    /**
     * Flipper entry that setMatch fills in; it is created only when a liveRule value arrives, so
     * it stays null until then.
     */
    private var tvMatchDesc: TextView? = null

    /**
     * Set by the first setMatch call, so onResume refreshes the match price only after the live
     * rule has been received at least once.
     */
    private var hasMatch: Boolean = false
    /**
     * Per-minute price text from the live rule; setMatch falls back to "12" while it is null.
     */
    private var matchPrice: String? = null
    /**
     * Handle of the running status-polling timer; it is null when no timer is active.
     */
    private var disposeCheckAnchorStatus: Disposable? = null
    
    /**
     * Image slot names inside the SVGA asset, used in this order. checkMatch fills the first N
     * slots with the first N avatars, so at most 10 avatars can be shown.
     */
    private val svgaKeys =
        arrayListOf(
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

    /**
     * Page title sent with every tracking call here, and passed to the adapter and the live
     * preview.
     */
    override fun getName(): String = "discover_card_page"

    override fun getCnTitle(): String = "划卡发现页"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeMainBinding {
        return SwipeMainBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel is created in onAttach so that it already exists when initViews below
        // issues intents and registers observers.
        mViewModel = ViewModelProvider(this).get(SwipeViewModel::class.java)
        // Registration lasts from attach to onDestroy, so EventBus events can still reach the
        // fragment while its view is gone.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()

        // Loads the rule first; its liveRule result later adds the match-price line to the
        // flipper.
        mViewModel?.handleIntent(SwipeViewModel.SwipeIntent.LoadRule)

        mBinding?.layoutEmpty?.visibility = View.GONE
        mBinding?.layoutRandomMatch?.visibility = View.GONE

        mBinding?.waveView?.run {
            setAutoPlay(false) // 自动播放
            setColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.font_primary)) // 颜色
            setSpeed(500) // 时长
            alpha = 0.2f
            setInitialRadius(dpToPx(60).toFloat())
            setAlphaDiffValue(50)
            setStyle(Paint.Style.FILL)
            start()
        }
        ImageLoader.load(
            mBinding?.ivAvatar,
            UserManager.getInstance().getCurrentMember().avatar,
            R.drawable.icon_swipe_default
        )


        // Screen width in pixels. It serves as the full-swipe distance in every ratio below, and
        // it is an Int, so minLength / 3 and minLength / 2 are integer divisions.
        val minLength = ScreenUtils.screenWidth
        mFemaleAdapter = FemaleAdapter(getName(), getCnTitle(), items)
        mBinding?.recyclerView?.run {
            // Keeps up to 10 detached card views of view type 0 for reuse.
            recycledViewPool.setMaxRecycledViews(0, 10)
            // Removes the default item animations, so card motion comes only from the card layout
            // manager and the touch callback.
            itemAnimator = null
            adapter = mFemaleAdapter?.apply {
                setHasStableIds(true)
            }
            val cardConfig = CardConfig<Member>().apply {
                swipeListener = object : CardSwipeListener<Member> {
                    override fun onStackEmpty() {
                        if (!AppStateManager.isInCall()) {
                            // The video player is left running during a call. The same guard is
                            // repeated everywhere videos are released in this class.
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                        }
                        mBinding?.ivLike?.visibility = View.GONE
                        mBinding?.ivDislike?.visibility = View.GONE
                        mBinding?.layoutEmpty?.visibility = View.VISIBLE
                        // Shows the view model's limit text, or an empty string if there is none.
                        mBinding?.tvEmptyDesc?.text = mViewModel?.limitContent ?: ""
                        // Passing null makes showPoint fall back to the view model's limitResult.
                        showPoint(null)
                    }

                    override fun onCardSwiping(
                        viewHolder: RecyclerView.ViewHolder?,
                        dx: Float,
                        dy: Float,
                        direction: Int
                    ) {
                        when (direction) {
                            // 右滑
                            ItemTouchHelper.RIGHT -> {
                                // Dragging right resets the dislike button and enlarges the like
                                // button. The scale is 1 + |dx| / (10 * width): with width 1080
                                // and dx 540, scale = 1 + 540 / 10800 = 1.05.
                                mBinding?.ivDislike?.setBackgroundResource(R.drawable.bg_card_dislike_normal)
                                mBinding?.ivDislike?.setImageResource(R.drawable.btn_dislike_icon_normal)
                                // Exact equality with the width chooses the selected look only at
                                // a full-width offset; every other offset shows the normal look.
                                if (dx == minLength.toFloat()) {
                                    mBinding?.ivLike?.setBackgroundResource(R.drawable.bg_card_pass_selected)
                                    mBinding?.ivLike?.setImageResource(R.drawable.btn_like_icon_enable)
                                } else {
                                    mBinding?.ivLike?.setBackgroundResource(R.drawable.bg_card_pass_normal)
                                    mBinding?.ivLike?.setImageResource(R.drawable.btn_like_icon_normal)
                                }
                                mBinding?.ivLike?.scaleX = 1 + abs(dx) / (10 * minLength)
                                mBinding?.ivLike?.scaleY = 1 + abs(dx) / (10 * minLength)
                                (viewHolder as FemaleAdapter.BindingViewHolder).binding.ivLikeMark.visibility =
                                    View.VISIBLE
                                // Alpha starts at a third and reaches 1 after two thirds of the
                                // width. With width 1080: dx 0 gives 360 / 1080 ≈ 0.33, dx 360
                                // gives 0.67, and dx ≥ 720 is capped at 1.
                                viewHolder.binding.ivLikeMark.alpha =
                                    if ((abs(dx) + minLength / 3) / minLength >= 1) 1f else (abs(
                                        dx
                                    ) + minLength / 3) / minLength
                                // Scale starts at half size and reaches full size at half the
                                // width. With width 1080: dx 0 gives 540 / 1080 = 0.5, and dx ≥
                                // 540 gives 1.
                                viewHolder.binding.ivLikeMark.scaleX =
                                    if ((abs(dx) + minLength / 2) / minLength >= 1) 1f else (abs(
                                        dx
                                    ) + minLength / 2) / minLength
                                viewHolder.binding.ivLikeMark.scaleY =
                                    if ((abs(dx) + minLength / 2) / minLength >= 1) 1f else (abs(
                                        dx
                                    ) + minLength / 2) / minLength
                                viewHolder.binding.ivDislikeMark.visibility = View.GONE
                            }

                            // 左滑
                            ItemTouchHelper.LEFT -> {
                                // Mirrors the right-drag branch: the like button returns to its
                                // resting look while the dislike button and the card's dislike
                                // mark grow with |dx|.
                                mBinding?.ivLike?.setBackgroundResource(R.drawable.bg_card_pass_selected)
                                mBinding?.ivLike?.setImageResource(R.drawable.btn_like_icon_enable)
                                // Only an offset of exactly minus the width brings back the normal
                                // dislike look; any smaller drag shows the enabled look.
                                if (dx == -minLength.toFloat()) {
                                    mBinding?.ivDislike?.setBackgroundResource(R.drawable.bg_card_dislike_normal)
                                    mBinding?.ivDislike?.setImageResource(R.drawable.btn_dislike_icon_normal)
                                } else {
                                    mBinding?.ivDislike?.setBackgroundResource(R.drawable.bg_card_dislike_enable)
                                    mBinding?.ivDislike?.setImageResource(R.drawable.btn_dislike_icon_enable)
                                }
                                mBinding?.ivDislike?.scaleX = 1 + abs(dx) / (10 * minLength)
                                mBinding?.ivDislike?.scaleY = 1 + abs(dx) / (10 * minLength)
                                (viewHolder as FemaleAdapter.BindingViewHolder).binding.ivLikeMark.visibility =
                                    View.GONE
                                viewHolder.binding.ivDislikeMark.visibility = View.VISIBLE
                                // Uses the same alpha and scale curves as ivLikeMark, applied to
                                // |dx| so that leftward drags count the same.
                                viewHolder.binding.ivDislikeMark.alpha =
                                    if ((abs(dx) + minLength / 3) / minLength >= 1) 1f else (abs(
                                        dx
                                    ) + minLength / 3) / minLength
                                viewHolder.binding.ivDislikeMark.scaleX =
                                    if ((abs(dx) + minLength / 2) / minLength >= 1) 1f else (abs(
                                        dx
                                    ) + minLength / 2) / minLength
                                viewHolder.binding.ivDislikeMark.scaleY =
                                    if ((abs(dx) + minLength / 2) / minLength >= 1) 1f else (abs(
                                        dx
                                    ) + minLength / 2) / minLength
                            }

                            // 松手复位
                            -1 -> {
                                (viewHolder as FemaleAdapter.BindingViewHolder).binding.ivLikeMark.visibility =
                                    View.GONE
                                viewHolder.binding.ivDislikeMark.visibility = View.GONE
                                // These resting states for both buttons match the reset that
                                // onCardSwiped performs after a completed swipe.
                                mBinding?.ivDislike?.setBackgroundResource(R.drawable.bg_card_dislike_normal)
                                mBinding?.ivDislike?.setImageResource(R.drawable.btn_dislike_icon_normal)
                                mBinding?.ivLike?.setBackgroundResource(R.drawable.bg_card_pass_selected)
                                mBinding?.ivLike?.setImageResource(R.drawable.btn_like_icon_enable)
                                mBinding?.ivLike?.scaleX = 1f
                                mBinding?.ivLike?.scaleY = 1f
                                mBinding?.ivDislike?.scaleX = 1f
                                mBinding?.ivDislike?.scaleY = 1f
                            }
                        }
                    }

                    override fun onCardSwiped(
                        viewHolder: RecyclerView.ViewHolder?,
                        member: Member,
                        direction: Int,
                        swipeType: Int
                    ) {
                        // Re-enables the buttons that the click listeners disabled before starting
                        // the dismiss animation.
                        mBinding?.ivDislike?.isEnabled = true
                        mBinding?.ivLike?.isEnabled = true
                        if (!AppStateManager.isInCall()) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                        }else{
                            // During a call, the videos are kept and an APM event records this
                            // instead.
                            ApmService.getEventService().track("no_add_video") { }
                        }
                        member.id?.let {
                            // RIGHT maps to "like" and any other direction to "unlike"; swipeType
                            // 1 means a drag ("swipe"), and any other value means a button tap
                            // ("click"). Cards without an id send no intent and no tracking.
                            mViewModel?.handleIntent(SwipeViewModel.SwipeIntent.Like(it,if (direction == ItemTouchHelper.RIGHT) "like" else "unlike",if (swipeType == 1) "swipe" else "click"))
                            if (swipeType == 1) {
                                EventTracker.trackAppClick(
                                    title = getName(),
                                    titleCn = getCnTitle(),
                                    elementContent = if (direction == ItemTouchHelper.RIGHT)"right_slide_like" else "left_slide_dislike",
                                    elementContentCn = if (direction == ItemTouchHelper.RIGHT) "右滑喜欢" else "左滑不喜欢",
                                    null,
                                    targetMemberId = member.member_id,
                                )
                            }else{
                                EventTracker.trackAppClick(
                                    title = getName(),
                                    titleCn = getCnTitle(),
                                    elementContent = if (direction == ItemTouchHelper.RIGHT)
                                        "click_like"
                                    else "click_dislike",
                                    elementContentCn = if (direction == ItemTouchHelper.RIGHT)"点击喜欢" else "点击不喜欢",
                                    null,
                                    targetMemberId = member.member_id,
                                )
                            }

                        }
                        mBinding?.ivDislike?.setBackgroundResource(R.drawable.bg_card_dislike_normal)
                        mBinding?.ivDislike?.setImageResource(R.drawable.btn_dislike_icon_normal)
                        mBinding?.ivLike?.setBackgroundResource(R.drawable.bg_card_pass_selected)
                        mBinding?.ivLike?.setImageResource(R.drawable.btn_like_icon_enable)
                        mBinding?.ivLike?.scaleX = 1f
                        mBinding?.ivLike?.scaleY = 1f
                        mBinding?.ivDislike?.scaleX = 1f
                        mBinding?.ivDislike?.scaleY = 1f
                        // Re-reads index 0 of items as the new current card and requests its
                        // anchor status.
                        setAnchorPreview()
                    }
                }
            }

            // The callback and the layout manager share cardConfig, so both report to the same
            // swipe listener.
            val callback = CardTouchCallback(this, items, cardConfig).also { cardCallback = it }
            layoutManager = CardLayoutManager(ReItemTouchHelper(callback), cardConfig)


            mBinding?.ivDislike?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    if (!AppStateManager.isInCall()) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                    }
                    // Both buttons stay disabled until onCardSwiped runs, so repeated taps during
                    // the 300 ms animation cannot dismiss a second card.
                    mBinding?.ivDislike?.isEnabled = false
                    mBinding?.ivLike?.isEnabled = false
                    // Throws the card left over width + 200 dp, so it fully leaves the screen.
                    cardCallback?.animateDismiss(
                        ItemTouchHelper.LEFT,
                        300L,
                        minLength + dpToPx(200),
                        mBinding?.recyclerView as CardRecyclerView
                    )
                }
            })

            mBinding?.ivLike?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    if (!AppStateManager.isInCall()) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                    }
                    mBinding?.ivDislike?.isEnabled = false
                    mBinding?.ivLike?.isEnabled = false
                    cardCallback?.animateDismiss(
                        ItemTouchHelper.RIGHT,
                        300L,
                        minLength + dpToPx(200),
                        mBinding?.recyclerView as CardRecyclerView
                    )
                }
            })

            mBinding?.layoutRandomMatch?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The view model is asked for a random video only if the call permissions are
                    // granted. Type 2 is passed through to PermissionHelper unchanged.
                    PermissionHelper.requestPermissions(
                        context = LiveAppUtils.getTopActivity(),
                        permissions = PermissionLists.callPermissions(),
                        type = 2,
                        callback = { granted, _ -> if (granted) mViewModel?.checkRandomVideo() }
                    )
                    // Tracking is sent right after the permission request is issued, without
                    // waiting for the user's answer.
                    EventTracker.trackAppClick(
                        title = getName(),
                        titleCn = getCnTitle(),
                        elementContent = "random_match",
                        elementContentCn = "随机匹配",
                        null,
                        null,
                    )
                }
            })


            mBinding?.ivGuide?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    mBinding?.ivGuide?.visibility = View.GONE
                    mBinding?.layoutGuide?.visibility = View.GONE
                }
            })

            // When the preview reports 1 and a current card exists, the pay route is opened and
            // call permissions are requested. The permission result is ignored.
            mBinding?.livePreview?.setCallback(20, getName(), getCnTitle(), callback = {
                if (it == 1) {
                    curMember?.let { member ->
                        Router.route("/pay/sensors_scene/common") { }
                        PermissionHelper.requestPermissions(
                            context = LiveAppUtils.getTopActivity(),
                            permissions = PermissionLists.callPermissions(),
                            callback = { _, _ -> },
                        )
                    }
                }
            })
        }


        mViewModel?.listState?.observe(this) {
            // Null states are ignored.
            it ?: return@observe
            if (!it.loading) {
                if (it.loaded) {
                    // The guide is shown at most once per install: only on the first non-empty
                    // load, and the flag is saved at once.
                    if (!ConfigStore.getInstance().getBoolean(
                            "swipe_guide",
                            false
                        ) && (it.list?.size ?: 0) > 0
                    ) {
                        mBinding?.ivGuide?.visibility = View.VISIBLE
                        mBinding?.layoutGuide?.visibility = View.VISIBLE
                        ConfigStore.getInstance().put("swipe_guide", true)
                    }
                    // 下拉刷新，加载更多
                    if (!it.loadMore) {
                        // A refresh replaces the stack; a load-more result is appended after the
                        // remaining cards.
                        items.clear()
                    }
                    clickRefreshTime = System.currentTimeMillis()
                    mBinding?.stateView?.show<EmptyState>(false, null) { }
                    it.list?.let(items::addAll)
                    // Runs before notifyDataSetChanged, so curMember already points to the new top
                    // card when views rebind.
                    setAnchorPreview()
                    mFemaleAdapter?.notifyDataSetChanged()
                    if (!it.loadMore && items.size > 0) {
                        // The scroll to the top is delayed 10 ms to run after the data-set change
                        // has been posted.
                        MainThread.postDelayed(10) {
                            mBinding?.recyclerView?.smoothScrollToPosition(0)
                        }
                    }
                    // Passes only the newly loaded page, not the whole stack, so the match avatars
                    // reflect the latest response.
                    checkMatch(it.list)
                    // The loaded-but-empty case takes the same path as onStackEmpty, and also
                    // hides the RecyclerView.
                    if (items.isEmpty()) {
                        mBinding?.stateView?.show<EmptyState>(false, null) { }
                        mBinding?.ivLike?.visibility = View.GONE
                        mBinding?.ivDislike?.visibility = View.GONE
                        mBinding?.layoutEmpty?.visibility = View.VISIBLE
                        mBinding?.tvEmptyDesc?.text = mViewModel?.limitContent ?: ""
                        mBinding?.recyclerView?.visibility = View.GONE
                        showPoint(null)
                    } else {
                        mBinding?.ivLike?.visibility = View.VISIBLE
                        mBinding?.ivDislike?.visibility = View.VISIBLE
                        mBinding?.recyclerView?.visibility = View.VISIBLE
                    }

                    mBinding?.layoutPlaceholder?.visibility = View.GONE
                } else {
                    if (it.isEmpty) {
                        // A state that is neither loading nor loaded is either empty or an error.
                        // Empty clears the stack and shows the limit text.
                        showPoint(null)
                        //没有数据
                        if (!AppStateManager.isInCall()) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                        }
                        items.clear()
                        mFemaleAdapter?.notifyDataSetChanged()
                        mBinding?.stateView?.show<EmptyState>(false, null) { }

                        // 隐藏左右滑按钮
                        mBinding?.ivLike?.visibility = View.GONE
                        mBinding?.ivDislike?.visibility = View.GONE
                        mBinding?.layoutEmpty?.visibility = View.VISIBLE
                        mBinding?.tvEmptyDesc?.text = mViewModel?.limitContent ?: ""
                        mBinding?.layoutPlaceholder?.visibility = View.GONE
                        checkMatch(null)
                    } else if (it.error) {
                        //出错
                        checkMatch(null)
                        // RetryHandler connects the error view's retry action to a Retry intent.
                        mBinding?.stateView?.show<ErrorState>(true, null, RetryHandler(this))

                        mBinding?.layoutPlaceholder?.visibility = View.GONE
                        mBinding?.ivLike?.visibility = View.GONE
                        mBinding?.ivDislike?.visibility = View.GONE
                        mBinding?.layoutEmpty?.visibility = View.GONE

                    }
                }
            }
        }


        mViewModel?.swipeResult?.observe(this) { bean ->
            if (bean?.result == "limit") {
                // A "limit" response empties the stack immediately and shows the server's content
                // text instead of the view model's limitContent.
                showPoint(bean.result)
                if (!AppStateManager.isInCall()) {
                    com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                }
                items.clear()
                mFemaleAdapter?.notifyDataSetChanged()

                // 隐藏左右滑按钮
                mBinding?.ivLike?.visibility = View.GONE
                mBinding?.ivDislike?.visibility = View.GONE
                mBinding?.layoutEmpty?.visibility = View.VISIBLE
                mBinding?.tvEmptyDesc?.text = bean.content ?: ""
            }

            // Prefetches when exactly 4 cards remain and no load-more is running. After a limit
            // clear the size is 0, so nothing is fetched.
            if (items.size == 4 && (mViewModel?.isLoadingMore == false)) {
                mViewModel?.handleIntent(SwipeViewModel.SwipeIntent.LoadMore)
            }
        }

        mViewModel?.showLoading?.observe(this) {
            if (it == true) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }

        // Entries rotate every 5 seconds. The flipper is cleared first, so only the views added
        // below are shown.
        mBinding?.viewFlipper?.flipInterval = 5000
        mBinding?.viewFlipper?.removeAllViews()
        mBinding?.viewFlipper?.startFlipping()

        val tvWarnTipDesc = TextView(context)
        tvWarnTipDesc.text = AppContextHolder.getContext().getString(R.string.swipe_warn_tip_desc)
        tvWarnTipDesc.setPadding(dpToPx(20), 0, 0, 0)
        tvWarnTipDesc.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                AppContextHolder.getContext(),
                R.drawable.icon_point
            ), null, null, null
        )

        // The warning tip is always the first flipper entry; the match-price line is appended
        // after it.
        addFlipperView(tvWarnTipDesc)

        mViewModel?.liveRule?.observe(this) { rule ->
            rule?.let {
                // Each non-null rule creates and appends a new TextView; tvMatchDesc then refers
                // to the newest one, which setMatch fills.
                tvMatchDesc = TextView(context)
                matchPrice = it.live_rule?.match_female
                addFlipperView(tvMatchDesc)
                setMatch()
            }
        }

        // Each collect suspends until its flow completes, so the three collectors run as separate
        // child coroutines instead of one after another.
        lifecycleScope.launch {
            launch { observeLiveStatus() }
            launch { observeLoading() }
            launch { observeWaitingRoom() }
        }

    }

    /**
     * Gives each flipper entry the same style: black bold 13sp text, centred vertically. A null
     * view is not added.
     */
    private fun addFlipperView(tvMatchDesc: TextView?) {
        tvMatchDesc?.setTextColor(Color.parseColor("#000000"))
        (tvMatchDesc?.layoutParams as? ViewGroup.LayoutParams)?.height = dpToPx(30)
        tvMatchDesc?.gravity = Gravity.CENTER_VERTICAL
        tvMatchDesc?.textSize = 13F
        tvMatchDesc?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvMatchDesc?.let { mBinding?.viewFlipper?.addView(it) }
    }

    /**
     * The random-match block appears only when the stored A/B JSON has match_button_ab equal to
     * "cardSlideTab". Otherwise it returns without changing any visibility.
     */
    private fun checkMatch(list: List<Member>?) {
        if (JsonUtils.fromJson(
                ConfigStore.getInstance().getString("pre_local_user_ab", ""),
                AuthorizationBean.AbBean::class.java
            )?.match_button_ab != "cardSlideTab"
        ) {
            return
        }
        mBinding?.layoutRandomMatch?.visibility = View.VISIBLE
        val bottomImgKeysArray = mutableListOf<String>()
        list?.let {
            it.forEach {
                // Collects avatars in list order, up to 10 (the number of svgaKeys); members
                // without an avatar are skipped.
                if (it.avatar != null && bottomImgKeysArray.size < svgaKeys.size) {
                    bottomImgKeysArray.add(it.avatar!!)
                }
            }
        }
        // The image keys are paired with the avatars one to one. For example, 3 avatars use
        // "img_26", "img_25" and "img_24"; with none, both arrays become null.
        val imgKeysItem = svgaKeys.take(bottomImgKeysArray.size)
        mBinding?.svgaMatch?.run {
            // Posted so that the effect starts after the view has been laid out.
            post {
                mBinding?.svgaMatch?.visibility = View.VISIBLE
                mBinding?.svgaMatch?.setmLoops(-1)
                mBinding?.svgaMatch?.showEffectTo(
                    assetName = "msg_call_record_avatars.svga",
                    imgKeys = imgKeysItem?.takeIf { it.isNotEmpty() }?.toTypedArray(),
                    bitmaps = bottomImgKeysArray?.takeIf { it.isNotEmpty() }?.toTypedArray(),
                    isGuideMatch = true,
                    callBack = null
                )
            }
        }
    }


    private fun jumpToLiveWaiting(pair: Pair<Member?, VideoRoom?>) {
        // If either of these pages is open, a close event with type 7 is posted before routing.
        if (DefaultNavigator.isPageOpen("com.zaldanor.evbero.party.NorviTraFragment") ||
            DefaultNavigator.isPageOpen("com.zaldanor.evbero.cp.CpLiveFragment")
        ) {
            EventBusHelper.post(NorviTraAcceptCloseEvent(type = 7))
        }
        if (LiveRoomState.isAvailable()) {
            // If the room allows a direct join, the live service starts with a waiting screen and
            // the waiting page below is skipped. Source code 30 matches the comefrom value used
            // below.
            if (pair.second != null && pair.second?.join_directly == 1) {
                LiveAppUtils.updateSource(0, 30, 0)
                Router.navigate(
                    "/live/live_service/start",
                    "videoroom" to pair.second,
                    "showWaiting" to true
                )
                return
            }
            //跳转直播间
            if (LiveStateHolder.isPreviewing()) {
                // Any running preview is torn down before the waiting page opens.
                EventBusHelper.post(EventDestroyPreview())
            }
            Router.build("/live/waiting").withParam(
                "source", 0
            ).withParam(
                "member", MemberBuilder.build(pair.first)
            ).withParam(
                "comefrom", 30
            ).withParam(
                "userType", 0
            ).withParam(
                "roomInfo", pair.second
            ).go()
        } else {
            // If no live room is available, the error is only reported with scene 30, and no
            // navigation happens.
            LiveRoomState.reportError(
                "video_call_error",
                pair.second?.live_id,
                pair.first?.member_id,
                30
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends one last status request with an extra flag of 1 before the timer is cancelled and
        // the preview is cleared.
        curMember?.id?.let {
            mViewModel?.fetchAnchorStatus(it, 1)
        }
        cancelAnchorStatusTimer()
        setLeaveChannelView()
    }

    private fun setAnchorPreview() {
        // Index 0 is always treated as the visible top card.
        curMember = items.getSafely(0)
        // Clears the previous card's preview before requesting the new card's status, so the old
        // video does not stay on the new card.
        setLeaveChannelView()
        curMember?.id?.let {
            mViewModel?.fetchAnchorStatus(it)
        }

        SwipeLogHolder.logger.e(
            TAG,
            "setAnchorPreview :: size=${items.size} currentMember=${curMember?.nickname}"
        )
    }

    internal fun setLeaveChannelView() {
        mBinding?.livePreview?.setLeaveChannelView()
    }



    private fun showPoint(status: String?) {
        // An explicit status wins; otherwise the view model's limitResult is used. Only "limit"
        // and "over" send a page view, and any other value does nothing.
        var swipeTerminationStatus = status ?: mViewModel?.limitResult
        when (swipeTerminationStatus) {
            "limit" -> {
                val event = AnalyticsEvent("page_view")
                event.put("\$title", "swipe_tms_limit_page")
                event.put("title_cn", "划卡次数达到上限页")
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
            }
            "over" -> {
                val event = AnalyticsEvent("page_view")
                event.put("\$title", "slide_anchor_insufficient_page")
                event.put("title_cn", "划卡主播不足页")
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
            }
        }
    }

    private fun setMatch() {
        // Marks that the match line exists, so onResume and match-card events can refresh it.
        hasMatch = true
        CoinCountHolder.fetchCoinCount {
            var itemCount = 0
            // A card count is read only when random_match_card is present and not flagged by
            // isNullLiteral; otherwise itemCount stays 0.
            if (!it?.random_match_card.isNullLiteral() &&
                it != null && it.random_match_card != null)
                itemCount = it.random_match_card!!.toInt()

            val builder = SpannableStringBuilder()
            // With free cards, the line shows a 30×30 VIP icon and is pulled up 15 dp. Without
            // them, it shows a 13×13 coin icon and the price, for example "60" becomes
            // "[coin]60/<minute>".
            if (itemCount>0 ) {
                (tvMatchDesc?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = -dpToPx(15)
                builder.append(SpannableUtils.buildDrawableSpace(AppContextHolder.getContext(),R.drawable.icon_permission_vip,30,30))
                mBinding?.tvMatchTitle?.text=AppContextHolder.getContext().getText(R.string.swipe_warn_match_start)
            }else{
                (tvMatchDesc?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                builder.append(SpannableUtils.buildDrawableSpace(AppContextHolder.getContext(), CurrencyIconUtils.coinIconRes(),13,13))
                builder.append(matchPrice ?: 12.toString())
                mBinding?.tvMatchTitle?.text=AppContextHolder.getContext().getText(R.string.swipe_warn_match_start2)
            }
            builder.append("/")
            builder.append(AppContextHolder.getContext().getString(R.string.minute))

            tvMatchDesc?.setPadding(dpToPx(30), 0, 0, 0)
            tvMatchDesc?.text = builder
        }
    }
    
    override fun onResume() {
        super.onResume()
        if (isFragmentVisible(this)) {
            setLightStatus(true)
        }
        // Re-checks the match block against the whole current stack, because the A/B value may
        // have changed while paused.
        checkMatch(items)
        if (hasMatch) {
            setMatch()
        }
        // Restarts polling on every resume; onPause stops it.
        checkAnchorStatusTimer()
    }

    private fun checkAnchorStatusTimer() {
        // Anchor accounts never poll for other anchors' status.
        if (UserManager.getInstance().getCurrentMember().isAnchor) {
            return
        }
        // Disposes any timer still running, so that only one subscription at a time writes
        // disposeCheckAnchorStatus.
        if (!(disposeCheckAnchorStatus?.isDisposed == true)) {
            disposeCheckAnchorStatus?.dispose()
        }

        // Ticks 0, 1, 2, … once per second on the main thread, starting with no delay, and
        // practically never completes.
        Observable.intervalRange(
            0, Long.MAX_VALUE, 0,
            1L, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(value: Long) {
                checkOnline(value)
            }

            override fun onSubscribe(d: Disposable) {
                // Stores the handle as soon as the subscription starts, so cancelAnchorStatusTimer
                // can stop it.
                disposeCheckAnchorStatus = d
            }

            private fun checkOnline(second: Long) {
                // The default is every 10 seconds; the app configuration's
                // video_list_online_interval replaces it when set.
                var checkOnlineSecondInterval = 10

                (AppConfig.getConfiguration().get() as AppConfiguration?)?.run {
                    online_status_config?.run {
                        if (video_list_online_interval != null) {
                            checkOnlineSecondInterval = video_list_online_interval!!
                        }
                    }
                }

                // With an interval of 10, requests are made at ticks 0, 10, 20, …, so the first
                // request happens right away.
                if (second % checkOnlineSecondInterval == 0L) {
                    curMember?.id?.let { mViewModel?.fetchAnchorStatus(it) }
                }
            }
        })
    }

    private fun cancelAnchorStatusTimer() {
        if (!(disposeCheckAnchorStatus?.isDisposed == true)) {
            disposeCheckAnchorStatus?.dispose()
        }
        // Cleared so that the next start cannot mistake an old handle for a running timer.
        disposeCheckAnchorStatus = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventMatchCardChanged) {
        // Rebuilds the match line when the free match card count changes.
        setMatch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDataEvent(event: EventRefreshFemaleList) {
        // For example, an event 20 s after the last load is dropped while cards remain, but an
        // empty stack always refreshes. An accepted event restarts the 30 s window.
        if (System.currentTimeMillis() - clickRefreshTime < 30 * 1000 && items.isNotEmpty()) {
            return//30s节流
        }
        clickRefreshTime = System.currentTimeMillis()
        mViewModel?.handleIntent(SwipeViewModel.SwipeIntent.Refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the shared video player is released here; EventBus stays registered until
        // onDestroy.
        if (!AppStateManager.isInCall()) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
        }
    }


    /**
     * Writes the device model under "model", replacing any earlier value.
     */
    private object ModelParams : (HashMap<String, String>) -> Unit {
        override fun invoke(params: HashMap<String, String>) {
            params["model"] = Build.MODEL
        }
    }

    /**
     * Fills the route arguments for a call to the target member, tagged with this page's titles
     * and the video and live-hatch scene values.
     */
    private class NavigateToLive(
        private val targetMember: Member,
        private val fragment: TabFemaleFragment,
    ) : (RouteBuilder) -> Unit {
        override fun invoke(builder: RouteBuilder) {
            builder.arg("targetId", targetMember.id)
            builder.arg("scene", PageSource.VIDEO.value)
            builder.arg("referScene", FeatureEntry.LIVE_HATCH.value)
            builder.arg("title", fragment.getName())
            builder.arg("titleCn", fragment.getCnTitle())
        }
    }

    /**
     * Requests a video call with source 30 only after a successful login.
     */
    private class LoginResultHandler(
        private val fragment: TabFemaleFragment,
        private val targetMember: Member,
    ) : (Boolean, Any?) -> Unit {
        override fun invoke(success: Boolean, extras: Any?) {
            if (success) {
                fragment.mViewModel?.requestVideoCall(targetMember, 30)
            }
        }
    }

    // Animates the top card back to its resting position and scale.
    private class FirstItemAnimator(
        private val fragment: TabFemaleFragment,
    ) : () -> Unit {
        override fun invoke() {
            val holder = fragment.mBinding?.recyclerView?.findViewHolderForAdapterPosition(0)
            if (holder?.itemView?.translationY != 0f) {
                val startY = holder?.itemView?.translationY ?: 0f
                val startScaleY = holder?.itemView?.scaleY ?: 0f
                val startScaleX = holder?.itemView?.scaleX ?: 0f

                // All three animations last 100 ms and are added with separate play calls with no
                // ordering, so they run together.
                val translateY = ObjectAnimator.ofFloat(holder?.itemView, "translationY", startY, 0f).setDuration(100)
                val scaleX = ObjectAnimator.ofFloat(holder?.itemView, "scaleX", startScaleX, 1f).setDuration(100)
                val scaleY = ObjectAnimator.ofFloat(holder?.itemView, "scaleY", startScaleY, 1f).setDuration(100)

                AnimatorSet().apply {
                    play(translateY)
                    play(scaleX)
                    play(scaleY)
                }.start()
            }
        }
    }

    /**
     * Used as the setup block for the error state view: the view's retry button sends a Retry
     * intent.
     */
    private class RetryHandler(
        private val fragment: TabFemaleFragment,
    ) : (ErrorState) -> Unit {
        private fun retryAfterError(fragment: TabFemaleFragment) {
            fragment.mViewModel?.handleIntent(SwipeViewModel.SwipeIntent.Retry)
        }

        override fun invoke(errorState: ErrorState) {
            errorState.setOnRetry { retryAfterError(fragment) }
        }
    }

    /**
     * Setup block that leaves the state view unchanged.
     */
    private object IgnoreState1 : (StateViewFactory) -> Unit {
        override fun invoke(state: StateViewFactory) {}
    }

    private object IgnoreState2 : (StateViewFactory) -> Unit {
        override fun invoke(state: StateViewFactory) {}
    }

    private object IgnoreState3 : (StateViewFactory) -> Unit {
        override fun invoke(state: StateViewFactory) {}
    }

    private suspend fun observeLiveStatus() {
        // Runs until lifecycleScope is cancelled; every emission goes to LiveStatusCollector.
        mViewModel?.anchorStatus?.collect(LiveStatusCollector(this))
    }

    private suspend fun observeLoading() {
        mViewModel?.loading?.collect(LoadingCollector(this))
    }

    private suspend fun observeWaitingRoom() {
        mViewModel?.roomResult?.collect(WaitingRoomCollector(this))
    }

    private class LiveStatusCollector(
        private val fragment: TabFemaleFragment,
    ) : FlowCollector<LiveAnchorStatus?> {
        override suspend fun emit(value: LiveAnchorStatus?) {
            // Null statuses are ignored and leave the preview as it is.
            val status = value ?: return
            // Without party info the anchor has left the channel.
            status.party_info?.let { partyInfo ->
                if (partyInfo.room_id?.toString() == fragment.curMember?.member_id) {
                    fragment.mBinding?.livePreview?.setTextureView(partyInfo, status)
                }
            } ?: fragment.setLeaveChannelView()
            // The free-card badge is updated for every non-null status, whether or not it matched.
            fragment.mBinding?.livePreview?.setCard(status.free == 1)
        }
    }

    private class LoadingCollector(
        private val fragment: TabFemaleFragment,
    ) : FlowCollector<Boolean> {
        /**
         * Same show/hide behaviour as the showLoading observer in initViews.
         */
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.mBinding?.loadingView?.show()
            } else {
                fragment.mBinding?.loadingView?.hide()
            }
        }
    }

    private class WaitingRoomCollector(
        private val fragment: TabFemaleFragment,
    ) : FlowCollector<Pair<Member, VideoRoom?>?> {
        override suspend fun emit(value: Pair<Member, VideoRoom?>?) {
            // The null written back below is emitted to this collector again, and this check
            // ignores it.
            if (value != null) {
                fragment.jumpToLiveWaiting(value)
                // Consume the event so it is not handled twice.
                fragment.mViewModel?.roomResult?.value = null
            }
        }
    }

    private class ConfirmHandler(
        private val fragment: TabFemaleFragment,
    ) : (Boolean, Any?) -> Unit {
        /**
         * Sends a Retry intent only on confirmation.
         */
        override fun invoke(success: Boolean, extras: Any?) {
            if (success) {
                fragment.mViewModel?.handleIntent(SwipeViewModel.SwipeIntent.Retry)
            }
        }
    }

    // Observer wrapper that compares equal by the wrapped function.
    private class FunctionObserver(
        private val function: (Any?) -> Unit,
    ) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) = function(value)
        override fun equals(other: Any?) =
            if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
        override fun getFunctionDelegate(): Function<*> = function
        /**
         * Hashing the wrapped function keeps hashCode consistent with equals.
         */
        override fun hashCode() = getFunctionDelegate().hashCode()
    }
}
