/*
 * Shows a bottom dialog that switches between four audience rank lists (online, daily, weekly,
 * monthly) and reports tab exposure and tab clicks to EvbeRoManager. The room bean comes from the
 * fragment arguments in onCreate, and the view is built once in onCreateView, which calls
 * initView. initView creates the four NorviTraRankFragment pages, the pager and the tab strip.
 * When a member is picked on any page, the dialog dismisses itself and passes that member to the
 * callback given to newInstance.
 */
package com.zaldanor.evbero.dialog

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zaldanor.evbero.databinding.TabPagerBinding
import appconfig.AppConfig
import net.lucode.hackware.magicindicator.ViewPagerHelper as IndicatorPagerBinder
import app.media.FragmentBackHelper
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import router.Router
import app.util.dpToPx
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.NorviTraRankFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import ui.adapter.FragmentListPagerAdapter

/**
 * The dialog cannot be dragged or hidden by the user, so it closes only through dismissal.
 */
class NorviTraMemberRankDialog : LiveBaseBottomDialogFragment() {

	private var mRoomInfoBean: NorviTraRoomInfoBean? = null
	var binding: TabPagerBinding? = null

	private var mViewPageAdapter: FragmentListPagerAdapter? = null
	/**
	 * Titles are read once, when the dialog is constructed; index i matches tab fragment key i.
	 */
	private val mTabTitles = listOf(
		AppContextHolder.get().getString(StringRes.stringOnline),
		AppContextHolder.get().getString(StringRes.stringDaily),
		AppContextHolder.get().getString(StringRes.stringWeekly),
		AppContextHolder.get().getString(StringRes.stringMonthly)
	)
	/**
	 * Keys 0 to 3 hold the pages, and the size of this array sets the tab count in the navigator.
	 */
	private val mTabFragments = SparseArray<Fragment>()

	/**
	 * This is set only by newInstance and is not stored in the arguments bundle.
	 */
	private var callback: ((action: Int, member: Member) -> Unit)? = null

	init {
		setDraggable(false)
		setHideable(false)
	}

	private fun initView() {
		// Each page gets the room bean and its rank key. Only action 1 is handled: the dialog
		// dismisses if FragmentBackHelper reports an operational state, then forwards the member
		// with action 1. A null member skips the callback but still dismisses.
		mTabFragments.put(0, NorviTraRankFragment.newInstance(mRoomInfoBean, "online_rank") { action, member ->
			if (action == 1) {
				if (FragmentBackHelper.isOperationalState(this)) {
					dismissAllowingStateLoss()
				}
				member?.let { callback?.invoke(1, it) }
			}
		})
		mTabFragments.put(1, NorviTraRankFragment.newInstance(mRoomInfoBean, "today_rank") { action, member ->
			if (action == 1) {
				if (FragmentBackHelper.isOperationalState(this)) {
					dismissAllowingStateLoss()
				}
				member?.let { callback?.invoke(1, it) }
			}
		})
		mTabFragments.put(2, NorviTraRankFragment.newInstance(mRoomInfoBean, "this_week_rank") { action, member ->
			if (action == 1) {
				if (FragmentBackHelper.isOperationalState(this)) {
					dismissAllowingStateLoss()
				}
				member?.let { callback?.invoke(1, it) }
			}
		})
		mTabFragments.put(3, NorviTraRankFragment.newInstance(mRoomInfoBean, "this_month_rank") { action, member ->
			if (action == 1) {
				if (FragmentBackHelper.isOperationalState(this)) {
					dismissAllowingStateLoss()
				}
				member?.let { callback?.invoke(1, it) }
			}
		})

		// The child fragment manager makes the pages belong to this dialog rather than to its
		// host.
		mViewPageAdapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)

		binding?.pager?.adapter = mViewPageAdapter
		// A limit of 4 is more than the three neighbours of any page, so all four pages stay
		// created.
		binding?.pager?.offscreenPageLimit = 4
		binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
			override fun onPageScrollStateChanged(state: Int) {}
			// Each tab swaps the divider and tab bar backgrounds and sends an exposure event. Tabs
			// 0 and 1 share tabBarBg, while tabs 2 and 3 have their own tab bar backgrounds.
			// Positions outside 0 to 3 send an empty area.
			override fun onPageSelected(position: Int) {
				val area = when(position){
					0 -> {
						binding?.divider?.setBackgroundResource(DrawableIds.onlineDividerBg)
						binding?.tabBar?.setBackgroundResource(DrawableIds.tabBarBg)
						"online_audience_list_pop"
					}
					1 -> {
						binding?.divider?.setBackgroundResource(DrawableIds.dailyDividerBg)
						binding?.tabBar?.setBackgroundResource(DrawableIds.tabBarBg)
						"daily_audience_list_pop"
					}
					2 -> {
						binding?.divider?.setBackgroundResource(DrawableIds.weeklyDividerBg)
						binding?.tabBar?.setBackgroundResource(DrawableIds.weeklyTabBarBg)
						"weekly_audience_list_pop"
					}
					3 -> {
						binding?.divider?.setBackgroundResource(DrawableIds.monthlyDividerBg)
						binding?.tabBar?.setBackgroundResource(DrawableIds.monthlyTabBarBg)
						"monthly_audience_list_pop"
					}
					else -> {
						""
					}
				}

				EvbeRoManager.trackPopupExpose(area,mRoomInfoBean?.live_id,mRoomInfoBean?.room_id.toString(),
					null,null,"bottom",null,null,mRoomInfoBean?.mode,null)

			}

		})

		// The navigator is built only when the binding has an indicator view.
		binding?.indicator?.let {

			val commonNavigator = CommonNavigator(it.context)

			commonNavigator.adapter = object : CommonNavigatorAdapter() {

				override fun getCount(): Int {
					return mTabFragments.size()
				}

				override fun getIndicator(context: Context): IPagerIndicator {

					// The indicator has a fixed width: a 38dp by 2dp rounded line. It starts
					// moving with acceleration and stops with deceleration.
					return LinePagerIndicator(context).apply {
						mode = LinePagerIndicator.MODE_EXACTLY
						lineHeight = 2.dpToPx().toFloat()
						lineWidth = 38.dpToPx().toFloat()
						roundRadius = 2.dpToPx().toFloat()
						startInterpolator = AccelerateInterpolator()
						endInterpolator = DecelerateInterpolator(2.0f)
						setColors(ContextCompat.getColor(AppContextHolder.get(), ColorIds.tabSelected))
					}
				}

				override fun getTitleView(context: Context, i: Int): IPagerTitleView {

					return ClipPagerTitleView(context).apply {
						setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
						setTextColor(ContextCompat.getColor(AppContextHolder.get(), ColorIds.tabNormal))
						clipColor = ContextCompat.getColor(AppContextHolder.get(), ColorIds.tabSelected)
						// Only the online tab shows a count, taken when the view is built; 12
						// audience entries give "title(12)", and a null list gives "title(0)".
						text = if (i == 0) {
							mTabTitles[i] + "(" + (if (mRoomInfoBean?.audience_list != null) mRoomInfoBean?.audience_list?.size else 0) + ")"
						} else {
							mTabTitles[i]
						}
						textSize = 14.dpToPx().toFloat()
						setOnClickListener(object : NoDoubleClickListener() {
							override fun onNoDoubleClick(view: View) {
								// The current tab is read before it changes, so sensorClick gets
								// the pair of tabs it is moving between.
								val currentItem = binding?.pager?.currentItem ?: 0
								sensorClick(currentItem, i)
								binding?.pager?.currentItem = i
							}
						})
					}
				}
			}

			it.navigator = commonNavigator

			// Binding ties indicator scrolling and selection to the pager's page changes.
			IndicatorPagerBinder.bind(it, binding?.pager)
		}


		// The icon opens the web dialog route with the API base URL as its url argument.
		binding?.icon?.setOnClickListener(object : NoDoubleClickListener() {
			override fun onNoDoubleClick(view: View) {
				Router.open(
					"/party_web_dialog",
					"url" to api.ApiClient.baseUrl
				)
			}
		})
	}

	// Reports a click that switches from the current tab to the chosen one.
	internal fun sensorClick(position: Int,nextPosition : Int){
		// eIdOne comes from the tab being left, while eIdTwo and area come from the target tab.
		// Positions outside 0 to 3 leave them empty; for example, clicking tab 2 from tab 0 sends
		// eIdTwo "weekly_audience_list" with eIdOne "online_audience_list_pop".
		var eIdOne = ""
		var area = ""
		var eIdTwo = ""
		when(position){
			0 -> {
				eIdOne = "online_audience_list_pop"
			}
			1 -> {
				eIdOne = "daily_audience_list_pop"
			}
			2 -> {
				eIdOne = "weekly_audience_list_pop"
			}
			3 -> {
				eIdOne = "monthly_audience_list_pop"
			}
		}

		when(nextPosition){
			0 -> {
				area = "在线观众列表"
				eIdTwo = "online_audience_list"
			}
			1 -> {
				area = "消费观众日榜"
				eIdTwo = "daily_audience_list"
			}
			2 -> {
				area = "消费观众周榜"
				eIdTwo = "weekly_audience_list"
			}
			3 -> {
				area = "消费观众月榜"
				eIdTwo = "monthly_audience_list"
			}
		}
		EvbeRoManager.trackClick(eIdTwo,area,mRoomInfoBean?.live_id,mRoomInfoBean?.room_id.toString(),null,
			null,eIdOne,null,mRoomInfoBean?.mode,null,null,null)

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val bundle = arguments

		// The bean must be read here, before onCreateView, because initView passes it to every
		// page.
		mRoomInfoBean = bundle?.getSerializable("request_room") as NorviTraRoomInfoBean?

		//埋点
		EvbeRoManager.trackPopupExpose("online_audience_list_pop",mRoomInfoBean?.live_id,mRoomInfoBean?.room_id.toString(),
			null,null,"bottom",null,null,mRoomInfoBean?.mode,null)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// The view is inflated and wired only once; later calls return the same root.
		if (binding == null) {

			// The title feature is requested before any content is attached to the dialog window.
			dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

			binding = TabPagerBinding.inflate(inflater, container, false)

			initView()
		}

		return binding?.root
	}

	override fun onStart() {
		// A dim amount of 0 leaves the screen behind the sheet undimmed.
		dialog?.window?.setDimAmount(0f)
		super.onStart()
	}

	companion object {

		/**
		 * The bean is put in the arguments under "request_room", the key onCreate reads; the
		 * callback is assigned straight to the instance.
		 */
		fun newInstance(
			bean: NorviTraRoomInfoBean?,
			callback: ((action: Int, member: Member) -> Unit)?
		): NorviTraMemberRankDialog {

			return NorviTraMemberRankDialog().apply {

				val bundle = Bundle()

				bundle.putSerializable(
					"request_room",
					bean
				)

				arguments = bundle

				this.callback = callback
			}
		}
	}
}
