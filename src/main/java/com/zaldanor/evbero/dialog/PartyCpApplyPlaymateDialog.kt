/*
 * Shows an incoming playmate application, read from a serialized MsgContent argument, and lets the
 * user agree or reject it. When the view is created, the root is sized to the screen, the argument
 * is read, an exposure event is logged, and then the profile fields are filled and two click
 * listeners are wired. Each listener sends a reply through MemberRepository and logs a click
 * event. The reply callback hides loading, then posts a refresh event on an accepted success or
 * toasts the message on failure, and then dismisses. mBinding exists only between onCreateView and
 * onDestroyView.
 */
package com.zaldanor.evbero.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zaldanor.evbero.databinding.FragmentLoadingBinding
import app.image.ImageLoader
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import app.member.MemberRepository
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.util.dpToPx
import com.core.common.bean.member.request.CpReplyRequest
import com.zaldanor.evbero.data.msg.MsgContent
import com.core.common.event.party.EventRefreshAddAble
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.core.common.utils.makeTextToast
import app.session.UserManager
import navigation.DefaultNavigator

class PartyCpApplyPlaymateDialog : DialogFragment() {

    /**
     * Makes the window setup in onStart run only on this instance's first onStart.
     */
    private var isSet: Boolean = false
    private var mBinding: FragmentLoadingBinding? = null
    /**
     * Replaced by initData with the argument value, so it is null when the argument is absent;
     * every read uses safe calls.
     */
    var msgContent: MsgContent? = null

    /**
     * The listeners pass 1 for agree and 2 for reject. The callback reaches the view only through
     * mBinding?., so if the view is destroyed first, those UI calls are skipped.
     */
    private fun cpReply(status: Int) {
        mBinding?.loadingView?.show()
        MemberRepository.replyCp(CpReplyRequest(msgContent?.apply_id, status)) { success: Boolean, msg: String? ->
            mBinding?.loadingView?.hide()
            if (success) {
                // Only an accepted reply posts EventRefreshAddAble; a successful rejection just
                // dismisses.
                if (status == 1) {
                    EventBusHelper.post(EventRefreshAddAble())
                }
            } else {
                makeTextToast(msg)
            }
            // Dismissal happens after both success and failure.
            safeDismiss()
        }
    }

    private fun initData() {
        // Gives null when the key is missing; a stored value of another type throws
        // ClassCastException.
        msgContent = arguments?.getSerializable(PARAMS_MSG_CONTENT) as MsgContent?
        val hashMap = HashMap<String, String>()
        // A null id from IdHelper becomes an empty string, so the map holds only non-null Strings;
        // the click listeners build the same value.
        hashMap["relationship_id"] = IdHelper.getRelationshipId(
            UserManager.getAccount().getUser().id,
            msgContent?.apply_member?.id
        ) ?: ""
        EvbeRoManager.trackPopupExpose(
            "applied_for_playmate_pop",
            0, null,
            targetMemberId = msgContent?.apply_member?.member_id,
            extra = hashMap
        )
    }

    private fun initTheme() {
        // activity!! throws if the fragment is detached. If the root has no layout params yet,
        // both assignments do nothing.
        mBinding?.root?.getLayoutParams()?.width =
            ScreenUtils.getScreenWidth(activity!!)
        mBinding?.root?.getLayoutParams()?.height =
            ScreenUtils.getScreenHeight(activity!!)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // When apply_member is null, the whole profile block is skipped, but the footer text below
        // is still set.
        msgContent?.apply_member?.let {
            ImageLoader.loadAvatar(mBinding?.avatarImage, it.avatar)
            mBinding?.countText?.text = (it.nickname)
            // If both the flag and the name are null, the text becomes a single space.
            mBinding?.detailText?.text=((it.national_flag ?: "") + " " + (it.national_name ?: ""))
            mBinding?.actionText?.text = (it.system_language)
            mBinding?.titleText?.text = (it.age.toString())
            // Only sex 1 gets the male icon and background; any other value, including 0, takes
            // the female branch.
            if (it.sex == 1) {
                val drawable = ContextCompat.getDrawable(
                    AppContextHolder.getContext(), DrawableIds.ICON_SEX_MALE
                )
                // setCompoundDrawables draws with the drawable's own bounds, so without this 10dp
                // square the icon would have no size.
                drawable?.setBounds(0, 0, 10.dpToPx(), 10.dpToPx())
                mBinding?.titleText?.setCompoundDrawables(drawable, null, null, null)
                mBinding?.titleText?.setBackgroundResource(DrawableIds.BG_AGE_MALE)
            } else {
                val drawable = ContextCompat.getDrawable(
                    AppContextHolder.getContext(),
                    DrawableIds.ICON_SEX_FEMALE
                )
                drawable?.setBounds(0, 0, 10.dpToPx(), 10.dpToPx())
                mBinding?.titleText?.setCompoundDrawables(drawable, null, null, null)
                mBinding?.titleText?.setBackgroundResource(DrawableIds.BG_AGE_FEMALE)
            }
        }
        mBinding?.footerText?.text = (msgContent?.show_msg)

        // subtitleText acts as the agree button and statusText as the reject button.
        mBinding?.subtitleText?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {
                // The reply request starts before the click is tracked; the tracking lambda adds
                // relationship_id to its receiver.
                cpReply(1)
                EvbeRoManager.trackPopupClick(
                    "agree", "同意", 0,
                    null,
                    memberId = msgContent?.apply_member?.member_id,
                    popupType = "applied_for_playmate_pop"
                ) {
                    val id = UserManager.getAccount().getUser().id
                    val applyMemberId = msgContent?.apply_member?.id
                    this["relationship_id"] = IdHelper.getRelationshipId(id, applyMemberId) ?: ""
                }
            }
        })
        mBinding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {
                cpReply(2)
                EvbeRoManager.trackPopupClick(
                    "reject", "拒绝", 0,
                    null,
                    memberId = msgContent?.apply_member?.member_id,
                    popupType = "applied_for_playmate_pop"
                ) {
                    val id = UserManager.getAccount().getUser().id
                    val applyMemberId = msgContent?.apply_member?.id
                    this["relationship_id"] = IdHelper.getRelationshipId(id, applyMemberId) ?: ""
                }
            }
        })
    }

    private fun safeDismiss() {
        // Dismisses only while the fragment is added and FragmentBackHelper reports an operational
        // state; dismissAllowingStateLoss also works after state has been saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val requireActivity = requireActivity()
        return object : Dialog(requireActivity, theme) {
            // Back presses go through the same guarded dismissal instead of the default cancel.
            override fun onBackPressed() {
                safeDismiss()
            }

            override fun onCreate(bundle: Bundle?) {
                super.onCreate(bundle)
                // ColorDrawable(0) is fully transparent.
                window?.setBackgroundDrawable(ColorDrawable(0))
            }

        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Reuses an existing binding; because onDestroyView clears it, a recreated view inflates a
        // fresh one.
        if (mBinding == null) {
            mBinding = FragmentLoadingBinding.inflate(layoutInflater, viewGroup, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        // Runs before super.onStart, which shows the dialog.
        if (!isSet) {
            isSet = true
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Dimming is turned off only when the visible fragment's tag contains one of the two
            // class names; otherwise the theme's dim stays.
            val fragment = DefaultNavigator.getVisibleFragment()
            // No dimming when shown over a live room
            if (fragment != null && (fragment.getTag()?.contains(
                    "com.zaldanor.evbero.cp.CpLiveFragment"
                ) == true || fragment.getTag()?.contains(
                    "com.zaldanor.evbero.party.NorviTraFragment"
                ) == true)
            ) {
                dialog?.window?.setDimAmount(0.0f)
            }
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // initData must run before initView, which reads the msgContent it sets.
        initTheme()
        initData()
        initView()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {

        /**
         * The caller stores a Serializable MsgContent in the arguments under this key.
         */
        const val PARAMS_MSG_CONTENT: String = "msg_content"
    }
}
