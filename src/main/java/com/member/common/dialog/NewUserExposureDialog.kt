/*
 * Shows a full-screen dialog fragment listing the rewards a new user received, built from a
 * NewUserExposure passed in through the arguments bundle by newInstance. onCreate reads those
 * arguments, onViewCreated sizes the root, fills the reward grid and logs an exposure event, and
 * onResume starts the background animation. Every tap-to-close path goes through safeDismiss,
 * which ends in dismissAllowingStateLoss and then calls the callback with 0.
 * MemberCommonModule.enabled stays true from onCreate until onDestroyView resets it.
 */
package com.member.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.EventTracker
import com.member.common.databinding.RecyclerDialogBinding
import app.gift.card.CardListAdapter
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import app.member.CardDrawables
import app.member.CardStrings
import app.member.MemberCommonModule
import com.core.common.bean.member.NewUserExposure
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseDialogFragment

class NewUserExposureDialog : BaseDialogFragment() {
    private var title: String? = null
    private var titleCn: String? = null
    private var newUserExposure: NewUserExposure? = null
    /**
     * Each entry is (reward key, count, extra payload); only the gift entry carries a payload, the
     * gift object itself.
     */
    private var list = ArrayList<Triple<String, Int?, Any?>>()

    private var mBinding: RecyclerDialogBinding? = null
    /**
     * Held only in this field and never written to the arguments bundle; it is invoked with 0
     * after dismissal.
     */
    private var callback: ((type: Int) -> Unit?)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance, or the values read back are null.
        newUserExposure = arguments?.getSerializable("new_user_exposure") as NewUserExposure?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        MemberCommonModule.enabled = true
    }

    private fun initListener() {
        mBinding?.apply {

            // Tapping the area above the content closes the dialog; stateText below does the same.
            topLayout.setOnClickListener {
                safeDismiss()
            }

            // clicks on the content area are consumed without action
            bottomLayout.setOnClickListener {

            }

            stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    safeDismiss()
                }

            })

        }
    }

    /**
     * Both blocks change the root's layout params only when they exist and the fragment is
     * attached to an activity, so a detached fragment keeps its inflated size.
     */
    private fun initTheme() {

        mBinding?.run {
            this.root.layoutParams?.let {
                activity?.let { activity ->
                    it.width = ScreenUtils.getScreenWidth(activity)
                }
            }
        }
        mBinding?.run {
            this.root.layoutParams?.let {
                activity?.let { activity ->
                    it.height = ScreenUtils.getScreenHeight(activity)
                }
            }
        }

    }

    private fun initView() {
        // Builds the event name that initView passes to trackCommonPopupExpose; each reward
        // present adds one segment.
        val sb = StringBuilder()
        sb.append("novice_benefits_")
        mBinding?.run {
            stateText.text = AppContextHolder.getAppContext().getString(CardStrings.confirmText)

            // A reward is listed only when its count is above zero, and the order here sets the
            // grid order: video card, diamond, match, chat, gift.
            if ((newUserExposure?.card_count ?: 0) > 0) {
                list.add(Triple("video_card", newUserExposure?.card_count, null))
                sb.append("card_")
            }
            if ((newUserExposure?.diamond_count ?: 0) > 0) {
                list.add(Triple("diamond", newUserExposure?.diamond_count, null))
                sb.append("diamonds_")
            }
            if ((newUserExposure?.match_card_count ?: 0) > 0) {
                list.add(Triple("match_card", newUserExposure?.match_card_count, null))
                sb.append("match_")
            }
            if ((newUserExposure?.chat_card_count ?: 0) > 0) {
                list.add(Triple("chat_card", newUserExposure?.chat_card_count, null))
                sb.append("chat_")
            }

            // The gift is listed whenever it is non-null, whatever its count, and adds no segment
            // to the event name.
            if (newUserExposure?.gift != null) {
                list.add(Triple("gift", newUserExposure?.gift?.gift_count, newUserExposure?.gift))
            }
            sb.append("pop")

            // grid columns by number of rewards
            val span = when (list.size) {
                1 -> {
                    1
                }

                2 -> {
                    2
                }

                3 -> {
                    3
                }

                // Four rewards use two columns, giving a 2×2 grid.
                4 -> {
                    2
                }

                else -> {
                    // Zero rewards, or five, fall back to a single column.
                    1
                }
            }

            // The divider keeps its default background on low-end devices.
            if (!AppContextHolder.isLowEnd()) {
                dividerView.setBackgroundResource(CardDrawables.dividerBackground)
            }

            mBinding?.listView?.layoutManager = GridLayoutManager(context, span, GridLayoutManager.VERTICAL, false)
            context?.let {
                mBinding?.listView?.adapter = CardListAdapter(it, list as ArrayList<Triple<String, Int, Any>>)
            }

            // For card 2, diamond 0, match 1, chat 0 plus a gift, the name sent is
            // "novice_benefits_card_match_pop".
            EventTracker.trackCommonPopupExpose(title, titleCn, "center", sb.toString(), null)
        }

    }

    private fun showSvg() {

        // Stopping first keeps repeated onResume calls from starting a second effect on top of the
        // running one.
        mBinding?.svgaView?.stopEffect()
        mBinding?.svgaView?.setmLoops(0)
        mBinding?.svgaView?.showEffectTo("bg_give_free_card.svga",null,null,null)
    }

    private fun safeDismiss() {
        // Skips the dismissal when the fragment is not added or FragmentBackHelper reports it
        // cannot be operated on, so no callback fires in that case.
        if (!isAdded || !FragmentBackHelper.isOperationalState(this)) return
        dismissAllowingStateLoss()
    }

    /**
     * The callback runs after the base dismissal and only on this path; a plain dismiss() does not
     * reach it.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        callback?.invoke(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onDestroyView clears the binding, so a recreated view inflates a fresh layout here.
        if (mBinding == null) {
            mBinding = RecyclerDialogBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The effect is stopped while the binding is still reachable, before it is cleared below.
        mBinding?.svgaView?.stopEffect()
        MemberCommonModule.enabled = false
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        // The animation restarts on every resume, including a return from the background.
        showSvg()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()

    }

    companion object {
        fun newInstance(
            title: String,
            titleCn: String,
            mNewUserExposure: NewUserExposure?,
            callback: (type: Int) -> Unit?
        ): NewUserExposureDialog {
            val dialog = NewUserExposureDialog()
            val args = Bundle().apply {
                putSerializable("new_user_exposure", mNewUserExposure)
                putString("title", title)
                putString("titleCn", titleCn)
            }
            dialog.arguments = args
            dialog.callback = callback
            return dialog
        }
    }
}
