/*
 * Shows a member's profile page: a picture pager with a thumbnail strip, the name, age, flag,
 * wealth and VIP badges, online status, and a tab pager holding the detail page and, when enabled,
 * a moments list. In onCreate, Router.inject fills memberId, jumpType and the other public fields,
 * which are then handed to the view model created in onAttach. initViews sets up the header fade
 * and the tabs, then calls dataObserve, whose LiveData observers run refreshView and
 * refreshRelation on each member or relation emission. onResume starts a one-second RxJava ticker
 * that asks the view model to check anchor status, and onPause disposes it. EventBus events are
 * handled only between onStart and onStop.
 */
package com.member.detail

import kotlin.jvm.internal.Ref
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.session.UserManager
import appconfig.AppConfig
import app.recharge.CoinCountHolder
import com.base.network.legacy.auth.bean.AuthorizationBean
import com.core.common.bean.commom.EventFollowBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.MemberRelationBean
import com.core.common.bean.member.PartyInfo
import com.core.common.bean.member.Picture
import com.core.common.event.EventFreeCardChanged
import com.core.common.event.EventPageRequest
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.event.member.EventRefreshMemberRelation
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.ResourceStrings
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.config.bean.AppConfiguration
import com.quararo.moment.fragment.MomentPersonalListFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.member.adapter.PicturesAdapter
import com.member.common.base.MemberVMFragment
import com.member.detail.adapter.SimpleFragmentAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.member.databinding.MainActivityBinding
import app.event.EventBusHelper
import app.image.ImageLoader
import kotlinx.coroutines.launch
import app.live.LiveAppUtils
import live.room.LiveRoomState
import invite.MemberBuilder
import app.media.FragmentBackHelper
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.adapter.FragmentListPagerAdapter
import app.permission.PermissionHelper
import app.permission.PermissionLists
import storage.ConfigStore
import app.ids.ColorRes
import app.ids.DefaultImages
import app.ids.LayoutIds
import app.ids.ResIds
import app.ids.ViewIds
import router.RouteBuilder
import router.Router
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation.TabType
import app.analytics.SensorsTracker
import app.util.ContextUtils
import app.util.JsonUtils
import app.util.dpToPx
import java.util.concurrent.TimeUnit

class MemberDetailFragment :
    MemberVMFragment<MainActivityBinding, MemberDetailViewModel>() {

    private var appConfig: AppConfiguration? = null
    /**
     * Handle of the anchor status ticker. onSubscribe sets it, checkAnchorStatusTimer disposes it
     * before each restart so only one ticker runs, and cancelUploadOnline disposes and clears it.
     */
    private var disposeCheckAnchorStatus: Disposable? = null
    /**
     * Thumbnail strip adapter over the view model's pictures list; onPageSelected notifies it so
     * the checked thumbnail follows the preview pager.
     */
    private var imageAdapter: PicturesAdapter? = null
    /**
     * isEdit, jumpType and privateChat are public so Router.inject can set them. isEdit shows the
     * state text on one's own profile, jumpType goes to the view model and decides is_new in
     * page_view, and privateChat makes the chat button pop back.
     */
    var isEdit: Boolean? = null
    var jumpType: String? = null
    var privateChat: Boolean? = null
    /**
     * Last relation received by refreshRelation, stored together with the listeners that capture
     * it.
     */
    private var mRelation: MemberRelationBean? = null
    /**
     * Header collapse offset clamped to the light bar threshold; onResume treats any nonzero value
     * as the light status style.
     */
    private var mScrollY = 0
    private var mViewPageAdapter: FragmentListPagerAdapter? = null
    /**
     * Target member id; it is compared with the current user's id and with follow event ids, and
     * passed to tab pages, tracking and the conversation id.
     */
    var memberId: String? = null
    /**
     * Gender of the shown member, used for tracking titles and for the age badge drawables; it is
     * false until refreshView runs.
     */
    var mIsFemale = false
    var nickName: String? = null
    /**
     * Preview pager adapter. refreshView rebuilds the pictures and both adapters while this is
     * null or on one's own profile, so another member's pictures are built once.
     */
    private var adapter: SimpleFragmentAdapter? = null
    /**
     * Source of the last permitted video call. jumpToLiveWaiting passes it as comefrom and uses 1
     * while it is null.
     */
    private var mComeFrom: Int? = null
    /**
     * Tab pages keyed by position: 0 is the detail page, and 1 is the moments list, present only
     * when initViews enables that tab.
     */
    private val mTabFragments: SparseArray<Fragment> = SparseArray<Fragment>()

    /**
     * Shows or hides the own-profile chrome. On one's own profile the action panel and menu are
     * hidden, and the state text shows only when isEdit is true; for others it is the reverse.
     * refreshView and onResume both call it, so it follows whatever isMe returns at that time.
     */
    private fun initMeUi() {
        val isMe = mViewModel?.isMe() == true
        if (isMe) {
            mBinding?.panelTwo?.visibility = View.GONE
            mBinding?.menuButton?.visibility = View.GONE
            mBinding?.stateText?.visibility =
                if (isEdit == true) View.VISIBLE else View.GONE
        } else {
            mBinding?.panelTwo?.visibility = View.VISIBLE
            mBinding?.menuButton?.visibility = View.VISIBLE
            mBinding?.stateText?.visibility = View.GONE
        }
        // The listener is replaced on every call, so repeated refreshes do not add up.
        mBinding?.stateText?.setOnClickListener(InitMeUiClickListener())
    }

    /**
     * Binds view model data to the views, once, from initViews. The observers use the fragment
     * itself as lifecycle owner, not the view lifecycle.
     */
    private fun dataObserve() {
        // While the loading value is true, the loading view shows with empty text; false or null
        // hides it and removes it from layout.
        mViewModel?.loadingData()?.observe(
            this
        ) { isLoading ->
            if (isLoading == true) {
                mBinding?.loadingView?.visibility = View.VISIBLE
                mBinding?.loadingView?.show("")
            } else {
                mBinding?.loadingView?.hide()
                mBinding?.loadingView?.visibility = View.GONE
            }
        }
        // repeatOnLifecycle at CREATED keeps observeData running while the fragment is at least
        // created and cancels it when the fragment is destroyed.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                DataObserveLauncher(this@MemberDetailFragment).run { observeData() }
            }
        }
        // Each member or relation emission reruns the whole refresh; the refresh methods
        // themselves return early on null.
        mViewModel?.memberData()?.observe(this) {
            refreshView(it)
        }
        mViewModel?.relationData()?.observe(this) {
            refreshRelation(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshView(member: Member?) {
        if (member == null) return
        nickName = member.nickname
        val noteName = member.note_name
        if (!noteName.isNullOrEmpty()) {
            mBinding?.hintText?.setText(member.note_name)
            mBinding?.descText?.setText(member.note_name)
        } else {
            mBinding?.hintText?.setText(member.nickname)
            mBinding?.descText?.setText(member.nickname)
        }
        val partyInfo = member.party_info
        // Mode 4 skips the banner block entirely, so the banner keeps its previous visibility and
        // click listener.
        if (partyInfo?.mode != 4) {
            val banner = mBinding?.header
            if (banner != null) {
                if (partyInfo?.is_on_mic() == true && !LiveRoomState.isLiveEnded()) {
                    val text =
                        banner.context?.resources?.getString(ResIds.partyOnMicText) ?: ""
                    mBinding?.titleText?.setText(text)
                    banner.visibility = View.VISIBLE
                    // The expose event is sent on every refresh that shows the banner, not once
                    // per page visit.
                    norviTraSensors(
                        "room_entrance_float_window",
                        member,
                        partyInfo,
                        "expose",
                        "曝光",
                        null
                    )
                } else {
                    banner.visibility = View.GONE
                }
                // The listener captures this member and partyInfo; a later refresh replaces it
                // with a listener holding the newer values.
                banner.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        norviTraSensors(
                            "room_entrance_float_window",
                            member,
                            partyInfo,
                            "click",
                            "点击",
                            null
                        )
                        // Both branches open the same live route with the same room params; only
                        // the page value depends on gender.
                        if (member.isFemale()) {
                            Router.open(
                                "/evbeRo/live",
                                "live_id" to partyInfo?.live_id,
                                "room_id" to partyInfo?.room_id,
                                "room_mode" to partyInfo?.mode,
                                "source" to 1,
                                "page" to "female_personal_page"
                            )
                            return
                        } else {
                            Router.open(
                                "/evbeRo/live",
                                "live_id" to partyInfo?.live_id,
                                "room_id" to partyInfo?.room_id,
                                "room_mode" to partyInfo?.mode,
                                "source" to 1,
                                "page" to "male_personal_page"
                            )
                            return
                        }
                    }
                })
            }
        }
        // Set before setCurrentPage and the age badge code, which both read it.
        mIsFemale = member.isFemale()
        // A page_view event is tracked on every member refresh, not only once.
        setCurrentPage()
        if (adapter == null || isMe()) {
            val pictures = member.album?.pictures
            // The shared pictures list is cleared and refilled in place, and both adapters below
            // are built on that same list.
            mViewModel?.pictures()?.clear()
            // With no album pictures, the avatar alone becomes one checked picture with id 0; with
            // no avatar either, the list stays empty.
            if (pictures.isNullOrEmpty()) {
                val avatar = member.avatar
                avatar?.let {
                    val picture = Picture(0, it, true)
                    mViewModel?.pictures()?.add(picture)
                }
            } else {
                // The first album picture starts checked to match pager page 0.
                pictures.firstOrNull()?.isChecked = true
                mViewModel?.pictures()?.addAll(pictures)
            }
            // Example: 3 pictures give a 3-column grid with all thumbnails in one row. One picture
            // hides the strip. An empty list gives 0, which also hides it, and maxOf keeps the
            // span count at 1.
            val num = mViewModel?.pictures()?.size ?: 1
            mBinding?.listView?.visibility = if (num > 1) View.VISIBLE else View.GONE
            imageAdapter = PicturesAdapter(mViewModel?.pictures())
            mBinding?.listView?.layoutManager =
                GridLayoutManager(context, maxOf(num, 1))
            mBinding?.listView?.adapter = imageAdapter
            // The click callback opens the photo browser with every picture path, the clicked
            // position and its size; a click with an empty url does nothing.
            adapter = SimpleFragmentAdapter(
                mViewModel?.pictures()
            ) { url: String?, pos: Int?, width: Int?, height: Int? ->
                if (!TextUtils.isEmpty(url)) {
                    val photoList = ArrayList<String?>()
                    mViewModel?.pictures()?.forEach {
                        photoList.add(it.path)
                    }
                    Router.open(
                        "/member/photoBrowse",
                        "img_list" to photoList,
                        "pos" to pos,
                        "width" to width,
                        "height" to height
                    )
                    return@SimpleFragmentAdapter
                }
            }
            mBinding?.previewPager?.adapter = adapter
            // Clearing first keeps repeated rebuilds from stacking page listeners on the same
            // pager.
            mBinding?.previewPager?.clearOnPageChangeListeners()
            mBinding?.previewPager?.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    /**
                     * This method will be invoked when the current page is scrolled, either as part
                     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
                     *
                     * @param position             Position index of the first page currently being
                     * displayed. Page position+1 will be visible if
                     * positionOffset is nonzero.
                     * @param positionOffset       Value from [0, 1) indicating the offset from
                     * the page at position.
                     * @param positionOffsetPixels Value in pixels indicating the offset from position.
                     */
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    /**
                     * This method will be invoked when a new page becomes selected.
                     *
                     * @param position Position index of the new selected page.
                     */
                    override fun onPageSelected(position: Int) {
                        // Only the selected index stays checked, then the whole strip is redrawn.
                        mViewModel?.pictures()?.forEachIndexed { arg, i ->
                            i.isChecked = arg == position
                        }
                        imageAdapter?.notifyDataSetChanged()
                    }

                    /**
                     * Called when the scroll state changes. Useful for discovering when the user
                     * begins dragging, when a programmatically initiated smooth scroll is
                     * finishing, or when the pager is in an idle, settled state.
                     *
                     * @param state The new scroll state.
                     * @see ViewPager.SCROLL_STATE_IDLE
                     *
                     * @see ViewPager.SCROLL_STATE_DRAGGING
                     *
                     * @see ViewPager.SCROLL_STATE_SETTLING
                     */
                    override fun onPageScrollStateChanged(state: Int) {}
                })
        }
        // The gender icon drawable needs a context, so the age badge is skipped while detached.
        val ctx = context
        if (ctx != null) {
            mBinding?.timeText?.visibility = View.VISIBLE
            mBinding?.timeText?.text = member.age.toString()
            mBinding?.timeText?.setBackgroundResource(if (mIsFemale) DefaultImages.ageBackgroundFemale else DefaultImages.ageBackgroundMale)
            mBinding?.timeText?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    ctx,
                    if (mIsFemale) DefaultImages.genderIconFemale else DefaultImages.genderIconMale
                ),
                null,
                null,
                null
            )
        }
        // The check needs both national_flag and nation, but the text is the flag plus
        // national_name. This branch only shows the view and never hides it.
        if (!TextUtils.isEmpty(member.national_flag) && !TextUtils.isEmpty(member.nation)) {
            mBinding?.extraText?.visibility = View.VISIBLE
            val sb = StringBuilder()
            sb.append(member.national_flag)
            sb.append(" ")
            sb.append(member.national_name)
            mBinding?.extraText?.text = String.format("%s", sb.toString())
        }
        // A missing wealth level counts as 0. That hides the badge, but the resource lookup still
        // runs with 0.
        val wealthLevel = member.wealth_level?.level ?: 0
        mBinding?.badgeIcon?.let {
            it.visibility = if (wealthLevel > 0) View.VISIBLE else View.GONE
            it.setImageResource(GiftLevelResources.getPackageResId(wealthLevel))
            it.setOnClickListener(WebViewClickListener())
        }
        // SVIP wins over VIP; only a member with neither has the icon hidden.
        if (member.isSVip()) {
            mBinding?.avatarIcon?.visibility = View.VISIBLE
            mBinding?.avatarIcon?.setImageResource(DefaultImages.svipBadge)
        } else if (member.isNewVip()) {
            mBinding?.avatarIcon?.visibility = View.VISIBLE
            mBinding?.avatarIcon?.setImageResource(DefaultImages.vipBadge)
        } else {
            mBinding?.avatarIcon?.visibility = View.GONE
        }
        val albumsMix = member.albums_mix
        if (member.role != 1 || albumsMix.isNullOrEmpty()) {
            mBinding?.priceText?.visibility = View.GONE
        }
        mBinding?.priceText?.visibility = View.VISIBLE
        // The online status string picks the start drawable; null or any other value falls back to
        // the offline icon.
        val onlineStatus = member.online
        val drawable = when (onlineStatus?.statusValue) {
            "busy" -> DefaultImages.statusBusy
            "online" -> DefaultImages.statusOnline
            "active" -> DefaultImages.statusActive
            else -> DefaultImages.statusOffline
        }
        mBinding?.priceText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        // Reapplied after each member refresh so own-profile visibility is set with the new data.
        initMeUi()
        mBinding?.moreIcon?.visibility = if (member.is_coin_seller == 1)
            View.VISIBLE
        else
            View.GONE
        // Official accounts swap the action panel, chat and follow buttons for the tools bar,
        // which refreshRelation also wires to open chat.
        if (member.isOfficial()) {
            mBinding?.toolsBar?.visibility = View.VISIBLE
            mBinding?.panelOne?.visibility = View.GONE
            mBinding?.backIcon?.visibility = View.GONE
            mBinding?.arrowIcon?.visibility = View.GONE
        } else {
            mBinding?.toolsBar?.visibility = View.GONE
            mBinding?.panelOne?.visibility = View.VISIBLE
            mBinding?.backIcon?.visibility = View.VISIBLE
            mBinding?.arrowIcon?.visibility = View.VISIBLE
        }
        // The animated mark loads only for a non-empty avatar_mark; otherwise the view is hidden.
        if ((member.avatar_mark?.length ?: 0) > 0) {
            ImageLoader.loadUrlAnimated(
                mBinding?.emptyIcon,
                member.avatar_mark
            )
            mBinding?.emptyIcon?.visibility = View.VISIBLE
        } else {
            mBinding?.emptyIcon?.visibility = View.GONE
        }
        val tabs = mBinding?.tabs
        // visibility 0 is View.VISIBLE, which initViews sets only when the moments tab is enabled,
        // so both tabs exist in this branch.
        if (tabs != null && tabs.visibility == 0) {
            if ((mBinding?.tabs?.tabCount ?: 0) > 0) {
                val tabLog =
                    mBinding?.tabs?.getTabAt(0)?.customView
                val textVideo = tabLog?.findViewById<TextView>(ViewIds.tabTitle)
                // First tab label: the own-profile text when memberId equals the current user's
                // id; otherwise her or his label, chosen from the member value held by the view
                // model.
                if (memberId != UserManager.getInstance().currentMember().id) {
                    val member = mViewModel?.memberData()?.value
                    if (member?.isFemale() == true)
                        textVideo?.setText(AppContextHolder.get().getString(ResIds.tabHerProfile))
                    else
                        textVideo?.setText(AppContextHolder.get().getString(ResIds.tabHisProfile))
                } else {
                    textVideo?.setText(AppContextHolder.get().getString(ResIds.tabMyProfile))
                }
                // The second tab shows moment_count as a badge only when it is positive.
                val plugin =
                    mBinding?.tabs?.getTabAt(1)?.customView
                val momentCountText = plugin?.findViewById<TextView>(ViewIds.tabCount)
                if (member.moment_count > 0) {
                    momentCountText?.visibility = View.VISIBLE
                    momentCountText?.text = member.moment_count.toString()
                } else {
                    momentCountText?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores the relation and rebinds every action that depends on it. Follow state is follow_type
     * 1 or 9. One BooleanRef holding that state goes to both the menu listener and the follow
     * listener, so they share the same flag object. The chat, tools bar, video call and small
     * preview callbacks all capture this relation until the next emission replaces them.
     */
    private fun refreshRelation(relation: MemberRelationBean?) {
        if (relation == null) return
        mRelation = relation
        val isFollow = relation.follow_type == 1 || relation.follow_type == 9
        val followRef = Ref.BooleanRef().apply { element = isFollow }
        // A null page title or member id is passed as an empty string.
        mBinding?.menuButton?.setOnClickListener(RelationMoreClickListener(relation, followRef, this, mViewModel?.pageTitle() ?: "", memberId ?: ""))
        mBinding?.backIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                sendMsg(relation)
            }
        })
        mBinding?.panelOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Source 1 marks a call started from the action panel; the small preview callback
                // uses 20.
                videoCall(relation, 1)
            }
        })
        mBinding?.toolsBar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                sendMsg(relation)
            }
        })
        if (isFollow) {
            mBinding?.arrowIcon?.setImageResource(DefaultImages.followedIcon)
        } else {
            mBinding?.arrowIcon?.setImageResource(DefaultImages.followIcon)
        }
        mBinding?.arrowIcon?.setOnClickListener(
            FollowClickListener(followRef, this)
        )
        // Only callback id 1 from the small preview starts a call, with source 20; other ids are
        // ignored.
        mBinding?.smallPreview?.setCallback(
            1,
            "female_personal_page",
            "个人详情页",
        ) { protoId: Int ->
            if (protoId == 1) videoCall(relation, 20)
        }
    }

    /**
     * Builds and tracks one party banner event. The page title follows the member's gender. The
     * room_type follows party mode: 2 is honey_room, 3 is 6_voice_room, and anything else is
     * party_room. Room fields are added only when party info exists. relationship_id is added only
     * for a non-null mSource, and both callers here pass null. If no SensorsTracker service is
     * found, nothing is tracked.
     */
    private fun norviTraSensors(
        eventName: String,
        member: Member,
        info: PartyInfo?,
        elementId: String?,
        elementContent: String?,
        mSource: String?
    ) {
        val analyticsManager = AnalyticsEvent(
            eventName
        )
        analyticsManager.putString(
            "\$title",
            if (member.isFemale()) "female_personal_page" else "male_personal_page"
        )
        analyticsManager.putString(
            "title_cn",
            if (member.isFemale()) "女个人详情页" else "男个人详情页"
        )
        // The element id string goes into $element_content, and the label argument into
        // element_content_cn.
        analyticsManager.putString("\$element_content", elementId)
        analyticsManager.putString("element_content_cn", elementContent)
        if (info != null) {
            when (info.mode) {
                2 -> {
                    analyticsManager.putString("room_type", "honey_room")
                }
                3 -> {
                    analyticsManager.putString("room_type", "6_voice_room")
                }
                else -> {
                    analyticsManager.putString("room_type", "party_room")
                }
            }
            val room_live_id = analyticsManager
            // A null live_id is sent as 0; room_id is sent through toString.
            room_live_id.putInt("room_live_id", info.live_id ?: 0)
            val room_owner_id = analyticsManager
            room_owner_id.putString("room_owner_id", info.room_id.toString())
        }
        analyticsManager.putString("target_user_id", member.id)
        if (mSource != null) {
            analyticsManager.putString("relationship_id", mSource)
        }
        analyticsManager.putString("target_member_id", member.member_id)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(analyticsManager)
    }

    /**
     * Fixed localized page label, the same text used as title_cn in this fragment's events.
     */
    override fun getCnTitle(): String {
        return "个人详情页"
    }

    /**
     * The page name comes from the view model's pageTitle.
     */
    override fun getName(): String? {
        return mViewModel?.pageTitle()
    }

    /**
     * Handles a member and video room pair. If either named fragment is on the back stack, it
     * first posts an accept-close event with code 7. If no live fragment is showing, join_directly
     * 1 saves room info and starts the live service with the waiting screen, and any other value
     * opens the waiting page with member, comefrom and room. Otherwise it only tracks a
     * video_call_error with the live and member ids.
     */
    fun jumpToLiveWaiting(result: Pair<Member?, VideoRoom?>) {
        if (DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment") || DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.cp.CpLiveFragment")) {
            EventBusHelper.post(NorviTraAcceptCloseEvent(7))
        }
        if (LiveRoomState.isOutsideLiveFragment()) {
            if (result.second?.join_directly == 1) {
                // comefrom falls back to 1 when no call source has been recorded.
                LiveAppUtils.saveRoomExtInfo(0, this.mComeFrom ?: 1, 0)
                Router.open(
                    "/live/live_service/start",
                    "videoroom" to result.second,
                    "showWaiting" to true
                )
                return
            } else {
                Router.build("/live/waiting")
                    .withParam("source", 0)
                    .withParam("member", MemberBuilder.build(result.first))
                    .withParam("comefrom", this.mComeFrom ?: 1)
                    .withParam("userType", 0)
                    .withParam("roomInfo", result.second)
                    .start()
            }
        } else {
            LiveRoomState.trackMonitor("video_call_error", result.second?.live_id, result.first?.member_id, 1)
        }
    }

    /**
     * Tracks the chat click before the block checks, so blocked attempts are logged too. Relation
     * types 4 and 8 show the blocked-user tip, and type 5 the been-blocked tip. With privateChat
     * true the fragment pops back instead of opening a conversation. Otherwise it opens the
     * conversation built from the current user's id and memberId.
     */
    private fun sendMsg(relate: MemberRelationBean) {
        val analyticsManager = AnalyticsEvent(
            "AppClickEvent"
        )
        analyticsManager.putString("\$element_content", "chat")
        analyticsManager.putString("element_content_cn", "聊天")
        analyticsManager.putString(
            "\$title",
            if (mIsFemale) "female_personal_page" else "male_personal_page"
        )
        analyticsManager.putString("title_cn", "个人详情页")
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(analyticsManager)
        if (relate.type == 4 || relate.type == 8) {
            ToastUtils.show(
                ResourceStrings.getStringById(ResIds.blockedUserTip)
            )
            return
        }
        if (relate.type == 5) {
            ToastUtils.show(
                ResourceStrings.getStringById(ResIds.beenBlockedTip)
            )
            return
        }
        if (privateChat == true) {
            FragmentBackHelper.safePopBack(this)
            return
        }
        Router.build("/msg/conversation_detail")
            .withParam(
                "conversation_id",
                ContextUtils.conversationId(UserManager.getInstance().currentMember().id, memberId)
            )
            .start()
    }

    /**
     * Restyles a tab's custom view for the selected (isSystem true) or unselected state: black
     * text and indicator, or grey. The moments tab is found by its title text. Selecting it shows
     * the tag text only on one's own profile, and unselecting hides it. The views are
     * force-unwrapped, so the custom view must come from makeTabView's layout.
     */
    private fun setCustomerView(tab: TabLayout.Tab?, isSystem: Boolean) {
        val t = tab?.customView ?: return
        val title = t.findViewById<TextView>(ViewIds.tabTitle)!!
        val momentCount = t.findViewById<TextView>(ViewIds.tabCount)!!
        val tabLine = t.findViewById<ImageView>(ViewIds.tabIcon)!!
        val lineBottom = t.findViewById<View>(ViewIds.tabIndicator)!!
        if (isSystem) {
            title.setTextColor(Color.parseColor("#000000"))
            momentCount.setTextColor(Color.parseColor("#000000"))
            lineBottom.setBackgroundColor(Color.parseColor("#000000"))
        } else {
            title.setTextColor(Color.parseColor("#ACACAC"))
            momentCount.setTextColor(Color.parseColor("#ACACAC"))
            lineBottom.setBackgroundColor(Color.parseColor("#ECECEC"))
        }
        // Because the match is on text, the profile tab's label must never equal the moments
        // title.
        if (title.text == AppContextHolder.get().getString(ResIds.tabMoments)) {
            if (isSystem) {
                tabLine.setImageResource(DefaultImages.tabMomentSelected)
                mBinding?.tagText?.visibility = if (mViewModel?.isMe() == true) View.VISIBLE else View.GONE
            } else {
                tabLine.setImageResource(DefaultImages.tabMomentUnselected)
                mBinding?.tagText?.visibility = View.GONE
            }
            return
        }
        if (isSystem) {
            tabLine.setImageResource(DefaultImages.tabProfileSelected)
        } else {
            tabLine.setImageResource(DefaultImages.tabProfileUnselected)
        }
    }

    /**
     * Light mode swaps the close and menu icons. Dark mode also resets the header to its
     * background drawable, while light mode keeps the color set by the offset listener.
     */
    private fun changeStyle(isLightMode: Boolean) {
        setLightStatus(isLightMode)
        if (!isLightMode) {
            mBinding?.panelFour?.setBackgroundResource(DefaultImages.headerBackground)
        }
        mBinding?.closeButton?.setImageResource(if (isLightMode) DefaultImages.closeIconLight else DefaultImages.closeIconDark)
        mBinding?.menuButton?.setImageResource(if (isLightMode) DefaultImages.menuIconLight else DefaultImages.menuIconDark)
    }

    /**
     * Tracks page_view with the target ids. target_member_id is added only once the view model
     * holds a member with a member_id, and is_new is true only when jumpType is female_list.
     */
    private fun setCurrentPage() {
        val event = AnalyticsEvent(
            "page_view"
        )
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", mViewModel?.pageTitle())
        event.putString("title_cn", "个人详情页")
        event.putString("target_user_id", memberId)
        val member = mViewModel?.memberData()?.value
        if (member?.member_id != null) {
            event.putString("target_member_id", member.member_id)
        }
        event.putBoolean("is_new", jumpType == "female_list")
        val trackSdk = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        trackSdk?.track(event)
    }

    /**
     * Starts a main-thread ticker that emits 0, 1, 2, … every second with no initial delay,
     * disposing any running one first so restarts from onResume never stack. checkOnline calls
     * checkAnchorStatus when the tick index is a multiple of the configured interval, which
     * defaults to 10. With 10, checks run at ticks 0, 10 and 20, so the first check is immediate.
     * The interval is read again on every tick.
     */
    private fun checkAnchorStatusTimer() {
        // Disposes only a handle that is still live; a null handle makes the call a no-op.
        if (!(disposeCheckAnchorStatus?.isDisposed == true)) {
            disposeCheckAnchorStatus?.dispose()
        }
        Observable.intervalRange(
            0,
            Long.MAX_VALUE,
            0L,
            1L,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                // Polls the anchor status every configured number of seconds
                private fun checkOnline(index: Long) {
                    val configuration = AppConfig.getConfigStore().get()
                    val time = (configuration?.online_status_config?.video_list_online_interval ?: 10).toLong()
                    if (index % time == 0L) {
                        mViewModel?.checkAnchorStatus()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // Stored so that pausing or restarting can cancel this ticker.
                    disposeCheckAnchorStatus = d
                }

                override fun onNext(t: Any) {
                    // intervalRange emits Long values; going through Number gives the tick index.
                    checkOnline((t as Number).toLong())
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Blocks the call with a toast and a reason sent to the view model for relation types 4 or 8
     * and type 5. Any other type, including a null relation, goes on to the permission request.
     */
    private fun videoCall(relation: MemberRelationBean?, source: Int) {
        when {
            relation?.type == 4 || relation?.type == 8 -> {
                ToastUtils.show(ResourceStrings.getStringById(ResIds.blockedUserTip))
                mViewModel?.onCallBlocked("You have blocked the user")
            }
            relation?.type == 5 -> {
                ToastUtils.show(ResourceStrings.getStringById(ResIds.beenBlockedTip))
                mViewModel?.onCallBlocked("You have been blocked")
            }
            else -> this.videoCallWithPermissionReq(source)
        }
    }

    /**
     * Disposes the ticker if it is still running and always drops the handle, so the next
     * checkAnchorStatusTimer starts fresh.
     */
    private fun cancelUploadOnline() {
        if (disposeCheckAnchorStatus != null) {
            if (!(disposeCheckAnchorStatus?.isDisposed == true)) {
                disposeCheckAnchorStatus?.dispose()
            }
            disposeCheckAnchorStatus = null
        }
    }

    /**
     * The invite_video route is opened with the target and page titles before permission is asked,
     * so it runs even if the request is denied. Video call permissions use request code 1. Only
     * when they are granted is the source stored in mComeFrom, which jumpToLiveWaiting later
     * reads, and the call started.
     */
    private fun videoCallWithPermissionReq(source: Int) {
        Router.navigate("/pay/sensors_scene/invite_video") {
            withParam("targetId", memberId)
            withParam("title", if (mIsFemale) "female_personal_page" else "male_personal_page")
            withParam("titleCn", "个人详情页")
        }
        PermissionHelper.request(
            activity,
            PermissionLists.videoCall(),
            1
        ) { granted, _ ->
            if (granted) {
                mComeFrom = source
                mViewModel?.startVideoCall(source)
            }
        }
    }

    /**
     * Refetches the relation only for follow events about this member. The second argument is
     * false here, unlike the true passed by the relation refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFollow(event: EventFollowBean) {
        if (event.id == memberId) {
            mViewModel?.fetchRelation(memberId, false)
        }
    }

    /**
     * Any free-card change rechecks the free call tag for this member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventFreeCardChanged) {
        refreshFreeTag()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainActivityBinding {
        return MainActivityBinding.inflate(inflater, container, false)

    }

    /**
     * The view model is created on attach, so it exists before onCreate passes the injected values
     * to it.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        mViewModel =
            ViewModelProvider(this)[MemberDetailViewModel::class.java]
    }

    /**
     * Sets up close and back handling, the collapsing header fade, the data observers and the tab
     * pager. Back does nothing while the view model's backIntercepted value is true.
     */
    override fun initViews() {
        appConfig = AppConfig.getConfigStore().get()
        mBinding?.closeButton?.setOnClickListener(View.OnClickListener {
            FragmentBackHelper.safePopBack(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        setOnBackListener {
            if (mViewModel?.backIntercepted()?.value == true) {
                return@setOnBackListener
            }
            FragmentBackHelper.safePopBack(this)
        }
        val binding = mBinding
        if (binding != null) {
            // lastOffsetY holds the previous absolute offset. The header updates only while that
            // previous value is below the threshold, so once the header passes it, the clamped
            // full state stays until a smaller offset arrives.
            var lastOffsetY = 0
            val lightBarThreshold = 100.dpToPx()
            // Header color with its alpha byte cleared, so the listener can OR in its own alpha.
            val color =
                ContextCompat.getColor(AppContextHolder.get(), ColorRes.headerColor) and 0x00FFFFFF
            // Fades in the title and the toolbar background while the header collapses
            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbar, newOffsetY ->
                if (lastOffsetY < lightBarThreshold) {
                    // Example with a threshold of 300 px and an offset of −150: mScrollY is 150,
                    // the title alpha is 0.5, and 150*255/300 = 127 is shifted into the top byte
                    // of the header color.
                    mScrollY = Math.min(lightBarThreshold, Math.abs(newOffsetY))
                    binding.hintText.setAlpha(mScrollY * 1.0f / lightBarThreshold)
                    binding.panelFour.setBackgroundColor(
                        mScrollY * 255 / lightBarThreshold shl 24 or color
                    )
                    // The status style turns light past 50 dp, before the 100 dp threshold where
                    // the fade completes.
                    val isLightStatus = Math.abs(newOffsetY) > 50.dpToPx()
                    changeStyle(isLightStatus)
                }
                lastOffsetY = Math.abs(newOffsetY)
            }
            )
            // Starting state: the title is invisible, and the header uses its background drawable
            // until the first offset event.
            binding.hintText.setAlpha(0.0f)
            binding.panelFour.setBackgroundResource(DefaultImages.headerBackground)
        }
        dataObserve()
        // The moments tab shows if the stored tab list JSON contains the moment list tab value, or
        // if the stored ab config sets moment_button_ab to videoListTab. A null parse result
        // counts as off for either source.
        val jsonText: String = ConfigStore.global().getString("pre_local_user_tab_list") ?: ""
        val list = JsonUtils.fromJsonType(
            jsonText,
            object : TypeToken<List<String?>?>() {
            }.type
        ) as List<String?>?
        val moment_tab_list_info =
            list?.any { it == TabType.MOMENT_LIST_TAB.value } ?: false

        val moment_button_ab = JsonUtils.fromJson(
            ConfigStore.global().getStringOrDefault("pre_local_user_ab", ""),
            AuthorizationBean.AbBean::class.java
        )?.moment_button_ab == "videoListTab"

        val showMomentTab = moment_tab_list_info || moment_button_ab

        mTabFragments.put(0, MemberDetailBottomFragment.newInstance(memberId))
        if (showMomentTab) {
            mTabFragments.put(
                1,
                MomentPersonalListFragment.create(memberId)
            )
        }

        // The adapter uses the child fragment manager, so the tab pages belong to this fragment.
        mViewPageAdapter = FragmentListPagerAdapter(this.childFragmentManager, mTabFragments)
        mBinding?.pager?.adapter = mViewPageAdapter
        if (showMomentTab) {
            mBinding?.tabs?.visibility = View.VISIBLE
            // autoRefresh is false. Custom views are then set on tabs 0 and 1, which exist because
            // both pages were added when showMomentTab is true.
            mBinding?.tabs?.setupWithViewPager(mBinding?.pager, false)
            mBinding?.tabs?.getTabAt(0)?.setCustomView(makeTabView(0))
            mBinding?.tabs?.getTabAt(1)?.setCustomView(makeTabView(1))
            mBinding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setCustomerView(tab, true)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setCustomerView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        } else {
            mBinding?.tabs?.visibility = View.GONE
        }
        mBinding?.tagText?.setOnClickListener(PublishClickListener())
    }

    /**
     * Router.inject fills the public fields before the view model receives memberId and jumpType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        mViewModel?.initMemberId(memberId)
        mViewModel?.initJumpType(jumpType)
    }

    /**
     * Asks CoinCountHolder about a private call with this member. Status 1 shows the free label
     * and free card icon and hides the price bar. Any other status hides the free views and shows
     * the price bar only for a positive price.
     */
    private fun refreshFreeTag() {
        CoinCountHolder.checkPrivateCall(
            memberId,
            "personal_page"
        ) { status: Int, videoChargeInfo: LiveAnchorStatus? ->
            if (status == 1) {
                mBinding?.nameText?.visibility = View.VISIBLE
                val coinName = AppContextHolder.get().getText(ResIds.freeLabel)
                mBinding?.nameText?.text = "(" + coinName + ")"
                mBinding?.tabBar?.visibility = View.GONE
                mBinding?.shareIcon?.visibility = View.VISIBLE
                mBinding?.shareIcon?.setImageResource(com.ixlazo.R.drawable.member_free_card)
            } else {
                mBinding?.nameText?.visibility = View.GONE
                mBinding?.shareIcon?.visibility = View.GONE
                val infoPrice = videoChargeInfo?.price ?: 0
                if (infoPrice > 0) {
                    mBinding?.tabBar?.visibility = View.VISIBLE
                    mBinding?.footerText?.text = "(${videoChargeInfo?.price ?: 0}"
                    mBinding?.countText?.let {
                        SpannableUtils.setLeftDrawable(
                            it,
                            com.ixlazo.R.drawable.live_ic_sign_coin_big
                        )
                    }
                } else {
                    mBinding?.tabBar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Events are handled only while started; each start also posts a page request naming this
     * fragment.
     */
    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
        EventBusHelper.post(EventPageRequest("MemberDetailFragment"))
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRelationEvent(event: EventRefreshMemberRelation) {
        mViewModel?.fetchRelation(memberId, true)
    }

    /**
     * On one's own profile, with the global flag_secure off, the window gets FLAG_SECURE while
     * paused, and onResume clears it. Pausing also stops the status ticker and resets the small
     * preview's channel view.
     */
    override fun onPause() {
        super.onPause()
        if (!ConfigStore.global().getBoolean("flag_secure", false) && mViewModel?.isMe() == true) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        cancelUploadOnline()
        setLeaveChannelView()
    }

    /**
     * Restores the status bar style from the last scroll position, reapplies the own-profile
     * chrome, rechecks the free tag and restarts the ticker stopped in onPause.
     */
    override fun onResume() {
        super.onResume()
        setLightStatus(mScrollY != 0)
        initMeUi()
        if (!ConfigStore.global().getBoolean("flag_secure", false) && mViewModel?.isMe() == true) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        refreshFreeTag()
        checkAnchorStatusTimer()
    }

    /**
     * Null view model counts as not own profile.
     */
    private fun isMe(): Boolean {
        return mViewModel?.isMe() == true
    }

    /**
     * Public entry point that forwards to the small preview; onPause also calls it.
     */
    fun setLeaveChannelView() {
        mBinding?.smallPreview?.setLeaveChannelView()
    }

    /**
     * Inflates a tab's custom view without a parent. Position 0 starts in the selected style with
     * the profile icon, and refreshView sets its label. Other positions get the moments title and
     * the unselected style. setCustomerView looks up these same view ids.
     */
    private fun makeTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.detailTabItem, null)
        // 初始化自己的视图
        val title = view.findViewById<TextView>(ViewIds.tabTitle)!!
        val tabLine = view.findViewById<ImageView>(ViewIds.tabIcon)!!
        val lineBottom = view.findViewById<View>(ViewIds.tabIndicator)!!
        if (position == 0) {
            title.setTextColor(Color.parseColor("#000000"))
            lineBottom.setBackgroundColor(Color.parseColor("#000000"))
            tabLine.setImageResource(DefaultImages.tabProfileSelected)
        } else {
            title.text = AppContextHolder.get().getString(ResIds.tabMoments)
            title.setTextColor(Color.parseColor("#ACACAC"))
            lineBottom.setBackgroundColor(Color.parseColor("#ECECEC"))
            tabLine.setImageResource(DefaultImages.tabMomentUnselected)
        }
        return view
    }

    /**
     * Public string constants: a log tag and key names matching memberId, isEdit, jumpType and
     * privateChat.
     */
    companion object {
        @JvmField
        val TAG: String = "MemberDetailFragment"

        @JvmField
        val MEMBER_ID: String = "member_id"

        @JvmField
        val IS_EDIT: String = "is_edit"

        @JvmField
        val JUMP_TYPE: String = "jump_type"

        @JvmField
        val PRIVATE_CHAT: String = "private_chat"
    }

}
