/*
 * Shows a prompt dialog that cannot be cancelled. Its title, body and button label come from
 * fragment arguments, and the prompt type is reported to MemberRepository. The arguments are read
 * in onCreate, which runs before onCreateView inflates the binding, so initView can fill the texts
 * from the fields. The action button closes the dialog, then opens the email entry screen for
 * TYPE_EMAIL and the phone entry screen for anything else. The icon only closes the dialog.
 */
package com.member.ui.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.member.databinding.ButtonTextBinding
import app.media.FragmentBackHelper
import com.core.uikit.containers.BaseDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import navigation.DefaultNavigator
import profile.MemberRepository

/**
 * 功能:提示收集邮箱/手机号dialog
 */
class MemberCollectDialog : BaseDialogFragment() {

    companion object {
        //类型：1 邮箱，2 手机
        const val  TYPE_EMAIL: Int =  1
        const val  TYPE_PHONE: Int =  2


        private const val PARAMS_TYPE: String = "type"

        private const val PARAMS_TITLE = "title"
        private const val PARAMS_CONTENT = "content"
        private const val PARAMS_BTN = "btn"
    }


    /**
     * This is null when the fragment has no arguments. It is 0 when the key is missing, because
     * getInt defaults to 0. Both null and 0 differ from TYPE_EMAIL, so they lead to the phone
     * screen.
     */
    private var type: Int?=null
    private var title:String = ""
    private var content:String = ""
    private var btn:String = ""

    private var _binding: ButtonTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt(PARAMS_TYPE)
        title = arguments?.getString(PARAMS_TITLE)?:""
        content = arguments?.getString(PARAMS_CONTENT)?:""
        btn = arguments?.getString(PARAMS_BTN)?:""

        // the result is not used
        MemberRepository.reportMember(type) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and wiring happen only on the first call. Later calls return the same root
        // with its existing listeners.
        if (_binding == null) {
            _binding = ButtonTextBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    private fun initView() {
        // Back presses and outside touches do not dismiss the dialog, so only the two click
        // listeners below can close it.
        isCancelable = false
        _binding?.titleText?.text = title
        _binding?.descriptionText?.text = content
        _binding?.actionButton?.text = btn

        _binding?.actionButton?.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {

                closeDialog()
                if(type==TYPE_EMAIL){
                    //邮箱
                    DefaultNavigator.navigate(MemberEnterEmailFragment.create())
                }else{
                    //手机
                    DefaultNavigator.navigate(MemberEnterPhoneFragment.create())
                }

            }
        })

        _binding?.iconView?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                closeDialog()
            }
        })
    }


    /**
     * 自毁方法
     */
    private fun closeDialog() {
        // Dismissal is skipped when the fragment is detached or the helper reports a
        // non-operational state. dismissAllowingStateLoss still works after the state has been
        // saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

}
