/*
 * Shows a bottom dialog that cannot be dragged or hidden and holds a pager with a single personal
 * daily rank fragment for one room and target. The factory puts the room info and target id into
 * the arguments bundle. onCreate reads them before onCreateView builds the pager, so the rank
 * fragment and every tracking call see them. The selection callback sits in a field, not in the
 * bundle. When the rank fragment reports type 1 with a member, the dialog closes and passes that
 * member on; exposure events are sent on creation and on page selection.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ui.adapter.FragmentListPagerAdapter
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.NorviTraRankFragment
import appconfig.AppConfig
import com.zaldanor.evbero.databinding.PagerBinding
import router.Router.navigate
import app.resource.EvbeRoManager
import app.media.FragmentBackHelper

class NorviTraMemberPersonalRankDialog : LiveBaseBottomDialogFragment() {

    private var binding: PagerBinding? = null
    private var mViewPageAdapter: FragmentListPagerAdapter? = null
    private var mRoomInfoBean: NorviTraRoomInfoBean? = null
    private var targetId: String? = null
    private val mTabFragments = SparseArray<Fragment>()
    /**
     * Receives the action type and member, and is invoked here only with type 1.
     */
    private var callback: ((Int, Member) -> Unit)? = null

    init {
        setDraggable(false)
        setHideable(false)
    }

    private fun initView() {
        // The rank fragment gets the room bean, a fixed list key and the target id. Its lambda may
        // receive a null member, which is why it is unwrapped with let below.
        mTabFragments.put(0, NorviTraRankFragment.newInstance(mRoomInfoBean, "personal_today_rank", targetId) { type, member ->
            if (type == 1) {
                // Dismissal is skipped when FragmentBackHelper reports the dialog as not
                // operational, but the callback below still fires in that case.
                if (FragmentBackHelper.isOperationalState(this@NorviTraMemberPersonalRankDialog)) {
                    dismissAllowingStateLoss()
                }
                member?.let { callback?.invoke(1, it) }
            }
        })
        mViewPageAdapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)
        binding?.pager?.adapter = mViewPageAdapter
        binding?.pager?.offscreenPageLimit = 4
        binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Sends an empty popup name on each page selection, and the selected position is
                // not part of the event.
                EvbeRoManager.trackPopupExpose("",
                                    mRoomInfoBean?.live_id,
                                    mRoomInfoBean?.room_id.toString(),
                                    position = "bottom",
                                    mode = mRoomInfoBean?.mode)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding?.icon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                navigate(
                    "/party_web_dialog", "url" to
                        api.ApiClient.baseUrl + "?type=1")
            }
        })
    }

    // Maps the list tab and the popup tab to their tracking element ids and titles.
    private fun sensorClick(sensorPos: Int, defaultPos: Int) {
        var elementId = ""
        var title = ""
        var clickElement = ""
        when (defaultPos) {
            0 -> {
                elementId = "online_audience_list"
                title = "在线观众列表"
            }
            1 -> {
                elementId = "daily_audience_list"
                title = "消费观众日榜"
            }
            2 -> {
                elementId = "weekly_audience_list"
                title = "消费观众周榜"
            }
            3 -> {
                elementId = "monthly_audience_list"
                title = "消费观众月榜"
            }
        }

        when (sensorPos) {
            0 -> {
                clickElement = "online_audience_list_pop"
            }
            1 -> {
                clickElement = "daily_audience_list_pop"
            }
            2 -> {
                clickElement = "weekly_audience_list_pop"
            }
            3 -> {
                clickElement = "monthly_audience_list_pop"
            }
        }


        EvbeRoManager.trackAudienceList(elementId,
            title,
            mRoomInfoBean?.live_id,
            mRoomInfoBean?.room_id.toString(),
            popupName = clickElement,
            mode = mRoomInfoBean?.mode)
    }

    private fun setCallback(callback: ((Int, Member) -> Unit)?) {
        this.callback = callback
    }

    companion object {

        /**
         * Room and target travel in the arguments bundle, while the callback is set directly on
         * the new instance.
         */
        fun newInstance(bean: NorviTraRoomInfoBean?, targetId: String?, callback: ((Int, Member) -> Unit)?): NorviTraMemberPersonalRankDialog = NorviTraMemberPersonalRankDialog().also {
                val args = Bundle()
                args.putSerializable("request_room", bean)
                args.putString("request_target_id", targetId)
                it.arguments = args
                it.setCallback(callback)
        }
    }

    override fun onStart() {
        // Removes the background dimming before the base class shows the dialog.
        dialog?.window?.setDimAmount(0f)
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives a null bean, and every later use of it goes through safe calls.
        mRoomInfoBean = arguments?.getSerializable("request_room") as NorviTraRoomInfoBean?
        targetId = arguments?.getString("request_target_id")

        EvbeRoManager.trackPopupExpose("online_audience_list_pop",
            mRoomInfoBean?.live_id,
            mRoomInfoBean?.room_id.toString(),
            position = "bottom",
            mode = mRoomInfoBean?.mode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so initView, and with it the listener and
        // fragment setup, runs only once per dialog instance.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = PagerBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
