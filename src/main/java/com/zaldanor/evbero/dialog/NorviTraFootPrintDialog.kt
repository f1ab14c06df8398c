/*
 * Shows a non-draggable bottom sheet that lists footprint entries from PartyFootPrintViewModel for
 * one scene. onCreate reads the scene, title and name arguments, and the first onCreateView
 * inflates the layout, wires views and observers in initView, then starts the first load in
 * initData. Each footPrintLiveData emission either shows the empty-state group or hands the
 * entries to the adapter and turns load-more on or off. Load-more requests further pages with the
 * same scene, and any errorLiveData emission falls back to the empty state.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.common.partylive.bean.PartyFootPrint
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.view.UiKitRefreshLayout
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestFootPrintListAdapter
import com.zaldanor.evbero.databinding.RefreshRecyclerBinding
import app.resource.StringRes
import app.party.PartyFootPrintViewModel

class NorviTraFootPrintDialog : BaseBottomDialogFragment() {

    companion object {
        const val TAG = "NorviTraFootPrintDialog"
        const val REQUEST_SCENE = "scene"
        const val TITLE = "title"
        const val CNNAME = "name"
    }

    private var scene: String? = null
    private var title: String? = null
    private var cnName: String? = null
    /**
     * Dragging and hiding are turned off at construction, before any lifecycle callback runs.
     */
    init {
        setDraggable(false)
        setHideable(false)
    }

    private var binding: RefreshRecyclerBinding? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this). It is declared nullable, so every
     * use goes through a safe call.
     */
    private val mEvbeRoViewModel: PartyFootPrintViewModel? by lazy {
        ViewModelProvider(this).get(PartyFootPrintViewModel::class.java)
    }

    private var adapter: EvbeRoRequestFootPrintListAdapter? = null
    /**
     * Holds only the entries of the latest emission; each response replaces it.
     */
    private var mList: List<PartyFootPrint>? = null

    /**
     * The first request passes true; load-more passes false for the same scene.
     */
    private fun initData() {
        // Without a scene argument the "party" scene is requested
        mEvbeRoViewModel?.loadFootPrints(scene ?: "party", true)
    }

    private fun initView() {
        // View setup only runs while a context is attached, but the observers below are registered
        // either way.
        context?.let { context ->
            binding?.loadingView?.show()
            binding?.textTwo?.text =
                AppContextHolder.getApp().getString(StringRes.footprint_tip) + "\uD83D\uDE04"
            // The empty-state group stays hidden until a response or an error arrives.
            binding?.group?.visibility = View.GONE
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            // The adapter gets the same scene fallback as the requests, and its callback closes
            // the sheet.
            adapter = EvbeRoRequestFootPrintListAdapter(
                context, scene ?: "party", title, cnName) {
                    dismissAllowingStateLoss()
                }
            binding?.recyclerView?.adapter = adapter
            // Pull-to-refresh stays off. Load-more stays off until a non-empty page arrives whose
            // is_over is not true.
            binding?.refreshLayout?.setRefreshEnable(false)
            binding?.refreshLayout?.setLoadMoreEnable(false)
            binding?.refreshLayout?.setOnRefreshListener(object :
                UiKitRefreshLayout.RefreshListener {
                // Refresh is disabled above, so this only forwards to the default.
                override fun onRefresh() {
                    super.onRefresh()
                }
                override fun onLoadMore() {
                    super.onLoadMore()
                    mEvbeRoViewModel?.loadFootPrints(scene ?: "party", false)
                }
            })
        }

        // Every emission clears the loading and refresh indicators first, whichever branch
        // follows.
        mEvbeRoViewModel?.footPrintLiveData?.observe(this) { it ->
            binding?.loadingView?.hide()
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            mList = it?.friends
            // A null or zero-size friends list shows the empty group and stops load-more. The
            // adapter is not touched in this branch.
            if (mList == null || mList?.size == 0) {
                binding?.group?.visibility = View.VISIBLE
                binding?.refreshLayout?.setLoadMoreEnable(false)
            } else {
                adapter?.setFootPrints(mList)
                adapter?.notifyDataSetChanged()
                binding?.group?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.refreshLayout?.visibility = View.VISIBLE
                // An is_over of true stops paging; false or null keeps load-more available.
                if (it?.is_over == true) {
                    binding?.refreshLayout?.setLoadMoreEnable(false)
                } else {
                    binding?.refreshLayout?.setLoadMoreEnable(true)
                }
            }
        }

        // The error payload is ignored; every error gives the same empty state.
        mEvbeRoViewModel?.errorLiveData?.observe(this) {
            binding?.loadingView?.hide()
            binding?.group?.visibility = View.VISIBLE
            binding?.refreshLayout?.setLoadMoreEnable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys leave the fields null, so scene falls back to "party" where it is used.
        arguments?.let {
            scene = it.getString(REQUEST_SCENE)
            title = it.getString(TITLE)
            cnName = it.getString(CNNAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView and initData run once per
        // fragment instance and later calls return the same root.
        if (binding == null) {
            binding = RefreshRecyclerBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }
}
