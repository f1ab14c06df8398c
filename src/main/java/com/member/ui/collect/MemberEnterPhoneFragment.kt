/*
 * Enables the send action only for a trimmed number of 5 to 20 characters, shows a loading view
 * while the code request of type 2 runs, and opens the code page with that number only on success.
 * The binding and its listeners are built once and reused whenever the view is created again, and
 * both the back button and the fragment's back listener clear the navigator's back stack.
 */
package com.member.ui.collect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.member.databinding.InputSearchBinding
import app.util.KeyboardUtils
import com.core.uikit.containers.BaseFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import navigation.DefaultNavigator
import profile.MemberRepository
import taskqueue.MainThread

/**
 * 功能:输入手机号界面 (the phone side of [MemberEnterEmailFragment]: sends a code to the number,
 * then the code page)
 */
class MemberEnterPhoneFragment : BaseFragment() {

    companion object {
        fun create(): MemberEnterPhoneFragment {
            return MemberEnterPhoneFragment()
        }
    }

    private var binding: InputSearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating and wiring only while binding is null keeps the listeners from being added
        // twice when the view is recreated.
        if (binding == null) {
            binding = InputSearchBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.let { binding ->
            binding.backButton.setOnClickListener { DefaultNavigator.clearBackStack() }
            binding.actionText.isEnabled = false
            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Checked on the trimmed text: " 12345 " has 5 characters and enables the
                    // action, while 4 or 21 characters disable it.
                    binding.actionText.isEnabled = s.toString().trim().length in 5..20
                }
            })
            binding.actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val phone = binding.inputField.text.toString().trim()
                    KeyboardUtils.hideKeyboard(activity, binding.inputField)
                    // The loading view is hidden in the callback on the main thread whether or not
                    // the send succeeded.
                    binding.loadingView.show()
                    // 2 is MemberCollectDialog.TYPE_PHONE.
                    MemberRepository.sendCaptcha(2, null, phone, null, null) { isSuccess, _ ->
                        MainThread.runOnMainThread { this@MemberEnterPhoneFragment.binding?.loadingView?.hide() }
                        if (isSuccess) {
                            // On failure nothing navigates, so the page stays with the typed
                            // number.
                            DefaultNavigator.navigate(MemberVerifyCodeFragment.createInstance(2, mPhone = phone), true)
                        }
                    }
                }
            })
            setOnBackListener { DefaultNavigator.clearBackStack() }
        }
    }
}
