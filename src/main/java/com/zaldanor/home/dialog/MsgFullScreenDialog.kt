/*
 * Shows a non-cancelable dialog for writing a message to a matched member, described by an
 * `IMCustomMsg` passed through the arguments. It displays the member's avatar, a horizontal emoji
 * list and a message field prefilled with the suggested content. Tapping an emoji or the send
 * button goes through `sendMsg`, which encodes the text, sends it through `ImMessageSender` and
 * closes the dialog. `onCreate` must read `msg` before `onCreateView` runs `initView`, because the
 * views are filled from it. The helper listeners and the text watcher share the binding, and
 * `dismissAllowingStateLoss` hides the keyboard before the dialog goes away.
 */
package com.zaldanor.home.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.media.imageloader.ScaleType
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.home.dialog.adapter.MsgEmojiDialogAdapter
import com.garsavo.bean.IMCustomMsg
import com.zaldanor.home.databinding.MsgFullScreenBinding
import emoji.EmojiEncoder
import analytics.AnalyticsEvent
import guard.FragmentGuard
import im.ImMessageSender
import image.loadImageUrl
import report.ClickEventTracker
import service.ServiceLocator
import text.SafeTextUtils
import app.analytics.AnalyticsTracker

class MsgFullScreenDialog : BaseDialogFragment() {

    /**
     * Set to the host activity in `onCreate` and used only to look up the input method service.
     */
    private var mContext: Context? = null
    private var msg: IMCustomMsg? = null
    private var title: String? = null
    private var titleCn: String? = null
    private var mBinding: MsgFullScreenBinding? = null

    /**
     * Used by `dismissAllowingStateLoss`; if it is null, that method skips hiding the keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null


    companion object {

        private val TAG = MsgFullScreenDialog::class.java.simpleName

        /**
         * `msg` is stored as a Serializable argument, so it is carried with the fragment's
         * arguments rather than held as a field.
         */
        fun create(msg: IMCustomMsg, title: String, titleCn: String): MsgFullScreenDialog {
            val fragment = MsgFullScreenDialog()
            val bundle = Bundle()
            bundle.putSerializable("msg", msg)
            bundle.putString("title", title)
            bundle.putString("titleCn", titleCn)
            fragment.arguments = bundle
            return fragment
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This applies to the host activity's window, not the dialog's, so the activity's layout
        // resizes when the keyboard opens.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Placed in `onCreate` because the style must be set before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.ChannelBottomBackgroundDialog)
        mContext = activity
        inputMethodManager = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // If the argument is absent, `msg` is null: the views fall back to defaults, and `sendMsg`
        // returns early because there is no target id.
        msg = arguments?.getSerializable("msg") as IMCustomMsg?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        val event = AnalyticsEvent("page_view")
        event.put("\$title", "match_success_send_msg_page")
        event.put("title_cn", "匹配成功发送消息页")
        // The page view records `member_id`, while `sendMsg` addresses the message with the
        // member's `id` field.
        event.put("target_member_id", msg?.love_invite_member?.member_id)
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(event)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // Back presses and outside taps do not close the dialog; only the close button or a
        // successful send does.
        isCancelable = false
        // `onDestroyView` clears `mBinding`, so a recreated view inflates again and reruns
        // `initView`.
        if (mBinding == null) {
            mBinding = MsgFullScreenBinding.inflate(inflater,container,false)
            initView()
        }
        return mBinding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the destroyed view from being held by the fragment.
        mBinding = null
    }
    private fun initView(){
        mBinding?.apply {
            ivAvatar.loadImageUrl(msg?.love_invite_member?.avatar,R.drawable.ic_avatar_default, scaleType = ScaleType.CENTER_CROP)

            rvEmoji.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The emoji string is sent as the whole message; the click is tracked even when
            // `sendMsg` returns without sending.
            val adapter = MsgEmojiDialogAdapter(msg?.emoji_list) { emoji ->
                sendMsg(emoji)
                ClickEventTracker.track(
                    "match_success_send_msg_page",
                    "匹配成功发送消息页",
                    "send_emoji",
                    "发送表情",
                    null,
                    targetMemberId = msg?.love_invite_member?.member_id,
                )
            }
            rvEmoji.adapter = adapter
            btnClose.setOnClickListener(object :NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissEvent()
                }
            })
            // With no suggested content the field starts empty and send stays disabled until
            // `SendEnableWatcher` sees non-blank text.
            if (SafeTextUtils.isEmpty(msg?.msg_content?.content)){
                ivSend.isEnabled = false
            } else{
                etMessage.setText(msg?.msg_content?.content ?: "")
                ivSend.isEnabled = true
            }
            // The cap is set after the prefill, so prefilled content longer than 50 characters is
            // not cut; only later edits are limited.
            etMessage.filters = arrayOf(InputFilter.LengthFilter(50))
            // Added after `setText`, so the prefill does not trigger it; the initial enabled state
            // is set explicitly above.
            etMessage.addTextChangedListener(SendEnableWatcher(this))
            ivSend.setOnClickListener(object :NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Trimmed whitespace-only text becomes empty and sendMsg drops it; the dialog
                    // closes only when a message is sent.
                    sendMsg(mBinding?.etMessage?.text?.trim().toString())
                    // Tracked on every tap, including taps where nothing was sent.
                    ClickEventTracker.track(
                        "match_success_send_msg_page",
                        "匹配成功发送消息页",
                        "send_msg",
                        "发消息",
                        null,
                        targetMemberId = msg?.love_invite_member?.member_id,
                    )
                }
            })
            // One area focuses the message field and opens the keyboard, and the other closes it;
            // both read the current activity from `ActivityTracker`.
            showKeyboardArea.setOnClickListener(ShowKeyboardClickListener(this))
            hideKeyboardArea.setOnClickListener(HideKeyboardClickListener())
        }
    }


    /**
     * For example, "  " trimmed to "" fails the empty check and returns, so nothing is sent and
     * the dialog stays open. A valid text is encoded, sent, and the dialog is dismissed at once
     * without waiting for the send result.
     */
    private fun sendMsg(text:String?){
        val targetMemberId = msg?.love_invite_member?.id
        if (targetMemberId == null || SafeTextUtils.isEmpty(targetMemberId) || text == null || SafeTextUtils.isEmpty(text)){
            return
        }
        val messageEncode: String? = EmojiEncoder.encode(text)
        // `ShowToastCallback` shows the same toast whatever result the sender reports.
        ImMessageSender.send(targetMemberId, messageEncode, ShowToastCallback)
        dismissEvent()
    }

    /**
     * The guard turns calls made after detach, or while `FragmentGuard` refuses, into no-ops.
     */
    private fun dismissEvent() {
        if (isAdded && FragmentGuard.canDismiss(this)) {
            dismissAllowingStateLoss()
        }
    }



    override fun dismissAllowingStateLoss() {
        // 解决弹窗消失，软键盘不消失的问题
        var view: View? = null
        // The focused view is normally the message field; its window token is needed for hiding
        // the keyboard.
        if (dialog != null && dialog!!.window != null) {
            view = dialog!!.window!!.currentFocus
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // The keyboard is hidden before the superclass call, while the dialog window and its
        // focused view still exist.
        super.dismissAllowingStateLoss()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception thrown while showing is swallowed, so the caller gets no error and the
        // dialog simply does not appear.
        try {
            super.show(manager, tag)
        } catch (_: Exception) {
        }
    }

}
