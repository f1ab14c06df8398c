/*
 * Shows a blocking notice for a banned member, built from a BannedMoment passed through the
 * arguments Bundle, with an optional countdown until the ban ends. create stores the moment and a
 * callback; onCreate copies the moment's texts and remaining seconds into fields; onCreateView
 * inflates once and fills title, content, button and countdown. The callback receives false when
 * the user leaves by back or by the button, and true when the countdown reaches its end. The
 * countdown subscription is held in one Disposable, which onDestroyView and exit both dispose.
 */
package com.member.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.member.databinding.SheetActionBinding
import app.media.FragmentBackHelper
import app.util.DateUtils
import app.util.dpToPx
import com.ralnevan.core.ApmService
import com.core.common.bean.member.BannedMoment
import com.core.uikit.containers.BaseDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import text.isNullLiteral
import io.reactivex.Observable
import io.reactivex.Observer
import java.util.concurrent.TimeUnit

/**
 * 用户被封禁弹窗
 */
class BannedDialog : BaseDialogFragment() {

    private var _binding: SheetActionBinding? = null

    /**
     * Set only through create and not kept in the arguments, so a dialog rebuilt by the system has
     * no callback.
     */
    private var mOnCompleteAction: ((Boolean) -> Unit)? = null
    /**
     * Back handler: stops the countdown first so onComplete cannot also report true, dismisses
     * only while the fragment is attached and operational, then reports false.
     */
    private fun exit() {
        disposable?.dispose()
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
        mOnCompleteAction?.invoke(false)
    }

    private var mTitleText = ""
    private var mContentText = ""
    private var mTimePrefix = ""
    private var btnText = ""
    private var remainTime = 0L

    companion object {
        private const val PARAMS_BANNED = "params_banned"

        fun create(bannedMoment: BannedMoment, onCompleteAction: (Boolean) -> Unit): BannedDialog {
            val bannedDialog = BannedDialog()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_BANNED, bannedMoment)
            bannedDialog.arguments = bundle
            bannedDialog.mOnCompleteAction = onCompleteAction
            return bannedDialog
        }
    }

    /**
     * The builder setters below only fill fields; when a BannedMoment is present, onCreate
     * overwrites title, content, button text and remaining time, so these values win only when the
     * moment is absent.
     */
    fun setButton(btText: String): BannedDialog {
        this.btnText = btText
        return this
    }

    fun setRemainTime(unbannedTime: Long): BannedDialog {
        // Turns the unban epoch second into seconds left, e.g. unban 1000 with clock 940000 ms
        // gives 1000 - 940 = 60.
        this.remainTime = unbannedTime - System.currentTimeMillis() / 1000 //系统时间单位是毫秒，需要转化成秒
        return this
    }

    fun setContent(content: String): BannedDialog {
        this.mContentText = content
        return this
    }

    /**
     * Zero means keep the layout's button background.
     */
    private var bgResId: Int = 0

    fun setTitle(title: String): BannedDialog {
        this.mTitleText = title
        return this
    }

    fun setButtonResource(resId: Int): BannedDialog {
        this.bgResId = resId
        return this
    }

    private var disposable: Disposable? = null
    private var bannedMoment: BannedMoment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.bannedMoment = this.arguments?.getSerializable(PARAMS_BANNED) as BannedMoment?
        bannedMoment?.run {
            mTitleText = title.orEmpty()
            mContentText = body.orEmpty()
            btnText = button_content.orEmpty()
            mTimePrefix = extra.orEmpty()
            remainTime = unbanned_time - System.currentTimeMillis() / 1000 //系统时间单位是毫秒，需要转化成秒
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and initializes only on the first call; the binding is kept afterwards, so
        // initView does not run again.
        _binding ?: let {
            _binding = SheetActionBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    private fun initView() {
        // Fixes the width at 280 dp while the height follows the content.
        dialog?.window?.setLayout(280.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setTitleView()
        setButtonView()
        setTimeTask()

        // Cancel reports false, the same as back and the button.
        dialog?.setOnCancelListener { mOnCompleteAction?.invoke(false) }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    private fun setButtonView() {
        // Without an accepted text the button keeps the visibility the layout gives it.
        if (!btnText.isNullLiteral()) {
            _binding?.confirmButton?.text = btnText
            _binding?.confirmButton?.visibility = View.VISIBLE
        }
        if (bgResId != 0) {
            _binding?.confirmButton?.setBackgroundResource(bgResId)
        }
        // The click only reports false and leaves dismissing to the callback's owner.
        _binding?.confirmButton?.setOnClickListener {
            mOnCompleteAction?.invoke(false)
        }
    }

    private fun setTimeTask() {
        // A zero or negative remainder means the ban has already ended, so the subtitle is hidden
        // and no timer starts.
        if (bannedMoment?.banned_hour == -1L || remainTime <= 0L) {  //-1表示永久封禁，没有倒数计时
            _binding?.subtitleText?.visibility = View.GONE
        } else {
            _binding?.subtitleText?.visibility = View.VISIBLE
            // Disposes any running countdown before starting a new one; a null or already disposed
            // one needs nothing.
            if (disposable?.isDisposed != true) {
                disposable?.dispose()
            }
            // Emits 0 up to remainTime - 1 with the first value at once, one per second, delivered
            // on the main thread.
            Observable.intervalRange(0, remainTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        // Shows the time left as remainTime - t, e.g. remainTime 3 shows 3, 2, 1
                        // seconds at 0 s, 1 s, 2 s, then completes.
                        _binding?.subtitleText?.text =
                            "$mTimePrefix${DateUtils.formatDuration(remainTime - t)}"
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only sent to the event service; the dialog stays open and the
                        // callback is not called.
                        ApmService.getEventService().track("banded_dialog", ErrorTrackLambda(e))
                    }

                    override fun onComplete() {
                        if (isAdded && FragmentBackHelper.isOperationalState(this@BannedDialog)) {
                            dismissAllowingStateLoss()
                        }
                        mOnCompleteAction?.invoke(true)
                    }
                })
        }
    }

    private fun setTitleView() {
        // The content line is shown only together with a title; when both exist the title is drawn
        // bold above it.
        if (!mTitleText.isNullLiteral()) {
            _binding?.messageText?.text = mTitleText
            _binding?.messageText?.visibility = View.VISIBLE
            if (!mContentText.isNullLiteral()) {
                _binding?.messageText?.paint?.isFakeBoldText = true
                _binding?.titleText?.visibility = View.VISIBLE
                _binding?.titleText?.text = mContentText
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackListener { exit() }
    }
}
