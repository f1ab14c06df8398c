/*
 * Screen for deleting the signed-in account: it shows the current member's avatar, nickname and
 * id, and a tap on the status text asks PasswordPresenter to unregister the member. onAttach
 * builds the view model and the presenter before any view exists, so the click handler normally
 * finds a presenter. When the presenter calls back onUnRegisterMember, the fragment posts a
 * LogoutEvent and shows a one-button dialog.
 */
package com.member.setting

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.member.databinding.TitleBarPageBinding
import app.event.EventBusHelper
import ids.R
import app.image.ImageLoader
import app.log.SharedLogger
import app.media.FragmentBackHelper

import com.core.common.utils.AppContextHolder
import com.core.member.event.LogoutEvent
import com.member.common.base.MemberVMFragment
import com.member.common.dialog.TextCommonSingleButtonDialog

import app.session.UserManager

import password.PasswordPresenter
import password.PasswordView
import password.PasswordViewModel

import repository.AccountRepository

class MemberDeleteAccountFragment : MemberVMFragment<TitleBarPageBinding, PasswordViewModel>(false), PasswordView {

    private var presenter: PasswordPresenter? = null

    private fun initTitleBar() {
        SharedLogger.debug(TAG, "initTitleBar::")
        // Each call in the chain is null-safe, so a missing binding or title bar skips the
        // back-button setup instead of throwing.
        mBinding?.titleBar?.setMiddleTitle(AppContextHolder.getContext().resources.getString(R.string.member_delete_account))?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.let {
            FragmentBackHelper.setupBackButton(it, this)
        }
        // The color lookup needs a Context, so the bold colored title is skipped when the fragment
        // is detached.
        context?.let {
            val colors = ContextCompat.getColor(it, R.color.member_title_text)
            mBinding?.titleBar?.middleTxt?.let {
                it.setTextColor(colors)
                it.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    override fun getCnTitle() = "设置页"

    override fun initListeners() {
        super.initListeners()
        mBinding?.statusText?.setOnClickListener{
            // Nothing happens if the presenter is still null; the result arrives later through
            // onUnRegisterMember.
            presenter?.unregisterMember()
        }
    }

    override fun getName() = "setting_page"

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // All three fields are read from UserManager's current member each time the views are set
        // up.
        ImageLoader.loadImageUrl(mBinding?.avatarImage, UserManager.getInstance().getMember().avatar)
        mBinding?.labelThree?.text = UserManager.getInstance().getMember().nickname
        mBinding?.labelTwo?.text = getString(R.string.mb_user_id, UserManager.getInstance().getMember().member_id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        presenter = PasswordPresenter(repo = AccountRepository(), view = this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TitleBarPageBinding {
        return TitleBarPageBinding.inflate(inflater, container, false)
    }

    companion object {
        const val TAG = "MemberDeleteAccountFragment"
        fun newInstance(): MemberDeleteAccountFragment {
            return MemberDeleteAccountFragment()
        }
    }

    override fun onSetPassword() {}

    override fun onUnRegisterMember() {
        // Logout is broadcast before the dialog, so it is posted even when no context is left to
        // show the dialog.
        EventBusHelper.post(LogoutEvent());
        this.context?.let{
            TextCommonSingleButtonDialog(it).setContentText(getString(R.string.member_account_successfully_canceled)).setPositiveText(R.string.member_confirm).show()
        }
    }

}
