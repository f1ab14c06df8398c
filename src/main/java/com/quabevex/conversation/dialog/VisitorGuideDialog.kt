/*
 * Shows a popup that reports how many visitors are unread, with a random avatar and two buttons.
 * onCreate reads the count from the arguments and tracks an exposure event. onCreateView then
 * inflates the layout once and calls initView to bind text, image and listeners. The close button
 * and the back action dismiss the popup and invoke the caller's callback. The view button
 * dismisses it, routes to the payment scene and then to the VIP guide dialog without invoking the
 * callback. Both buttons track a click event.
 */
package com.quabevex.conversation.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import msg.msg_api.databinding.ItemBadgeBinding
import app.media.FragmentBackHelper
import app.payment.FeatureEntry
import app.payment.PageSource
import res.R
import router.Router
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.analytics.EventTracker
import java.util.Random

class VisitorGuideDialog : BaseDialogFragment() {
    private var _binding: ItemBadgeBinding? = null
    private var unreadCount = 0
    /**
     * This is set only by newInstance and is not stored in the arguments. A fragment recreated by
     * the system therefore has a null callback, and the invoke calls do nothing.
     */
    private var callback: (() -> Unit)? = null

    /**
     * Holds 20 drawable ids; one is picked at random each time the view is built.
     */
    private val avatarFemaleList = listOf(
        R.drawable.img_avatar_female_1, R.drawable.img_avatar_female_14,
        R.drawable.img_avatar_female_16, R.drawable.img_avatar_female_17,
        R.drawable.img_avatar_female_18, R.drawable.img_avatar_female_19,
        R.drawable.img_avatar_female_20, R.drawable.img_avatar_female_21,
        R.drawable.img_avatar_female_22, R.drawable.img_avatar_female_2,
        R.drawable.img_avatar_female_3, R.drawable.img_avatar_female_4,
        R.drawable.img_avatar_female_5, R.drawable.img_avatar_female_6,
        R.drawable.img_avatar_female_7, R.drawable.img_avatar_female_8,
        R.drawable.img_avatar_female_9, R.drawable.img_avatar_female_10,
        R.drawable.img_avatar_female_11, R.drawable.img_avatar_female_15
    )


    private fun closeDialog() {
        // Requires both isAdded and the operational-state check. dismissAllowingStateLoss avoids
        // the failure a normal dismiss raises after the state is saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Only the buttons or the back action can close the popup; a touch outside does nothing.
        dialog?.setCanceledOnTouchOutside(false)
        // The unread count is inserted into the visitor tips string, and the result is parsed as
        // HTML, for example with a count of 3.
        _binding?.footerText?.text = Html.fromHtml(AppContextHolder.context.getString(R.string.s_appm_visitor_tips, unreadCount))
        // nextInt(size) yields 0 through 19 here, so the index is always in range.
        _binding?.coverImage?.setImageResource(avatarFemaleList[Random().nextInt(avatarFemaleList.size)])
        _binding?.noteText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                closeDialog()
                // The callback runs after the dismiss request, so the caller reacts once the popup
                // is closing.
                callback?.invoke()
                // 埋点：点击事件
                EventTracker.trackAppClick(
                    getName(), getCnTitle(), "close", "关闭", "visitor_hint_pop"
                )
            }
        })
        // 查看, 开通超级会员
        _binding?.labelText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Unlike the close path, this path does not invoke the callback.
                closeDialog()
                // The scene parameters are registered with the dynamic route before navigating to
                // the VIP guide.
                Router.buildDynamic("/pay/sensors_scene/common") {
                    param("scene", PageSource.VIDEO.value)
                    param("referScene", FeatureEntry.RECENT_VISITORS.value)
                    param("title", this@VisitorGuideDialog.getName())
                    param("titleCn", this@VisitorGuideDialog.getCnTitle())
                }
                Router.navigateWithArgs("/pay/showVipGuideDialog", "isSvip" to true)
                // 埋点：点击事件
                EventTracker.trackAppClick(
                    getName(), getCnTitle(), "view", "查看", "visitor_hint_pop"
                )
            }
        })
        // Back behaves like the close button but tracks no click event.
        setOnBackListener {
            closeDialog()
            callback?.invoke()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0.
        unreadCount = arguments?.getInt(PARAM_UNREAD_COUNT) ?: 0
        // 埋点：曝光事件
        EventTracker.trackCommonPopupExpose(
            getName(), getCnTitle(), "center", "visitors_hint_pop"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only on the first call, so listeners are not attached twice.
        if (_binding == null) {
            _binding = ItemBadgeBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.getRoot()
    }

    companion object {
        const val TAG = "VisitorGuideDialog"
        const val PARAM_UNREAD_COUNT = "visitor_unread_count"

        /**
         * 根据访客数创建会员提示弹窗
         */
        fun newInstance(unread: Int, callback: (() -> Unit)?): VisitorGuideDialog {
            // The count goes into the arguments, which survive recreation; the callback is kept
            // only in a field.
            val fragment = VisitorGuideDialog()
            fragment.arguments = Bundle().apply { putInt(PARAM_UNREAD_COUNT, unread) }
            fragment.callback = callback
            return fragment
        }
    }
}
