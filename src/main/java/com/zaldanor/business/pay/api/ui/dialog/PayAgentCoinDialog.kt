/*
 * Shows a list of sellers in a dialog and opens a chat with the one tapped. The list field is
 * filled by Router.inject inside onCreateView before initData wraps it in a MemberListAdapter, so
 * the injection has to come first. Tapping a row navigates up, reports a chat click and opens the
 * conversation detail route with that row's conversation id. Tapping the title reports a cancel
 * click and navigates up, and the exposure is reported once each time a view is built.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import collection.safeGetItem
import com.core.common.bean.member.response.CommonMemberBean
import com.core.common.utils.setOnNoDoubleClick
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.business.pay.api.ui.dialog.adapter.MemberListAdapter
import app.ui.binding.StateListBinding
import app.media.FragmentBackHelper
import navigation.DefaultNavigator
import app.analytics.EventTracker
import router.Router

class PayAgentCoinDialog : BaseDialogFragment() {

    private var binding: StateListBinding? = null

    var list: List<CommonMemberBean>? = null

    private fun closeDialog() {
        // The dismiss happens only when the dialog is attached and FragmentBackHelper reports an
        // operational state.
        if (this.isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        binding?.list?.apply {
            adapter = MemberListAdapter(list).apply {
                // The lambda receives the clicked index, and the conversation id is looked up by
                // that index in the same list the adapter shows.
                onItemClick = {
                    DefaultNavigator.navigateUp()
                    EventTracker.trackAppClick(
                        elementContent = "chat",
                        elementContentCn = "聊天",
                        commonPopupType = "diamond_sellers_list_pop"
                    )
                    Router.route("/msg/conversation_detail")
                        .withParam(
                            "conversation_id",
                            list.safeGetItem(it)?.converstaion_id
                        )
                        .navigate()
                }
            }
        }
    }

    private fun initView() {
        // Reported inside initView, which runs only when a new binding is created.
        EventTracker.trackCommonPopupExpose("", "", "center", "diamond_sellers_list_pop")
        binding?.titleText?.setOnNoDoubleClick {
            EventTracker.trackAppClick(
                elementContent = "cancel",
                elementContentCn = "取消",
                commonPopupType = "diamond_sellers_list_pop"
            )
            DefaultNavigator.navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = StateListBinding.inflate(inflater)
            // Fills list before initView and initData run, so the adapter is built with the
            // injected sellers.
            Router.inject(this@PayAgentCoinDialog)
            initView()
            initData()
        }
        return binding?.root
    }

    companion object {
        const val TAG = "PayRetainDialog"
    }
}
