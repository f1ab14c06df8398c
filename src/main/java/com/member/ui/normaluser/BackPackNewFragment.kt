/*
 * Shows the member's backpack as five tabbed pages of props, each page a PropsNewFragment, with a
 * preview header above the pager that shows the item a page reports. initViews builds the pages,
 * binds them to the pager and a MagicIndicator tab strip, and gives every page a callback into
 * showSelectedPropsDetail. That method picks the preview (static image, avatar frame, entrance
 * banner or SVGA/MP4 vehicle effect) from the pager's current index, not from the item, so the
 * preview matches only when the reporting page's tab is current. The use button acts on the
 * current page and logs a click per tab, while the lifecycle overrides release the video players,
 * toggle the secure-window flag and track page views.
 */
package com.member.ui.normaluser

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ui.adapter.FragmentListPagerAdapter
import app.analytics.EventTracker
import com.core.common.bean.member.response.PribeRixBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.effect.mp4.VideoResReceiver
import com.member.common.base.MemberVMFragment
import app.res.UiKit
import com.member.databinding.AbstractLiveRoomBinding
import app.file.FenraRiaUtil
import app.image.ImageLoader
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.media.FragmentBackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import app.ids.ColorRes
import app.ids.DefaultImages
import res.R
import app.secure.ScreenSecurity
import text.isNullLiteral
import app.session.UserManager
import app.util.dpToPx
import member.viewmodel.PribeRixViewModelAlt

// 我的 - 我的背包
class BackPackNewFragment : MemberVMFragment<AbstractLiveRoomBinding, PribeRixViewModelAlt>(true) {

    companion object {
        private val TAG = BackPackNewFragment::class.java.simpleName
    }

    private var mViewPageAdapter: FragmentListPagerAdapter? = null
    /**
     * Titles are looked up by tab position in getTitleView, so their order must match the keys 0
     * to 4 used in mTabFragments, and there must be at least as many titles as pages.
     */
    private val mTabTitles = listOf(
        AppContextHolder.getContext().getString(R.string.tabTitle0),
        AppContextHolder.getContext().getString(R.string.tabTitle1),
        AppContextHolder.getContext().getString(R.string.tabTitle2),
        AppContextHolder.getContext().getString(R.string.tabTitle3),
        AppContextHolder.getContext().getString(R.string.tabTitle4)
    )

    /**
     * Keyed by tab position, which is also the props type passed to newInstance and the mPropsType
     * used to re-register restored pages; both the pager adapter and the navigator count read this
     * array.
     */
    private val mTabFragments = SparseArray<Fragment>()
    /**
     * Read once when this fragment object is constructed; its avatar and nickname feed the
     * avatar-frame and banner previews.
     */
    private val mCurrentMember = UserManager.instance.member

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): AbstractLiveRoomBinding {
        return AbstractLiveRoomBinding.inflate(layoutInflater)
    }

    /**
     * The Chinese title and the English key are passed together to every EventTracker call in this
     * fragment.
     */
    override fun getCnTitle(): String {
        return "我的背包页"
    }

    override fun getName(): String {
        return "my_back_pack_page"
    }

    override fun initListeners() {
        super.initListeners()
        // The back arrow pops this fragment through FragmentBackHelper.
        mBinding?.imageView?.setOnClickListener {
            FragmentBackHelper.safePopBack(this)
        }

        // Works on whichever page is current: the page at the pager's index is asked to useProps,
        // and the logged event depends on the same index, e.g. index 2 logs "use_chat_bubble".
        // Index 0 logs nothing, and a missing pager falls back to page 0 for the lookup.
        mBinding?.stateText?.setOnClickListener {
            (mTabFragments[mBinding?.pager?.currentItem ?: 0] as? PropsNewFragment)?.useProps()
            when (mBinding?.pager?.currentItem) {
                1 -> {
                    EventTracker.trackAppClick(getName(), getCnTitle(), "use_avatar_frame", "使用头像框")
                }

                2 -> {
                    EventTracker.trackAppClick(getName(), getCnTitle(), "use_chat_bubble", "使用聊天气泡")
                }

                3 -> {
                    EventTracker.trackAppClick(getName(), getCnTitle(), "use_entrance_banner", "使用进场条")
                }

                4 -> {
                    EventTracker.trackAppClick(getName(), getCnTitle(), "use_entrance_effect", "使用座驾")

                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Each page gets its tab index as its type, and a callback that sends the item it reports
        // to the header preview.
        mTabFragments.put(0, PropsNewFragment.newInstance(0) {
            showSelectedPropsDetail(it)
        })
        mTabFragments.put(1, PropsNewFragment.newInstance(1) {
            showSelectedPropsDetail(it)
        })
        mTabFragments.put(2, PropsNewFragment.newInstance(2) {
            showSelectedPropsDetail(it)
        })
        mTabFragments.put(3, PropsNewFragment.newInstance(3) {
            showSelectedPropsDetail(it)
        })
        mTabFragments.put(4, PropsNewFragment.newInstance(4) {
            showSelectedPropsDetail(it)
        })
        // Pages the system restored with this fragment are the ones the pager shows, and they lost
        // the callback that only newInstance sets: they take the places of the new pages.
        childFragmentManager.fragments.filterIsInstance<PropsNewFragment>().forEach { page ->
            page.callback = { showSelectedPropsDetail(it) }
            mTabFragments.put(page.mPropsType, page)
        }
        // Built after the restore loop so the adapter receives the array with the restored pages
        // already swapped in.
        mViewPageAdapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)
        mBinding?.pager?.adapter = mViewPageAdapter
        // A limit equal to the page count (5) keeps every page attached while swiping instead of
        // tearing off-screen pages down.
        mBinding?.pager?.offscreenPageLimit = mTabFragments.size()

        mBinding?.magicIndicator?.let { magicView ->
            val commonNavigator = CommonNavigator(magicView.context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                // The tab count follows the page array, not mTabTitles.
                override fun getCount(): Int {
                    return mTabFragments.size()
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ClipPagerTitleView(context)
                    simplePagerTitleView.setPadding(16.dpToPx(), 0, 4.dpToPx(), 0)
                    simplePagerTitleView.setText(mTabTitles[index])
                    simplePagerTitleView.setTextSize(14.dpToPx().toFloat())
                    simplePagerTitleView.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(), ColorRes.colorTextNormal
                        )
                    )
                    simplePagerTitleView.setClipColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            ColorRes.colorAccent
                        )
                    )
                    // Tapping a title only moves the pager; the pager then moves the indicator and
                    // title colours through the ViewPagerHelper binding below.
                    simplePagerTitleView.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            mBinding?.pager?.currentItem = index
                        }
                    })
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    // Draws a fixed-size line, 38dp wide and 2dp high with a 2dp corner radius, in
                    // the accent colour; the accelerate start and decelerate end interpolators
                    // shape how its two ends move during a swipe.
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.setLineHeight(2.dpToPx().toFloat())
                    indicator.setLineWidth(38.dpToPx().toFloat())
                    indicator.setRoundRadius(2.dpToPx().toFloat())
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            ColorRes.colorAccent
                        )
                    )
                    return indicator
                }
            }
            magicView.navigator = commonNavigator
            // Links pager scroll and selection events to the tab strip so both stay in step.
            ViewPagerHelper.bind(magicView, mBinding?.pager)
        }
    }

    // 控制页面顶部用户信息
    // 动画和字段
    private fun showSelectedPropsDetail(entityData: PribeRixBean?) {
        // All four preview containers are hidden first so that only the one the chosen branch
        // turns back on stays visible.
        mBinding?.imageViewRight?.visibility = View.GONE
        mBinding?.avatarView?.visibility = View.GONE
        mBinding?.layoutContainer?.visibility = View.GONE
        mBinding?.layoutTop?.visibility = View.GONE
        mBinding?.textView?.text = entityData?.desc_content
        // An id of -1 marks the default entry, which shows the bundled no-prop image whatever tab
        // is current.
        if (entityData?.id == -1) {
            // 全部标签页默认
            mBinding?.imageViewRight?.visibility = View.VISIBLE
            mBinding?.imageViewRight?.setImageResource(DefaultImages.noProp)
        } else {
            // Tab 0 and 2 show the static image, 1 the avatar frame, 3 the entrance banner and 4
            // the vehicle effect; any other index leaves every container hidden.
            when (mBinding?.pager?.currentItem) {
                0, 2 -> {
                    mBinding?.imageViewRight?.visibility = View.VISIBLE
                    ImageLoader.loadImageUrl(mBinding?.imageViewRight, entityData?.static_url)
                }

                1 -> {
                    // 头像框
                    mBinding?.avatarView?.visibility = View.VISIBLE
                    // With a dynamic_url, the cached SVGA under svga_res is resolved and passed
                    // along with the static frame; otherwise only the static frame is drawn around
                    // the member's avatar.
                    if (!entityData?.dynamic_url.isNullOrEmpty()) {
                        // 先加载本地缓存SVGA
                        val svgaPath = FenraRiaUtil.resolveExistingFile(
                            AppContextHolder.getContext(),
                            "svga_res/${entityData?.dynamic_url}"
                        )
                        mBinding?.avatarView?.showAvatarWithUrl(
                            mCurrentMember.avatar,
                            entityData?.static_url, svgaPath
                        )
                    } else {
                        mBinding?.avatarView?.showAvatarStatesWithUrl(
                            mCurrentMember.avatar,
                            entityData?.static_url
                        )
                    }
                }

                3 -> {
                    // 进场横幅
                    mBinding?.layoutContainer?.visibility = View.VISIBLE
                    var nickname = mCurrentMember.nickname
                    if (nickname != null) {
                        // Names longer than 10 characters are cut to 10 and given "...", e.g. a
                        // 12-character name becomes 13 characters. A null nickname leaves
                        // textFourth unchanged.
                        if (nickname.length > 10) {
                            nickname = nickname.substring(0, 10)
                            nickname = "${nickname}..."
                        }
                        mBinding?.textFourth?.text = String.format(
                            "%s %s",
                            nickname,
                            AppContextHolder.getContext().getString(R.string.titleSuffix)
                        )
                    }
                    val svgaPath = FenraRiaUtil.resolveExistingFile(
                        AppContextHolder.getContext(),
                        "svga_res/${entityData?.dynamic_url}"
                    )
                    // When the SVGA file resolves, it loops endlessly (-1) and the static image is
                    // hidden; otherwise the static_url image shows instead, so exactly one of the
                    // two is visible.
                    if (!svgaPath.isNullOrEmpty()) {
                        mBinding?.svgaViewSecond?.setmLoops(-1)
                        mBinding?.svgaViewSecond?.showEffectWithPathTo(
                            svgaPath,
                            null,
                            null,
                            null,
                            null
                        )
                        mBinding?.imageViewLeft?.visibility = View.GONE
                        mBinding?.svgaViewSecond?.visibility = View.VISIBLE
                    } else {
                        ImageLoader.loadImageUrl(mBinding?.imageViewLeft, entityData?.static_url)
                        mBinding?.imageViewLeft?.visibility = View.VISIBLE
                        mBinding?.svgaViewSecond?.visibility = View.GONE
                    }
                }

                4 -> {
                    // 座驾
                    val playSvgaOrVideoPath =
                        FenraRiaUtil.resolveExistingFile(
                            AppContextHolder.getContext(),
                            "svga_res/${entityData?.car_dynamic_url}"
                        )
                    // Only paths ending in mp4 or svga get a preview; any other path, or none,
                    // leaves layoutTop hidden from the reset above.
                    if (!playSvgaOrVideoPath.isNullOrEmpty()) {
                        if (playSvgaOrVideoPath.endsWith("mp4")
                            || playSvgaOrVideoPath.endsWith("svga")
                        ) {
                            mBinding?.layoutTop?.visibility = View.VISIBLE
                            if (playSvgaOrVideoPath.endsWith("mp4")) {
                                mBinding?.svgaView?.visibility = View.GONE
                                // A refreshStyle of 1 plays through videoView, with looping and
                                // zero volume set on the VideoRes; any other value uses
                                // giftVideoView, which loops by restarting itself from the end
                                // listener.
                                if (UiKit.refreshStyle == 1) {
                                    mBinding?.giftVideoView?.visibility = View.GONE
                                    mBinding?.videoView?.visibility = View.VISIBLE
                                    mBinding?.videoView?.setDataRes(
                                        VideoResReceiver.VideoRes(
                                            playSvgaOrVideoPath,
                                            loop = true,
                                            volume = 0f
                                        )
                                    )
                                } else {
                                    mBinding?.videoView?.visibility = View.GONE
                                    mBinding?.giftVideoView?.visibility = View.VISIBLE
                                    // 播放多次
                                    mBinding?.giftVideoView?.setVideoFromUri(
                                        AppContextHolder.getContext(),
                                        Uri.parse(playSvgaOrVideoPath)
                                    )
                                    mBinding?.giftVideoView?.setOnVideoEndedListener {
                                        mBinding?.giftVideoView?.reStartPlayer()
                                    }
                                }
                            } else {
                                // SVGA vehicles hide both video views so only the animation shows
                                // inside layoutTop.
                                mBinding?.svgaView?.visibility = View.VISIBLE
                                mBinding?.videoView?.visibility = View.GONE
                                mBinding?.giftVideoView?.visibility = View.GONE
                                // 一直无限循环下去
                                mBinding?.svgaView?.setmLoops(-1)
                                mBinding?.svgaView?.showEffectWithPathTo(
                                    playSvgaOrVideoPath,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }

        // The status area appears when isNullLiteral is false for expired_format or true for
        // status. It never appears on tab 0 or for a null item.
        if (null != entityData && (!entityData.expired_format.isNullLiteral() || entityData.status.isNullLiteral())) {
            // 佩戴和状态
            if (mBinding?.pager?.currentItem != 0) {
                mBinding?.layoutMiddle?.visibility = View.VISIBLE
                // The expiry label and its value are hidden together when expired_format is a null
                // literal; otherwise both show, with the value set.
                if (entityData.expired_format.isNullLiteral()) {
                    mBinding?.textSecond?.visibility = View.GONE
                    mBinding?.textThird?.visibility = View.GONE
                } else {
                    mBinding?.textSecond?.visibility = View.VISIBLE
                    mBinding?.textThird?.visibility = View.VISIBLE
                    mBinding?.textThird?.text = entityData.expired_format
                }
                // The use button shows only when status passes isNullLiteral; its click is handled
                // in initListeners.
                if (entityData.status.isNullLiteral()) {
                    mBinding?.stateText?.visibility = View.VISIBLE
                } else {
                    mBinding?.stateText?.visibility = View.GONE
                }
            } else {
                mBinding?.layoutMiddle?.visibility = View.GONE
            }
        } else {
            mBinding?.layoutMiddle?.visibility = View.GONE
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both players are released because either one may hold a looping vehicle video started in
        // showSelectedPropsDetail.
        mBinding?.videoView?.release()
        mBinding?.giftVideoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // Resuming always sets the secure flag on the host activity. Pausing clears it only when
        // isSecureFlagEnabled reports false; otherwise the flag stays set through the pause.
        val screenSecurity = ScreenSecurity
        if (!screenSecurity.isSecureFlagEnabled()) {
            screenSecurity.setSecureFlag(activity, false)
        }
    }

    override fun onResume() {
        super.onResume()
        val screenSecurity = ScreenSecurity
        screenSecurity.setSecureFlag(activity, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to this fragment and is created on attach, before the views are
        // built; a page view is tracked on every attach.
        mViewModel =
            ViewModelProvider(this)[PribeRixViewModelAlt::class.java]
        EventTracker.trackPageView(getName(), getCnTitle())
    }

}
