/*
 * Shows a full-screen dialog built from a serialized MsgContent in its arguments: an icon, a
 * formatted upgrade text and a looping animation. onCreate reads the arguments, onCreateView
 * inflates the binding, and onViewCreated sizes, fills and wires the view. The animation is
 * restarted on every resume and stopped when the view is destroyed. Taps on the left image or the
 * top area close the dialog. The state button closes it and opens the message's target URL in a
 * web view. Every close goes through safeDismiss and the overridden dismissAllowingStateLoss,
 * which also reports to the callback.
 */
package com.member.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsavo.msg.bean.MsgContent
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.setSafeClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.member.common.databinding.ShapeBannerBinding
import image.loadImageUrl
import app.member.CardStrings
import router.Router
import app.media.FragmentBackHelper
import app.util.ScreenUtils

class ConsumeLevelUpgradeDialog : BaseDialogFragment() {

    private var mBinding: ShapeBannerBinding? = null
    private var msg: MsgContent? = null
    private var title: String? = null
    private var titleCn: String? = null

    private var callback: ((Int) -> Unit)? = null

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no "msg" argument, msg stays null, so initView sets no title and the state
        // button only dismisses.
        msg = arguments?.getSerializable("msg") as MsgContent?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is reused while it exists; onDestroyView clears it, so a recreated view
        // inflates a new one.
        if (mBinding == null){
            mBinding = ShapeBannerBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The effect is stopped before the binding is dropped, because after that the view can no
        // longer be reached.
        mBinding?.svgaView?.stopEffect()
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the animation restarts after the screen returns; showSvg stops
        // any running effect first.
        showSvg()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }

    private fun initTheme(){
        // If the inflated root has no layout params, the safe calls leave its size unchanged.
        activity?.let { mBinding?.root?.layoutParams?.width = ScreenUtils.getScreenWidth(it) }
        activity?.let { mBinding?.root?.layoutParams?.height = ScreenUtils.getScreenHeight(it) }
    }

    private fun initView(){
        mBinding?.apply {
            rightImage.loadImageUrl(msg?.icon_url)
            msg?.show_msg?.let {
                // show_msg fills the format argument of the upgrade string; without it, the title
                // keeps its layout text.
                titleText.text = AppContextHolder.get().getString(CardStrings.levelUpgradeText, it)
            }
        }
    }
    private fun initListener(){
        mBinding?.apply {
            leftImage.setSafeClickListener {
                safeDismiss()
            }
            topLayout.setSafeClickListener {
                safeDismiss()
            }
            bottomLayout.setSafeClickListener {
                // consumes clicks so they don't reach the dismissing container
            }
            stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The dialog is dismissed first, and only then is the web view opened.
                    safeDismiss()
                    msg?.target_url?.let {
                        var url = it
                        if (it.contains("?")) {
                            url += "&"
                        } else {
                            url += "?"
                        }
                        url += "__t=" + System.currentTimeMillis()
                        Router.open(
                            "/webview",
                            "no_title" to true,
                            "url" to url
                        )
                    }
                }
            })
        }
    }

    private fun safeDismiss() {
        // Clicks that arrive while the fragment is detached or not in an operational state are
        // ignored, and state loss is allowed so a dismiss after state saving does not throw.
        if (isAdded && FragmentBackHelper
                .isOperationalState(this)
        ) {
            dismissAllowingStateLoss()
        }
    }

    private fun showSvg(){
        mBinding?.svgaView?.stopEffect()
        mBinding?.svgaView?.setmLoops(0)
        mBinding?.svgaView?.showEffectTo("bg_give_free_card.svga", null, null, null)
    }

    override fun dismissAllowingStateLoss() {
        // Every dismissal through this method, including those from safeDismiss, invokes the
        // callback with 0 if one is set.
        super.dismissAllowingStateLoss()
        callback?.invoke(0)
    }
}
