/*
 * Shows the subcategories of one first-level report category, taken from the fragment arguments
 * rather than the network. newInstance stores the ReportParams and the list in a Bundle, and
 * initData reads them back when the view is first built. A tap fills in the second-level title and
 * id, then opens the detail input dialog as a child. Like the first dialog, it closes on a
 * ReportCloseDialogEvent while its view exists.
 */
package com.member.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.common.bean.member.ReportData
import com.core.common.bean.member.ReportParams
import com.core.common.event.member.ReportCloseDialogEvent
import com.core.uikit.containers.BaseBottomDialogFragment
import com.member.adapter.ReportAdapter
import com.member.databinding.MemberVideoPlayListFragmentBinding
import app.event.EventBusHelper
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventSubscribe

class ReportSelectTypeSecondDialog : BaseBottomDialogFragment() {

    private var binding: MemberVideoPlayListFragmentBinding? = null
    private var adapter: ReportAdapter? = null

    private var reportParams: ReportParams? = null
    private var subReportList: ArrayList<ReportData>? = null

    companion object {
        /**
         * Both values travel through the arguments Bundle as Serializable under the keys that
         * initData reads.
         */
        @JvmStatic
        fun newInstance(
            reportParams: ReportParams,
            reportList: ArrayList<ReportData>?
        ): ReportSelectTypeSecondDialog {
            val dialog = ReportSelectTypeSecondDialog()
            val bundle = Bundle()
            bundle.putSerializable("report_params", reportParams)
            bundle.putSerializable("report_list", reportList)
            dialog.setArguments(bundle)
            return dialog
        }
    }

    init {
        setDraggable(true)
        setHideable(true)
    }

    private fun initData() {
        // Missing arguments give null for both values, which leaves the header text null.
        reportParams = arguments?.getSerializable("report_params") as ReportParams?
        subReportList = arguments?.getSerializable("report_list") as ArrayList<ReportData>?
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The first-level title serves as the header of the subcategory list.
        binding?.emptyText?.text = reportParams?.typeFirstTitle
        adapter = context?.let {
            ReportAdapter(it, object : ReportAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // These values are written into the reportParams this dialog holds, so a later
                    // tap overwrites the previous choice before the next detail dialog opens.
                    reportParams?.typeSecondTitle = subReportList?.get(position)?.title
                    reportParams?.typeSecondId = subReportList?.get(position)?.cid
                    DefaultNavigator.showDialog(ReportInputDetailDialog.newInstance(reportParams),
                        childFragmentManager)
                }
            })
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.recyclerList?.adapter = adapter
        binding?.recyclerList?.layoutManager = linearLayoutManager
        // Closes only this sheet; the first-level dialog stays open behind it.
        binding?.leftImage?.setOnClickListener {
            dismiss()
        }
        binding?.rightImage?.setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyData() {
        adapter?.setItems(subReportList)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Registered with each view and unregistered in onDestroyView.
        EventBusHelper.register(this)
        // Unlike the first dialog, this one already has its data in the arguments, so the list is
        // filled at once instead of after a request.
        if (binding == null) {
            binding = MemberVideoPlayListFragmentBinding.inflate(inflater, container, false)
            initData()
            initView()
            notifyData()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        binding = null
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: ReportCloseDialogEvent) {
        dismiss()
    }
}
