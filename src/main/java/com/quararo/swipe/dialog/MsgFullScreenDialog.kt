package com.quararo.swipe.dialog

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quararo.swipe.databinding.SwipeEditBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseDialogFragment
import com.quararo.swipe.SwipeResources
import com.quararo.swipe.SwipeStrings
import com.quararo.swipe.SwipeStyles
import com.quararo.swipe.adapter.MsgEmojiDialogAdapter
import com.garsavo.bean.IMCustomMsg
import app.im.handler.ContentEncryptor
import app.media.FragmentBackHelper
import app.image.ImageLoader
import app.image.ImageScaleType
import app.live.LiveAppUtils
import live.network.SwipeRepository
import app.analytics.SensorsTracker
import text.isNullLiteral
import app.analytics.EventTracker
import app.util.KeyboardUtils

class MsgFullScreenDialog : BaseDialogFragment() {

    private var inputMethodManager: InputMethodManager? = null
    private var mBinding: SwipeEditBinding? = null
    private var mContext: Context? = null
    private var msg: IMCustomMsg? = null
    private var title: String? = null
    private var titleCn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the host window resize for the soft keyboard, so the input stays visible while
        // typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setStyle(STYLE_NO_TITLE, SwipeStyles.fullScreenDialog)
        mContext = activity
        inputMethodManager = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        // Every field here is nullable, so a missing argument leaves it null and the event is sent
        // without a member id.
        msg = arguments?.getSerializable("msg") as IMCustomMsg?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        val event = AnalyticsEvent("page_view")
        event.putString("\$title", "match_success_send_msg_page")
        event.putString("title_cn", "匹配成功发送消息页")
        event.putString("target_member_id", msg?.love_invite_member?.member_id)
        val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track2(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog cannot be dismissed by back or an outside touch. It closes through the avatar
        // view or by sending.
        this.isCancelable = false
        // Inflates and wires the views only once per view lifetime. onDestroyView clears the
        // binding, so a recreated view is inflated and wired again.
        if (mBinding == null) {
            mBinding = SwipeEditBinding.inflate(inflater, container, false)
            initView()

        }
        return mBinding?.root
    }

    private fun initView() {
        val binding = mBinding ?: return
        val avatar = msg?.love_invite_member?.avatar
        ImageLoader.load(
            binding.backButton,
            avatar,
            SwipeResources.avatarPlaceholder,
            scaleType = ImageScaleType.CENTER_CROP
        );
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Tapping an emoji sends its string as a message through the same checks as typed text.
        binding.recyclerView.adapter = MsgEmojiDialogAdapter(msg?.emoji_list?.toMutableList()) { content: String ->
            sendMsg(content)
            EventTracker.trackAppClick(
                title = "match_success_send_msg_page",
                titleCn = "匹配成功发送消息页",
                elementContent = "send_emoji",
                elementContentCn = "发送表情",
                targetMemberId = msg?.love_invite_member?.member_id
            )
        }

        binding.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
              dismissEvent()
            }
        })
        // Starts with the button disabled when the prefilled content is missing or fails
        // isNullLiteral. Otherwise the content is placed in the field and sending is allowed right
        // away.
        if(isNullLiteral(msg?.msg_content?.content)){
            binding.closeButton.isEnabled = false
        } else {
            binding.editText.setText(msg?.msg_content?.content?:"")
            binding.closeButton.isEnabled = true
        }
        // Limits input to 50 characters. The length filter also applies to text set later, but not
        // to the prefill set above.
        binding.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        binding.editText.addTextChangedListener(SendButtonToggleWatcher(binding))
        binding.closeButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Trims the text before sending, so surrounding whitespace is never sent. Trimming
                // matches the rule the watcher uses to enable this button.
                val trim = mBinding?.editText?.text?.trim().toString();
                sendMsg(trim)
                EventTracker.trackAppClick(
                    title = "match_success_send_msg_page",
                    titleCn = "匹配成功发送消息页",
                    elementContent = "send_msg",
                    elementContentCn = "发消息",
                    targetMemberId = msg?.love_invite_member?.member_id
                )
            }
        })
        binding.listContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val currentActivity = LiveAppUtils.getCurrentActivity()
                if (null != currentActivity) {
                    KeyboardUtils.showKeyboard(currentActivity, binding.editText)
                }
            }
        })
        binding.bottomDivider.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val currentActivity = LiveAppUtils.getCurrentActivity()
                if (null != currentActivity) {
                    KeyboardUtils.hideKeyboard(currentActivity, null)
                }
            }
        })
    }

    private fun dismissEvent() {
       // Dismisses only while the fragment is added and in an operational state, so late clicks or
       // callbacks on a detached dialog do nothing.
       if(isAdded && FragmentBackHelper.isOperationalState(this)){
           dismissAllowingStateLoss()
       }
    }

    private fun sendMsg(msgText: String?) {
        val memberId = msg?.love_invite_member?.id
        // Nothing is sent when the member id or the text is missing or fails isNullLiteral. The
        // send and the dismiss that follows are both skipped in that case.
        if(memberId == null || isNullLiteral(memberId) || msgText == null || isNullLiteral(msgText))return
        // The text is encrypted before it reaches the repository, so the repository only ever
        // receives the encrypted form.
        val encryptContent = ContentEncryptor.encryptContent(msgText)
        // The success toast runs only from the repository callback.
        SwipeRepository.sendComment(memberId, encryptContent) {
            ToastUtils.showResToast(SwipeStrings.sendSuccessTip)
        }
        // The dialog closes right after the request is issued, without waiting for the callback.
        dismissEvent()
    }

    /**
     * Tries to hide the soft keyboard for the focused view before the window goes away, so the
     * keyboard is not left open over the screen below. This only happens when inputMethodManager
     * is set.
     */
    override fun dismissAllowingStateLoss() {
        inputMethodManager?.let {
            dialog?.window?.currentFocus?.let { focused ->
                it.hideSoftInputFromWindow(
                    focused.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        super.dismissAllowingStateLoss()
    }


    /**
     * Keeps the send button in step with the text: it is enabled only while the trimmed text is
     * non-empty, so whitespace alone leaves it disabled.
     */
    private class SendButtonToggleWatcher(private val binding: SwipeEditBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.closeButton.isEnabled =  !(s?.trim()?.isEmpty() == true)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * Any exception thrown while showing is swallowed, so showing may silently do nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    companion object {
        private val TAG = MsgFullScreenDialog::class.java.simpleName

        /**
         * Builds the dialog with its arguments in a Bundle, so they are restored with the fragment
         * after recreation.
         */
        fun newInstance(
            msg: IMCustomMsg,
            title: String,
            titleCn: String
        ): MsgFullScreenDialog {
            val dialog = MsgFullScreenDialog()
            val args = Bundle()
            args.putSerializable("msg", msg)
            args.putString("title", title)
            args.putString("titleCn", titleCn)
            dialog.arguments = args
            return dialog
        }
    }
}
