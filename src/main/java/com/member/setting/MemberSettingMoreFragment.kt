/*
 * Shows the secondary settings page reached from the main settings screen, with a bold, coloured
 * title bar whose left image goes back. Its two entries open the set-password and delete-account
 * fragments, both through DefaultNavigator with the same true flag that the main screen uses.
 */
package com.member.setting

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.media.FragmentBackHelper
import com.core.common.utils.AppContextHolder
import com.member.common.base.MemberVMFragment
import com.member.databinding.MoreBinding
import app.log.Logger
import navigation.DefaultNavigator
import app.ids.ColorRes
import app.ids.ResIds
import viewmodel.MemberSettingViewModel

class MemberSettingMoreFragment : MemberVMFragment<MoreBinding, MemberSettingViewModel>(false) {

    override fun getCnTitle(): String
        = "设置页"

    override fun getName(): String
        = "setting_page"

    /**
     * Uses the same title setup as the main settings page, but on titleBarMore with its own title
     * string. The colour and bold style apply only while a context exists.
     */
    private fun initTitleBar() {
        Logger.debug(TAG, "initTitleBar::")
        mBinding?.titleBarMore?.setMiddleTitle(AppContextHolder.appContext().resources.getString(ResIds.setting_more_title))
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg?.let {
                FragmentBackHelper.setupBackButton(it, this)
            }
        // 设置标题字体颜色和样式
        context?.let {
            val titleColor = ContextCompat.getColor(it, ColorRes.title_text_color)
            mBinding?.titleBarMore?.middleTxt?.setTextColor(titleColor)
            mBinding?.titleBarMore?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    companion object {
        const val TAG = "MemberSettingMoreFragment"

        fun newInstance(): MemberSettingMoreFragment {
            return MemberSettingMoreFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MoreBinding {
        return MoreBinding.inflate(inflater, container, false)
    }

    /**
     * The submit button leads to setting a password and the content layout to deleting the
     * account. Both do nothing while the binding is null.
     */
    override fun initListeners() {
        super.initListeners()
        mBinding?.submitButton?.setOnClickListener {
            DefaultNavigator.navigate(MemberSetPasswordFragment.newInstance(), true)
        }

        mBinding?.contentLayout?.setOnClickListener {
            DefaultNavigator.navigate(MemberDeleteAccountFragment.newInstance(), true)
        }
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
    }

}
