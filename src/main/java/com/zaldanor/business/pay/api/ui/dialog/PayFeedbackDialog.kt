/*
 * Shows a dialog that lists feedback categories, lets the user pick one and submits it, then
 * either toasts the category's message or follows a configured payment link. onCreateView builds
 * the view once per binding: it reads the title arguments, wires the list and buttons, then
 * requests the categories, whose callback fills the shared mList and the adapter. A tap on a row
 * sets selectedCategory and enables submit. Submit sends the category id, dismisses on success,
 * and always records the outcome together with the titles.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.common.bean.member.Category
import com.core.common.bean.member.PayFeedbackConfigBean
import com.core.common.event.home.EventClosePayDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.quararo.config.bean.TargetPayConfig
import com.zaldanor.business.pay.api.ui.dialog.adapter.PayFeedbackAdapter
import com.core.common.utils.ToastUtils
import com.zaldanor.business.pay.api.ui.dialog.PayFeedbackTracker as TrackingHelper
import com.zaldanor.business.pay.api.databinding.DialogPayFeedbackBinding
import guard.FragmentGuard
import pay.TargetPayConfigLoader
import pay.config.PayConfigRepository
import router.Router as RouteNavigator
import app.event.EventBusHelper

class PayFeedbackDialog : BaseDialogFragment() {
    private val repository: IPayFeedbackRepository? by lazy { PayFeedbackRepository() }
    var title: String? = null
    var titleCn: String? = null
    private var binding: DialogPayFeedbackBinding? = null
    private var selectedCategory: Category? = null
    private var adapter: PayFeedbackAdapter? = null
    /**
     * Shared between the config callback that replaces it and the row-click handler that indexes
     * into it; it stays empty if the config fetch reports failure.
     */
    private var mList: ArrayList<Category> = ArrayList()
    private fun getIntentData() {
        title = arguments?.getString(PARAMS_TITLE, "")
        titleCn = arguments?.getString(PARAMS_TITLE_CN, "")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        PayConfigRepository.fetchPayFeedbackConfig(object : (Boolean, PayFeedbackConfigBean?) -> Unit {
            override fun invoke(check: Boolean, config: PayFeedbackConfigBean?) {
                if (check) {
                    // A successful fetch with a null config yields an empty list rather than
                    // keeping the old one.
                    mList = config?.categories ?: ArrayList<Category>()
                    adapter?.setCategories(mList)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initView() {
        adapter =
            context?.let {
                PayFeedbackAdapter(
                    it,
                    object : PayFeedbackAdapter.OnFeedbackItemClickListener {
                        override fun onItemClick(position: Int) {
                            // An index outside mList is ignored, leaving both the selection and
                            // the submit button unchanged.
                            if (mList.size>position && position >= 0){
                                selectedCategory = mList[position]
                                 binding?.submitButton?.isEnabled  = true
                            }
                        }
                    }
                )
            }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this.getContext())
        binding?.recyclerView?.adapter = adapter
        binding?.closeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (isAdded && FragmentGuard.check(this@PayFeedbackDialog)) dismissAllowingStateLoss()
            }
        })
        binding?.submitButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Copied to a local so the callback uses the category chosen at tap time, even if
                // the selection changes before the result arrives; with nothing selected, the tap
                // does nothing.
                val category = selectedCategory
                if (category != null) {
                    repository?.submitFeedback(
                        category.id
                    ) { result: Boolean ->
                        if (result) {
                            // Dismisses first, then shows the follow-up. Categories without
                            // next_step get a plain toast; others go through nextStep with the
                            // toast text as the fallback message.
                            if (isAdded && FragmentGuard.check(this@PayFeedbackDialog)) dismissAllowingStateLoss()
                            if (category.next_step.isNullOrEmpty()) {
                                ToastUtils.show(category.toast)
                            } else {
                                nextStep(category.toast)
                            }
                        }
                        //埋点
                        TrackingHelper.instance.trackSubmit(
                            title,
                            titleCn,
                            result,
                            category.title
                        )
                    }
                }
            }
        })
    }

    fun nextStep(url: String?) {
        // Taken before the asynchronous request, so the browser intent can still use this context
        // after the dialog has been dismissed.
        val ctx = context
        // A null config counts as failure and shows the fallback text instead.
        TargetPayConfigLoader.requestTargetPayConfig(null, false, null) { targetPayConfig: TargetPayConfig? -> val result = targetPayConfig != null
            if (result) {
               try {
                   targetPayConfig?.let {
                       it.custom_url?.let{ custom_url ->
                           if (it.custom_type == TargetPayConfig.PayType.INAPP.type){
                               EventBusHelper.post(EventClosePayDialog())
                               RouteNavigator.navigate("/webview", "url" to custom_url)
                           }else if(it.custom_type == TargetPayConfig.PayType.BROWER.type){
                               val intent = Intent()
                               intent.action = Intent.ACTION_VIEW
                               intent.data = Uri.parse(custom_url)
                               intent.addCategory(Intent.CATEGORY_BROWSABLE)
                               ctx?.startActivity(intent)
                           }
                       }
                   }
               }catch (e:Exception){
                   ToastUtils.showMessage(url)
               }
            } else {
                ToastUtils.showMessage(url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check stops a rebuild while the binding exists; onDestroyView clears it so a
        // new view is fully set up again. initView must come before initData, because the fetch
        // callback writes into the adapter that initView creates.
        if (binding == null) {
            binding = DialogPayFeedbackBinding.inflate(inflater)
            getIntentData()
            initView()
            initData()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Records the page view on every resume, so returning to the dialog counts again.
        TrackingHelper.instance.trackPageResume(titleCn)
    }

    companion object {
        private val TAG: String = PayFeedbackDialog::class.java.simpleName
        /**
         * Argument keys read by getIntentData; a missing key gives an empty string, and missing
         * arguments give null.
         */
        private const val PARAMS_TITLE = "params_title"
        private const val PARAMS_TITLE_CN = "params_title_cn"
    }
}
