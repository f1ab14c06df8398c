/*
 * Runs a bottom-sheet dialog that transfers coins from the current user to a target member.
 * targetUid, targetName and targetUrl are assigned before the view is created. onCreateView then
 * inflates the view once, wires the input and buttons in initView, and loads the coin balance into
 * the title in initData. When the user confirms, the typed amount is parsed as an Int and checked
 * through a confirmation dialog. It is then sent with transferCoin, and the dialog closes only
 * when the transfer succeeds.
 */
package com.quabevex.conversation.dialog

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import msg.msg_api.databinding.EmojiItemBinding
import com.core.common.bean.member.request.TransferCoinRequest
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.common.utils.onClick
import com.core.uikit.containers.BaseBottomDialogFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import app.util.CryptoUtil
import app.image.ImageLoader
import app.member.MemberRepository
import navigation.DefaultNavigator
import res.StringRes
import router.Router
import app.media.DrawableSpans
import app.media.FragmentBackHelper

class CoinTransferDialog : BaseBottomDialogFragment() {

    /**
     * Null until onCreateView inflates it, so every access goes through safe calls.
     */
    private var binding: EmojiItemBinding? = null

    /**
     * Read by initView, so these must be set before the view is created.
     */
    var targetUid: String? = null
    var targetName: String? = null
    var targetUrl: String? = null
    /**
     * Derived from targetUid in initView, shown as the "ID: " text and sent in the transfer
     * request.
     */
    private var targetId: Int? = null
    /**
     * Updated on every edit; the send button and the transfer amount read it.
     */
    private var inputContent: String? = null

    /**
     * Turning off dragging and hiding keeps a swipe from dismissing the sheet.
     */
    init {
        setDraggable(false)
        setHideable(false)
    }

    /**
     * Runs asynchronously; on success the title becomes the balance label, a 14x14 coin icon if
     * the drawable resolves, and the balance. On failure the title stays as it was.
     */
    private fun checkAgentCoin() {
        MemberRepository.getAgentCoin { success, coin ->
            if (success) {
                val builder = SpannableStringBuilder()
                builder.append(AppContextHolder.get().getString(StringRes.coin_balance))
                val drawable = ContextCompat.getDrawable(AppContextHolder.get(), com.ixlazo.R.drawable.live_ic_sign_coin_big)
                if (drawable != null) {
                    builder.append(DrawableSpans.createResSpan(drawable, 14, 14))
                }
                builder.append("${coin?.balance}")
                binding?.titleText?.setText(builder, TextView.BufferType.SPANNABLE)
            }
        }
    }

    private fun initData() {
        checkAgentCoin()
    }

    private fun initView() {
        targetId = CryptoUtil.encodeId(targetUid, CryptoUtil.IdType.MEMBER)

        ImageLoader.loadUrl(binding?.avatarView, targetUrl)
        binding?.countText?.setText(targetName)
        // For example, an encoded id of 1234 shows as "ID: 1234".
        binding?.timeText?.setText(String.format("%s%s", "ID: ", targetId))
        binding?.contentEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                inputContent = s.toString()
                check()
            }
        })

        // Emptying the field fires afterTextChanged, which clears inputContent, and check() then
        // disables send and hides this icon.
        binding?.iconRight?.onClick {
            this.binding?.contentEdit?.setText("")
        }

        binding?.iconLeft?.onClick {
            closeDialog()
        }

        // Acts as the send button: it drops keyboard focus, then asks for confirmation.
        binding?.statusText?.onClick {
            binding?.contentEdit?.clearFocus()

            inputContent?.let { input ->

                val coinCount = input.toIntOrNull() ?: return@let
                val dialog = ConfirmQuitDialog.newInstance(
                    content = AppContextHolder.get().getString(StringRes.coin_transfer_confirm, coinCount, targetName),
                    callback = { ok ->
                        if (ok) {
                            // If the transfer fails, the dialog stays open and no message is shown
                            // here.
                            MemberRepository.transferCoin(TransferCoinRequest(targetId, coinCount)) { success ->
                                if (success) {
                                    ToastUtils.showTextToastDefault(AppContextHolder.get().getString(StringRes.coin_transfer_success))
                                    closeDialog()
                                }
                            }
                        }
                    }
                )
                DefaultNavigator.showDialog(dialog)
            }
        }
    }

    /**
     * Send is enabled and the clear icon shown only for non-empty input. It runs only from
     * afterTextChanged, so the first state comes from the layout.
     */
    private fun check() {
        if (TextUtils.isEmpty(inputContent)) {
            binding?.statusText?.setEnabled(false)
            binding?.iconRight?.setVisibility(View.GONE)
        } else {
            binding?.statusText?.setEnabled(true)
            binding?.iconRight?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Closing is skipped unless the fragment is attached and in an operational state;
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is saved.
     */
    internal fun closeDialog() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setup runs only while binding is null, so a repeated onCreateView returns the existing
        // view without registering or wiring it again.
        binding ?: run {
            Router.register(this)
            binding = EmojiItemBinding.inflate(inflater, container, false)
            // ADJUST_RESIZE shrinks the window when the keyboard opens so the amount field stays
            // visible.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            initView()
            initData()
        }
        return binding?.root
    }

    companion object {
        const val TAG = "QuickMsgInputDialog"
    }
}
