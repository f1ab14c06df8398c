/*
 * Shows a full-screen dialog for a free gift award and reports the user's choice. newInstance puts
 * the gift, room id, live id and mode into the arguments and keeps the callback in a field.
 * onCreate reads the arguments back, and onViewCreated sizes the root to the screen, fills the
 * views by award type and wires the clicks. Back, close and the action button all dismiss through
 * safeDismiss. The action button then hands the award type to the callback and logs a click.
 */
package com.zaldanor.evbero.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zaldanor.evbero.databinding.DialogNorviTraAwardGiftBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraAwardGift
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import app.image.ImageLoader
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.media.FragmentBackHelper
import app.util.ScreenUtils

class NorviTraAwardGiftDialog : DialogFragment() {
    companion object {
        /**
         * @param callback 点击按钮时回调奖励类型（默认 1）
         */
        fun newInstance(roomId: Int?, liveId: Int?, gift: NorviTraAwardGift? = null, mode: Int? = null, callback: (Int) -> Unit): NorviTraAwardGiftDialog {
            val fragment = NorviTraAwardGiftDialog()
            val args = Bundle()
            args.putSerializable("awardGift", gift)
            args.putInt("roomId", roomId ?: 0)
            args.putInt("liveId", liveId ?: 0)
            args.putInt("mode", mode ?: 0)
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }

    private var mBinding: DialogNorviTraAwardGiftBinding? = null

    private var callback: ((Int) -> Unit)? = null
    private var roomId: Int? = null
    private var liveId: Int? = null
    private var mode: Int? = null
    private var mAwardGift: NorviTraAwardGift? = null
    private var isSet = false

    /**
     * Dismisses only while the fragment is added and FragmentBackHelper reports an operational
     * state. dismissAllowingStateLoss does not throw if state was already saved.
     */
    private fun safeDismiss() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAwardGift = arguments?.getSerializable("awardGift") as NorviTraAwardGift?
        roomId = arguments?.getInt("roomId")
        liveId = arguments?.getInt("liveId")
        mode = arguments?.getInt("mode")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go through safeDismiss instead of the default cancel, and each show is
        // reported to DialogTrackHelper.
        return object : Dialog(requireActivity(), theme) {
            override fun show() {
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }
            override fun onBackPressed() {
                safeDismiss()
            }
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding. onDestroyView clears it so the next view is inflated fresh.
        if (mBinding == null) {
            mBinding = DialogNorviTraAwardGiftBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun initTheme() {
        // If the activity is null, `return` leaves initTheme entirely and neither dimension is
        // set.
        mBinding?.root?.layoutParams?.let { it.width = ScreenUtils.getScreenWidth(activity ?: return) }
        mBinding?.root?.layoutParams?.let { it.height = ScreenUtils.getScreenHeight(activity?: return) }
    }

    private fun initView() {
        mBinding?.run {
            giftDesc.text = AppContextHolder.app.getString(StringRes.party_award_gift_content,mAwardGift?.gift?.name ?: "")
            ImageLoader.loadUrl(giftIcon,mAwardGift?.gift?.icon_url)
            // The badge appears only for counts above 1. A count of 3 shows "x3", while a null or
            // 1 count hides it.
            if ((mAwardGift?.gift?.gift_count ?: 0) > 1) {
                giftCount.visibility = View.VISIBLE
                giftCount.text = 'x' + (mAwardGift?.gift?.gift_count ?: 0).toString()
            } else {
                giftCount.visibility = View.GONE
            }
            // Types 1 and 3 show the task header and task name in place of the description text.
            if (mAwardGift?.type == 1 || mAwardGift?.type == 3) {
                taskHeader.visibility = View.VISIBLE
                giftDesc.visibility = View.GONE
                taskContainer.visibility = View.VISIBLE
                taskName.text = mAwardGift?.task_name ?: ""
            } else {
                taskHeader.visibility = View.GONE
                giftDesc.visibility = View.VISIBLE
                taskContainer.visibility = View.GONE
            }
            // Types 1 and 2 use the receive label. Type 3 or any other value uses the action
            // label.
            if (mAwardGift?.type == 1 || mAwardGift?.type == 2) {
                actionButton.text = AppContextHolder.app.getString(StringRes.party_award_gift_receive)
            } else {
                actionButton.text = AppContextHolder.app.getString(StringRes.party_award_gift_action)
            }
        }
    }

    private fun initListener() {
        mBinding?.run {
            close.setOnClickListener {
                safeDismiss()
            }
            // 拦截内容区域点击
            contentContainer.setOnClickListener {
            }
            // Dismisses first, then invokes the callback with the type, or 1 when it is null.
            actionButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    safeDismiss()
                    callback?.invoke(mAwardGift?.type ?:1)
                    EvbeRoManager.trackClick(
                        "Claim_and_give_away", "领取并赠送", liveId,roomId.toString(),
                        popupName = if(mAwardGift?.type == 2) "send_gift_free_r_pop" else "send_gift_free_task_pop", mode = mode
                    )
                }
            })
        }
    }

    override fun onStart() {
        // isSet limits the window setup to the first onStart of this instance. The setup removes
        // the background, dim and decor padding and sets full width. It runs before super.onStart
        // shows the dialog.
        if (!isSet) {
            isSet = true
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an exposure is logged each time the dialog comes back to the
        // foreground.
        EvbeRoManager.trackExpose(
            if(mAwardGift?.type == 2) "send_gift_free_r_pop" else "send_gift_free_task_pop",liveId, roomId.toString(), mode = mode
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }
}
