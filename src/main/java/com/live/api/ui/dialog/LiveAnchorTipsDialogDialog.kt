/*
 * Shows a full-screen tips dialog whose title, description and button text come from an
 * EventAnchorDialogTips passed as a Serializable argument. It registers with the event bus in
 * onCreate and unregisters in onDestroy. While registered, any posted EventDismissDialog closes
 * it. The button closes it too. onViewCreated sizes the root to the screen before filling the
 * texts.
 */
package com.live.api.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.EventBusHelper
import com.core.common.event.home.EventAnchorDialogTips
import com.core.uikit.containers.BaseDialogFragment
import com.garsavo.event.EventDismissDialog
import com.live.api.databinding.DialogLiveAnchorTipsBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ScreenUtils

class LiveAnchorTipsDialogDialog : BaseDialogFragment() {


    companion object {

        @JvmStatic
        fun newInstance(
            event:EventAnchorDialogTips
        ): LiveAnchorTipsDialogDialog {
            val fragment = LiveAnchorTipsDialogDialog()
            val args = Bundle().apply {
                putSerializable("msg", event)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var msg: EventAnchorDialogTips? = null
    private var binding: DialogLiveAnchorTipsBinding? = null

    private fun initTheme() {
        val width = (ScreenUtils.screenWidth)
        val height = (ScreenUtils.getScreenHeight())
        binding?.root?.layoutParams?.width = width
        binding?.root?.layoutParams?.height = height
    }


    /**
     * Delivered on the main thread. The isAdded check skips dialogs not attached to an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
        if (isAdded) dismissAllowingStateLoss()
    }

    /**
     * With no msg, the texts stay as the layout sets them, but the button still dismisses.
     */
    fun initView() {
        binding?.let {
            msg?.let { msg ->
                it.tvTitle.text = msg.notice_title
                it.tvDescription.text = msg.notice_description
                it.tvButton.text = msg.notice_btn
            }
        }

        binding?.let {
            it.tvButton?.let {
                it.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        // The nullable cast turns missing arguments or key into null instead of throwing.
        msg = arguments?.getSerializable("msg") as EventAnchorDialogTips?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = DialogLiveAnchorTipsBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbind runs before the reference is dropped so the binding releases its views.
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
    }
}
