/*
 * Collects an email address, validates its length while the user types, and requests a
 * verification code before moving to the code screen. onCreateView inflates the binding once, and
 * initView attaches the listeners. Each edit runs check, which collapses spaces and then colours
 * the field and enables or disables the action text through showError. Tapping the action hides
 * the keyboard, shows loading and calls sendVerifyCode with type 1. The callback hides loading
 * and, on success, opens MemberVerifyCodeFragment with the same type and text. Both back paths
 * clear DefaultNavigator's back stack.
 */
package com.member.ui.collect

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.member.databinding.InputSearchBinding
import app.util.KeyboardUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import navigation.DefaultNavigator
import profile.MemberRepository
import taskqueue.MainThread

/**
 * 功能:输入邮箱界面
 */
class MemberEnterEmailFragment : BaseFragment() {

    companion object {
        fun create(): MemberEnterEmailFragment {
            return MemberEnterEmailFragment()
        }
    }


    private var binding: InputSearchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = InputSearchBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard also reappears when the user returns from a later
        // screen.
        KeyboardUtils.showKeyboard(activity, binding?.inputField)
    }

    private fun initView() {
        binding?.let { binding ->
            binding.backButton.setOnClickListener { view ->

                val topFragment = DefaultNavigator.getCurrentFragment()
                val tag = topFragment?.tag
                // The keyboard is closed explicitly only when the top fragment has no tag or a
                // blank tag.
                if (tag.isNullOrBlank()) {
                    KeyboardUtils.closeKeyboard(activity, this@MemberEnterEmailFragment.binding?.inputField)
                }
                DefaultNavigator.clearBackStack()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)

            }
            binding.inputField.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val text = editable.toString()
                    // Validation on every edit keeps the action's enabled state in step with the
                    // current text.
                    check(text)
                }
            })

            binding.actionText.setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // The raw field text is sent here, not the space-merged value that check
                    // measured.
                    val text = binding.inputField.text.toString()
                    KeyboardUtils.hideKeyboard(activity, this@MemberEnterEmailFragment.binding?.inputField)
                    setLoading(true)
                    MemberRepository.sendVerifyCode(1,text){ isSuccess, _ ->
                        MainThread.runOnMainThread {
                            setLoading(false)
                        }
                        if (isSuccess){
                            DefaultNavigator.navigate(MemberVerifyCodeFragment.createInstance(1,text), true)
                        }
                    }
                }

            })


            // A system back press clears the whole back stack, just as the back button does.
            setOnBackListener { DefaultNavigator.clearBackStack() }
        }
    }


    private fun setLoading(isLoading:Boolean){
        if (isLoading) binding?.loadingView?.show() else binding?.loadingView?.hide()
    }


    /**
     * 检测状态 输入邮箱码是否合法
     */
    private fun check(text:String){
        val value = mergeSpaces(text)

        // For example, "  a  b " trims to "a  b" and merges to "a b", which has length 3 and
        // passes. One character, or 31 or more, fails.
        if (value.length in 2..30){
            //正常情况
            showError(false)
        }else{
            showError()
        }
    }

    /**
     * Trims the input, then reduces each run of plain spaces to a single one. Tabs and other
     * whitespace are kept as they are, so "a   b" becomes "a b".
     */
    private fun mergeSpaces(input: String): String {
        val sb = StringBuilder()
        var space = false

        for (char in input.trim()) {
            if (char == ' ') {
                // space records whether the last appended character was a space, so only the first
                // space of a run is kept.
                if (!space) {
                    sb.append(char)
                    space = true
                }
            } else {
                sb.append(char)
                space = false
            }
        }

        return sb.toString()
    }

    /**
     * Defaults to true, so a bare showError() marks an error. Passing false restores the normal
     * colours and re-enables the action.
     */
    private fun showError(isError:Boolean = true){
        binding?.let { binding ->
            if (isError){
                binding.divider.setBackgroundColor(Color.parseColor("#FF0100"))
                binding.inputField.setTextColor(Color.parseColor("#FF0100"))
                binding.actionText.isEnabled = false
            }else{
                binding.inputField.setTextColor(Color.parseColor("#3B374E"))
                binding.divider.setBackgroundColor(Color.parseColor("#BBBBBB"))
                binding.actionText.isEnabled = true
            }
        }
    }
}
