/*
 * Drives the signed-in member's own profile page: avatar, nickname, ID, follow counts, a banner, a
 * game grid and entry rows that route to settings, purchase, web and follow-list pages. A
 * MemberViewModel created in onCreate supplies member, banner and item data through LiveData
 * observers, and each observer writes its result into the binding held in mBinding. onResume
 * reloads member and banner data, starts a per-second polling task for male members and starts
 * banner autoplay, and onPause stops both, so polling runs only while the page is resumed. Visitor
 * accounts get a login path instead of the profile edit path, and most clicks also send a tracking
 * event with this page's name.
 */
package com.member.ui.normaluser

import app.session.UserManager
import app.analytics.EventTracker
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.event.EventBusHelper
import collection.safeGetItem
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.event.member.MemberRequestEvent
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.common.utils.setOnSafeClick
import com.core.uikit.containers.BaseFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.adapter.MemberGameListAdapter
import com.member.setting.MemberSettingFragment
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import appconfig.AppConfig
import com.member.databinding.HomeInfoBinding
import io.reactivex.disposables.Disposable
import eventbus.EventSubscribe
import app.image.ImageLoader
import login.LoginGate
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.payment.FeatureEntry
import app.payment.PageSource
import app.member.MemberCommonModule
import io.reactivex.Observable
import io.reactivex.Observer
import app.ids.ColorRes
import app.ids.DefaultImages
import app.ids.ResIds
import app.ids.ViewIds
import router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.MessageTracker
import member.viewmodel.MemberViewModel
import java.util.concurrent.TimeUnit

class NormalUserFragment : BaseFragment() {
    /**
     * Cleared only in onDestroy, so a recreated view reuses this binding and its root.
     */
    private var mBinding: HomeInfoBinding? = null
    /**
     * True while the game grid shows every item; it outlives memberItem re-emissions, so the grid
     * keeps its expanded or collapsed state.
     */
    private var isExpand = false
    /**
     * Seeded from UserManager when the fragment is constructed, then replaced by each member
     * emission; visitor checks, follow counts and the onResume reload all read it.
     */
    private var mCurrentMember: Member? = UserManager.instance.currentMember
    /**
     * Null until memberItem emits, so until then the coin seller click does nothing and the task
     * row falls back to the configured URL.
     */
    private var mMemberItemBean: MemberItemBean? = null
    private var mViewModel: MemberViewModel? = null
    private var gameListAdapter: MemberGameListAdapter? = null

    /**
     * Set in onSubscribe so cancelTimeTask can stop the ticker; null when no task has been started
     * or after cancelling.
     */
    private var disposable: Disposable? = null//轮询任务

    /**
     * Gate for banner exposure tracking: setBanner resets it to true and the first onPageSelected
     * afterwards clears it, so one page-change exposure is sent per banner load.
     */
    var mCanUpload = true
    /**
     * Disposes only a live subscription and always clears the reference, so a second call, or a
     * call with no task started, does nothing more.
     */
    private fun cancelTimeTask() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView runs only on first inflation; while mBinding is still set, the same root and
        // its listeners are returned again.
        if (mBinding == null) {
            mBinding = HomeInfoBinding.inflate(inflater, container, false)
            initView()
        }
        // The tag is 0 when the arguments lack this key and null when there are no arguments.
        mBinding?.root?.tag = arguments?.getInt("NormalUserFragment")
        return mBinding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        // The view model lives in this fragment's ViewModelStore, so later get calls with the same
        // class return the same instance.
        mViewModel = ViewModelProvider(this.viewModelStore, factory).get(MemberViewModel::class.java)
        // Registered here and unregistered in onDestroy, which bounds when memberUpdate can be
        // called.
        EventBusHelper.register(this)
        // Observers are attached before the first load so the memberItem result is observed;
        // LiveData delivers only once the fragment is started, after onCreateView has set
        // mBinding.
        initObserver()

        mViewModel?.loadMemberItems()
    }

    override fun onResume() {
        super.onResume()
        // With no member id there is no member reload, but banner data is still requested.
        mCurrentMember?.id?.let { mViewModel?.loadMember(it) }
        mViewModel?.loadOperationPosition()
        // Only male members run the polling task; it is started on every resume and disposed in
        // onPause.
        if (mCurrentMember?.isMale() == true) {
            startTimeTask()
        }
        mBinding?.banner?.start()
        //支付埋点
        Router.navigateWithAction("/pay/sensors_scene/common") {
            // This block sends the video scene and system-hint-recharge entry together with this
            // page's name and title.
            param("scene", PageSource.VIDEO.value)
            param("referScene", FeatureEntry.SYSTEM_HINT_RECHARGE.value)
            param("title", getName())
            param("titleCn", getCnTitle())
        }
        //首次进入我的页面弹框
        Router.navigateWithParams("/pay/showCommonDialog", "action" to "first_at_mine_page_today")
    }

    override fun onPause() {
        super.onPause()
        cancelTimeTask()
        // Banner autoplay stops here and is restarted in onResume.
        mBinding?.banner?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        cancelTimeTask()
        // Banner resources are released and the binding is dropped here.
        mBinding?.banner?.destroy()
        mBinding = null
    }

    private fun initView() {
        // Fills the views from the member seeded at construction, before any view-model data
        // arrives.
        refreshView(mCurrentMember)
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Visitors are sent to login; any other member opens their own detail page with
                // its edit entry, and the click is tracked either way.
                if (mCurrentMember?.visitor_account == true) {
                    jumpToLogin()
                } else {
                    mCurrentMember?.id?.let {
                        MemberCommonModule.jumpToMemberDetail(memberId = it, isEdit = true)
                    }
                }
                // Avatar and nickname clicks map to their own element ids; any other view is
                // tracked with an empty id and name.
                val eventId = when (view?.id) {
                    ViewIds.AVATAR_IMAGE -> {
                        "modify_avatar"
                    }

                    ViewIds.NICKNAME_TEXT -> {
                        "edit_info"
                    }

                    else -> {
                        ""
                    }
                }
                val targetTitle = when (view?.id) {
                    ViewIds.AVATAR_IMAGE -> {
                        "修改头像"
                    }

                    ViewIds.NICKNAME_TEXT -> {
                        "编辑资料"
                    }

                    else -> {
                        ""
                    }
                }
                EventTracker.trackAppClick(
                    pageName = getName(),
                    pageNameCn = getCnTitle(),
                    elementId = eventId,
                    elementName = targetTitle,
                )
            }
        }
        // The nickname text and the avatar share one listener, so both take the visitor or member
        // branch above.
        mBinding?.textFourth?.setOnClickListener(listener)
        mBinding?.avatarImage?.setOnClickListener(listener)

        mBinding?.itemFourth?.setOnSafeClick {
            // Does nothing until memberItem has delivered a coin seller with a target URL.
            mMemberItemBean?.coin_seller?.target_url?.let {
                //支付埋点
                Router.navigateWithAction("/pay/sensors_scene/common", MyPageNavigationAction)
                // The tracking route goes first; no_title is true only when the URL contains
                // notitle=true.
                Router.navigateWithParams("/webview", "no_title" to it.contains("notitle=true"), "url" to it)
            }
        }
        mBinding?.itemSixth?.setClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Appends a millisecond timestamp as __t, joined with & when the help URL already
                // has a query and with ? otherwise, e.g. base/help becomes base/help?__t=<now
                // millis>.
                val queryChar = if (AppConfig.getCurrentConfig().memberSetConstant.helpH5.contains("?")) "&" else "?"
                val url = "${AppConfig.getCurrentConfig().memberSetConstant.helpH5}${queryChar}__t=${System.currentTimeMillis()}"
                Router.navigateWithParams("/webview", "no_title" to true, "url" to url)
            }
        })

        mBinding?.itemFirst?.setOnSafeClick {
            EventTracker.trackAppClick(
                pageName = getName(),
                pageNameCn = getCnTitle(),
                elementId = "settings",
                elementName = "设置",
            )
            DefaultNavigator.navigate(MemberSettingFragment.newInstance(), true)
        }
        mBinding?.itemThird?.setOnSafeClick {
            EventTracker.trackAppClick(
                pageName = getName(),
                pageNameCn = getCnTitle(),
                elementId = "buy_coins",
                elementName = "购买金币",
            )
            //支付埋点
            Router.navigateWithAction("/pay/sensors_scene/my_page", MyPageTitleNavigationAction)
            // The title-only tracking route is sent before the coin purchase page opens.
            Router.navigate("/pay/buy_coin_new")
        }
        mBinding?.itemSecond?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //支付埋点
                Router.navigateWithAction("/pay/sensors_scene/my_page_vip", VipPageNavigationAction)
                Router.navigate("/pay/buy_vip")
            }
        })
        val copyListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                try {
                    // A missing context or a non-clipboard service leaves cmb null, so nothing is
                    // copied, yet the success toast still shows.
                    val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    // Copies the shown ID text without its first three characters; text shorter
                    // than three characters throws, and the catch below then skips the toast.
                    cmb?.text = mBinding?.textThird?.text?.toString()?.substring(3)
                    ToastUtils.showResToastDefault(ResIds.COPY_SUCCESS)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only a view whose id is ViewIds.COPY_ID is tracked; other clicks copy without a
                // tracking event.
                when (view?.id) {
                    ViewIds.COPY_ID -> {
                        EventTracker.trackAppClick(
                            pageName = getName(),
                            pageNameCn = getCnTitle(),
                            elementId = "copy_id",
                            elementName = "复制id",
                        )
                    }

                    else -> {
                    }
                }
            }
        }
        // The ID text and the badge image share the copy listener.
        mBinding?.textThird?.setOnClickListener(copyListener)
        mBinding?.badgeImage?.setOnClickListener(copyListener)

        mBinding?.itemFifth?.setOnSafeClick(BackpackClickAction)

        mBinding?.itemSeventh?.setItemTextColor("#FF7537")
        mBinding?.itemSeventh?.setOnSafeClick {
            // The server task URL wins; otherwise the configured user task URL is used, and the
            // same __t timestamp rule as the help row applies.
            var taskUrl = mMemberItemBean?.my_task?.target_url
            if (taskUrl == null) {
                taskUrl = AppConfig.getCurrentConfig().memberSetConstant.userTask
            }
            val queryChar = if (taskUrl.contains("?")) "&" else "?"
            val url = "${taskUrl}${queryChar}__t=${System.currentTimeMillis()}"
            Router.navigateWithParams("/webview", "no_title" to true, "url" to url)
            EventTracker.trackAppClick(
                pageName = getName(),
                pageNameCn = getCnTitle(),
                elementId = "free_diamonds",
                elementName = "免费钻石",
            )
        }
        // The following and followers entries open the same follow list route with types 0 and 1;
        // both pass the current member's counts, which are null when no member is known.
        mBinding?.containerSecond?.setOnSafeClick {
            EventTracker.trackAppClick(
                pageName = "my_page",
                pageNameCn = "我的",
                elementId = "following",
                elementName = "关注",
            )
            Router.navigateWithParams(
                "/member/follow_list",
                "follow_type" to 0,
                "follow_num" to mCurrentMember?.follow_num,
                "followed_num" to mCurrentMember?.followed_num,
            )
        }
        mBinding?.containerThird?.setOnSafeClick {
            Router.navigateWithParams(
                "/member/follow_list",
                "follow_type" to 1,
                "follow_num" to mCurrentMember?.follow_num,
                "followed_num" to mCurrentMember?.followed_num,
            )
            EventTracker.trackAppClick(
                pageName = "my_page",
                pageNameCn = "我的",
                elementId = "followers",
                elementName = "粉丝",
            )
        }
        //展开管理
        mBinding?.imageSecond?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The chosen branch yields the new isExpand, so each click flips it. Collapsing
                // shows items 0 to 3 through subList(0, 4); this button is visible only above four
                // items, so e.g. six games collapse to four and expand back to six.
                isExpand = if (isExpand) {
                    gameListAdapter?.setGames(mMemberItemBean?.game_list?.item?.subList(0, 4))
                    mBinding?.imageSecond?.setImageResource(DefaultImages.GAME_LIST_COLLAPSED)
                    !isExpand
                } else {
                    gameListAdapter?.setGames(mMemberItemBean?.game_list?.item)
                    mBinding?.imageSecond?.setImageResource(DefaultImages.GAME_LIST_EXPANDED)
                    !isExpand
                }
            }
        })
    }

    private fun setBanner(bean: OperationPositionBean?) {
        // Reset before rebuilding so the first page change on the new list sends one exposure
        // event.
        mCanUpload = true
        mBinding?.banner?.apply {
            // Hidden when the bean or its list is null or empty; the first banner's exposure is
            // sent here on each load.
            this.isVisible = !bean?.banner_list.isNullOrEmpty()
            bean?.banner_list?.firstOrNull()?.let {
                MessageTracker.trackMyPage("banner_expose", "${it.banner_id}", it.checkRecharge())
            }
            setAdapter(object : BannerImageAdapter<OperationPositionBean.OperationBean>(bean?.banner_list) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: OperationPositionBean.OperationBean?,
                    position: Int,
                    size: Int
                ) {
                    holder?.imageView?.apply {
                        // Images are stretched to the holder, with the placeholder color set as
                        // the background behind them.
                        scaleType = ImageView.ScaleType.FIT_XY
                        setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.BANNER_PLACEHOLDER))
                        ImageLoader.loadUrlAnimated(this, data?.preview_url)
                    }
                }
            })
                .setIndicator(CircleIndicator(context))
                .setOnBannerListener { data, position ->
                    val bannerBean = data as? OperationPositionBean.OperationBean
                    // The clicked item is cast from the adapter data; a failed cast passes null
                    // jump fields to jumpTo.
                    AppContextHolder.jumpTo(context, bannerBean?.jump_type, bannerBean?.jump_url, bannerBean?.half_or_full)
                    MessageTracker.trackMyPage("AppClickEvent", "${bannerBean?.banner_id}", bannerBean?.checkRecharge())
                }
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Positions are looked up with safeGetItem; after one exposure here,
                        // further page changes send nothing until setBanner runs again.
                        bean?.banner_list?.safeGetItem(position)?.let {
                            if (mCanUpload) {
                                mCanUpload = false
                                MessageTracker.trackMyPage("banner_expose", "${it.banner_id}", it.checkRecharge())
                            }
                        }
                    }
                })
        }
    }

    private fun refreshView(member: Member?) {
        // A null member leaves every view unchanged.
        member?.let { mem ->
            mem.wealth_level?.level?.let { level ->
                mBinding?.itemSixth?.showValueTips(String.format("Lv%s", level))
            }
            ImageLoader.loadUrlAnimated(mBinding?.avatarImage, member.avatar)
            // The coin seller badge shows only when is_coin_seller equals 1; the VIP icon and VIP
            // row follow the member's VIP state and VIP availability.
            mBinding?.imageThird?.isVisible = member.is_coin_seller == 1
            mBinding?.imageFourth?.isVisible = member.isVip()
            mBinding?.itemSecond?.isVisible = member.isVipEnable()
            // Visitors lose the nickname arrow and the age line and get a login prompt; members
            // get the arrow back and the prompt hidden, so each call sets every affected view.
            if (mem.visitor_account == true) {
                mBinding?.textFourth?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                mBinding?.nameText?.isVisible = false
                mBinding?.textFifth?.isVisible = true
                mBinding?.textFifth?.setOnSafeClick {
                    jumpToLogin()
                }
            } else {
                mBinding?.textFourth?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context?.let { ContextCompat.getDrawable(it, DefaultImages.NICKNAME_ARROW) },
                    null)
                mBinding?.nameText?.isVisible = true
                mBinding?.textFifth?.isVisible = false
            }

            mBinding?.textFourth?.text = mem.nickname
            // The age line also carries a gender icon: female members get the female icon, all
            // others the male one.
            mBinding?.nameText?.text = "${mem.age}"
            context?.let {
                mBinding?.nameText?.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(it,
                        if (mem.isFemale()) DefaultImages.FEMALE_ICON
                        else DefaultImages.MALE_ICON),
                    null, null, null)
                // Kept inside the context check because Fragment.getString needs an attached
                // context; the copy listener later trims this text.
                mBinding?.textThird?.text = getString(ResIds.ID_FORMAT, mem.member_id)
            }
            // Missing follow counts show as 0.
            mBinding?.textFirst?.text = "${mem.follow_num ?: 0}"
            mBinding?.textSecond?.text = "${mem.followed_num ?: 0}"
        }
    }

    private fun initObserver() {
        // Each member emission replaces mCurrentMember, so later clicks and the onResume reload
        // use the refreshed data.
        mViewModel?.member?.observe(this) {
            mCurrentMember = it
            refreshView(it)
        }
        mViewModel?.operationPosition?.observe(this) {
            setBanner(it)
        }
        mViewModel?.memberItem?.observe(this) { bean ->
            mMemberItemBean = bean

            mMemberItemBean?.let { item ->
                mBinding?.itemFourth?.isVisible = item.coin_seller != null
                mBinding?.itemSeventh?.isVisible = item.my_task != null
                mBinding?.itemSeventh?.showValueTips(item.my_task?.desc)
                // An empty or missing game list hides the whole game section.
                if (item.game_list?.item.isNullOrEmpty()) {
                    mBinding?.contentLayout?.isVisible = false
                } else {
                    mBinding?.contentLayout?.isVisible = true
                    // A new adapter and a four-column grid are set up on every emission, replacing
                    // the previous ones.
                    gameListAdapter = MemberGameListAdapter(context)
                    mBinding?.recyclerList?.apply {
                        layoutManager = GridLayoutManager(context, 4)
                        adapter = gameListAdapter
                    }
                    val size = item.game_list?.item?.size ?: 0
                    // The expand button appears only above four games; isExpand from earlier
                    // clicks chooses between the full list and the first four.
                    mBinding?.imageSecond?.isVisible = size > 4
                    if (isExpand) {
                        gameListAdapter?.setGames(item.game_list?.item)
                        mBinding?.imageSecond?.setImageResource(DefaultImages.GAME_LIST_EXPANDED)
                    } else {
                        if (size > 4) {
                            gameListAdapter?.setGames(item.game_list?.item?.subList(0, 4))
                        } else {
                            gameListAdapter?.setGames(item.game_list?.item)
                        }
                        mBinding?.imageSecond?.setImageResource(DefaultImages.GAME_LIST_COLLAPSED)
                    }
                }
            }
        }
    }

    override fun getCnTitle() = "我的"

    /**
     * This name and the Chinese title above identify the page in the tracking calls.
     */
    override fun getName() = "my_page"

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun memberUpdate(event: MemberRequestEvent) {
        // Any MemberRequestEvent, delivered on the main thread, asks the view model to refresh;
        // the result arrives through the member observer.
        mViewModel?.refreshMember()
    }

    /**
     * 未登录游客，点击昵称去登录
     */
    private fun jumpToLogin() {
        // Navigation is configured first, then the login gate is shown.
        DefaultNavigator.navigateConfigured(LoginNavigationAction)
        LoginGate.show()
    }

    /**
     * 开启获取替身消息任务
     * 第 5 秒拉取需请求的停留秒数，之后在这些秒数请求，超过最后一个后停止
     */
    private fun startTimeTask() {
        //需要请求替身消息的页面停留秒数
        var pageStays: List<Int> = ArrayList()
        // A running ticker is disposed before a new one starts, so repeated resumes keep a single
        // task.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        // Emits 0, 1, 2 and so on one second apart, starting at once, and delivers them on the
        // main thread; onSubscribe stores the Disposable.
        Observable
            .intervalRange(0, Long.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // At tick 5 the view model is asked for page_stays, and an empty list stops the
                // task. Later ticks found in pageStays make one request each, and the first tick
                // past the last entry stops it. E.g. [10, 30] requests at 10 and 30 and cancels at
                // 31. A response without page_stays leaves the list empty, so ticking goes on
                // until onPause.
                override fun onNext(t: Long) {
                    val time = t.toInt()
                    if (time == 5) {
                        mViewModel?.loadInsteadMsg(t) {
                            it?.page_stays?.let { list ->
                                pageStays = list
                                if (pageStays.isEmpty()) {
                                    cancelTimeTask()
                                }
                            }
                        }
                    } else if (pageStays.contains(time)) {
                        mViewModel?.loadInsteadMsg(t, {})
                    } else if (pageStays.isNotEmpty() && time > pageStays.last()) {
                        cancelTimeTask()
                    }
                }

                override fun onError(e: Throwable) {
                }

            })
    }

}
