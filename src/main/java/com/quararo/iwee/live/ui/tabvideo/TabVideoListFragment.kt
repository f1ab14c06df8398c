/*
 * Hosts the video tab. A ViewPager holds one video-list page, whose variant depends on the app
 * flavor, and two moment feeds when a stored A/B flag asks for them; a MagicIndicator tab strip is
 * bound to the pager. The fragment also drives random matching. The match button checks
 * permissions and coins, animates the avatar away and starts a wait timer. An EventBus
 * EventEnterRoom then pauses the match service, downloads the peer's video if it has one, and
 * opens the live room. stopMatch resets the button, the timers and any download. Wait and download
 * timings are reported to analytics and APM. While the fragment is resumed, a male user also gets
 * a one-second Rx ticker that asks the view model for messages at server-given seconds.
 */
package com.quararo.iwee.live.ui.tabvideo

import app.room.findPeerMember
import app.session.UserManager
import app.pager.FragmentsPagerAdapter
import app.analytics.DownloadEvent
import app.analytics.VideoMatchWaitEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import avatar.ActionListener
import avatar.AvatarHost
import app.resources.CurrentPageHolder
import app.recharge.CoinCountHolder
import com.ralnevan.core.ApmService
import com.base.network.legacy.auth.bean.AuthorizationBean
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.event.EventClearMomentNotification
import com.core.common.event.EventMatchCardChanged
import com.core.common.event.EventMomentNotification
import com.core.common.event.EventRefreshFloatView
import com.core.common.event.home.EventRefreshVideoList
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.TransitionPagerIndicator as PagerIndicatorView
import com.core.uikit.view.TransitionPagerTitleView
import com.quararo.common.data.bean.AvatarListItem
import com.quararo.common.data.event.MatchStateEvent
import com.quararo.iwee.live.R
import com.quararo.iwee.live.data.LiveRule
import com.live.api.data.event.EventLiveFinish
import com.quararo.iwee.live.ui.ixlazo.IxlaZoVideoListFragment
import com.quararo.iwee.live.ui.amigo.AmigoVideoListFragment
import com.quararo.iwee.live.ui.match.MatchLivePresenter
import com.quararo.iwee.live.ui.match.MatchLiveService
import com.quararo.iwee.live.ui.oioi.OiOiVideoListFragment
import com.quararo.iwee.live.ui.videolist.VideoListFragment
import com.quararo.moment.fragment.MomentListFragment
import com.quararo.moment.fragment.NotificationListFragment
import com.member.common.base.MemberVMFragment
import com.garsavo.event.EventEnterRoom
import appconfig.AppConfig
import com.quararo.iwee.live.live.databinding.TabVideoListBinding
import com.liulishuo.filedownloader.BaseDownloadTask
import io.reactivex.Observable
import io.reactivex.Observer as RxObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.event.EventBusHelper
import app.image.ImageLoader
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.live.DownloadConfig
import app.live.LiveAppUtils
import live.room.LiveRoomState
import app.live.start.LiveModuleLogger
import navigation.DefaultNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.permission.PermissionLists
import live.LiveRepository
import router.Router
import app.analysis.BaseAnalysisSdk
import app.analytics.AnalyticsApi
import storage.ConfigStore
import text.isNullLiteral
import taskqueue.MainThread
import app.analytics.EventTracker
import app.util.JsonUtils
import app.util.dpToPx

/**
 * Acts as the AvatarHost for MatchLivePresenter, which is built with this fragment. The callbacks
 * the presenter can reach here are getFragment, getComefrom and a few no-op hooks.
 */
class TabVideoListFragment : MemberVMFragment<TabVideoListBinding, RandomMatchViewModel>(true), AvatarHost {
    /**
     * Only index 0 is ever read. It is passed to whichever video-list page refreshView builds.
     */
    private val types = arrayListOf("Hot")

    /**
     * Always filled with three titles in refreshView. The tab strip reads them by page index, but
     * its count follows fragments. So when only the video page exists, just the first title is
     * shown.
     */
    private val mTabTitles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Only created while the fragment is added. If refreshView runs while detached, the pager
     * keeps whatever adapter it already had.
     */
    private var mAdapter: FragmentsPagerAdapter? = null
    /**
     * Created lazily in startDuration, then reported and set to null in stopDuration. Each match
     * attempt that follows a stop therefore times itself with a fresh event.
     */
    private var waitDurationEvent: VideoMatchWaitEvent? = null
    /**
     * Created once and restarted for every download. stopDownDuration reports it but never clears
     * it, so later downloads reuse the same instance.
     */
    private var downloadDurationEvent: DownloadEvent? = null
    /**
     * Id of the running download, with 0 meaning none. onStart sets it. Success, failure, timeout
     * and pauseDown all reset it to 0, so pauseDown never pauses the same task twice.
     */
    private var taskId: Int? = 0
    /**
     * Result label carried from the place a download ends to its report: "true", "false",
     * "timeOut" or "stop". onPaused has no reason of its own and reads it from here.
     * stopDownDuration resets it to empty after every report.
     */
    private var endDownReason = ""
    /**
     * Reported as the wait result in stopDuration. onEnterRoomEvent sets it true, and
     * startDuration sets it back to false at the start of every attempt.
     */
    private var isEnterRoom = false
    private var mMemberItemBean: MemberItemBean? = null
    /**
     * Gets onDismiss once the avatar fly-out ends, onCancel when a match is stopped from this
     * side, and onSelected(0) on destroy.
     */
    private val presenter: ActionListener = MatchLivePresenter(this)
    /**
     * Remembers that a moment notification arrived, so the dot can be shown again when the user
     * switches back to a moment page.
     */
    private var isShowNotification = false
    /**
     * Image slots in the matching SVGA. Their count caps how many avatars showMatchSvg uses (ten
     * here), and keys pair with avatars by index.
     */
    private val svgaKeys =
        arrayListOf("img_26", "img_25", "img_24", "img_568", "img_570", "img_572", "img_581", "img_583", "img_585", "img_587")

    /**
     * Set only by onEnterRoomEvent and cleared by startDuration. It is passed to the live-start
     * route and to both timing reports.
     */
    private var room: VideoRoom? = null
    /**
     * Timestamp of the last banner init, used to throttle setBanner to once per two minutes.
     */
    private var lastBannerTime: Long = 0L

    /**
     * Resolved on first access and then cached by lazy, so onResume keeps checking the member read
     * at that moment.
     */
    private val mCurrentMember: Member? by lazy {
        UserManager.getInstance().getCurrentMember()
    }

    /**
     * False until the first delayed banner init has run; the first init waits 2 s and later ones
     * run at once.
     */
    private var bannerInit: Boolean = false
    /**
     * Current pager index. The moment buttons use it to choose their analytics page: 1 maps to the
     * front page, anything else to the follow page.
     */
    private var mPosition = 0
    private var liveRule: LiveRule? = null
    /**
     * Subscription of the one-second ticker; startTimeTask replaces it and cancelTimeTask disposes
     * and clears it.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy. All @Subscribe handlers below run on the
        // main thread.
        EventBusHelper.register(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model must exist before initViews, because refreshView calls requestLiveRule
        // and the member observers through it.
        mViewModel = ViewModelProvider(this).get(RandomMatchViewModel::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventMatchCardChanged) {
        // A change in match cards re-fetches the coin count and redraws the match button.
        setMatch()
    }

    override fun initViews() {
        super.initViews()

        refreshView()
    }

    /**
     * Builds the pages, the tab strip, the match and invite controls, and the moment buttons. It
     * also wires the view model callbacks. All work is done on the current binding, and every view
     * access is null-safe.
     */
    private fun refreshView() {
        mTabTitles.clear()
        mTabTitles.add(0, AppContextHolder.getAppContext().getString(R.string.pay_popular))
        mTabTitles.add(1, AppContextHolder.getAppContext().getString(R.string.common_moments))
        mTabTitles.add(2, AppContextHolder.getAppContext().getString(R.string.common_follow))

        fragments.clear()
        // Exactly one video page is added. OiOi and IxlaZo are checked by flag, Amigo by a
        // case-insensitive package-name match, and every other build gets the plain
        // VideoListFragment.
        if (AppContextHolder.isOiOiApp()) {
            fragments.add(OiOiVideoListFragment.newInstance(types[0]))
        } else if (AppContextHolder.isIxlaZoApp()) {
            fragments.add(IxlaZoVideoListFragment.newInstance(types[0]))
        } else if (AppContextHolder.getAppContext().packageName.contains("amigo", true)) {
            fragments.add(AmigoVideoListFragment.newInstance(types[0]))
        } else {
            fragments.add(VideoListFragment.newInstance(types[0]))
        }
        // The A/B settings come from JSON kept in ConfigStore. Only a parsed bean whose
        // moment_button_ab equals "videoListTab" adds the recommend and follow moment feeds, at
        // pages 1 and 2; otherwise the pager has a single page.
        val abs = JsonUtils.fromJson(ConfigStore.getInstance().getString("pre_local_user_ab", ""), AuthorizationBean.AbBean::class.java)
        if (abs?.moment_button_ab == "videoListTab") {
            fragments.add(
                MomentListFragment.create("recommend") {
                },
            )

            fragments.add(
                MomentListFragment.create("follow") {
                },
            )
        }

        if (isAdded) {
            mAdapter = FragmentsPagerAdapter(fragments, childFragmentManager)
            mBinding?.viewPager?.adapter = mAdapter
        }

        // Toggles overlays per page. A video page shows the task group only when the member has a
        // task, and hides the publish button, bell and dot. A moment page hides the task group,
        // shows publish and bell, and restores the dot from isShowNotification.
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mPosition = position
                val tabFragment = fragments[position]
                if (tabFragment is VideoListFragment || tabFragment is OiOiVideoListFragment || tabFragment is IxlaZoVideoListFragment) {
                    if (mMemberItemBean?.my_task != null) {
                        mBinding?.myTaskGroup?.visibility = View.VISIBLE
                    }
                    mBinding?.publishButton?.visibility = View.GONE
                    mBinding?.momentNotifyIcon?.visibility = View.GONE
                    mBinding?.notificationDot?.visibility = View.GONE
                } else if (tabFragment is MomentListFragment) {
                    mBinding?.myTaskGroup?.visibility = View.GONE
                    mBinding?.publishButton?.visibility = View.VISIBLE
                    mBinding?.momentNotifyIcon?.visibility = View.VISIBLE
                    mBinding?.notificationDot?.visibility = if (isShowNotification) View.VISIBLE else View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mBinding?.indicator?.let { indicator ->
            indicator.setBackgroundColor(Color.TRANSPARENT)
            val commonNavigator = CommonNavigator(indicator.context)
            // Stops the navigator from re-selecting the current tab on layout, so a relayout does
            // not fire a page selection.
            commonNavigator.isReselectWhenLayout = false
            commonNavigator.adapter =
                object : CommonNavigatorAdapter() {
                    // The tab count follows the pages, so titles beyond fragments.size are never
                    // asked for.
                    override fun getCount(): Int = fragments.size

                    override fun getIndicator(context: Context?): IPagerIndicator = PagerIndicatorView()

                    override fun getTitleView(
                        context: Context,
                        index: Int,
                    ): IPagerTitleView =
                        TransitionPagerTitleView(context).apply {
                            normalColor = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.tab_title_normal)
                            selectedColor = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.tab_title_selected)
                            text = mTabTitles[index]
                            this.setOnClickListener(
                                object : NoDoubleClickListener() {
                                    override fun onNoDoubleClick(v: View?) {
                                        // A tapped title moves the pager. ViewPagerHelper.bind
                                        // below keeps the strip following swipes in the other
                                        // direction.
                                        mBinding?.viewPager?.currentItem = index
                                    }
                                },
                            )
                        }
                }
            indicator.navigator = commonNavigator
            ViewPagerHelper.bind(indicator, mBinding?.viewPager)
        }

        // Kept hidden until the live rule arrives; the requestLiveRule callback decides the final
        // visibility.
        mBinding?.matchButton?.visibility = View.GONE

        ImageLoader.loadUrl(mBinding?.avatarView, UserManager.getInstance().getCurrentMember().avatar)

        mViewModel?.requestLiveRule {
            // Shows the button only when match_button_ab equals "videoListTab". The price text
            // falls back to 9 when the rule or field is missing, giving "9/time". setMatch then
            // lays out the card count.
            liveRule = it
            val abs = JsonUtils.fromJson(ConfigStore.getInstance().getString("pre_local_user_ab", ""), AuthorizationBean.AbBean::class.java)
            val vis = abs?.match_button_ab == "videoListTab"
            mBinding?.matchButton?.visibility = if (vis) View.VISIBLE else View.GONE

            val matchFemale = it?.live_rule?.match_female ?: 9
            mBinding?.matchTimeText?.text = String.format("%s/time", matchFemale)

            setMatch()
        }

        mBinding?.matchButton?.setOnClickListener(
            object : NoDoubleClickListener() {
                @SuppressLint("ObjectAnimatorBinding")
                override fun onNoDoubleClick(v: View?) {
                    // showVideoCall runs only when every requested permission is granted. The
                    // click is tracked whether or not permission is given.
                    PermissionHelper.requestPermission(
                        LiveAppUtils.getCurrentActivity(),
                        PermissionLists.getAllPermissions(),
                        2,
                    ) { granted, _ ->
                        if (granted) {
                            showVideoCall()
                        }
                    }
                    EventTracker.trackAppClick("video_list_page", "视频列表页", "matches", "开始匹配")
                }
            },
        )
        mBinding?.inviteText?.let {
            it.text = AppContextHolder.getAppContext().getString(R.string.video_list_1) + "\n" + AppContextHolder.getAppContext().getString(R.string.video_list_2)
        }

        mBinding?.inviteText?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Uses the task's target_url, falling back to the configured invite page. A
                    // timestamp parameter is appended with "?" or "&" depending on whether the URL
                    // already has a query. For example "page" becomes "page?__t=…", and "page?a=1"
                    // becomes "page?a=1&__t=…".
                    val task = mMemberItemBean?.my_task
                    val linkUrl = task?.target_url ?: AppConfig.getCurrentConfig().memberSetConstant.inviteFriendH5
                    val sb = StringBuilder()
                    sb.append(linkUrl)
                    sb.append(if (linkUrl.contains("?")) "&" else "?")
                    sb.append("__t=")
                    sb.append(System.currentTimeMillis())

                    Router.navigateWithParams("/webview", "no_title" to true, "url" to sb.toString())
                    EventTracker.trackAppClick("video_list_page", "视频列表页", "free_diamonds", "免费钻石")
                }
            },
        )

        mViewModel?.memberLiveData?.observe(
            this,
            object : Observer<MemberItemBean?> {
                override fun onChanged(t: MemberItemBean?) {
                    // Null emissions are ignored, so the last non-null bean and the task group
                    // state stay as they were.
                    if (t != null) {
                        mMemberItemBean = t
                        if (t.my_task != null) {
                            mBinding?.myTaskGroup?.visibility = View.VISIBLE
                            EventTracker.trackElementExpose("video_list_page", "视频列表页", "free_diamonds", "免费钻石")
                            // Records the task link as the live source whenever the member has a
                            // task.
                            LiveRoomState.setSource(mMemberItemBean?.my_task?.target_url)
                        } else {
                            mBinding?.myTaskGroup?.visibility = View.GONE
                        }
                    }
                }
            },
        )

        mViewModel?.observeMemberUpdates()

        mBinding?.momentNotifyIcon?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Opens the notification list on top without replacing this screen. The clear
                    // event posted next comes back to eventClearNotification here, which hides the
                    // dot.
                    DefaultNavigator.navigateConfigured {
                        setFragment(NotificationListFragment.newInstance())
                        setReplace(false)
                    }

                    EventBusHelper.post(EventClearMomentNotification())

                    val titleCn = if (mPosition == 1) "动态首页" else "动态关注页"
                    val title = if (mPosition == 1) "moments_front_page" else "moments_follow_page"
                    EventTracker.trackAppClick(title, titleCn, "interaction__notification", "互动通知")
                }
            },
        )

        mBinding?.publishButton?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.navigate("/moment/publish")

                    val titleCn = if (mPosition == 1) "动态首页" else "动态关注页"
                    val title = if (mPosition == 1) "moments_front_page" else "moments_follow_page"
                    EventTracker.trackAppClick(title, titleCn, "posts", "发帖")
                }
            },
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventClearNotification(event: EventClearMomentNotification) {
        // Also clears the flag, so switching to a moment page later does not bring the dot back.
        mBinding?.notificationDot?.visibility = View.GONE
        isShowNotification = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventNotification(event: EventMomentNotification) {
        val position = mBinding?.viewPager?.currentItem ?: 0
        // Only a moment page currently on screen records the notification. On the video page the
        // event is dropped and the flag stays false.
        if (fragments[position] is MomentListFragment) {
            mBinding?.notificationDot?.visibility = View.VISIBLE
            isShowNotification = true
        }
    }

    private fun setBanner() {
        val bannerView = mBinding?.bannerView

        // Focus is requested on every call, even when the init below is throttled.
        if (bannerView?.visibility == View.VISIBLE) {
            bannerView.requestFocus()
        }

        // Throttled to one init per 120 000 ms. A resume 60 s after the last init returns early,
        // while one 130 s after it schedules a new init.
        if (System.currentTimeMillis() - lastBannerTime < 120000L) {
            return
        }
        lastBannerTime = System.currentTimeMillis()
        // The first init is delayed 2000 ms and later ones are posted with no delay; bannerInit
        // flips inside the posted block.
        MainThread.postDelayed((if (bannerInit) 0 else 2000).toLong()) {
            bannerInit = true
            mBinding?.bannerView?.initView()
        }
    }

    private fun setMatch() {
        // OiOi builds have no match button state to keep.
        if (AppContextHolder.isOiOiApp()) {
            return
        }

        // Lets onResume redraw the button once it has been set up at least once.
        hasMatch = true
        CoinCountHolder.fetchCoinCount {
            val randomMatchCard = it?.random_match_card

            // random_match_card is a string. Null or the null literal counts as 0; anything else
            // is parsed with toInt.
            val matchCount = if (randomMatchCard?.isNullLiteral() == true || randomMatchCard == null) 0 else randomMatchCard.toInt()
            // The SVGA style only swaps the price text for the count and always plays the avatar
            // animation. The plain style also swaps the background and the badge.
            if (AppContextHolder.isMatchSvgaStyle()) {
                if (matchCount > 0) {
                    mBinding?.matchTimeText?.visibility = View.GONE
                    mBinding?.matchCountGroup?.visibility = View.VISIBLE
                    // Counts of three digits or more get a smaller font: 120 is drawn at 10f, 99
                    // at 14f.
                    mBinding?.randomMatchCount?.setTextSize(if (matchCount >= 100) 10f else 14f)
                    mBinding?.randomMatchCount?.text = matchCount.toString()
                } else {
                    mBinding?.matchTimeText?.visibility = View.VISIBLE
                    mBinding?.matchCountGroup?.visibility = View.GONE
                }
                showMatchSvg()
            } else {
                if (matchCount > 0) {
                    mBinding?.matchBg?.setBackgroundResource(R.drawable.bg_match_card)
                    mBinding?.matchTimeText?.visibility = View.GONE
                    mBinding?.svipMatchBadge?.visibility = View.VISIBLE
                    mBinding?.matchCountGroup?.visibility = View.VISIBLE
                    mBinding?.randomMatchCount?.setTextSize(if (matchCount >= 100) 10f else 14f)
                    mBinding?.randomMatchCount?.text = matchCount.toString()
                } else {
                    mBinding?.matchBg?.setBackgroundResource(R.drawable.bg_match_normal)
                    mBinding?.matchTimeText?.visibility = View.VISIBLE
                    mBinding?.svipMatchBadge?.visibility = View.GONE
                    mBinding?.matchCountGroup?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Takes female avatars in order until there is one per SVGA key. Empty key and avatar lists
     * are passed as null arrays. The work is posted to the view so it runs after layout, and loops
     * is set to -1.
     */
    private fun showMatchSvg() {
        val avatars = ArrayList<String>()
        for (url in CurrentPageHolder.getFemaleAvatars()) {
            if (avatars.size < svgaKeys.size) {
                avatars += url
            }
        }
        // One svga image key per available avatar
        val avatarKeys = svgaKeys.take(avatars.size)
        mBinding?.matchSvgView?.post {
            mBinding?.matchSvgView?.visibility = View.VISIBLE
            mBinding?.matchSvgView?.setmLoops(-1)
            mBinding?.matchSvgView?.showEffectTo(
                "msg_call_record_avatars.svga",
                avatarKeys.takeIf { it.isNotEmpty() }?.toTypedArray(),
                avatars.takeIf { it.isNotEmpty() }?.toTypedArray(),
                true,
                null,
            )
        }
    }

    /**
     * Only a member whose role is null or anything other than 1 can start a match; role 1 returns
     * without doing anything.
     */
    private fun showVideoCall() {
        val role = UserManager.getInstance().getCurrentMember().role
        if (role == null || role != 1) {
            // 神策
            Router.navigateWith("/pay/sensors_scene/random_video") {
                putParam("title", "1v1_match_page")
                putParam("titleCn", "1v1匹配页")
            }

            // Proceeds only when coins are enough and the code is not 10004; every other answer
            // leaves the button untouched.
            LiveRepository.queryCoinEnough { hasCoin, code, msg ->
                if (hasCoin && code != 10004) {
                    LiveAppUtils.saveRoomExtInfo(0, MatchLiveService.comeFrom, 0)

                    MainThread.runOnMainThread {
                        // Layout direction is read once. Locale-based direction 0 is LTR and picks
                        // which X offset the avatar flies to.
                        val isLtr = androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0
                        EventBusHelper.post(EventRefreshFloatView(type = 1))
                        // The button shrinks to 0.2 wide and 0.8 high over 300 ms, then hides.
                        // stopMatch later restores its scale to 1.
                        mBinding?.matchButton?.animate()?.scaleX(0.2f)?.scaleY(0.8f)?.setDuration(300L)?.setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    mBinding?.matchButton?.visibility = View.GONE
                                    mBinding?.avatarView?.visibility = View.VISIBLE

                                    mBinding?.avatarView?.post {
                                        // In LTR the avatar moves left by x − 14dp and up by y −
                                        // 92dp, so its corner ends at (14dp, 92dp). For example, x
                                        // = 300 px at 3× density gives translationX = −(300 − 42)
                                        // = −258 px.
                                        mBinding?.avatarView?.animate()
                                            ?.translationX(if (isLtr) -((mBinding?.avatarView?.x ?: 0f) - 14.dpToPx()) else (mBinding?.avatarView?.x ?: 0f) - 131.dpToPx())?.translationY(-((mBinding?.avatarView?.y ?: 0f) - 92.dpToPx()))?.setInterpolator(
                                                AccelerateDecelerateInterpolator(),
                                            )?.setDuration(400)?.setListener(
                                                object : AnimatorListenerAdapter() {
                                                    // Translation is reset after hiding, so the next
                                                    // match starts the avatar from its layout position.
                                                    // The wait timer starts only once this fly-out
                                                    // finishes.
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        mBinding?.avatarView?.visibility = View.GONE
                                                        mBinding?.avatarView?.translationX = 0f
                                                        mBinding?.avatarView?.translationY = 0f

                                                        presenter.onDismiss()
                                                        startDuration()
                                                    }
                                                },
                                            )?.withLayer()?.start()
                                    }

                                    // SVIP members also get the loading overlay and the matching
                                    // SVGA. stopMatch hides and stops both.
                                    if (UserManager.getInstance().getCurrentMember().isSVip()) {
                                        mBinding?.svipLoadingView?.visibility = View.VISIBLE
                                        mBinding?.svgaMatching?.let {
                                            it.stopEffect()
                                            it.setmLoops(0)
                                            it.showEffectTo("liveSvipMatching.svga", null, null, null)
                                        }
                                    }
                                }
                            },
                        )?.start()
                    }
                }
            }
        }
    }

    /**
     * Downloads the peer's intro video before the room opens, timing it with
     * downloadDurationEvent. Only one of success, failure or a timeout pause ends each run. An
     * empty URL or a null room is logged and skipped.
     */
    private fun downloadVideos(
        targetUrl: String?,
        c: VideoRoom?,
    ) {
        if (TextUtils.isEmpty(targetUrl)) {
            LiveModuleLogger.getLogger().info(TAG, "downloadVideos :: targetUrl is empty")
            return
        }
        if (c == null) {
            LiveModuleLogger.getLogger().info(TAG, "downloadVideos :: videoRoom is null")
            return
        }
        // The file type is taken from the URL tail: "a/b/clip.mp4" gives name "clip.mp4" and type
        // "mp4". A name with no dot yields itself as the type.
        val fileName = getFileName(targetUrl)
        val filetype = getFileType(fileName)

        val start = System.currentTimeMillis()
        startDownDuration()
        DownloadConfig.download(
            targetUrl,
            DownloadConfig.getVideosDir(),
            filetype,
            object : DownloadConfig.DownloadCallback {
                override fun onStart(
                    task: BaseDownloadTask?,
                    url: String?,
                    downloadFile: File,
                ) {
                    // Stored so pauseDown can pause this task from outside the callback.
                    taskId = task?.id
                }

                override fun onSuccess(
                    task: BaseDownloadTask?,
                    url: String?,
                    downloadFile: File,
                ) {
                    // Size is reported as bytes/1000 in kb, time as elapsed ms/1000 in s, and
                    // speed as the task reports it.
                    val end = System.currentTimeMillis()
                    val median = (end - start) * 1.0f
                    taskId = 0
                    endDownReason = "true"
                    stopDownDuration(endDownReason, c, "${task?.largeFileTotalBytes?.times(1.0f)?.div(1000)}kb", "${task?.speed}kbs", "${median / 1000}s")

                    val findPeerMember = c.findPeerMember()
                    // The local path is stored on the peer before the live start. The route gets
                    // the room field, which onEnterRoomEvent set to this same room just before the
                    // download.
                    findPeerMember?.video_file = downloadFile.absolutePath
                    DefaultNavigator.navigateUp()
                    Router.navigateWithParams("/live/live_service/start", "videoroom" to room)
                    // Called with the default false, so the presenter is also told to cancel.
                    stopMatch()
                }

                override fun onFailure(
                    task: BaseDownloadTask?,
                    url: String?,
                    errorCode: Int,
                    error: Throwable?,
                ) {
                    LiveModuleLogger.getLogger().error(TAG, "downloadVideos :: onError :: url = $url, code = $errorCode, err = ${error?.message}")
                    taskId = 0
                    endDownReason = "false"
                    stopDownDuration(endDownReason, c, "${task?.largeFileTotalBytes?.times(1.0f)?.div(1000)}kb")
                    // EventLiveFinish is posted here. Unlike the success path, stopMatch is not
                    // called, so any reset is left to whatever handles that event.
                    EventBusHelper.post(EventLiveFinish())
                }

                override fun onProgress(
                    task: BaseDownloadTask?,
                    url: String?,
                    pc: Int,
                    downloadSize: Int,
                ) {
                    // Elapsed seconds are compared with the room's allowed download time; null or
                    // 0 disables the check. With a limit of 8, a progress tick at 8.3 s pauses the
                    // task, and onPaused then reports "timeOut".
                    val end = System.currentTimeMillis()
                    val median = (end - start) * 1.0f / 1000
                    val downloadDuration = c.download_video_duration
                    if (downloadDuration != null && downloadDuration != 0 && median > downloadDuration) {
                        // taskId is cleared before pausing, so a later pauseDown does not pause
                        // again or overwrite the reason.
                        taskId = 0
                        endDownReason = "timeOut"
                        task?.pause()
                        EventBusHelper.post(EventLiveFinish())
                    }
                }

                override fun onPaused(
                    task: BaseDownloadTask?,
                    url: String?,
                    pc: Int,
                    downloadSize: Int,
                ) {
                    // Reports with the reason set by whoever paused the task: "timeOut" from
                    // onProgress or "stop" from pauseDown.
                    stopDownDuration(endDownReason, c, "${task?.largeFileTotalBytes?.times(1.0f)?.div(1000)}kb", "${task?.speed}kbs")
                }
            },
        )
    }

    /**
     * Takes the text after the last "/"; with no slash, lastIndexOf gives −1 and the whole string
     * is returned.
     */
    private fun getFileName(s: String?): String = if (s.isNullOrEmpty()) "" else s.substring(s.lastIndexOf("/") + 1)

    private fun getFileType(s: String): String = if (TextUtils.isEmpty(s)) "" else s.substring(s.lastIndexOf(".") + 1)

    private fun startDownDuration() {
        if (downloadDurationEvent == null) {
            downloadDurationEvent = DownloadEvent("download_duration")
        }
        // Restarts the same event on every download.
        downloadDurationEvent?.start()
    }

    /**
     * Called when the avatar fly-out ends. It clears the last attempt's room and result so the
     * wait report describes only this attempt.
     */
    private fun startDuration() {
        isEnterRoom = false
        room = null
        if (waitDurationEvent == null) {
            waitDurationEvent = VideoMatchWaitEvent("window_wait_duration", "random_match")
        }
        waitDurationEvent?.start()
    }

    private fun pauseDown() {
        // Acts only on a running task. The reason "stop" is set before pausing so the onPaused
        // report carries it.
        if (taskId != null && taskId != 0) {
            endDownReason = "stop"
            DownloadConfig.pauseTask(taskId!!)
            taskId = 0
        }
    }

    private var hasMatch: Boolean = false

    /**
     * Ticks every second on the main thread, starting immediately. Any previous subscription is
     * disposed first, so repeated onResume calls never stack tickers. onSubscribe stores the new
     * disposable.
     */
    private fun startTimeTask() {
        var pageStays: List<Int> = ArrayList()

        if (disposable?.isDisposed != true) {
            disposable?.dispose()
        }

        Observable
            .intervalRange(
                0L,
                Long.MAX_VALUE,
                0L,
                1L,
                TimeUnit.SECONDS,
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : RxObserver<Long> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    // At tick 5 the response's page_stays list becomes the schedule, and an empty
                    // list stops the ticker. Later ticks found in the list repeat the request, and
                    // a tick past the last entry stops it. With [10, 30], requests go out at 5, 10
                    // and 30, and tick 31 disposes.
                    override fun onNext(tick: Long) {
                        // 第五秒请求刷新配置
                        if (tick.toInt() == 5) {
                            mViewModel?.requestInsteadMsg(tick) {
                                it?.page_stays?.let { stays ->
                                    pageStays = stays
                                    if (stays.isEmpty()) {
                                        cancelTimeTask()
                                    }
                                }
                            }
                        } else if (pageStays.contains(tick.toInt())) {
                            mViewModel?.requestInsteadMsg(tick) {}
                        } else if (pageStays.isNotEmpty() && tick.toInt() > pageStays.last()) {
                            cancelTimeTask()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                },
            )
    }

    private fun cancelTimeTask() {
        // Disposes only a live subscription, then drops the reference so startTimeTask starts
        // clean.
        if (disposable?.isDisposed != true) {
            disposable?.dispose()
        }
        disposable = null
    }

    /**
     * Reports one download result. The reason is cleared first so a stale label cannot leak into
     * the next report. Nothing is sent when no download was started. Analytics is skipped if the
     * service is absent, while the APM event still goes out with empty strings for missing room
     * data.
     */
    private fun stopDownDuration(
        result: String,
        room: VideoRoom?,
        videoSize: String = "",
        speed: String = "",
        duration: String = "",
    ) {
        endDownReason = ""
        downloadDurationEvent?.let {
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.let { api ->
                val build =
                    it
                        .setDownloadResult(result)
                        .setLiveId(room?.live_id)
                        .setTargetUserId(room?.findPeerMember()?.id)
                        .finish()
                api.track(build)
            }

            LiveModuleLogger.getLogger().debug(
                TAG,
                "download info :: result = $result, speed = $speed " + " duration = $duration  videoSize = $videoSize",
            )

            ApmService.getEventService().track("download_video") {
                this["type"] = "match_live"
                this["liveId"] = room?.live_id ?: ""
                this["result"] = result
                this["targetUserId"] = room?.findPeerMember()?.member_id ?: ""
                this["videoUrl"] = room?.findPeerMember()?.video_url ?: ""
                this["videoSize"] = videoSize
                this["speed"] = speed
                this["duration"] = duration
            }
        }
    }

    private fun stopDuration() {
        // The wait result is whether a room was entered since startDuration. The event is dropped
        // afterwards, so the next attempt creates a new one.
        waitDurationEvent?.let {
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.let { api ->
                val build =
                    it
                        .setComeFrom(MatchLiveService.comeFrom)
                        .setWaitResult(isEnterRoom)
                        .setTargetUserId(room?.findPeerMember()?.id)
                        .setLiveId(room?.live_id)
                        .finish()
                api.track(build)
            }
        }
        waitDurationEvent = null
    }

    /**
     * Resets everything a match attempt changed, in this order: float view, wait report, button
     * visibility by the A/B flag and its scale, card count, avatar, download, presenter cancel,
     * SVIP overlay. isNeedCancel true skips onCancel.
     */
    private fun stopMatch(isNeedCancel: Boolean = false) {
        if (AppContextHolder.isOiOiApp()) {
            return
        }

        EventBusHelper.post(EventRefreshFloatView(type = 3))
        stopDuration()
        val abs = JsonUtils.fromJson(ConfigStore.getInstance().getString("pre_local_user_ab", ""), AuthorizationBean.AbBean::class.java)
        val vis = abs?.match_button_ab == "videoListTab"
        mBinding?.matchButton?.visibility = if (vis) View.VISIBLE else View.GONE
        mBinding?.matchButton?.scaleX = 1f
        mBinding?.matchButton?.scaleY = 1f

        setMatch()

        mBinding?.avatarView?.visibility = View.GONE
        pauseDown()
        if (!isNeedCancel) {
            presenter.onCancel()
        }

        mBinding?.svgaMatching?.stopEffect()
        mBinding?.svipLoadingView?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEvent(event: EventEnterRoom) {
        if (AppContextHolder.isOiOiApp()) {
            return
        }

        // Ignored while the match screen itself is visible, leaving that screen to handle the
        // entry.
        if (DefaultNavigator.getVisibleFragment()?.tag?.contains("com.quararo.iwee.live.ui.match.MatchLiveFragment") == true) {
            return
        }
        // Only entries made in calling status are handled here.
        if (LiveRoomState.isCallingStatus(event.comFrom)) {
            val liveId = event.room.live_id
            val findPeerMember = event.room.findPeerMember()
            LiveRoomState.trackMonitor("enter_room_video_list", liveId, findPeerMember?.member_id, event.comFrom)

            // A previous download is paused first, then the room is recorded so the wait report
            // and the live start use it.
            pauseDown()
            isEnterRoom = true
            room = event.room

            val url = event.room.findPeerMember()?.avatar
            EventBusHelper.post(EventRefreshFloatView(url, 2))

            // The match service is paused before the live room opens, either after the download or
            // straight away.
            Router.navigate("/live/match_service/pause")

            val videoUrl = event.room.findPeerMember()?.video_url
            if (!videoUrl.isNullOrEmpty()) {
                downloadVideos(videoUrl, event.room)
            } else {
                // 直接进入直播
                DefaultNavigator.navigateUp()
                Router.navigateWithParams("/live/live_service/start", "videoroom" to room)
                stopMatch()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchState(state: MatchStateEvent) {
        // Same guard as onEnterRoomEvent: while the match screen is visible, state changes are
        // left to it.
        if (DefaultNavigator.getVisibleFragment()?.tag?.contains("com.quararo.iwee.live.ui.match.MatchLiveFragment") == true) {
            return
        }

        when (state.state) {
            MatchStateEvent.State.MATCH_STATE_STOP -> {
                // The stop comes from outside this fragment, so stopMatch(true) resets the UI
                // without calling presenter.onCancel.
                stopMatch(true)
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVideoList(event: EventRefreshVideoList) {
        // Refreshes only the page on screen. Moment pages refresh only when the event's
        // refreshMoment flag is set.
        val position = mBinding?.viewPager?.currentItem ?: 0
        val tabFragment = fragments[position]
        if (tabFragment is VideoListFragment) {
            tabFragment.refreshDataEvent()
        }

        if (tabFragment is OiOiVideoListFragment) {
            tabFragment.refreshDataEvent()
        }

        if (tabFragment is IxlaZoVideoListFragment) {
            tabFragment.refreshDataEvent()
        }

        if (event.refreshMoment) {
            if (tabFragment is MomentListFragment) {
                tabFragment.refreshList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the float view and unregisters before the presenter is told to select 0.
        EventBusHelper.post(EventRefreshFloatView(type = 3))
        EventBusHelper.unregister(this)
        presenter.onSelected(0)
    }

    override fun onResume() {
        super.onResume()

        LiveModuleLogger.getLogger().info(TAG, "onResume")
        // Only a member that is both user and male gets the ticker.
        if (mCurrentMember?.isUser() == true && mCurrentMember?.isMale() == true) {
            // 定时请求接口
            startTimeTask()
        }

        setBanner()
        // setMatch is redone on resume only after it has run once, so coins spent elsewhere show
        // up here.
        if (hasMatch) {
            setMatch()
        }
    }

    override fun onPause() {
        super.onPause()

        LiveModuleLogger.getLogger().info(TAG, "onPause")
        // Stopping the ticker here means it runs only while the fragment is resumed.
        cancelTimeTask()
    }

    fun finish() {
        // do nothing
    }

    override fun getFragment(): Fragment = this

    /**
     * Always 2 for this host.
     */
    override fun getComefrom(): Int = 2

    fun showSvga() {
        // do nothing
    }

    override fun getAnchorAvatars(list: ArrayList<AvatarListItem>) {
        // do nothing
    }

    companion object {
        const val TAG = "TabVideoLIstFragment"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TabVideoListBinding = TabVideoListBinding.inflate(inflater, container, false)
}
