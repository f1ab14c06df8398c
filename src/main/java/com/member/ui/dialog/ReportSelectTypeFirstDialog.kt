/*
 * Shows the first level of report categories for a member in a bottom sheet. Router.inject in
 * onCreate can fill the target, source and nickname fields. onCreateView then builds the list,
 * requests the categories and refills mReportList when they arrive. Tapping a category builds
 * ReportParams from those fields and opens either the subcategory dialog or the detail input
 * dialog as a child. A ReportCloseDialogEvent dismisses it while its view exists.
 */
package com.member.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import profile.ReportApi
import com.core.common.bean.member.ReportData
import com.core.common.bean.member.ReportParams
import com.core.common.event.member.ReportCloseDialogEvent
import com.core.uikit.containers.BaseBottomDialogFragment
import com.member.adapter.ReportAdapter
import com.member.databinding.ListWithTabsBinding
import app.event.EventBusHelper
import api.ApiClient
import navigation.DefaultNavigator
import network.ApiErrorHandler
import network.executeResponseCall
import org.greenrobot.eventbus.ThreadMode
import app.ids.ResIds
import router.Router
import eventbus.EventSubscribe

class ReportSelectTypeFirstDialog : BaseBottomDialogFragment() {
    private var binding: ListWithTabsBinding? = null
    private var adapter: ReportAdapter? = null

    /**
     * Reported member's id, passed to the category request and copied into ReportParams; a null id
     * is sent as an empty string.
     */
    var mTargetId: String? = null

    var report_source: String? = null

    var report_source_id: String? = null

    var nickName: String? = null

    /**
     * The adapter gets this list in notifyData, and click positions index into it, so its order
     * must match the rows shown.
     */
    private var mReportList = ArrayList<ReportData>()

    init {
        setDraggable(true)
        setHideable(true)
    }

    /**
     * For example, report_source "8" requests type 1, and null falls back to 0; the loading view
     * is shown before the request is made.
     */
    private fun initData(targetId: String?) {
        binding?.loadingView?.show()
        // category type requested for the given report source
        val mReportType =
            when (report_source) {
                "7", "8" -> 1
                "10" -> 10
                else -> 0
            }
        // Results replace the current list, so a request per binding inflation keeps one copy.
        ApiClient
            .create(ReportApi::class.java)
            .getReportCategories(targetId ?: "", mReportType)
            .executeResponseCall(false) {
                // Sits outside onSuccess, onError and onFailure, so hiding the spinner is not tied
                // to any one outcome.
                binding?.loadingView?.hide()
                onSuccess { call, data ->
                    mReportList.clear()
                    // Null data leaves the list empty after the clear, and notifyData then shows
                    // no rows.
                    data?.let { mReportList.addAll(it) }
                    notifyData()
                }
                onError { call, error ->
                    ApiErrorHandler.handleApiError(context, error)
                }
                onFailure { call, throwable ->
                    ApiErrorHandler.handleException(
                        context,
                        throwable,
                        context?.getString(ResIds.default_error_message)
                    )
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding?.secondText?.text = nickName
        // Null when the fragment has no context; the list then gets no adapter, and notifyData
        // does nothing.
        adapter =
            context?.let {
                ReportAdapter(it, object : ReportAdapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        val reportParams =
                            ReportParams(
                                mTargetId,
                                report_source,
                                report_source_id,
                                mReportList[position]?.title,
                                mReportList[position]?.cid,
                            )
                        // A category with subs opens the second-level dialog with them. One
                        // without subs goes straight to the detail input, with only the
                        // first-level title and cid set.
                        mReportList[position]?.subs?.let {
                            DefaultNavigator.showDialog(
                                ReportSelectTypeSecondDialog.newInstance(reportParams, it),
                                childFragmentManager,
                            )
                        } ?: run {
                            DefaultNavigator.showDialog(
                                ReportInputDetailDialog.newInstance(reportParams),
                                childFragmentManager,
                            )
                        }
                    }
                })
            }
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.recyclerList?.setAdapter(adapter)
        binding?.recyclerList?.setLayoutManager(linearLayoutManager)
        // isAdded skips a dismiss on a detached fragment. dismissAllowingStateLoss avoids the
        // exception that a normal dismiss throws after the state is saved.
        binding?.leftImage?.setOnClickListener {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
        binding?.rightImage?.setOnClickListener {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs from the success handler and replaces all rows at once with the current mReportList.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun notifyData() {
        adapter?.setItems(mReportList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs before onCreateView, so any fields it sets are ready when initData and initView read
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Registered with each view and unregistered in onDestroyView.
        EventBusHelper.register(this)
        // The view is built only when no binding exists; since onDestroyView clears it, a
        // recreated view requests the categories again and replaces the existing list.
        if (binding == null) {
            binding = ListWithTabsBinding.inflate(inflater, container, false)
            initData(mTargetId)
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        binding = null
    }

    /**
     * The second-level dialog subscribes to the same event, so one post closes every report dialog
     * whose view is open.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: ReportCloseDialogEvent) {
        dismiss()
    }
}
