/*
 * Shows a bottom sheet of actions on one member: report, block or unblock, follow or unfollow, and
 * close. newInstance packs the member's state into arguments. onCreateView then inflates the
 * binding once and runs initData before initView, because initView picks button labels from the
 * flags that initData reads. Follow and block requests go through FollowRepository callbacks. Each
 * callback hides the loading view and shows any returned message; on success it dismisses the
 * sheet and posts relation events on the event bus. Every dismissal goes through safeDismiss,
 * which does nothing unless the fragment is added and in an operational state.
 */
package com.member.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import analytics.AnalyticsEvent
import app.log.LoggerFactory
import app.ids.ResIds
import com.core.common.bean.member.response.FollowBean
import com.core.common.event.member.EventRefreshMemberRelation
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.view.UiKitLoadingView
import com.quararo.config.bean.event.EventFollowMessage
import com.member.databinding.DialogLoadingBinding
import app.media.FragmentBackHelper
import app.event.EventBusHelper
import profile.FollowRepository
import navigation.DefaultNavigator
import router.Router
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker

/**
 * 点击更多弹窗
 *
 */
class BottomMoreDialog : BaseBottomDialogFragment() {

    /**
     * The keys below are shared by newInstance and initData; MEMBER_ID, REPORT_SOURCE and
     * NICK_NAME are also reused as parameter names when the report page is opened.
     */
    companion object {
        /**黑名单*/
        const val IS_BLOCKED = "is_blocked"

        /**关注状态*/
        const val IS_FOLLOW = "is_follow"

        /**身份*/
        const val IS_ROLE = "is_role"

        /**用户ID*/
        const val MEMBER_ID = "member_id"

        /**是否女生*/
        const val IS_FEMALE = "is_female"

        /**昵称*/
        const val NICK_NAME = "nick_name"

        /**备注名称*/
        const val NOTE_NAME = "note_name"

        /**用户来自用户举报来源*/
        const val REPORT_SOURCE = "report_source"

        /**
         * Null strings are stored as they are; initData turns them into empty strings when it
         * reads them back.
         */
        @JvmStatic
        fun newInstance(
            isBlocked: Boolean,
            isFollow: Boolean,
            isRole: Boolean,
            memberId: String?,
            isFemale: Boolean,
            nickName: String?,
            noteName: String?,
            reportSource: String?
        ): BottomMoreDialog {
            return BottomMoreDialog().apply {
                arguments = Bundle().apply {
                    //是否黑名单
                    putBoolean(IS_BLOCKED, isBlocked)
                    //关注状态
                    putBoolean(IS_FOLLOW, isFollow)
                    //角色类型
                    putBoolean(IS_ROLE, isRole)
                    //memberID
                    putString(MEMBER_ID, memberId)
                    //是否女生
                    putBoolean(IS_FEMALE, isFemale)
                    //昵称
                    putString(NICK_NAME, nickName)
                    //备注名称
                    putString(NOTE_NAME, noteName)
                    //举报来源
                    putString(REPORT_SOURCE, reportSource)
                }
            }
        }
    }

    /**日志标签*/
    private val TAG = BottomMoreDialog::class.java.simpleName

    /**Binding*/
    private var binding: DialogLoadingBinding? = null

    /**关注状态*/
    private var isFollow = false

    /**黑名单*/
    private var isBlocked = false

    /**身份*/
    private var isRole = false

    /**是否女生*/
    private var isFemale = false

    /**用户ID*/
    private var memberId: String? = null

    /**昵称*/
    private var nickName: String? = null

    /**备注名称*/
    private var noteName: String? = null

    /**用户来自用户举报来源*/
    private var reportSource: String? = null

    /**
     * Sets up the base bottom sheet at construction, so dragging and swipe-to-hide are on before
     * any view exists.
     */
    init {
        setDraggable(true)
        setHideable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops the window title before the content view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflates and binds only when no binding is held; onDestroyView clears it, so a recreated
        // view reads the arguments and wires the listeners again.
        if (binding == null) {
            binding = DialogLoadingBinding.inflate(inflater, group, false)
            initData()
            initView()
        }
        return binding?.root
    }

    private fun initData() {
        arguments?.let {
            isBlocked = it.getBoolean(IS_BLOCKED, false)
            isFollow = it.getBoolean(IS_FOLLOW, false)
            isRole = it.getBoolean(IS_ROLE, false)
            // Bundle.getString with a default returns that default for a missing key or a stored
            // null, so memberId and the other strings end up empty rather than null.
            memberId = it.getString(MEMBER_ID, "")
            isFemale = it.getBoolean(IS_FEMALE, false)
            nickName = it.getString(NICK_NAME, "")
            noteName = it.getString(NOTE_NAME, "")
            reportSource = it.getString(REPORT_SOURCE, "")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //黑名单
        binding?.cancelButton?.text = this@BottomMoreDialog.getString(if (isBlocked) ResIds.blockedText else ResIds.notBlockedText)
        //关注状态
        binding?.retryButton?.text = this@BottomMoreDialog.getString(if(isFollow) ResIds.followedText else ResIds.notFollowedText)

        // Dismisses first, then opens the report page with the member id, report source and
        // nickname.
        binding?.actionButton?.setOnClickListener {
            safeDismiss()
            Router.build("/feedback/report_center")
                .withParam(MEMBER_ID, memberId)
                .withParam(REPORT_SOURCE, reportSource)
                .withParam(NICK_NAME, nickName)
                .open()
        }
        // Already blocked: unblocks at once through block(false). Not blocked: closes this sheet
        // and hands the decision to BlockConfirmDialog, passing isBlocked (false here), memberId
        // and isFemale.
        binding?.cancelButton?.setOnClickListener {
            //是否黑名单
            if (isBlocked) {
                block(!isBlocked)
            } else {
                safeDismiss()
                DefaultNavigator.showDialog(BlockConfirmDialog.create(isBlocked, memberId, isFemale))
            }
        }
        // NoDoubleClickListener filters rapid repeat taps. The analytics event is sent as soon as
        // the request starts, whatever its outcome.
        binding?.retryButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                follow(!isFollow)
                //上报神策埋点
                val event = AnalyticsEvent("AppClickEvent").also {
                    // A true isRole reports the female personal page title; false reports the male
                    // one.
                    it.putString("\$title", if(isRole)  "female_personal_page" else "male_personal_page" )
                    it.putString("title_cn", "个人页")
                    it.putString("\$element_content",  "follow")
                    it.putString("element_content_cn", "关注")
                }
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
            }
        })
        // Only closes the sheet; nothing is sent.
        binding?.confirmButton?.setOnClickListener {
            safeDismiss()
        }
    }

    /**
     * 关注
     */
    private fun follow(isFollow: Boolean) {
        // Shows loading before either request; each callback below hides it first, so it stays
        // visible only while a request is pending.
        showLoading()
        if (isFollow) {
            FollowRepository.followMember(memberId) { success, message, _ ->
                hideLoading()
                // Any server message is toasted on success or failure; on success the fixed
                // resource toast follows it.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showTextToast(message)
                }
                if (success) {
                    //隐藏弹窗
                    safeDismiss()
                    //Toast提示设置成功！
                    ToastUtils.showResToast(ResIds.followedToast)
                    //发送关注接口回调
                    EventBusHelper.post(EventRefreshMemberRelation())
                    // After a follow the first EventFollowMessage argument is false, and after an
                    // unfollow it is true.
                    EventBusHelper.post(EventFollowMessage(false, memberId.orEmpty()))
                }
            }
        } else {
            FollowRepository.unfollowMember(memberId) { success, message, _ ->
                hideLoading()
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showTextToast(message)
                }
                if (success) {
                    //隐藏弹窗
                    safeDismiss()
                    //Toast提示设置成功！
                    ToastUtils.showResToast(ResIds.notFollowedToast)
                    //发送关注接口回调
                    EventBusHelper.post(EventRefreshMemberRelation())
                    EventBusHelper.post(EventFollowMessage(true, memberId.orEmpty()))
                }
            }
        }
    }

    /**
     * 黑名单
     */
    private fun block(block: Boolean) {
        // block is true to add the member to the block list and false to remove it.
        LoggerFactory.getLogger().d(TAG, "block::block=$block")
        showLoading()
        // This callback takes two values, unlike the three-value follow callbacks, and no resource
        // toast is shown on success.
        FollowRepository.updateBlockState(memberId, block) { success, message ->
            hideLoading()
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showTextToast(message)
            }
            if (success) {
                //隐藏弹窗
                safeDismiss()
                //发送关系刷新事件
                EventBusHelper.post(EventRefreshMemberRelation())
            }
        }
    }

    /**
     * 显示加载
     */
    private fun showLoading() {
        // Goes through the nullable binding, so if the view is destroyed before a callback
        // returns, show and hide do nothing.
        binding?.loadingView?.show()
    }

    /**
     * 隐藏加载
     */
    private fun hideLoading() {
        binding?.loadingView?.hide()
    }

    /**
     * 安全退出
     */
    private fun safeDismiss() {
        // dismissAllowingStateLoss does not throw when state is already saved; the guard skips
        // dismissal when the fragment is detached or not operational.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 手动释放
     */
    override fun onDestroyView() {
        // Releases the binding after the base class tears down the view, so pending callbacks no
        // longer reach stale views.
        super.onDestroyView()
        this.binding = null
    }
}
