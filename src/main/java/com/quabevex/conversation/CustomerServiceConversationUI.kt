package com.quabevex.conversation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import app.messaging.ReservedUserId
import app.util.JsonUtils
import chat.service.CustomerService
import chat.service.MsgParams
import chat.ui.MessageUIBeanUtils
import com.core.uikit.containers.BaseImmersiveFragment
import com.garsavo.event.EventMsg
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.QAActionBean
import com.quabevex.conversation.bean.QAButtonDefBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

/**
 * The customer-service chat (route /msg/conversation/customer_server: the coin page's customer-service button,
 * a customer-service push). It asks the service for its latest message on open, shows the service's questions
 * (QAOptionViewHolder / QAButtonViewHolder rows) and the member's texts, and sends through [CustomerService]:
 * a tapped question or button goes out as a qa action, after which the service's answer is fetched.
 */
class CustomerServiceConversationUI : BaseImmersiveFragment() {

    var binding: ConversationDetailBinding? = null
    private val mMessageAdapter = ConversationMessageAdapter()
    private val targetId = ReservedUserId.USER_ID_CUSTOMER_SERVICE.encryptUserId
    private var conversationId: String? = null
    private val removeDuplicateSet = HashSet<String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = ConversationDetailBinding.inflate(inflater, container, false)
            initView()
            CustomerService.fetchCustomerServiceAsync(targetId)
        }
        return binding?.root
    }

    private fun initView() {
        binding?.run {
            tvTitle.setText(R.string.customer_service)
            // the chat screen's parts that a customer-service chat has no use for
            listOf(tvFollow, ivMore, layoutCall, groupCall, groupOnlineStatus, flGift, flQuickMsg, flTransfer, flCamera, flAlbum)
                .forEach { it.visibility = View.GONE }
            FragmentBackHelper.setupBackButton(ivBack, this@CustomerServiceConversationUI)
            // newest message at index 0, shown at the bottom, as in the chat screen
            rvMessages.layoutManager = LinearLayoutManager(context).apply { reverseLayout = true; stackFromEnd = true }
            rvMessages.adapter = mMessageAdapter
            btnSend.setOnClickListener { sendText() }
        }
    }

    private fun sendText() {
        val text = binding?.etInput?.text?.toString()
        if (TextUtils.isEmpty(text?.trim())) return
        binding?.btnSend?.isEnabled = false
        // content is the target (sent as target_id), sender the text (sent encrypted as meta[content])
        val params = MsgParams.Builder().apply {
            setContent(targetId)
            setSender(text)
        }.build()
        CustomerService.uploadTextAsync(params) { sent ->
            binding?.btnSend?.isEnabled = true
            if (sent != null) binding?.etInput?.setText("")
        }
    }

    /** A question or a button of a service message was tapped (CustomerServiceAdapter, CustomerServiceButtonAdapter). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qaAction(action: QAActionBean) {
        val params = action.params
        val extra = if (params is QAButtonDefBean) params.items?.getOrNull(action.position ?: 0) else params
        CustomerService.sendRemoteAsync(action.type ?: "", targetId, action.msgId ?: "", JsonUtils.toJson(extra))
        // the same one-thread queue: the answer is fetched after the action has reached the service
        CustomerService.fetchCustomerServiceAsync(targetId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(eventMsg: EventMsg) {
        val msg = eventMsg.getMsg()?.data ?: return
        if (msg.send_uid == targetId) conversationId = msg.conversation_id
        if (msg.conversation_id == null || msg.conversation_id != conversationId) return
        // the fetch answers with the latest message, which may be one already shown
        if (!removeDuplicateSet.add(msg.msg_id)) return
        mMessageAdapter.dataList.add(0, MessageUIBeanUtils.toMessageUIBean(msg))
        mMessageAdapter.notifyItemInserted(0)
        binding?.rvMessages?.scrollToPosition(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }
}
