/*
 * Shows a top-anchored invitation to chat with the member named in a serialized MsgContent: the
 * current user's avatar, the other member's avatar and the message content. Tapping the root
 * dismisses it and reports false to the callback. The button dismisses it, navigates up, opens the
 * conversation with that member and reports true. The fragment is registered on the event bus from
 * onCreate until onDestroy, so an EventDismissDialog closes it while it exists. onStart styles the
 * window once per instance.
 */
package com.member.common.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import com.core.common.bean.member.Member
import com.garsavo.msg.bean.MsgContent
import com.garsavo.event.EventDismissDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseTopDialogFragment
import com.member.common.databinding.ShapeImageBinding
import app.event.EventBusHelper
import image.loadImageUrl
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import router.Router
import eventbus.EventSubscribe
import text.StringUtils
import app.util.ContextUtils
import app.util.dpToPx
import app.session.UserManager
import app.media.FragmentBackHelper
import app.util.ScreenUtils

class InviteChatDialog : BaseTopDialogFragment(){

    private var mBinding: ShapeImageBinding? = null
    private var delayClose = false
    private var isSet = false
    private var msg: MsgContent? = null
    private var title: String? = null
    private var titleCn: String? = null
    private var currentMember: Member? = null

    private var callback: ((Boolean) -> Unit)? = null
    companion object{
        private val TAG = InviteChatDialog::class.java.simpleName

        /**
         * Only the message travels in the arguments; the callback is kept in a field.
         */
        fun newInstance(data: MsgContent?, callback: ((Boolean) -> Unit)): InviteChatDialog {
            val inviteChatDialog = InviteChatDialog()
            val bundle = Bundle()
            bundle.putSerializable("msg", data)
            inviteChatDialog.arguments = bundle
            inviteChatDialog.callback = callback
            return inviteChatDialog
        }
    }

    /**
     * Delivered on the main thread for each EventDismissDialog posted while registered; it goes
     * through safeDismiss, so it does nothing when the fragment is not operational.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
        safeDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        EventBusHelper.register(this)
        // msg is read before the exposure event so the event can carry the other member's id,
        // which is null if msg or its member is missing.
        msg = arguments?.getSerializable("msg") as MsgContent?
        EventTracker.trackCommonPopupExpose("",
            "",
            "top",
            "moment_invite_chat_pop",
            msg?.member?.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView fills and wires the view only when a new binding is inflated.
        if (mBinding == null) {
            mBinding = ShapeImageBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    private fun initView() {
        // Stored so that skipToConversation can later build the conversation id from the current
        // user's id.
        currentMember = UserManager.getInstance().member
        // The top margin is set to the status bar height only when the root's params are
        // MarginLayoutParams.
        mBinding?.apply {
            (rootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils.getStatusBarHeight()
            avatarImage.loadImageUrl(url = UserManager.getInstance().member.avatar)
            // The cover and name are changed only when the message supplies non-empty values;
            // otherwise the layout defaults stay.
            if (!StringUtils.isEmpty(msg?.member?.avatar)){
                coverImage.loadImageUrl(url = msg?.member?.avatar)
            }
            if (!StringUtils.isEmpty(msg?.content)){
                nameText.text = msg?.content
            }

            rootLayout.setOnClickListener{
                safeDismiss()
                callback?.invoke(false)
            }
            stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Order: dismiss, navigate up, open the conversation, then report true.
                    safeDismiss()
                    DefaultNavigator.navigateUp()
                    skipToConversation()
                    callback?.invoke(true)
                }
            })
        }


    }

    private fun safeDismiss() {
        if (isAdded && FragmentBackHelper
                .isOperationalState(this)
        ) {
            dismissAllowingStateLoss()
        }
    }

    private fun skipToConversation(){
        // The conversation id comes from the current user's id and the message member's id, either
        // of which may be null.
        Router.build("/msg/conversation_detail")
            .param("conversation_id", ContextUtils.getConversationId(currentMember?.id, msg?.member?.id))
            .navigate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        Logger.getLogger().e(TAG, "VideoPop :: onResume delayClose = $delayClose")
        // When delayClose is set, any resume dismisses the dialog through safeDismiss.
        if (delayClose){
            safeDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // isSet limits window styling to the first onStart of this instance.
        if (isSet){
            return
        }
        isSet = true
        dialog?.window?.attributes?.gravity = Gravity.TOP
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.run {
            // The width is the display width minus dpToPx(24): if that returns 72, a 1080-pixel
            // display gives 1008.
            width = ScreenUtils.getDisplayWidth(context) - dpToPx(24)
        }
        // Without dimming, a background or decor padding, only the layout itself shows at the top.
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

    }

    private val handler = Handler(Looper.getMainLooper()) {
        true
    }

}
