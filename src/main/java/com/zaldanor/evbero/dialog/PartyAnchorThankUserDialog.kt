/*
 * Shows a bottom sheet that lets a host thank one member. It displays the member's avatar and
 * frame, nickname, wealth-level badge, audience rank badge, total spend and a thank-you text, all
 * taken from a serialized MsgContent. newInstance stores the MsgContent in the arguments.
 * onCreateView inflates the layout and then runs initData before initView, because initView reads
 * the fields that initData fills. One button replaces the text with another one fetched from
 * EvbeRoRepository and updates contentId, and the panel sends the interaction with that contentId
 * and then dismisses.
 */
package com.zaldanor.evbero.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import evbero.EvbeRoRepository
import com.zaldanor.evbero.databinding.ItemUserBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.msg.MsgContent
import app.file.FenraRiaUtil
import app.media.FragmentBackHelper
import app.resource.DrawableIds
import app.resource.StringRes

class PartyAnchorThankUserDialog : LiveBaseBottomDialogFragment() {

    private var isSet = false
    var binding: ItemUserBinding? = null

    private var msgContent: MsgContent? = null
    /**
     * Parsed from the message's content_id string, so a missing or non-numeric id leaves it null.
     * Each fetched thank content replaces it, so the next fetch and the send both use the latest
     * id.
     */
    var contentId: Int?= null
    private fun initData() {
        msgContent = arguments?.getSerializable(PARAMS_MSG_CONTENT) as MsgContent?
        contentId = msgContent?.content_id?.toIntOrNull()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Not cancelable, so back presses and outside taps do not close it; it closes through
        // safeDismiss after sending.
        isCancelable = false
        val member = msgContent?.member
        val dynamicUrl = member?.avatar_frame?.dynamic_url
        // A dynamic frame name is looked up as svga_res/<name> in the app's files and passed to
        // the avatar view along with the static frame; without one, only the avatar and the static
        // frame are shown.
        if (!dynamicUrl.isNullOrEmpty()) {
            val relativePath = "svga_res/$dynamicUrl"
            val resolved = FenraRiaUtil.resolveExistingFile(
                AppContextHolder.getAppContext(),
                relativePath
            )
            binding?.avatarView?.showAvatarWithUrl(member?.avatar, member?.avatar_frame?.static_url, resolved)
        } else {
            binding?.avatarView?.showAvatarStatesWithUrl(member?.avatar, member?.avatar_frame?.static_url)
        }
        binding?.thirdText?.text = member?.nickname ?: ""
        val level = member?.wealth_level?.level
        // A level of 0 and a missing level both hide the wealth badge.
        if (level == null || level == 0) {
            binding?.secondImage?.visibility = View.GONE
        } else {
            binding?.secondImage?.visibility = View.VISIBLE
            binding?.secondImage?.setImageResource(
                GiftLevelResources.getPackageResId(level)
            )
        }
        // Only ranks 1, 2 and 3 get a badge; any other value, including null, hides it.
        when (member?.audience_list_rank) {
            1 -> {
                binding?.thirdImage?.setImageResource(DrawableIds.rankFirst)
                binding?.thirdImage?.visibility = View.VISIBLE
            }

            2 -> {
                binding?.thirdImage?.setImageResource(DrawableIds.rankSecond)
                binding?.thirdImage?.visibility = View.VISIBLE
            }

            3 -> {
                binding?.thirdImage?.setImageResource(DrawableIds.rankThird)
                binding?.thirdImage?.visibility = View.VISIBLE
            }

            else -> {
                binding?.thirdImage?.visibility = View.GONE
            }
        }
        // Missing amounts count as 0; for example, game 120 and gift 30 put 150 into the
        // consumeTotal string.
        val gameConsume = member?.game_consume ?: 0
        val giftConsume = member?.gift_consume ?: 0
        binding?.secondText?.text = AppContextHolder.getAppContext().getString(StringRes.consumeTotal, gameConsume + giftConsume)

        binding?.firstText?.text = msgContent?.content
        binding?.firstImage?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Sends the current contentId with the request. On failure the shown text and the
                // id stay as they were.
                EvbeRoRepository.getThankContent(contentId) { state, bean ->
                    if (state) {
                        binding?.firstText?.text = bean?.content
                        contentId = bean?.content_id
                    }
                }
            }

        })
        binding?.statePanel?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // A null member id is filtered out, so the request then carries an empty list.
                val list = listOf(msgContent?.member?.id)
                // The callback dismisses whether or not the request succeeded, since s is never
                // checked, and shows msg as a toast when it is not null.
                EvbeRoRepository
                    .sendInteraction("consume_achieved", contentId, list.filterNotNull(), msgContent?.live_room?.live_id) { s, msg ->
                        safeDismiss()
                        msg?.apply {
                            ToastUtils.showTextToast(this)
                        }
                    }

            }

        })
    }

    companion object {

        /**
         * Key used by both newInstance and initData for the serialized MsgContent.
         */
        const val PARAMS_MSG_CONTENT = "msg_content"
        fun newInstance(content: MsgContent?): PartyAnchorThankUserDialog {
            val args = Bundle()
            args.putSerializable(PARAMS_MSG_CONTENT, content)
            val fragment = PartyAnchorThankUserDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and setup run only while binding is null; once a binding exists, its root is
        // returned unchanged and the arguments are not read again.
        if (binding == null) {
            // Removes the title bar before the content view is attached.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.binding = ItemUserBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return binding?.root
    }

    fun safeDismiss() {
        // Dismisses only while the fragment is added and in an operational state, and allows state
        // loss.
        if (this.isAdded && FragmentBackHelper.isOperationalState(this)) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        // Applied once: bottom gravity, full width, no dim and no padding make the sheet sit flush
        // against the bottom edge.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }


}
