/*
 * Displays an operations poster taken from the first banner of an OperationPositionBean and sends
 * the user to the banner's link, either on a poster tap or automatically after six seconds when
 * the banner asks for it. initView reads the arguments and decides whether the banner is an
 * app-store migration. That flag switches every analytics label and makes openWebPage copy the
 * link to the clipboard before opening it. initData then loads the image, shows the close icon
 * only for closable banners and may start the countdown, which onDestroyView cancels.
 */
package com.member.ui.dialog

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.core.common.bean.commom.OperationPositionBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import com.core.common.utils.ToastUtils
import com.core.common.utils.setClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.member.databinding.ProfileHeaderBinding
import app.image.ImageLoader
import app.navigation.AppLinkType
import app.ui.res.PayStrings
import app.analytics.EventTracker
import app.media.FragmentBackHelper

class OperationActivityDialog : BaseDialogFragment() {
    private var title: String? = null
    private var titleCn: String? = null

    /**
     * First entry of the banner list, or null when the bean or its list is missing; with null,
     * initData does nothing and the back key never exits.
     */
    var mShowBean: OperationPositionBean.OperationBean? = null
    private var mPopInfoBean: OperationPositionBean? = null
    private var binding: ProfileHeaderBinding? = null
    /**
     * Set once in initView; it chooses between the migration and activity analytics labels and
     * enables the clipboard copy.
     */
    private var isPlayStore = false

    /**
     * Six-second countdown whose one-second ticks do nothing; only onFinish matters, opening the
     * link as if the poster had been tapped.
     */
    private val mCountDownTimer: CountDownTimer = object : CountDownTimer(6000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            openWebPage()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = ProfileHeaderBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    init {
        setCanceledOnTouchOutside(false)
    }

    /**
     * Returns while detached or when FragmentBackHelper reports a non-operational state, and
     * otherwise dismisses even after the host has saved its state.
     */
    private fun exit() {
        if (!isAdded) {
            return
        }
        if (!FragmentBackHelper.isOperationalState(this)) {
            return
        }
        dismissAllowingStateLoss()
    }

    private fun initView() {
        // These keys must match the ones newInstance writes, including the literal dollar sign in
        // the title key.
        title = arguments?.getString("\$title")
        titleCn = arguments?.getString("title_cn")
        mPopInfoBean = arguments?.getSerializable(PARAMS_POP) as? OperationPositionBean
        mShowBean = mPopInfoBean?.banner_list?.let { ListUtils.getOrNull(it, 0) }
        isPlayStore = mShowBean?.jump_type == AppLinkType.APP_PLAY_STORE.type
        EventTracker.trackPopupPage(
            title,
            titleCn,
            "center",
            if (isPlayStore) "app_migration_pop" else "activity_pop"
        )
        binding?.iconImage?.let {
            setClickListener(it) {
                EventTracker.trackAppClickEvent(
                    title, titleCn, "close", "关闭",
                    if (isPlayStore) "app_migration_pop" else "activity_pop"
                ) {
                    put("banner_id", mShowBean?.banner_id.toString() + "")
                }
                exit()
            }
        }
        binding?.coverImage?.let {
            setClickListener(it) {
                openWebPage()
            }
        }
        setOnBackListener {
            // Back exits only for a present, closable banner; otherwise the listener does nothing
            // and the dialog stays.
            if (mShowBean != null && mShowBean!!.canClose()) {
                exit()
            }
        }
    }

    private fun initData() {
        if (mShowBean != null) {
            ImageLoader.loadImageUrl(binding?.coverImage, mShowBean!!.preview_url)
            // The close icon is hidden for banners that cannot be closed, so such a poster can be
            // left only through its link or the countdown.
            binding?.iconImage?.visibility = if (mShowBean!!.canClose()) View.VISIBLE else View.GONE
            if (mShowBean!!.autoOpen()) {
                mCountDownTimer.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pending countdown so onFinish cannot open the link after the view is gone.
        mCountDownTimer.cancel()
    }

    private fun openWebPage() {
        // Dismisses first, and the steps below use the context from AppContextHolder rather than
        // the fragment's own, so they still run after dismissal.
        exit()
        EventTracker.trackAppClickEvent(
            title,
            titleCn,
            if (isPlayStore) "go_to_download" else "go_to_activity",
            if (isPlayStore) "去下载" else "海报",
            if (isPlayStore) "app_migration_pop" else "activity_pop"
        ) {
            put("banner_id", mShowBean?.banner_id.toString() + "")
        }

        // For a store migration the jump URL is copied to the clipboard before the link opens; if
        // copying throws, the trace is printed, the toast is skipped, and the link still opens.
        if (isPlayStore) {
            try {
                val systemService = AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE)
                val myClipboard = systemService as? ClipboardManager

                myClipboard?.setText(mShowBean?.jump_url)
                ToastUtils.showResToast(PayStrings.COPY_SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        AppContextHolder.openLink(
            AppContextHolder.getContext(),
            mShowBean?.jump_type,
            mShowBean?.jump_url,
            mShowBean?.half_or_full
        )
    }

    companion object {
        private const val PARAMS_POP = "params_pop_info"

        /**
         * popInfoBean may be null, in which case the dialog shows no poster.
         */
        fun newInstance(
            popInfoBean: OperationPositionBean?,
            title: String,
            titleCn: String
        ): OperationActivityDialog {
            val fragment = OperationActivityDialog()
            val args = Bundle()
            args.putString("\$title", title)
            args.putString("title_cn", titleCn)
            args.putSerializable(PARAMS_POP, popInfoBean)
            fragment.arguments = args
            return fragment
        }
    }
}
