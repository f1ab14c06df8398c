/*
 * Shows the weekly ranking for a room in a bottom dialog. Tapping an avatar closes the dialog and
 * posts a NorviTraOpenUserEvent. roomId arrives through Router.inject rather than the arguments
 * bundle. onCreate logs a popup exposure with that id. onCreateView injects again, inflates once,
 * wires the list and observers, then requests the weekly data. A non-empty items list fills the
 * adapter. A null or empty list, or an error, shows groupView instead. The window gets bottom,
 * full-width, undimmed styling on the first onStart only.
 */
package com.zaldanor.evbero.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.RoomListItemBinding
import app.event.EventBusHelper
import app.party.WeeklyRankViewModel
import app.resource.EvbeRoManager
import router.Router
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRequestWeeklyBean
import com.zaldanor.evbero.data.bean.Weekly
import com.zaldanor.evbero.data.event.NorviTraOpenUserEvent
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestWeeklyAdapter

class NorviTraWeeklyDialog : LiveBaseBottomDialogFragment() {
    /**
     * Public and never read from arguments. Its value comes from Router.inject, or from a caller
     * that sets it directly.
     */
    var roomId: String? = null
    private val mEvbeRoViewModel: WeeklyRankViewModel? by lazy {
        ViewModelProvider(this).get(WeeklyRankViewModel::class.java)
    }
    private var adapter: EvbeRoRequestWeeklyAdapter? = null
    private var mList: List<Weekly>? = null
    private var binding: RoomListItemBinding? = null

    private fun initData() {
        // The second argument is a fixed literal. roomId is passed as is, even when nothing set
        // it.
        mEvbeRoViewModel?.loadWeekly(roomId, "party_room")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        context?.let { ctx ->
            binding?.loadingView?.show()
            binding?.groupView?.visibility = View.GONE
            binding?.listView?.layoutManager = LinearLayoutManager(ctx)
            // Only a click at the AVATAR position acts. The dialog dismisses, then the clicked
            // item is posted wrapped in NorviTraOpenUserEvent.
            adapter = EvbeRoRequestWeeklyAdapter(ctx) { pos, member ->
                //查看用户信息
                if (pos == AVATAR) {
                    dismissAllowingStateLoss()
                    EventBusHelper.post(NorviTraOpenUserEvent(member))
                }

            }
            binding?.listView?.adapter = adapter
        }
        mEvbeRoViewModel?.weeklyLiveData?.observe(this, Observer { result: NorviTraRequestWeeklyBean? ->
            binding?.loadingView?.hide()
            mList = result?.items
            // Null and empty items both show groupView. listView's visibility is left unchanged in
            // that branch.
            when (mList.isNullOrEmpty()) {
                false -> {
                    adapter?.apply {
                        setItems(mList)
                        notifyDataSetChanged()
                    }
                    binding?.groupView?.visibility = View.GONE
                    binding?.listView?.visibility = View.VISIBLE
                }
                else -> {
                    binding?.groupView?.visibility = View.VISIBLE
                }
            }
        })

        // The message is ignored. The loading view is hidden and the empty group is shown.
        mEvbeRoViewModel?.errorLiveData?.observe(this, Observer { _: String? ->
            binding?.loadingView?.hide()
            binding?.groupView?.visibility = View.VISIBLE
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before tracking, so a routed roomId reaches this call.
        Router.inject(this)
        // This runs on every onCreate, so each creation logs one exposure.
        EvbeRoManager.trackPopupExpose("weekly_ranking", null, roomId, popupPosition = "bottom")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection repeats on each onCreateView, even when the cached binding is returned
        // unchanged.
        Router.inject(this)
        // This guard makes inflation, initView and initData happen once per instance.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = RoomListItemBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    private var isSet: Boolean = false
    override fun onStart() {
        // isSet limits the window changes to the first onStart.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }



    companion object {
        const val TAG = "NorviTraWeeklyDialog"


        //头像
        const val AVATAR = 0
    }
}
