/*
 * Asks the user to confirm blocking or unblocking a member and sends the change to
 * FollowRepository. create packs the current block state, member id and gender flag into
 * arguments; onCreateView reads them back with initData and then wires the view in initView.
 * Confirming dismisses the dialog and calls block with the opposite of the stored state, whose
 * callback shows a server message and, on success, posts a relation refresh event.
 */
package com.member.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.member.databinding.LoadingPageBinding
import app.event.EventBusHelper
import app.ids.ResIds
import app.log.LoggerFactory
import app.util.dpToPx
import com.core.common.event.member.EventRefreshMemberRelation
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseDialogFragment
import profile.FollowRepository

/**
 * 屏蔽 dialog
 */
class BlockConfirmDialog : BaseDialogFragment() {

    private val TAG = BlockConfirmDialog::class.java.simpleName

    private var binding: LoadingPageBinding? = null

    // 操作的是否屏蔽
    private var isBlocked: Boolean = false
    private var memberId: String? = null
    private var isFemale = false

    /**
     * The repository callback hides the loading view, toasts any non-empty message, and on success
     * closes the dialog and posts EventRefreshMemberRelation so member relation lists reload.
     */
    private fun block(block: Boolean) {
        LoggerFactory.logger().d(TAG, "block::block=$block")
        showLoading()
        FollowRepository.updateBlockState(memberId,
            block) { isUpdated: Boolean, message: String? ->
            hideLoading()
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showTextToast(message)
            }
            if (isUpdated) { // 刷新列表
                dismiss() // 关闭dialog
                EventBusHelper.post(EventRefreshMemberRelation())
            }
        }
    }

    private fun hideLoading() {
        binding?.loadingView?.hide()
        binding?.loadingView?.visibility = View.GONE
    }

    private fun initData() {
        // Keys must match those written in create; missing arguments fall back to not blocked, an
        // empty id and male.
        isBlocked = arguments?.getBoolean("is_blocked", false) ?: false
        memberId = arguments?.getString("member_id", "")
        isFemale = arguments?.getBoolean("is_female", false) ?: false
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 固定 dialog 的宽度
        dialog?.window?.setLayout(288.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Picks the her or him wording from isFemale.
        binding?.actionText?.text = getString(
            if (isFemale) com.ixlazo.R.string.member_block_her else com.ixlazo.R.string.member_block_him)
        binding?.titleText?.setOnClickListener {
            // 取消拉黑
            dismiss()
        }
        binding?.subtitleText?.setOnClickListener {
            // 确认拉黑
            dismiss()
            // Toggles the state: a blocked member is unblocked and the other way round.
            block(!isBlocked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates and reads arguments only when no binding exists, which is again the case after
        // onDestroyView clears it.
        if (binding == null) {
            binding = LoadingPageBinding.inflate(inflater)
            initData()
            initView()
        }
        return binding?.root
    }

    private fun showLoading() {
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {

        /**
         * Lets Java callers use a static factory; it only forwards to create.
         */
        @JvmStatic
        fun newInstance(
            isBlocked: Boolean,
            memberId: String?,
            isFemale: Boolean,
        ): BlockConfirmDialog {
            return create(isBlocked, memberId, isFemale)
        }

        fun create(
            isBlocked: Boolean,
            memberId: String?,
            isFemale: Boolean,
        ): BlockConfirmDialog {
            val fragment = BlockConfirmDialog()
            val args = Bundle()
            args.putBoolean("is_blocked", isBlocked)
            args.putString("member_id", memberId)
            args.putBoolean("is_female", isFemale)
            fragment.arguments = args
            return fragment
        }
    }

}
