/*
 * Shows a level-up dialog built from a MsgContent that travels through the fragment arguments.
 * newInstance stores the content as a Serializable, onCreate reads it back, and onCreateView
 * inflates the binding and fills it through initView. The avatar frame and the enter bar each have
 * their own block. When one of them is absent, its layout is hidden and the remaining block gets a
 * 99dp start margin so it sits alone. The confirm button closes the dialog.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.home.R
import com.garsavo.msg.bean.MsgContent
import app.image.ImageLoader
import com.zaldanor.home.databinding.UpgradeLevelDialogBinding
import com.core.common.utils.AppContextHolder as AppRouter
import da.WealthLevelIcon
import h8.SvgaPathHelper
import app.session.UserManager
import app.util.ScreenUtils as DpUtils

class UpgradeLevelDialog : BaseDialogFragment() {

    /**
     * Created only on the first onCreateView call, so the views are filled once per dialog
     * instance.
     */
    private var _binding: UpgradeLevelDialogBinding? = null
    private var msgContent: MsgContent? = null

    private fun initView() {

        context?.let {
            _binding?.tvTitle?.text = msgContent?.title ?: ""
            _binding?.tvLevel?.text = "${("LV" + msgContent?.new_level)}"

            val avatarFrame = msgContent?.avatar_frame
            if (avatarFrame != null) {
                // A non-empty dynamic_url shows an animated frame on top of the static image; an
                // empty or null one shows only the static frame.
                if (!TextUtils.isEmpty(avatarFrame.dynamic_url)) {
                    // Animated frame is resolved from the bundled svga_res assets
                    val dynamicPath = "svga_res/" + avatarFrame.dynamic_url
                    val path = SvgaPathHelper.resolve(AppRouter.appContext(), dynamicPath)
                    _binding?.avatarView?.showAvatarWithUrl(
                        null,
                        avatarFrame.static_url,
                        path
                    )
                } else {
                    _binding?.avatarView?.showAvatarStatesWithUrl(null, avatarFrame.static_url)
                }
                _binding?.tvAvatarFrameName?.text = avatarFrame.name ?: ""
            } else {
                _binding?.layoutAvatarFrame?.visibility = View.GONE
                // The frame block is gone, so the enter bar is moved to 99dp from the start, and
                // requestLayout makes the new margin take effect.
                val lp = _binding?.layoutEnterBar?.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = DpUtils.dp(99)
                _binding?.layoutEnterBar?.requestLayout()
            }

            val enterBar = msgContent?.enter_bar
            if (enterBar != null) {
                ImageLoader.load(_binding?.ivEnterBar, enterBar.static_url)
                _binding?.tvEnterBarName?.text = enterBar.name ?: ""
                _binding?.ivWealthLevel?.setImageResource(
                    WealthLevelIcon.resourceFor(enterBar.wealth_level)
                )

                val nickname = UserManager.instance().userInfo.nickname
                if (nickname != null) {
                    var nick = nickname
                    // Names longer than 10 characters are cut down, so a 12-character nickname
                    // shows its first 10 characters plus "...". A null nickname leaves the tip
                    // text unset.
                    if (nick.length > 10) {
                        nick = nick.substring(0, 10) + "..."
                    }
                    _binding?.tvEnterBarTips?.text =
                        "$nick ${AppRouter.appContext().getString(R.string.gift_price_upgrade_tips_1)}"
                }
            } else {
                _binding?.layoutEnterBar?.visibility = View.GONE
                // This mirrors the frame-less case: the frame block is moved to 99dp from the
                // start once the enter bar is hidden.
                val lp = _binding?.layoutAvatarFrame?.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = DpUtils.dp(99)
                _binding?.layoutAvatarFrame?.requestLayout()
            }
        }

        _binding?.btnConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Allowing state loss lets the dialog close even after the host activity has saved
                // its state.
                dismissAllowingStateLoss()
            }
        })

    }

    companion object {
        const val TAG = "UpgradeLevelDialog"
        private const val PARAMS_MSG_CONTENT = "msg_content"

        fun newInstance(content: MsgContent?): UpgradeLevelDialog {
            val dialog = UpgradeLevelDialog()
            val args = Bundle()
            args.putSerializable(PARAMS_MSG_CONTENT, content)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or has another type, and initView
        // then hides both blocks.
        msgContent = arguments?.getSerializable(PARAMS_MSG_CONTENT) as? MsgContent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = UpgradeLevelDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }
}
