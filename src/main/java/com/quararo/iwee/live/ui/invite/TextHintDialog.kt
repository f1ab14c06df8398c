/*
 * Shows a text hint dialog at 80% of the screen width that back presses and outside touches cannot
 * close. Its message and button label come from content and btntxt, which Router.inject fills in
 * onCreate before any view exists; the button dismisses it.
 */
package com.quararo.iwee.live.ui.invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quararo.iwee.live.live.databinding.ButtonFrameBinding
import com.core.uikit.containers.BaseDialogFragment
import app.util.ScreenUtils
import resources.LayoutIds
import resources.StringResIds
import router.Router

class TextHintDialog : BaseDialogFragment() {
    var content: String? = null

    var btntxt: String? = null

    private var mBinding: ButtonFrameBinding? = null
    private var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            // Inflated with a null parent, so the root's layoutParams can be null, which initTheme
            // checks before setting the width.
            mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(
                    context
                ), LayoutIds.dialogTextHint, null, false
            )
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        initTheme()
        initView()
    }

    private fun initTheme() {
        // A 1080-pixel-wide screen gives 864.0, truncated to 864.
        val width = ScreenUtils.screenWidth * 0.8
        val rootView = mBinding?.root
        val params = rootView?.layoutParams
        if (params != null) params.width = width.toInt()
    }

    /**
     * A null btntxt falls back to the default button string, while a null content leaves the text
     * view empty.
     */
    private fun initView() {
        (mBinding?.actionButton)?.text = btntxt ?: getString(StringResIds.defaultButtonText)
        (mBinding?.actionButton)?.setOnClickListener {
            this.dismiss()
        }

        (mBinding?.textView)?.text = content
    }
}
