/*
 * Bottom sheet where the user enters a report reason and contact text, then submits them with the
 * ReportParams passed in through the arguments. create stores the params, and onCreateView reads
 * them back and wires the views once. Confirm runs reportApi, which shows loading and hands the
 * call to executeResponseCall. Each of the three handler classes later calls hideLoading on this
 * dialog.
 */
package com.member.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import api.ApiClient
import com.core.common.bean.member.ReportParams
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseBottomDialogFragment
import com.member.databinding.PasswordDialogBinding
import profile.ReportApi
import network.executeResponseCall

/**
 * 举报原因填写
 */
class ReportInputDetailDialog : BaseBottomDialogFragment() {

    /**
     * Cleared in onDestroyView. Every access uses ?. so that callbacks arriving after that do
     * nothing.
     */
    private var binding: PasswordDialogBinding? = null

    /**
     * reportApi rewrites reportSource on this object before sending.
     */
    private var reportParams: ReportParams? = null

    companion object {
        /**
         * The params go under "report_params", the same key initData reads. Null params give a
         * null reportParams, and every request field then falls back to "".
         */
        fun create(params: ReportParams?): ReportInputDetailDialog {
            val args = Bundle()
            val fragment = ReportInputDetailDialog()
            args.putSerializable("report_params", params)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(params: ReportParams?): ReportInputDetailDialog = create(params)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Views are inflated and listeners attached only while no binding exists, so a later
        // onCreateView before onDestroyView reuses them.
        if (binding == null) {
            binding = PasswordDialogBinding.inflate(inflater, container, false)
            // Resizes the window when the keyboard opens, so the inputs stay visible.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // initData must run first because initView reads reportParams.
            initData()
            initView()
        }
        return binding?.root
    }

    private fun initData() {
        reportParams = arguments?.getSerializable("report_params") as? ReportParams
    }

    private fun initView() {
        binding?.counterText?.text = reportParams?.typeFirstTitle
        binding?.linkText?.text = reportParams?.typeSecondTitle

        binding?.eyeIcon?.setOnClickListener { dismiss() }
        binding?.clearIcon?.setOnClickListener { dismiss() }
        binding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Both inputs are read at click time, so the latest text is sent.
                val reason = binding?.passwordInput?.text.toString()
                val contact = binding?.repeatInput?.text.toString()
                reportApi(reason, contact)
            }
        })

        binding?.passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the reason length against 200. For example, 12 characters
                // shows "12/200".
                binding?.hintText?.text = "${binding?.passwordInput?.text.toString().length}/200"
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding?.repeatInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same counter for the contact input, against 50. For example, 7 characters shows
                // "7/50".
                binding?.tipText?.text = "${binding?.repeatInput?.text.toString().length}/50"
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    private fun reportApi(reason: String, contact: String) {
        val reportSource = reportParams?.reportSource
        // TextUtils.isEmpty is true for both null and "".
        if (!TextUtils.isEmpty(reportSource)){
            // A source of "6" is sent as "4". Any other non-empty value is sent unchanged.
            if (reportSource.equals("6")){
                reportParams?.reportSource = "4"
            }

        }else{
            // A null or empty source becomes "". If reportParams itself is null, this does
            // nothing.
            reportParams?.reportSource = ""
        }
        // Disables confirm, so no second request can start until a handler calls hideLoading.
        showLoading()
        // Arguments are positional. The literal values are sent fixed, and a null or empty
        // reportSourceId is sent as "".
        executeResponseCall(ApiClient.instance.create(ReportApi::class.java).reportMember(
            reportParams?.targetId.orEmpty(),
            reason,
            "1",
            "0",
            reportParams?.typeFirstId.orEmpty(),
            reportParams?.typeSecondId.orEmpty(),
            "",
            "1",
            reportParams?.reportSource.orEmpty(),
            if (!TextUtils.isEmpty(reportParams?.reportSourceId)) reportParams?.reportSourceId.orEmpty() else "",
            contact,
        ),
            false){
            // The error callback takes an ApiResult and gets ReportFailureHandler. The failure
            // callback takes a Throwable and gets ReportErrorHandler.
            setSuccessCallback(ReportSuccessHandler(this@ReportInputDetailDialog))
            setErrorCallback(ReportFailureHandler(this@ReportInputDetailDialog))
            setFailureCallback(ReportErrorHandler(this@ReportInputDetailDialog))
        }
    }

    private fun showLoading() {
        binding?.loadingView?.show()
        binding?.confirmButton?.isEnabled = false
    }

    /**
     * Public because all three handler classes call it once a response arrives.
     */
    fun hideLoading() {
        binding?.loadingView?.hide()
        binding?.confirmButton?.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
