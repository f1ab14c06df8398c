/*
 * A dialog fragment that shows one text message and a single confirm button, and the button
 * dismisses it. Callers or an injector set the public content and btntxt fields before the view is
 * built. onViewCreated then makes the dialog non-cancelable, sizes it and copies both fields into
 * the inflated live_req_fail_dialog binding.
 */
package com.live.api.ui.invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.core.uikit.containers.BaseDialogFragment
import com.live.api.R
import com.live.api.databinding.LiveReqFailDialogBinding
import app.util.ScreenUtils
import router.Router

class TextHintDialog : BaseDialogFragment() {
    /**
     * Holds the host activity from onCreate, so it is null before onCreate runs.
     */
    private var mContext: Context? = null
    private var mBinding: LiveReqFailDialogBinding? = null


    /**
     * Message text. It is copied into contentView only when initView runs, so later changes do not
     * show.
     */
    var content: String? = null
    var btntxt: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        Router.bind(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the binding only once and reuses it if the view is recreated, so the same root
        // is returned each time.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.live_req_fail_dialog, null, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off back-press and outside-tap dismissal, so the confirm button is the only way to
        // close the dialog.
        setCancelable(false)
        initTheme()
        initView()
    }

    // Dialog width is 80% of the screen width
    private fun initTheme() {
        // For example, a screen width of 1080 gives 864.0, and toInt truncates that to 864.
        var width = ScreenUtils.width * 0.8
        mBinding?.root?.layoutParams?.width = width.toInt()
    }

    private fun initView() {

        // When btntxt is null, the button falls back to the hint_dialog_know string.
        mBinding?.confirmButton?.text = btntxt ?: getString(R.string.hint_dialog_know)

        mBinding?.confirmButton?.setOnClickListener {
            dismiss()
        }
        mBinding?.contentView?.text = content
    }
}
