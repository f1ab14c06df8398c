/*
 * Shows a non-cancelable ban notice built from a serialized BannedMoment. onCreate copies its
 * title, body, button text, time prefix and seconds left until unban into fields, and the first
 * onCreateView inflates the layout and fills the title, button and countdown. A one-second RxJava
 * countdown updates the time label on the main thread; when it ends, it dismisses the dialog and
 * reports true to the completion callback. The button and back press report false instead. The
 * Disposable field is shared by the countdown, exit and onDestroyView, so the ticker stops with
 * the view.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ralnevan.core.ApmService
import com.core.common.bean.member.BannedMoment
import com.core.uikit.containers.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zaldanor.home.databinding.DialogBannedBinding
import guard.FragmentGuard
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import text.SafeTextUtils
import app.util.ScreenUtils as DpUtils
import util.TimeUtils

class BannedDialog : BaseDialogFragment() {

    private var mTitleText: String = ""
    private var mContentText : String = ""
    private var btnText: String = ""
    private var remainTime: Long = 0
    private var bgResId : Int = 0
    /**
     * Receives true when the countdown finishes and false on button, back or cancel; set by
     * newInstance, not stored in the arguments bundle.
     */
    private var mOnCompleteAction: ((Boolean) -> Unit)? = null
    private var disposable: Disposable? = null
    private var mTimePrefix : String = ""

    private var _binding: DialogBannedBinding? = null
    private var bannedMoment: BannedMoment? = null

    companion object {
        private const val PARAMS_BANNED = "params_banned"

        /**
         * The BannedMoment travels in the arguments bundle, so it must be Serializable; the
         * callback is assigned straight to the instance.
         */
        fun newInstance(bannedMoment: BannedMoment, onCompleteAction: (Boolean) -> Unit) : BannedDialog {
            val dialog = BannedDialog()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_BANNED, bannedMoment)
            dialog.arguments = bundle
            dialog.mOnCompleteAction = onCompleteAction
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bannedMoment = arguments?.getSerializable(PARAMS_BANNED) as BannedMoment?
        bannedMoment?.let {
            mTitleText = it.title
            mContentText = it.body
            btnText = it.button_content
            mTimePrefix = it.extra
            // unbanned_time is in epoch seconds, so now is converted from milliseconds. An unban
            // 90 seconds ahead gives 90; a past time gives zero or less, which hides the
            // countdown.
            remainTime = it.unbanned_time - System.currentTimeMillis()/1000
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null){
            _binding = DialogBannedBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    private fun initView() {
        // Width is fixed at 280 dp converted to pixels, and the height wraps the content.
        dialog?.window?.setLayout(DpUtils.dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT)
        setTitleView()
        setButtonView()
        setTimeTask()
        dialog?.setOnCancelListener{
            mOnCompleteAction?.invoke(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    private fun setTimeTask() {
        // A banned_hour of -1 counts as permanent, and a permanent ban shows no countdown.
        val isPermanent = bannedMoment?.banned_hour == -1L
        if (isPermanent || remainTime <= 0) {
            _binding?.tvTime?.visibility = View.GONE
        } else {
            _binding?.tvTime?.visibility = View.VISIBLE
            // Disposes any earlier subscription before starting another.
            if (disposable?.isDisposed != true){
                disposable?.dispose()
            }
            // Emits remainTime values, from 0 to remainTime-1, the first at once and then one per
            // second. With 90, the label runs from the prefix plus formatSeconds(90) down to
            // formatSeconds(1) before onComplete.
            Observable.intervalRange(0, remainTime, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so that exit and onDestroyView can stop the ticker.
                        disposable = d
                    }

                    override fun onNext(aLong: Long) {
                        _binding?.tvTime?.text = mTimePrefix + TimeUtils.formatSeconds(remainTime - aLong)
                    }

                    override fun onComplete() {
                        // Dismissal needs the fragment attached and alive, but the callback with
                        // true runs either way.
                        if (isAdded && FragmentGuard.isAlive(this@BannedDialog)) dismissAllowingStateLoss()
                        mOnCompleteAction?.invoke(true)
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only reported to the event service, and the dialog stays
                        // open.
                        ApmService.getEventService().track("banded_dialog") {
                            this["error"] = e.message ?: "error message is null"
                        }
                    }
                }
            )
        }
    }

    /**
     * These chain setters change fields only. They reach the view only if called before the first
     * onCreateView, and onCreate overwrites title, content, button text and time when a
     * BannedMoment argument is present.
     */
    fun setTitle(title: String) : BannedDialog {
        mTitleText = title
        return this
    }

    fun setContent(content: String) : BannedDialog {
        mContentText = content
        return this
    }

    fun setButton(btText: String): BannedDialog {
        btnText = btText
        return this
    }

    fun setRemainTime (remainTime : Long) : BannedDialog {
        // Takes an absolute unban time in epoch seconds and stores the seconds left from now.
        this.remainTime = remainTime - System.currentTimeMillis()/1000
        return this
    }

    fun setButtonResource (bgResId : Int) : BannedDialog {
        this.bgResId = bgResId
        return this
    }

    private fun setButtonView() {
        // Text and visibility change only for non-empty text, and a bgResId of 0 keeps the
        // layout's background.
        if (!SafeTextUtils.isEmpty(btnText)){
            _binding?.btnConfirm?.text = btnText
            _binding?.btnConfirm?.visibility = View.VISIBLE
        }

        if (bgResId != 0){
            _binding?.btnConfirm?.setBackgroundResource(bgResId)
        }

        _binding?.btnConfirm?.setOnClickListener {
            // Reports false through the callback; this listener itself does not dismiss the
            // dialog.
            mOnCompleteAction?.invoke(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setTitleView() {
        // Content shows only when a title does, and the title turns bold only when both are
        // present.
        if (!SafeTextUtils.isEmpty(mTitleText)) {
            _binding?.tvTitle?.text = mTitleText
            _binding?.tvTitle?.visibility = View.VISIBLE

            if (!SafeTextUtils.isEmpty(mContentText)) {
                _binding?.tvTitle?.paint?.isFakeBoldText = true
                _binding?.tvContent?.visibility = View.VISIBLE
                _binding?.tvContent?.text = mContentText
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through exit, which stops the countdown, dismisses the dialog and reports
        // false.
        setOnBackListener {
            exit()
        }
    }

    private fun exit() {
        disposable?.dispose()
        if (isAdded && FragmentGuard.isAlive(this)) dismissAllowingStateLoss()
        mOnCompleteAction?.invoke(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown together with the view.
        disposable?.dispose()
    }
}
