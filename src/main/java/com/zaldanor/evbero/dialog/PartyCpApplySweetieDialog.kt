/*
 * Shows a full-screen prompt for a pending couple application, built from a serialized MsgContent
 * passed in the arguments, and lets the current member agree or reject it. onViewCreated sizes the
 * root, reads the arguments, reports an exposure event and then binds the views, so msgContent is
 * filled before anything reads it. Both buttons send a reply through MemberRepository.replyCp,
 * report a click event and close the dialog when the reply returns. mBinding and mCpAnim live only
 * between onCreateView and onDestroyView, and the window is set up once in onStart, guarded by
 * isSet.
 */
package com.zaldanor.evbero.dialog

import app.session.UserManager
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.core.common.bean.member.Member
import com.core.common.bean.member.request.CpReplyRequest
import com.zaldanor.evbero.data.msg.MsgContent
import com.core.common.event.party.EventRefreshAddAble
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.IdHelper
import com.core.common.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zaldanor.evbero.databinding.FragmentAvatarBinding
import app.event.EventBusHelper
import app.image.ImageLoader
import navigation.DefaultNavigator
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.member.MemberRepository
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import app.util.dpToPx

class PartyCpApplySweetieDialog : DialogFragment() {

    /**
     * Kept across a second onCreateView so an existing binding is reused, and cleared in
     * onDestroyView so the next view gets a fresh inflate.
     */
    private var mBinding: FragmentAvatarBinding? = null

    /**
     * Held only so onDestroyView can cancel the infinite animation that showCpAnim starts.
     */
    private var mCpAnim: ObjectAnimator? = null

    /**
     * Read once on first access, so later changes to UserManager's member do not change the avatar
     * shown.
     */
    private val mCurrentMember: Member? by lazy {
        UserManager.instance.member
    }

    /**
     * initData overwrites this from the arguments, so a value set from outside is replaced, and it
     * becomes null when no arguments are present.
     */
    var msgContent: MsgContent? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom Dialog gives a transparent window background, routes Back through safeDismiss
        // instead of the default cancel, and reports the show to tracking.
        return object : Dialog(requireActivity(), theme) {

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            override fun onBackPressed() {
                safeDismiss()
            }

            @SensorsDataInstrumented
            override fun show() {
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the binding when it still exists, which only happens if onDestroyView has not run
        // since the last inflate.
        if (mBinding == null) {
            mBinding = FragmentAvatarBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initData()
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this@PartyCpApplySweetieDialog, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator repeats forever and targets topImage, so it is cancelled here before the
        // binding that holds that view is dropped.
        mCpAnim?.cancel()
        mCpAnim = null
        mBinding = null
    }

    private fun initTheme() {
        // When the fragment is detached from an activity, width and height fall back to 0 instead
        // of the screen size.
        mBinding?.root?.layoutParams?.width = activity?.let { ScreenUtils.getScreenWidth(it) } ?: 0
        mBinding?.root?.layoutParams?.height = activity?.let { ScreenUtils.getScreenHeight(it) } ?: 0
    }


    private fun initData() {
        // A missing key or missing arguments leaves msgContent null; every later read uses safe
        // calls, so the dialog still shows, with empty content.
        msgContent = arguments?.getSerializable(PARAMS_MSG_CONTENT) as MsgContent?

        val trackProps = HashMap<String, String>().apply {
            // When getRelationshipId returns null, an empty string is sent, so the property key is
            // always present.
            put("relationship_id", IdHelper.getRelationshipId(UserManager.instance.member.id, msgContent?.apply_member?.id) ?: "")
        }

        // Any couple_type other than "sweetie", including null, counts as the chum popup; the same
        // rule picks the drawables below and the click page ids.
        val trackType = if (msgContent?.couple_type == "sweetie") "applied_for_sweetie_pop" else "applied_for_chum_pop"

        EvbeRoManager.trackPopupExpose(
            trackType,
            0,
            null,
            targetMemberId = msgContent?.apply_member?.member_id,
            trackProps = trackProps,
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (msgContent?.couple_type == "sweetie") {
            mBinding?.contentLayout?.setBackgroundResource(DrawableIds.sweetieContentBackground)
            mBinding?.bottomImage?.setImageResource(DrawableIds.sweetieBottomImage)
            mBinding?.topImage?.setImageResource(DrawableIds.sweetieTopImage)
            mBinding?.nameText?.setBackgroundResource(DrawableIds.sweetieAgreeBackground)
        } else {
            mBinding?.contentLayout?.setBackgroundResource(DrawableIds.chumContentBackground)
            mBinding?.bottomImage?.setImageResource(DrawableIds.chumBottomImage)
            mBinding?.topImage?.setImageResource(DrawableIds.chumTopImage)
            mBinding?.nameText?.setBackgroundResource(DrawableIds.chumAgreeBackground)
        }

        // badgeImage shows the applicant's avatar and avatarImage shows the current member's
        // avatar.
        ImageLoader.loadAvatar(mBinding?.badgeImage, msgContent?.apply_member?.avatar)

        ImageLoader.loadAvatar(mBinding?.avatarImage, mCurrentMember?.avatar)

        mBinding?.infoText?.text = msgContent?.show_msg

        showCpAnim()

        // nameText acts as the agree button, with status 1; NoDoubleClickListener filters repeated
        // taps so one tap sends one reply.
        mBinding?.nameText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                cpReply(1)

                val trackType = if (msgContent?.couple_type == "sweetie") "applied_for_sweetie_pop" else "applied_for_chum_pop"
                EvbeRoManager.trackPopupClick(
                    "agree",
                    "同意",
                    0,
                    null,
                    targetMemberId = msgContent?.apply_member?.member_id,
                    pageId = trackType
                ) {
                    this["relationship_id"] = IdHelper.getRelationshipId(UserManager.instance.member.id, msgContent?.apply_member?.id) ?: ""
                }
            }
        })

        // levelText acts as the reject button, with status 2, and reports the same page id as the
        // agree button.
        mBinding?.levelText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                cpReply(2)

                val trackType = if (msgContent?.couple_type == "sweetie") "applied_for_sweetie_pop" else "applied_for_chum_pop"
                EvbeRoManager.trackPopupClick(
                    "reject",
                    "拒绝",
                    0,
                    null,
                    targetMemberId = msgContent?.apply_member?.member_id,
                    pageId = trackType
                ) {
                    this["relationship_id"] = IdHelper.getRelationshipId(UserManager.instance.member.id, msgContent?.apply_member?.id) ?: ""
                }
            }
        })
    }

    // status 1:同意 2:拒绝
    private fun cpReply(status: Int) {
        // The loading view stays up until the repository callback hides it; the callback runs
        // through mBinding?, so it does nothing once the view is destroyed.
        mBinding?.loadingView?.show()
        MemberRepository.replyCp(CpReplyRequest(msgContent?.apply_id, status)) { success, msg ->
            mBinding?.loadingView?.hide()
            // Only a successful agree posts EventRefreshAddAble; a successful reject sends no
            // event, and a failure shows the server message as a toast.
            if (success) {
                if (status == 1) {
                    EventBusHelper.post(EventRefreshAddAble())
                }
            } else {
                ToastUtils.showToast(msg)
            }
            // The dialog closes after every reply, whether it succeeded or failed, so the member
            // cannot send a second reply from the same dialog.
            safeDismiss()
        }
    }

    private fun showCpAnim() {
        // Shifts topImage 10dp right and back every 800 ms, until onDestroyView cancels it.
        val translationX: ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding?.topImage,
            "translationX",
            0f,
            10.dpToPx().toFloat()
        )
        // Each direction takes 800 ms, so one full out-and-back cycle of the shift takes 1600 ms.
        translationX.duration = 800
        translationX.repeatMode = ValueAnimator.REVERSE
        translationX.repeatCount = ValueAnimator.INFINITE
        translationX.start()
        mCpAnim = translationX
    }

    override fun onStart() {
        // The window setup runs only the first time onStart is called, and it runs before
        // super.onStart.
        if (!isSet) {
            isSet = true
            // 设置全屏 获取dialog
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes
                ?.width = WindowManager.LayoutParams.MATCH_PARENT
            // The dim is removed only when the tag of the visible fragment contains one of the two
            // class names below; under any other fragment the theme's default dim stays.
            val topFragment = DefaultNavigator.getVisibleFragment()
            val topFragmentName = topFragment?.tag
            // 指定弹窗类型设置
            if ((topFragmentName?.contains("com.zaldanor.evbero.cp.CpLiveFragment") == true)
                || (topFragmentName?.contains("com.zaldanor.evbero.party.NorviTraFragment") == true)
            ) {
                dialog?.window?.setDimAmount(0.0f)
            }
            // Clears the decor view's padding so the match-parent width reaches the screen edges.
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    private fun safeDismiss() {
        // Dismisses only while the fragment is attached and FragmentBackHelper reports an
        // operational state; dismissAllowingStateLoss still works after state has been saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Starts false for each new instance, so a recreated dialog sets up its window again.
     */
    private var isSet = false
    companion object {
        /**
         * Arguments key under which the caller stores the serialized MsgContent that initData
         * reads.
         */
        const val PARAMS_MSG_CONTENT = "msg_content"
    }
}
