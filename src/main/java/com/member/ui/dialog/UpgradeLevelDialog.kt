/*
 * Shows a level-up card built from a MsgContent. newInstance stores the content in the arguments
 * bundle, onCreate reads it back, and onCreateView inflates the binding once and fills it through
 * initView. The card shows the title and the new level, then an avatar-frame section and an
 * entry-bar section. When either section is absent, its frame is hidden and the other frame's
 * start margin is set to 99dp. The action button dismisses the dialog with state loss allowed.
 */
package com.member.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.member.databinding.ProfileCardBinding
import app.file.FenraRiaUtil
import app.ids.ResIds
import app.image.ImageLoader
import app.session.UserManager
import app.util.dpToPx
import com.garsavo.msg.bean.MsgContent
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.uikit.containers.BaseDialogFragment

class UpgradeLevelDialog : BaseDialogFragment() {
    companion object {
        private const val PARAMS_MSG_CONTENT = "msg_content"
        const val TAG = "UpgradeLevelDialog"

        /**
         * The content travels in the arguments bundle rather than a constructor, because the
         * framework restores arguments when it recreates the fragment.
         */
        fun newInstance(content: MsgContent): UpgradeLevelDialog {
            return UpgradeLevelDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS_MSG_CONTENT, content)
                }
            }
        }
    }

    /**
     * Null until onCreate. If the argument is missing or of another type it stays null, and both
     * optional frames end up hidden.
     */
    private var msgContent: MsgContent? = null
    /**
     * Kept after the first onCreateView, so later calls reuse the same views without running
     * initView again.
     */
    private var _binding: ProfileCardBinding? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // All content setup is skipped while the fragment has no context, but the click listener
        // below is still set.
        context?.run {
            _binding?.subtitleText?.text = msgContent?.title ?: ""
            // The level is appended as is, so new_level 5 gives "LV5".
            _binding?.countText?.text = "LV" + msgContent?.new_level

            if (msgContent?.avatar_frame != null) {
                // A non-empty dynamic_url selects the animated frame: the name is looked up under
                // svga_res/, so "x" resolves "svga_res/x", and the static URL is shown alongside
                // it.
                if (!msgContent?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                    val avatarSvgPath = "svga_res/" + msgContent?.avatar_frame?.dynamic_url
                    val svgaPath = FenraRiaUtil.resolveExistingFile(AppContextHolder.getAppContext(), avatarSvgPath)
                    _binding?.avatarView?.showAvatarWithUrl(
                        null,
                        msgContent?.avatar_frame?.static_url, svgaPath
                    )
                } else {
                    // Without a dynamic URL only the static frame image is shown.
                    _binding?.avatarView?.showAvatarStatesWithUrl(
                        null,
                        msgContent?.avatar_frame?.static_url,
                    )
                }
                _binding?.nameText?.text = msgContent?.avatar_frame?.name ?: ""

            } else {
                // With no avatar frame, its section is hidden and the badge frame moves to 99dp
                // from the start.
                _binding?.avatarFrame?.visibility = View.GONE
                // The margin is changed on the existing params object, so requestLayout below is
                // needed to apply it.
                val params = _binding?.badgeFrame?.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = 99.dpToPx()
                _binding?.badgeFrame?.requestLayout()
            }

            if (msgContent?.enter_bar != null) {
                ImageLoader.loadUrl(
                    _binding?.iconLeft, msgContent?.enter_bar?.static_url
                )
                _binding?.infoText?.text = msgContent?.enter_bar?.name ?: ""
                _binding?.iconRight?.setImageResource(
                    GiftLevelResources.getPackageResId(msgContent?.enter_bar?.wealth_level ?: 0)
                )
                // If the nickname is null, timeText is left unset.
                val name = UserManager.getInstance().userInfo.nickname
                name?.apply {
                    // Long nicknames are cut to 10 characters
                    val realName = if (this.length > 10) {
                        // A 12-character name keeps its first 10 characters plus "...", while a
                        // 10-character name is left whole.
                        this.substring(0, 10) + "..."
                    } else this
                    _binding?.timeText?.text = realName + " " + AppContextHolder.getAppContext()
                        .getString(ResIds.enterText)
                }
            } else {
                // This mirrors the avatar case: the badge section is hidden and the avatar frame
                // is shifted instead.
                _binding?.badgeFrame?.visibility = View.GONE
                val params = _binding?.avatarFrame?.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = 99.dpToPx()
                _binding?.avatarFrame?.requestLayout()
            }
        }


        _binding?.actionButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null instead of throwing when the stored value is not a MsgContent.
        msgContent = arguments?.getSerializable(PARAMS_MSG_CONTENT) as? MsgContent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = ProfileCardBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }
}
