/*
 * Lets a member set or change their account password. Each of the three edit fields has a watcher
 * that stores its text and calls check(), which enables the submit view only when the required
 * fields hold 8 to 16 characters. The member's is_set_password flag, read from UserManager,
 * decides together in initViews, onResume and check whether the old-password field is shown,
 * focused and validated. On submit the two new entries must match; the old and new passwords are
 * then encrypted and passed to the presenter created in onAttach, which reports success through
 * onSetPassword.
 */
package com.member.setting

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.member.databinding.AbstractEditTitleBinding
import app.ids.ColorRes
import app.ids.DefaultImages
import app.ids.ResIds
import app.log.SharedLogger
import app.media.FragmentBackHelper
import app.util.CryptoUtil
import app.util.KeyboardUtils
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.member.common.base.MemberVMFragment
import app.session.UserManager
import navigation.DefaultNavigator
import password.PasswordPresenter
import password.PasswordView
import password.PasswordViewModel
import repository.AccountRepository

class MemberSetPasswordFragment : MemberVMFragment<AbstractEditTitleBinding, PasswordViewModel>(false), PasswordView {

    private var oldPassword: String? = null
    private var newPassword: String? = null
    private var againPassword: String? = null

    private var presenter: PasswordPresenter? = null

    override fun getName(): String
        = "setting_page"
    override fun getCnTitle(): String
        = "设置页"

    /**
     * Recomputes the submit view's enabled state from the stored texts, where null counts as
     * length 0. When a password already exists, all three fields must be 8 to 16 characters long,
     * so 7 characters in any field keeps it disabled. Otherwise the old-password field is ignored.
     * Matching is not tested here; the submit click does that.
     */
    private fun check() {

        if (UserManager.getInstance().getMember().is_set_password == true) {
            mBinding?.stateText?.apply {
                isEnabled = ((oldPassword?.length
                    ?: 0) >= 8) && ((oldPassword?.length ?: 0) <= 16) && ((newPassword?.length ?: 0) >= 8) &&
                        ((newPassword?.length ?: 0) <= 16) && ((againPassword?.length ?: 0) >= 8) &&
                        ((againPassword?.length ?: 0) <= 16)
            }
        } else {
            mBinding?.stateText?.apply {
                isEnabled = ((newPassword?.length
                    ?: 0) >= 8) && ((newPassword?.length ?: 0) <= 16) && ((againPassword?.length ?: 0) >= 8) &&
                        ((againPassword?.length ?: 0) <= 16)
            }
        }

    }

    /**
     * Each flag is true while its field shows plain text. The field is masked again on the next
     * click of its icon.
     */
    private var isShowOldPassword = false
    private var isShowNewPassword = false
    private var isShowAgainPassword = false

    private fun initTitleBar() {
        SharedLogger.debug("MemberSetPasswordFragment", "initTitleBar::")
        mBinding?.titleBar?.setMiddleTitle(AppContextHolder.getContext().resources.getString(ResIds.set_password_title))
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg?.let { FragmentBackHelper.setupBackButton(it, this) }
        context?.let {
            ContextCompat.getColor(it, ColorRes.title_text)
        }?.let {
            mBinding?.titleBar?.middleTxt?.setTextColor(it)
            mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * isShow is the state before the click. Passing true masks the text and sets the hide icon.
     * Passing false reveals the text and sets the show icon.
     */
    private fun passwordToggle(isShow: Boolean, text: EditText?, view: ImageView?) {
        if (isShow) {
            text?.transformationMethod = PasswordTransformationMethod.getInstance()
            view?.setImageResource(DefaultImages.ic_password_hide)
        } else {
            view?.setImageResource(DefaultImages.ic_password_show)
            text?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // editThird holds the old password, editSecond the new one and editFirst the repeat. Each
        // watcher overwrites its field's value on every edit.
        mBinding?.editThird?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                oldPassword = s.toString()
                check()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mBinding?.editSecond?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                newPassword = s.toString()
                check()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mBinding?.editFirst?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                againPassword = s.toString()
                check()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mBinding?.imageThird?.setOnClickListener {
            // Reads the current state, applies the toggle and flips the flag. Starting from false,
            // the first click reveals the text and sets the flag to true, so the next click masks
            // it.
            val show = isShowOldPassword
            passwordToggle(show, mBinding?.editThird, mBinding?.imageThird)
            isShowOldPassword = !show
        }

        mBinding?.imageSecond?.setOnClickListener {
            val show = isShowNewPassword
            passwordToggle(show, mBinding?.editSecond, mBinding?.imageSecond)
            isShowNewPassword = !show
        }

        mBinding?.imageFirst?.setOnClickListener {
            val show = isShowAgainPassword
            passwordToggle(show, mBinding?.editFirst, mBinding?.imageFirst)
            isShowAgainPassword = !show
        }

        mBinding?.stateText?.setOnClickListener {
            // 判断两次输入密码是否一致
            if (newPassword != againPassword) {
                ToastUtils.show(getString(ResIds.password_not_match))
                return@setOnClickListener
            }
            // The presenter is created in onAttach, so it exists once the view is in use. A null
            // old password is passed on as null rather than being encrypted.
            presenter?.setPassword(
                oldPassword?.let { CryptoUtil.encrypt(it, CryptoUtil.IdType.MEMBER) },
                newPassword?.let { CryptoUtil.encrypt(it, CryptoUtil.IdType.MEMBER) }
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AbstractEditTitleBinding = AbstractEditTitleBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both objects are built here, before initListeners can trigger a submit that uses the
        // presenter.
        mViewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        presenter = PasswordPresenter(AccountRepository(), this)
    }

    override fun onResume() {
        super.onResume()
        // Focuses the first visible entry: the old-password field when a password exists,
        // otherwise the new-password field.
        KeyboardUtils.showSoftInput(this.activity,
            if (UserManager.getInstance().getMember().is_set_password == true)
                mBinding?.editThird else mBinding?.editSecond
        )
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()

        // Hides the old-password field when no password is set, matching the branch in check()
        // that skips its length test.
        if (UserManager.getInstance().getMember().is_set_password == true) {
            mBinding?.editThird?.visibility = View.VISIBLE
        } else {
            mBinding?.editThird?.visibility = View.GONE
        }
    }

    /**
     * After a successful change, refreshes the stored member (which can update is_set_password)
     * and clears the navigation back stack.
     */
    override fun onSetPassword() {
        UserManager.getInstance().updateMember()
        DefaultNavigator.clearBackStack()
    }

    override fun onUnRegisterMember() {
    }

    companion object {
        const val TAG = "MemberSetPasswordFragment"
        fun newInstance() = MemberSetPasswordFragment()
    }
}
